/*
 * Builds the rows for one personal-information category and hands them to CollectDetailView. The
 * category id selects a switch case, and the period type becomes a start time for the local
 * DeviceRecord queries. Each row from a query shows the number of records and the first record's
 * value, masked when its mask type is 1. Rows that are not recorded locally get a fixed count of 0
 * and the value "-". The order-record case shows a placeholder row at once and later updates it
 * from an asynchronous HttpSource query.
 */
package com.elsavia.film.ui.business.personal_info;

import android.content.Context;

import common.film.app.core.rx.RxErrorHandler;
import common.film.app.core.util.CollectionUtils;
import common.film.app.core.util.NetworkUtils;
import common.film.app.db.dao.DeviceRecordQuery;
import common.film.app.db.entity.DeviceRecord;
import common.film.app.ui.business.personalinfo.CollectDetailPresenter;
import common.film.app.ui.business.personalinfo.CollectDetailView;
import common.film.app.ui.business.personalinfo.CollectItem;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.request.OrderRecordListReq;
import com.elsavia.film.data.response.OrderRecordListResp;

import d.a.a.a.b.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据收集详情实现类
 */
public class CollectDetailPresenterImpl extends BasePresenterImpl<CollectDetailView> implements CollectDetailPresenter {

	/**
	 * 加载收集数据
	 *
	 * @param context    Context
	 * @param collectId  type
	 * @param periodType 日期
	 */
	@Override
	public void loadCollectItems(Context context, int collectId, int periodType) {
		List<CollectItem> collectItems = new ArrayList<>();
		long periodMillis;
		// Window lengths are in milliseconds, with one day being 86,400,000: 7 days is 604,800,000
		// and 30 days is 2,592,000,000. Any type other than 2 or 3 falls back to 7 days.
		if (periodType == 2) {
			// 近30天
			periodMillis = 2592000000L;
		} else if (periodType == 3) {
			// 近1年
			periodMillis = 31104000000L;
		} else {
			// 近7天
			periodMillis = 604800000L;
		}
		// Every DeviceRecordQuery.query call below receives this start time; for example, a 7-day
		// window read at time T passes T minus 604,800,000.
		long startTime = System.currentTimeMillis() - periodMillis;
		switch (collectId) {
			//设备信息
			case 2131886393:
				// These queries run on the calling thread before the view is updated.
				List<DeviceRecord> osModelList = DeviceRecordQuery.query(2, startTime);
				CollectItem.Builder osModel = CollectItem.builder();
				osModel.setTitle("设备型号及名称");
				osModel.setDescription("用于兼容性判断和安全报障等功能");
				osModel.setHint("使用App过程中");
				// The count covers all matching records, while the value shows only the first one.
				osModel.setCount(osModelList.size());
				osModel.setValue(maskValue(osModelList));
				collectItems.add(osModel.build());

				List<DeviceRecord> osManuList = DeviceRecordQuery.query(3, startTime);
				CollectItem.Builder osManu = CollectItem.builder();
				osManu.setTitle("设备制造商");
				osManu.setDescription("用于兼容性判断和安全报障等功能");
				osManu.setHint("使用App过程中");
				osManu.setCount(osManuList.size());
				osManu.setValue(maskValue(osManuList));
				collectItems.add(osManu.build());

				List<DeviceRecord> osList = DeviceRecordQuery.query(4, startTime);
				CollectItem.Builder osVersion = CollectItem.builder();
				osVersion.setTitle("操作系统版本");
				osVersion.setDescription("用于兼容性判断和安全报障等功能");
				osVersion.setHint("使用App过程中");
				osVersion.setCount(osList.size());
				osVersion.setValue(maskValue(osList));
				collectItems.add(osVersion.build());

				CollectItem.Builder idfa = CollectItem.builder();
				idfa.setTitle("IDFA");
				idfa.setDescription("用于识别设备，进行信息推送和安全报障等功能");
				idfa.setHint("使用App过程中");
				idfa.setCount(0);
				idfa.setValue("-");
				collectItems.add(idfa.build());

				CollectItem.Builder openUdig = CollectItem.builder();
				openUdig.setTitle("OPENUDID");
				openUdig.setDescription("用于识别设备，进行信息推送和安全报障等功能");
				openUdig.setHint("使用App过程中");
				openUdig.setCount(0);
				openUdig.setValue("-");
				collectItems.add(openUdig.build());

				CollectItem.Builder gsmType = CollectItem.builder();
				gsmType.setTitle("设备GSM网络类型");
				gsmType.setDescription("用于兼容性判断和安全报障等功能");
				gsmType.setHint("使用App过程中");
				gsmType.setCount(1);
				// The network type is read at call time rather than from records, so its count is
				// fixed at 1.
				gsmType.setValue(NetworkUtils.getNetworkType(context).name());
				collectItems.add(gsmType.build());
				break;
			//第三方账号登录
			case 2131886392:
				CollectItem.Builder otherLogin = CollectItem.builder();
				otherLogin.setTitle("第三方账号登录");
				otherLogin.setDescription("用于使用第三方账号授权登陆");
				otherLogin.setHint("用户使用第三方账号登录");
				otherLogin.setCount(0);
				otherLogin.setValue("-");
				collectItems.add(otherLogin.build());
				break;
			//身份信息
			case 2131886391:
				List<DeviceRecord> mobileList = DeviceRecordQuery.query(1, startTime);
				CollectItem.Builder mobile = CollectItem.builder();
				mobile.setTitle("手机号码");
				mobile.setDescription("用于注册创建账号和登录、用户反馈");
				mobile.setHint("用户注册及登录、用户反馈");
				mobile.setCount(mobileList.size());
				mobile.setValue(maskValue(mobileList));
				collectItems.add(mobile.build());
				break;
			//订单记录
			case 2131886394:
				CollectItem.Builder recordBuilder = CollectItem.builder();
				recordBuilder.setTitle("订单记录");
				recordBuilder.setDescription("客服和售后服务及争议处理");
				recordBuilder.setHint("用户每次下单时");
				recordBuilder.setCount(0);
				recordBuilder.setValue("-");
				CollectItem record = recordBuilder.build();
				collectItems.add(record);
				// The placeholder is shown first, and the early return keeps the shared
				// showCollectItems call at the end from running a second time for this case.
				view.showCollectItems(collectItems);
				// 异步查询是否有订单记录，查询结果返回后更新展示
				queryOrderRecords(record, periodType);
				return;
			default:
				break;
		}
		// An unknown id arrives here with an empty list.
		view.showCollectItems(collectItems);
	}

