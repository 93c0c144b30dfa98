/*
 * Shows the user's time cards or microphone equity cards in one RecyclerView, with the rgType
 * radio group choosing the active list. A radio check reaches switchType, which swaps the adapter,
 * resets paging and calls loadData, which asks the presenter for the current pageIndex of the
 * active type. The presenter answers with showTimeCards or showMicrophoneEquityCards and then
 * hideLoading. So cardType, pageIndex and loadingMore are the state those callbacks share, and
 * hideLoading takes back a next-page step that never delivered data.
 */
package com.elsavia.film.ui.business.mine.account.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import c.l.a.b.b.a.f_2;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.core.util.CollectionUtils;
import com.elsavia.film.core.util.ViewUtils;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.ActivityMineAccountBinding;
import com.elsavia.film.screen.business.mine.account.main.InstructionsDialog;
import com.elsavia.film.screen.business.mine.account.main.MicrophoneEquityAdapter;
import com.elsavia.film.screen.business.mine.account.main.MineAccountPresenter;
import com.elsavia.film.screen.business.mine.account.main.MineAccountView;
import com.elsavia.film.screen.business.mine.account.main.TimeCardAdapter;
import com.elsavia.film.ui.business.mine.account.buy_record.BuyRecordActivity;
import com.elsavia.film.ui.business.mine.account.invalid.InvalidCardOrEquityActivity;
import com.elsavia.film.ui.business.webview.MallWebActivity;

import java.util.List;

public class MineAccountActivity extends BaseActivity<MineAccountView, MineAccountPresenter> implements MineAccountView {

