/*
 * Presenter contract for recharge records, told which page is selected.
 */
package recharge;

import mvp.Presenter;

/**
 * 充值记录接口定义
 *
 */
public interface RechargeRecordPresenter extends Presenter<RechargeRecordView> {

    void onPageSelected(int currentPage);

}
