/*
 * Callbacks the apply screen receives when a submission succeeds or fails.
 */
package com.elsavia.film.ui.business.enterprise;

import mvp.BaseView;

public interface ApplyEnterpriseExperienceView extends BaseView {

    void onSubmitSuccess();

    void onSubmitError(ApplyEnterpriseErrorType errorType);
}