    /**
     * Opens this screen from a fragment and records in the intent whether it came from the
     * microphone equity entry; restoreSelection reads the same extra key, so both strings must
     * stay identical. A null fragment, or a fragment with no context, starts nothing.
     */
    public static void startWithMicrophoneEquity(Fragment fragment, boolean isMicrophoneEquity) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, MineAccountActivity.class);
        intent.putExtra("isComeFromMicrophoneEquityExtra", isMicrophoneEquity);
        fragment.startActivity(intent);
    }

    public ActivityMineAccountBinding binding;
    public TimeCardAdapter timeCardAdapter;
    public MicrophoneEquityAdapter equityAdapter;

    /**
     * Active list: 1 for time cards, 2 for microphone equity cards. It starts at 0, so the first
     * switchType call with 1 or 2 always passes the same-type check.
     */
    public int cardType;
    /**
     * One-based page that loadData requests; in the show callbacks page 1 goes to the adapter's W0
     * and later pages go to k.
     */
    public int pageIndex = 1;
    /**
     * Set by a load-more request and cleared by a show callback or hideLoading; hideLoading uses
     * it to tell a next-page request that delivered data from one that did not.
     */
    private boolean loadingMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMineAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public MineAccountPresenter createPresenter() {
        return new MineAccountPresenterImpl();
    }

    @Override
    public void initView() {
        // Both adapters are built here but neither is attached; switchType attaches the one that
        // matches the chosen type.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        timeCardAdapter = new TimeCardAdapter(this);
        equityAdapter = new MicrophoneEquityAdapter(this);
    }

    @Override
    public void setTypeVisible(boolean visible) {
        if (visible) {
            binding.rgType.setVisibility(View.VISIBLE);
        } else {
            binding.rgType.setVisibility(View.GONE);
        }
    }

    @Override
    public void restoreSelection() {
        boolean isMicrophoneEquity = false;
        Intent intent = getIntent();
        if (intent != null) {
            isMicrophoneEquity = intent.getBooleanExtra("isComeFromMicrophoneEquityExtra", false);
        }

        // 从麦克风权益入口过来，不需要判断权益有无，直接显示权益
        if (isMicrophoneEquity) {
            setTypeVisible(true);
            binding.rbMicrophoneEquity.setChecked(true);
        } else {
            // 判断有无权益处显示权益相关内容
            if (mPresenter != null) {
                mPresenter.checkMicrophoneEquity();
            }
            // Checking a button fires the RadioGroup listener set in bindListeners, and that
            // listener is the path to switchType and the first load.
            binding.rbTimeCard.setChecked(true);
        }
    }

    @Override
    public void bindListeners() {
        ViewUtils.setOnClick(binding.ivBack, this::onBackClick);
        ViewUtils.setOnClick(binding.tvBuyRecord, this::onBuyRecordClick);
        binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            onTypeChecked(group, checkedId);
        });
        ViewUtils.setOnClick(binding.tvInstructions, this::openInstructions);
        ViewUtils.setOnClick(binding.llInvalidParent, this::openInvalidCards);
        binding.smartRefreshLayout.D(this::onLoadMore);
        ViewUtils.setOnClick(binding.tvBuyCard, this::onBuyCardClicked);
        timeCardAdapter.setOnClickBuyCardListener(this::openMall);
    }

    /**
     * Advances the page and marks the request as load-more. For example, on page 2 this requests
     * page 3, and if no data arrives hideLoading brings pageIndex back to 2.
     */
    private void onLoadMore(f_2 refreshLayout) {
        pageIndex++;
        loadingMore = true;
        loadData();
    }

    private void onBackClick(android.view.View v) {
        onBackPressed();
    }

    private void onBuyRecordClick(android.view.View v) {
        BuyRecordActivity.start(this); // 跳转到购买记录界面
    }

    private void onTypeChecked(RadioGroup group, int checkedId) {
        if (checkedId == binding.rbTimeCard.getId()) {
            switchType(1);
        } else if (checkedId == binding.rbMicrophoneEquity.getId()) {
            switchType(2);
        }
    }

    /**
     * The adapter's buy-card callback and the tvBuyCard button open the same mall page with the
     * same title.
     */
    private void openMall() {
        MallWebActivity.start(this, WebUrlConstants.MALL_URL, "畅享包");
    }

    private void onBuyCardClicked(View v) {
        MallWebActivity.start(this, WebUrlConstants.MALL_URL, "畅享包");
    }

    /**
     * Passes the active card type so the invalid-items screen matches the list on show;
     * openInstructions does the same for its dialog.
     */
    private void openInvalidCards(View view) {
        InvalidCardOrEquityActivity.start(this, this.cardType);
    }

    private void openInstructions(View view) {
        InstructionsDialog.newInstance(cardType).show(this);
    }

    public final void switchType(int type) {
        if (this.cardType == type) {
            return;
        }

        cardType = type;

        if (type == 1) {
            ViewUtils.setText(binding.tvInvalidName, "失效卡");
            // Reads the time cards the adapter already holds from an earlier load; showTimeCards
            // checks this again once fresh data arrives.
            if (CollectionUtils.isEmpty(timeCardAdapter.c0())) {
                binding.tvBuyCard.setVisibility(View.GONE);
            } else {
                binding.tvBuyCard.setVisibility(View.VISIBLE);
            }
            binding.recyclerView.setAdapter(timeCardAdapter);
        } else if (type == 2) {
            ViewUtils.setText(binding.tvInvalidName, "失效权益");
            binding.tvBuyCard.setVisibility(View.GONE);
            binding.recyclerView.setAdapter(equityAdapter);
        }

        // Drops any pending load-more state from the other type, so hideLoading will not step
        // pageIndex back after the switch.
        loadingMore = false;
        pageIndex = 1;
        loadData();
    }

    /**
     * Does nothing without a presenter, or while cardType is neither 1 nor 2, as it is before the
     * first switchType.
     */
    public final void loadData() {
        if (mPresenter == null) {
            return;
        }

        if (cardType == 1) {
            mPresenter.loadTimeCards(pageIndex);
        } else if (cardType == 2) {
            mPresenter.loadMicrophoneEquityCards(pageIndex);
        }
    }

    @Override
    public void hideLoading() {
        // loadingMore is still true only if no show callback ran for this load-more request, so
        // the increment from onLoadMore is undone and the same page is asked for again next time.
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
        }
        binding.smartRefreshLayout.p();
        binding.smartRefreshLayout.k();
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showTimeCards(List<UserDurationCardResp.CardInfo> cardInfoList, boolean hasMore) {
        if (timeCardAdapter == null) {
            return;
        }

        loadingMore = false;
        if (pageIndex == 1) {
            timeCardAdapter.W0(cardInfoList);
        } else {
            timeCardAdapter.k(cardInfoList);
        }

        // Follows everything the adapter holds, not just this page: the button is visible once any
        // time card is held.
        if (CollectionUtils.isEmpty(timeCardAdapter.c0())) {
            binding.tvBuyCard.setVisibility(View.GONE);
        } else {
            binding.tvBuyCard.setVisibility(View.VISIBLE);
        }
        binding.smartRefreshLayout.A(hasMore);
    }

    @Override
    public void showMicrophoneEquityCards(List<UserMicrophoneEquityCardResp.CardInfo> cardInfoList, boolean hasMore) {
        if (equityAdapter == null) {
            return;
        }
        loadingMore = false;

        if (pageIndex == 1) {
            equityAdapter.W0(cardInfoList);
        } else {
            equityAdapter.k(cardInfoList);
        }

        binding.smartRefreshLayout.A(hasMore);
    }

    @Override
    public void showEmpty() {

    }
}