	/**
	 * 处理显示数据，按脱敏类型做脱敏处理
	 *
	 * @param list List<DeviceRecord>
	 * @return String
	 */
	public final String maskValue(List<DeviceRecord> list) {
		// An empty list shows "-".
		if (CollectionUtils.isEmpty(list)) {
			return "-";
		}
		String result = list.get(0).getValue();
		if (list.get(0).getMaskType() == 1) {
			StringBuilder builder = new StringBuilder(result);
			// Characters at indices 3 to 6 are replaced by " **** ": "ABCDEFGHIJK" becomes "ABC
			// **** HIJK". For a value shorter than 7 characters, everything from index 3 onward is
			// replaced.
			builder.replace(3, 7," **** ");
			result = builder.toString();
		}
		return result;
	}

	/**
	 * 查询订单记录（仅用于判断是否有数据）
	 *
	 * @param record     要更新的记录项
	 * @param periodType 时间周期
	 */
	public final void queryOrderRecords(CollectItem record, int periodType) {
		// 构建订单查询请求
		OrderRecordListReq req = new OrderRecordListReq();
		OrderRecordListReq.Condition condition = new OrderRecordListReq.Condition();
		condition.setPeriodType(periodType);
		// The period type goes into the request unchanged, so the 1, 2 or 3 chosen on screen also
		// filters the order query.
		condition.setStatusList(new int[]{-1, -2, -3, 2});
		req.setCondition(condition);

		// 执行查询
		addDisposable(HttpSource.getInstance().queryOrderRecordList(req)
				.observeOn(b_2.b())
				.subscribe(resp -> onOrderRecords(record, resp), RxErrorHandler.ERROR_LOG));
	}

	/**
	 * 处理订单记录查询结果
	 *
	 * @param record 记录项
	 * @param resp   查询结果
	 * @throws Throwable Throwable
	 */
	private void onOrderRecords(CollectItem record, OrderRecordListResp resp) throws Throwable {
		// A failed query goes to RxErrorHandler.ERROR_LOG and never reaches this method, so the
		// placeholder stays with a count of 0 and "-".
		int total = resp.getTotal();
		List<CollectItem> collectItems = new ArrayList<>();
		// 更新记录展示信息
		CollectItem.Builder builder = record.toBuilder();
		builder.setCount(total);
		// With at least one order the row gets state 1 and the text "查看详情"; with none, state -1
		// and "-".
		builder.setState(total > 0 ? 1 : -1);
		builder.setValue(total > 0 ? "查看详情" : "-");
		// The view receives a one-item list holding only the updated row, built from the original
		// row through toBuilder.
		collectItems.add(builder.build());

		// 更新UI
		view.showCollectItems(collectItems);
	}
}
