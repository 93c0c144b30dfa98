/*
 * Contract for a field with a region selector: click listener, region label text and group
 * visibility.
 */
package com.elsavia.ztapp.unified.common.cpn.api.edittext;

import android.view.View;

public interface IRegionChooseText {

    void setClickRegionListener(View.OnClickListener listener);

    String getRegionText();

    void setRegionText(String text);

    void setRegionGroupShow(boolean isShow);
}
