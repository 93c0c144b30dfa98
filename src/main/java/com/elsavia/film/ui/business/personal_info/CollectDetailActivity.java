/*
 * Shows one category of the personal-information collection list, chosen by the id passed to
 * start. Its header text opens a popup for choosing a 7-day, 30-day or 1-year window. The id both
 * titles the page and goes, with the window type, to the presenter in selectPeriod, which answers
 * through showCollectItems. The popup is built once and reused: its radio group feeds selectPeriod
 * and dismisses it, and dismissal clears the header text's selected state. initView must run
 * before initListener, because the header text and adapter that initListener uses are created
 * there.
 */
package com.elsavia.film.ui.business.personal_info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.film.app.core.util.DensityUtils;
import common.film.app.core.util.ViewUtil;
import common.film.app.ui.business.personalinfo.CollectAdapter;
import common.film.app.ui.business.personalinfo.CollectDetailPresenter;
import common.film.app.ui.business.personalinfo.CollectDetailView;
import common.film.app.ui.business.personalinfo.CollectItem;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.databinding.ActivityPersonalInfoCollectDetailBinding;
import com.elsavia.film.databinding.LayoutPersonalInfoDetailTimeChooseViewBinding;
import com.elsavia.film.ui.business.order.OrderRecordListActivity;

import java.util.List;

/**
 * 个人信息收集清单-个人信息收集详情
 */
public class CollectDetailActivity extends BaseActivity<CollectDetailView, CollectDetailPresenter> implements CollectDetailView {
	/**
	 * 收集类型key
	 */
	private static final String COLLECT_TYPE_EXTRAS = "collectTypeExtras";

	/**
	 * 日期textview
	 */
	public TextView timeTextView;
	/**
	 * 日期选择popup
	 */
	public PopupWindow timePopup;
	/**
	 * binding
	 */
	public ActivityPersonalInfoCollectDetailBinding binding;
	/**
	 * 标题
	 */
	public int titleResId;
	/**
	 * 内容适配器
	 */
	public CollectAdapter collectAdapter;


	/**
	 * 跳转目录
	 *
	 * @param activity   Activity
	 * @param titleResId 标题
	 */
	public static void start(Activity activity, int titleResId) {
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(activity, CollectDetailActivity.class);
		intent.putExtra(COLLECT_TYPE_EXTRAS, titleResId);
		activity.startActivity(intent);
	}

	@Override
	public CollectDetailPresenter createPresenter() {
		return new CollectDetailPresenterImpl();
	}

	/**
	 * 创建头
	 */
	@SuppressLint("InflateParams")
	public final View createHeaderView() {
		// 头部布局及其中的时间文本
		View headerView = LayoutInflater.from(this).inflate(2131558610, null);
		// timeTextView is set only here, so the period label and popup anchor exist only after
		// initView adds this header.
		timeTextView = headerView.findViewById(2131362986);
		return headerView;
	}

