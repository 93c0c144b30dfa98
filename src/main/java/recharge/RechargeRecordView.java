/*
 * View contract for recharge records: shows record lists with a has-more flag and hides loading.
 */
package recharge;

import com.elsavia.film.data.response.RechargeRecordResp;

import java.util.List;

import mvp.DialogView;

/**
 * 充值订单Contracts
 *
 */
public interface RechargeRecordView extends DialogView {

    /**
     * 展示购买记录
     */
    void showRecords(List<RechargeRecordResp.RecordData> records, boolean isHasMore);

    void hideLoading();
}
