/*
 * Contract for submitting the enterprise trial application from the apply screen.
 */
package com.elsavia.film.ui.business.enterprise;

import mvp.BasePresenter;

public interface ApplyEnterpriseExperiencePresenter extends BasePresenter<ApplyEnterpriseExperienceView> {

    void submitEnterpriseApply2(CharSequence enterpriseName, CharSequence reason);
}
