/*
 * Shows the user's duration cards and microphone equity cards in one list, switched by a radio
 * group, with paging on pull-up and links to buy records, usage instructions, invalid cards and
 * the mall. The activity owns two adapters and swaps the RecyclerView between them. The presenter
 * fetches pages and calls back showTimeCards or showEquityCards, and after that hideLoading.
 * pageNum, cardType and isLoadMorePending are shared between these callbacks: a load-more advances
 * pageNum before its request, and hideLoading steps it back when no page arrived. Loading starts
 * only when a type becomes checked, through setCardType.
 */
package com.elsavia.film.ui.business.account.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import c.l.a.b.b.a.f_2;

import common.film.app.core.util.CollectionUtils;
import common.film.app.core.util.ViewUtil;
import common.film.app.ui.business.account.main.CardInstructions;
import common.film.app.ui.business.account.main.MicrophoneEquityAdapter;
import common.film.app.ui.business.account.main.MineAccountPresenter;
import common.film.app.ui.business.account.main.MineAccountView;
import common.film.app.ui.business.account.main.TimeCardAdapter;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.ActivityMineAccountBinding;
import com.elsavia.film.ui.business.account.buy_record.BuyRecordActivity;
import com.elsavia.film.ui.business.account.invalid.InvalidCardOrEquityActivity;
import com.elsavia.film.ui.business.webview.WebViewActivity;

import java.util.List;

/**
 * cardType starts at 0, which is neither 1 (duration cards) nor 2 (microphone equity), so the
 * first checked type always gets past setCardType's early-return test and triggers a load.
 */
