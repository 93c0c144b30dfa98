/*
 * Builds the rows for one personal-information category, keyed by a string resource id, and
 * returns them to the view. Most rows count records from the local cache newer than a start time
 * derived from the time code, and show the first record as the remark. The order-record category
 * is shown at once with a zero count, then rebuilt from a network total. That request is
 * registered with addDisposable and delivered on the main thread.
 */
package com.elsavia.film.ui.business.mine.personal_info;

import android.content.Context;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.R;
import com.elsavia.film.data.db.table.CollectUserInfoTable;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.request.OrderRecordListReq;
import com.elsavia.film.data.response.OrderRecordListResp;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorLogConsumer;

import cache.CacheManager;

import app.log.NetworkUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import collection.CollectionUtils;

/**
 * 个人信息收集清单详情处理类
 */
class CollectDetailPresenterImpl
        extends BasePresenterImpl<PersonalInfoView>
        implements PersonalInfoPresenter {

    public CollectDetailPresenterImpl() {
    }

    @Override
    public void openPage(Context context, int type, int timeType) {
        List<PersonalInfoItem> dataList = new ArrayList<>();

        // 当前时间戳
        long curTimestamp = System.currentTimeMillis();

        // 获取本地保存数据时间范围
        int day = 7;
        if (timeType == 2) {
            // Time code 2 gives 30 days and 3 gives 360; 1 or any other value keeps 7.
            day = 30;
        } else if (timeType == 3) {
            day = 360;
        }
        // For 30 days: 30 * 24 = 720, times 3600000L = 2592000000 ms back from now. The long
        // literal keeps the product out of int range.
        long startTimestamp = curTimestamp - day * 24 * 3600000L;

        // 数据集合
        List<CollectUserInfoTable> dataTmpList;

        switch (type) {
            // The account category adds one fixed row and does not query the cache.
            case R.string.personal_info_account_info_title: {
                // 第三方账号登录
                dataList.add(PersonalInfoItem.builder()
                        .title("第三方账号登录")
                        .summary("用于使用第三方账号授权登陆")
                        .url("用户使用第三方账号登录")
                        .type(0)
                        .remark("-")
                        .build());
                break;
            }

            case R.string.personal_info_device_info_title: {
                // 设备型号及名称
                dataTmpList = CacheManager.query(2, startTimestamp);
                dataList.add(PersonalInfoItem.builder()
                        .title("设备型号及名称")
                        .summary("用于兼容性判断和安全报障等功能")
                        .url("使用App过程中")
                        .type(dataTmpList.size())
                        .remark(getFirstContent(dataTmpList))
                        .build());

                // 设备制造商
                dataTmpList = CacheManager.query(3, startTimestamp);
                dataList.add(PersonalInfoItem.builder()
                        .title("设备制造商")
                        .summary("用于兼容性判断和安全报障等功能")
                        .url("使用App过程中")
                        .type(dataTmpList.size())
                        .remark(getFirstContent(dataTmpList))
                        .build());

                // 设备操作系统名称及版本
                dataTmpList = CacheManager.query(4, startTimestamp);
                dataList.add(PersonalInfoItem.builder()
                        .title("操作系统版本")
                        .summary("用于兼容性判断和安全报障等功能")
                        .url("使用App过程中")
                        .type(dataTmpList.size())
                        .remark(getFirstContent(dataTmpList))
                        .build());

                // IDFA
                dataList.add(PersonalInfoItem.builder()
                        .title("IDFA")
                        .summary("用于识别设备，进行信息推送和安全报障等功能")
                        .url("使用App过程中")
                        .type(0)
                        .remark("-")
                        .build());

                // OPENUDID
                dataList.add(PersonalInfoItem.builder()
                        .title("OPENUDID")
                        .summary("用于识别设备，进行信息推送和安全报障等功能")
                        .url("使用App过程中")
                        .type(0)
                        .remark("-")
                        .build());

                // The network row always reports one record, with the name of the current network
                // type enum constant as its remark.
                dataList.add(PersonalInfoItem.builder()
                        .title("设备GSM网络类型")
                        .summary("用于兼容性判断和安全报障等功能")
                        .url("使用App过程中")
                        .type(1)
                        .remark(NetworkUtils.getNetworkType(context).name())
                        .build());
                break;
            }

            case R.string.personal_info_identity_info_title: {
                // 手机号码
                dataTmpList = CacheManager.query(1, startTimestamp);
                dataList.add(PersonalInfoItem.builder()
                        .title("手机号码")
                        .summary("用于注册创建账号和登录、用户反馈")
                        .url("用户注册及登录、用户反馈")
                        .type(dataTmpList.size())
                        .remark(getFirstContent(dataTmpList))
                        .build());
                break;
            }

            case R.string.personal_info_use_record_title: {
                // 订单记录
                PersonalInfoItem item = PersonalInfoItem.builder()
                        .title("订单记录")
                        .summary("客服和售后服务及争议处理")
                        .url("用户每次下单时")
                        .type(0)
                        .remark("-")
                        .build();
                dataList.add(item);

                // 展示列表
                view.showInfoList(dataList);

                // 查询当前条目数量
                queryOrderRecords(item, timeType);
                // Returning here avoids a second showInfoList with the same list.
                return;
            }

            default:
                // An unknown category id shows an empty list.
                break;
        }

        // 展示列表
        view.showInfoList(dataList);
    }

    public final String getFirstContent(List<CollectUserInfoTable> dataList) {
        // A null or empty list gives "-".
        if (CollectionUtils.isEmpty(dataList)) {
            return "-";
        }

        CollectUserInfoTable firstItem = dataList.get(0);
        String firstContent = firstItem.getContent();
        // Type 1 content is masked by replacing the characters at positions 3 to 6 with " **** ".
        // For example, "13812345678" becomes "138 **** 5678". The content must have at least 3
        // characters, or replace throws.
        if (firstItem.getType() == 1) {
            StringBuilder stringBuilder = new StringBuilder(firstContent);
            stringBuilder.replace(3, 7, " **** ");
            return stringBuilder.toString();
        }

        return firstContent;
    }

    /**
     * Counts orders over the same time code used for the cache window, passed through unchanged as
     * the period type.
     */
    public final void queryOrderRecords(PersonalInfoItem item, int timeType) {
        // 订单数量
        OrderRecordListReq reqParams = new OrderRecordListReq();
        OrderRecordListReq.Condition condition = new OrderRecordListReq.Condition();
        condition.setPeriodType(timeType);
        condition.setStatusList(new int[]{-1, -2, -3, 2});
        reqParams.setCondition(condition);
        addDisposable(AppHttpSource.getInstance().queryOrderRecordList(reqParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onOrderCountLoaded(item, it), new ErrorLogConsumer()));
    }

    /**
     * The row is copied with the total as its count. A positive total sets index 1 and "查看详情",
     * making it open the order list; otherwise it gets index -1 and "-". Since this category has
     * only this row, the one-item list replaces the whole list.
     */
    private void onOrderCountLoaded(PersonalInfoItem item, OrderRecordListResp it) throws Throwable {
        int count = it.getTotal();
        List<PersonalInfoItem> dataList = new ArrayList<>();
        dataList.add(item.toBuilder()
                .type(count)
                .index(count > 0 ? 1 : -1)
                .remark(count > 0 ? "查看详情" : "-")
                .build());

        // 展示数据
        view.showInfoList(dataList);
    }
}
