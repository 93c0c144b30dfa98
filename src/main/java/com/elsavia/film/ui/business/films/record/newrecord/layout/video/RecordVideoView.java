/*
 * Video version of the record view with no added behaviour. It has no four-argument constructor,
 * so its three constructors hand straight to the matching base ones, which chain on with a zero
 * style resource.
 */
package com.elsavia.film.ui.business.films.record.newrecord.layout.video;

import android.content.Context;
import android.util.AttributeSet;

import com.elsavia.film.ui.business.films.record.newrecord.layout.BaseRecordView;

public class RecordVideoView extends BaseRecordView {


    public RecordVideoView(Context context) {
        super(context);
    }

    public RecordVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