public class MineAccountActivity extends BaseActivity<MineAccountView,
		MineAccountPresenter> implements MineAccountView {
	/**
	 * 是否来自麦克风权益的标识
	 */
	private static final String IS_COME_FROM_MICROPHONE_EQUITY_EXTRA =
			"isComeFromMicrophoneEquityExtra";

	/**
	 * Inflated in onCreate; the methods below use it without a null check, so it must be set
	 * before any of them run.
	 */
	public ActivityMineAccountBinding binding;
	/**
	 * 时长卡适配器
	 */
	public TimeCardAdapter timeCardAdapter;
	/**
	 * 麦克风权益适配器
	 */
	public MicrophoneEquityAdapter microphoneAdapter;
	/**
	 * 页数
	 */
	public int pageNum = 1;
	/**
	 * 当前类型
	 */
	public int cardType;
	/**
	 * 加载更多请求是否尚未返回数据
	 */
	private boolean isLoadMorePending;


	/**
	 * 跳转我的账户页面
	 *
	 * @param fragment                 Fragment
	 * @param isFromMicrophoneEquity   是否来自麦克风权益
	 */
	public static void start(Fragment fragment,
							 boolean isFromMicrophoneEquity) {
		// A null fragment, or a fragment with no context such as one not attached, skips the
		// launch without notice.
		if (fragment == null) {
			return;
		}
		Context context = fragment.getContext();
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, MineAccountActivity.class);
		// initData reads this flag back with a default of false, so a launch without it behaves as
		// one not from microphone equity.
		intent.putExtra(IS_COME_FROM_MICROPHONE_EQUITY_EXTRA, isFromMicrophoneEquity);
		fragment.startActivity(intent);
	}

	@Override
	public MineAccountPresenter createPresenter() {
		return new MineAccountPresenterImpl();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		binding = ActivityMineAccountBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	/**
	 * 设置类型选择是否显示
	 *
	 * @param isShow 是否显示
	 */
	@Override
	public void setTypeVisible(boolean isShow) {
		if (isShow) {
			binding.rgType.setVisibility(View.VISIBLE);
			return;
		}
		binding.rgType.setVisibility(View.GONE);
	}

	/**
	 * 初始化view
	 */
	@Override
	public void initView() {
		// Only the layout manager is set here; setCardType attaches an adapter once a type is
		// chosen. Both adapters are created once, so setCardType can read timeCardAdapter's
		// current data before reloading.
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		timeCardAdapter = new TimeCardAdapter(this);
		microphoneAdapter = new MicrophoneEquityAdapter(this);
	}

	/**
	 * 数据初始化
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		boolean isComeFromMicrophoneEquity = intent != null &&
				intent.getBooleanExtra(IS_COME_FROM_MICROPHONE_EQUITY_EXTRA,
						false);
		// Coming from microphone equity shows the selector at once and opens on the equity tab.
		// Otherwise the time-card tab is checked and checkMicrophoneEquity lets the presenter
		// decide whether the selector appears. Checking a button reaches onTypeChecked only if
		// initListener has already registered the listener, and that path is the only one that
		// makes the first load.
		if (isComeFromMicrophoneEquity) {
			//来自麦克风权益
			setTypeVisible(true);
			binding.rbMicrophoneEquity.setChecked(true);
		} else {
			if (presenter != null) {
				presenter.checkMicrophoneEquity();
			}
			binding.rbTimeCard.setChecked(true);
		}
	}

	/**
	 * 添加监听事件
	 */
	@Override
	public void initListener() {
		ViewUtil.setOnClick(binding.ivBack, this::onBackClick);
		ViewUtil.setOnClick(binding.tvBuyRecord, this::onBuyRecordClick);
		binding.rgType.setOnCheckedChangeListener(this::onTypeChecked);
		ViewUtil.setOnClick(binding.tvInstructions, this::onInstructionsClick);
		ViewUtil.setOnClick(binding.llInvalidParent, this::onInvalidClick);
		binding.smartRefreshLayout.D(this::onLoadMore);
		ViewUtil.setOnClick(binding.tvBuyCard, this::onMallClick);
		// The adapter's own buy-card callback opens the same mall page as the tvBuyCard button.
		timeCardAdapter.setOnClickBuyCardListener(this::openMall);
	}

	@Override
	public boolean isLoginRequired() {
		return false;
	}

	/**
	 * 登录失败
	 */
	@Override
	public void onLoginFailure() {

	}

	/**
	 * 隐藏加载
	 */
	@Override
	public void hideLoading() {
		binding.smartRefreshLayout.p();
		binding.smartRefreshLayout.k();
		binding.loadingView.setVisibility(View.GONE);
		// The presenter calls this from doFinally after success or failure. A page that arrives
		// clears isLoadMorePending in the show methods first, so the flag is still set here only
		// when a load-more page never came; pageNum is then stepped back so the next pull-up asks
		// for the same page. Example: on page 1 a pull-up sets pageNum to 2, and if that request
		// fails this returns it to 1.
		if (isLoadMorePending) {
			isLoadMorePending = false;
			pageNum--;
		}
	}

	/**
	 * 展示时长卡
	 *
	 * @param list      时长卡
	 * @param isHasMore 分页
	 */
	@Override
	public void showTimeCards(List<UserDurationCardResp.CardInfo> list, boolean isHasMore) {
		if (timeCardAdapter == null) {
			return;
		}
		// Page 1, on first load or after a type switch, replaces the list; later pages append to
		// it.
		if (pageNum == 1) {
			timeCardAdapter.setData(list);
		} else {
			timeCardAdapter.addData(list);
		}
		// The buy-card button shows only while at least one duration card is listed.
		if (CollectionUtils.isEmpty(timeCardAdapter.getData())) {
			binding.tvBuyCard.setVisibility(View.GONE);
		} else {
			binding.tvBuyCard.setVisibility(View.VISIBLE);
		}
		binding.smartRefreshLayout.A(isHasMore);
		// Clearing the flag here keeps hideLoading, which runs afterwards, from undoing the page
		// increment.
		isLoadMorePending = false;
	}

	@Override
	public void showEquityCards(List<UserMicrophoneEquityCardResp.CardInfo> list, boolean isHasMore) {
		if (microphoneAdapter == null) {
			return;
		}
		if (pageNum == 1) {
			microphoneAdapter.setData(list);
		} else {
			microphoneAdapter.addData(list);
		}
		binding.smartRefreshLayout.A(isHasMore);
		isLoadMorePending = false;
	}

	/**
	 * 处理点击返回
	 *
	 * @param v View
	 */
	private void onBackClick(View v) {
		onBackPressed();
	}

	/**
	 * 处理点击购买记录事件
	 *
	 * @param v View
	 */
	private void onBuyRecordClick(View v) {
		BuyRecordActivity.start(this);
	}

	/**
	 * 处理点击类型
	 *
	 * @param group     RadioGroup
	 * @param checkedId 选中id
	 */
	private void onTypeChecked(RadioGroup group, int checkedId) {
		// Maps the checked button to 1 for duration cards or 2 for microphone equity; any other id
		// leaves the type as it is.
		if (checkedId == binding.rbTimeCard.getId()) {
			setCardType(1);
		} else if (checkedId == binding.rbMicrophoneEquity.getId()) {
			setCardType(2);
		}
	}

	/**
	 * 处理点击使用说明
	 *
	 * @param v View
	 */
	private void onInstructionsClick(View v) {
		CardInstructions.forType(cardType).open(this);
	}

	/**
	 * 设置卡类型
	 *
	 * @param cardType 卡类型
	 */
	public final void setCardType(int cardType) {
		// Choosing the current type again is ignored, so the list is neither reset nor reloaded.
		if (this.cardType == cardType) {
			return;
		}
		this.cardType = cardType;
		if (cardType == 1) {
			ViewUtil.setText(binding.tvInvalidName, "失效卡");
			// This reads the data left from the last load of duration cards, because the reload
			// below has not returned yet.
			if (CollectionUtils.isEmpty(timeCardAdapter.getData())) {
				binding.tvBuyCard.setVisibility(View.GONE);
			} else {
				binding.tvBuyCard.setVisibility(View.VISIBLE);
			}
			binding.recyclerView.setAdapter(timeCardAdapter);
		} else if (cardType == 2) {
			ViewUtil.setText(binding.tvInvalidName, "失效权益");
			binding.tvBuyCard.setVisibility(View.GONE);
			binding.recyclerView.setAdapter(microphoneAdapter);
		}
		// A type switch always restarts at page 1 and drops any pending load-more, so a late
		// hideLoading from the old request cannot decrement the new page count.
		pageNum = 1;
		isLoadMorePending = false;
		loadData();
	}

	/**
	 * 处理点击失效卡
	 *
	 * @param v View
	 */
	private void onInvalidClick(View v) {
		InvalidCardOrEquityActivity.start(this, cardType);
	}

	/**
	 * 处理上拉加载更多
	 *
	 * @param refreshLayout 刷新布局
	 */
	private void onLoadMore(f_2 refreshLayout) {
		// The page is advanced before the request so loadData asks for the next one;
		// isLoadMorePending tells hideLoading to roll it back if no data comes.
		pageNum++;
		isLoadMorePending = true;
		loadData();
	}

	/**
	 * 处理点击购买时长卡
	 *
	 * @param v View
	 */
	private void onMallClick(View v) {
		openMall();
	}

	/**
	 * 加载当前类型的卡数据
	 */
	public final void loadData() {
		if (presenter == null) {
			return;
		}

		// Type 0, before anything is checked, requests nothing.
		switch (cardType) {
			//时长卡
			case 1:
				presenter.loadTimeCards(pageNum);
				break;
			//麦克风权益
			case 2:
				presenter.loadEquityCards(pageNum);
				break;
			default:
				break;
		}
	}

	/**
	 * 打开商城
	 */
	private void openMall() {
		WebViewActivity.start(this, WebUrlConstants.MALL_URL, "商城");
	}
}