	@Override
	public void initView() {
		// If extras exist without the key, the default id is used. If there are no extras at all,
		// titleResId stays 0 and the presenter's switch falls to its default, which shows an empty
		// list.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// 默认为身份信息
			titleResId = extras.getInt(COLLECT_TYPE_EXTRAS, 2131886391);
		}
		if (titleLayout != null) {
			titleLayout.setTitle(titleResId);
		}
		collectAdapter = new CollectAdapter(this);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(collectAdapter);
		collectAdapter.setHeaderView(createHeaderView());
	}

	@Override
	public void initData() {
		// Opens on the 7-day window, which also makes the first load.
		selectPeriod(1);
	}

	@Override
	public void initListener() {
		ViewUtil.setOnClick(timeTextView, this::onTimeTextClick);
		collectAdapter.setOnClickContentListener(this::onContentClick);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityPersonalInfoCollectDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void showCollectItems(List<CollectItem> list) {
		collectAdapter.setData(list);
	}

	/**
	 * 展示时间选择
	 */
	@SuppressLint("InflateParams")
	public final void showTimePopup() {
		// The popup is built on first use only; later calls reuse the same window and listeners.
		if (timePopup == null) {
			// 时间选择布局
			View contentView = LayoutInflater.from(this).inflate(2131558609, null);
			LayoutPersonalInfoDetailTimeChooseViewBinding timeChooseViewBinding = LayoutPersonalInfoDetailTimeChooseViewBinding.bind(contentView);
			ViewUtil.setOnClick(timeChooseViewBinding.viewOut, this::onPopupOutsideClick);
			timeChooseViewBinding.rgTimeType.setOnCheckedChangeListener((group, checkedId) -> onTimeTypeChecked(timeChooseViewBinding, group, checkedId));
			// The last argument makes the popup focusable, so it takes the touches while it is
			// shown.
			timePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
			timePopup.setTouchable(true);
			timePopup.setOutsideTouchable(true);
			timePopup.setOnDismissListener(this::onPopupDismiss);
			timePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
			timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		if (!timePopup.isShowing()) {
			try {
				// The popup drops 4 dp below the time text, which stays marked selected while the
				// popup is open until onPopupDismiss clears it. An exception while showing is
				// printed and leaves the text unselected.
				timePopup.showAsDropDown(timeTextView, 0, DensityUtils.dp2px(4.0F));
				if (timeTextView != null) {
					timeTextView.setSelected(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// When the popup is already showing, only the selected state is set again.
			if (timeTextView != null) {
				timeTextView.setSelected(true);
			}
		}
	}

	/**
	 * 处理点击时间选择
	 *
	 * @param v View
	 */
	private void onTimeTextClick(View v) {
		showTimePopup();
	}

	/**
	 * 处理选择内容
	 *
	 * @param pos     位置
	 */
	private void onContentClick(int pos) {
		//点击查看详情
		if (pos == 1) {
			//跳转订单列表
			OrderRecordListActivity.start(this);
		}
	}

	/**
	 * 触摸外部时间选择弹框
	 *
	 * @param v View
	 */
	private void onPopupOutsideClick(View v) {
		dismissTimePopup();
	}

	/**
	 * 关闭日期popup
	 */
	public final void dismissTimePopup() {
		if (timePopup != null && timePopup.isShowing()) {
			timePopup.dismiss();
		}
	}

	/**
	 * 点击时间类型
	 *
	 * @param binding   {@link LayoutPersonalInfoDetailTimeChooseViewBinding}
	 * @param group     {@link RadioGroup}
	 * @param checkedId 选择id
	 */
	private void onTimeTypeChecked(LayoutPersonalInfoDetailTimeChooseViewBinding binding, RadioGroup group, int checkedId) {
		int type;
		// The 30-day and 1-year buttons map to 2 and 3; any other checked id, the 7-day one
		// included, maps to 1, matching selectPeriod's numbering.
		if (checkedId == binding.rbTime30d.getId()) {
			type = 2;
		} else if (checkedId == binding.rbTime1y.getId()) {
			type = 3;
		} else {
			type = 1;
		}
		selectPeriod(type);
		dismissTimePopup();
	}

	/**
	 * 关闭pop
	 */
	private void onPopupDismiss() {
		if (timeTextView != null) {
			timeTextView.setSelected(false);
		}
	}

	/**
	 * 选中时间
	 *
	 * @param dateType 1近7天，2近30天，3近1年
	 */
	public final void selectPeriod(int dateType) {
		String timeStr;
		// Any value other than 2 or 3 is labelled as 7 days but is passed on unchanged; the
		// presenter also treats such values as 7 days.
		if (dateType == 2) {
			timeStr = "近30天";
		} else if (dateType == 3) {
			timeStr = "近1年";
		} else {
			timeStr = "近7天";
		}
		ViewUtil.setText(timeTextView, timeStr);
		if (presenter != null) {
			presenter.loadCollectItems(this, titleResId, dateType);
		}
	}

	@Override
	public void showEmpty() {

	}
}
