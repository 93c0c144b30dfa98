/*
 * Lists the user's time cards or microphone equity cards in one RecyclerView, switching adapters
 * through a two-button radio group. The presenter loads pages and calls back into showTimeCards or
 * showEquityCards, which replace the list on a fresh load and append on load-more. cardType,
 * pageNo and loadingMore are the shared state that ties each request to its response. switchType
 * must run before any page load, because cardType starts at 0 and loadCurrentPage requests nothing
 * for it.
 */
package com.elsavia.film.ui.business.mine.card.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import collection.CollectionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.ActivityMineCardPacksBinding;
import com.elsavia.film.ui.business.mine.card.buy_record.BuyRecordActivity;
import com.elsavia.film.ui.business.mine.card.invalid.InvalidCardOrEquityActivity;
import app.provider.MallProviderImpl;
import ui.ViewUtils;

import java.util.List;

/**
 * 我的时长卡/权益包
 */
public class MineCardPacksActivity extends BaseActivity<MineCardPacksView, com.elsavia.film.ui.business.mine.card.main.MineCardPacksPresenter>
        implements MineCardPacksView {

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    public final ActivityResultLauncher<String> resultLauncher = registerForActivityResult(new MallProviderImpl.MallWebContract(), MineCardPacksActivity::onActivityResultReceived);

    public ActivityMineCardPacksBinding binding;

    /**
     * Current tab: 0 until switchType first runs, then 1 for time cards or 2 for equity cards.
     */
    public int cardType;
    /**
     * Last page actually shown; it resets to 1 on each tab switch.
     */
    public int pageNo = 1;
    /**
     * True while a load-more request is outstanding. pageNo only advances when its page arrives.
     */
    private boolean loadingMore;
    public UserDurationCardAdapter timeCardAdapter;
    public MicrophoneEquityCardAdapter equityAdapter;

    public static void onActivityResultReceived(ActivityResult result) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMineCardPacksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters live for the whole activity, so each keeps its rows while the other tab is
        // shown and redraws them at once when its tab is selected again.
        timeCardAdapter = new UserDurationCardAdapter(this);
        equityAdapter = new MicrophoneEquityCardAdapter(this);
    }

    @Override
    public void onDataReady() {
        final Intent intent = getIntent();
        // Coming from the microphone equity entry shows the tab bar and selects the equity tab
        // without asking the server. Otherwise the presenter checks whether the user has equity
        // and toggles the tab bar, while the time-card tab is selected. Checking a button reaches
        // switchType only through the listener registered in onViewReady.
        final boolean isComeFromMicrophoneEquity = null != intent && intent.getBooleanExtra("isComeFromMicrophoneEquityExtra", false);
        if (isComeFromMicrophoneEquity) {
            setTypeTabVisible(true);
            binding.rbMicrophoneEquity.setChecked(true);
        } else {
            if (null != presenter) {
                presenter.checkMicrophoneEquity();
            }
            binding.rbTimeCard.setChecked(true);
        }
    }

    @Override
    public void onViewReady() {
        ViewUtils.setClickListener(binding.ivBack, this::onBackClicked);
        ViewUtils.setClickListener(binding.tvBuyRecord, this::onBuyRecordClicked);
        binding.rgType.setOnCheckedChangeListener(this::onTypeChanged);
        ViewUtils.setClickListener(binding.tvInstructions, this::onInstructionsClicked);
        ViewUtils.setClickListener(binding.llInvalidParent, this::onInvalidClicked);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        ViewUtils.setClickListener(binding.tvBuyCard, this::onBuyCardClicked);
        timeCardAdapter.setOnClickBuyCardListener(this::onCardListBuyClicked);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onBuyRecordClicked(View v) {
        BuyRecordActivity.start(this);
    }

    /**
     * Maps the checked radio button to a card type; switchType ignores a repeat of the current
     * type.
     */
    private void onTypeChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == binding.rbTimeCard.getId()) {
            switchType(1);
        } else if (checkedId == binding.rbMicrophoneEquity.getId()) {
            switchType(2);
        }
    }

    private void onInstructionsClicked(View v) {
        AccountInstructionsDialog.newInstance(cardType)
                .showInActivity(this);
    }

    private void onInvalidClicked(View v) {
        InvalidCardOrEquityActivity.start(this, cardType);
    }

    /**
     * The next page is requested and the response is appended rather than replacing the list.
     * pageNo is advanced only when that response arrives, so a failed page is requested again.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pageNo 1, page 2 is requested and pageNo drops back to 1 before this
        // method returns. showTimeCards or showEquityCards then raises it to 2 once page 2 has
        // been appended.
        loadingMore = true;
        pageNo += 1;
        loadCurrentPage();
        pageNo -= 1;
    }

    private void onBuyCardClicked(View v) {
        resultLauncher.launch("1");
    }

    private void onCardListBuyClicked() {
        resultLauncher.launch("1");
    }

    // type 1: time cards, type 2: microphone equity cards
    public final void switchType(int type) {
        if (cardType == type) {
            return;
        }
        cardType = type;
        if (type == 1) {
            ViewUtils.setText(binding.tvInvalidName, "失效卡");
            // The buy button shows on the time-card tab only when that adapter already holds
            // cards; the equity tab never shows it.
            if (CollectionUtils.isEmpty(timeCardAdapter.getData())) {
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
        // A switch always starts again from page 1 as a fresh load, so the response replaces the
        // list rather than appending to it.
        pageNo = 1;
        loadingMore = false;
        loadCurrentPage();
    }

    public final void loadCurrentPage() {
        // Requests page pageNo for the current tab. Nothing is sent when there is no presenter or
        // when cardType is anything other than 1 or 2.
        if (null == presenter) {
            return;
        }
        if (cardType == 1) {
            presenter.loadTimeCards(pageNo);
        } else if (cardType == 2) {
            presenter.loadEquityCards(pageNo);
        }
    }

    public static void start(Activity activity, boolean isComeFromMicrophoneEquity) {
        if (null == activity) {
            return;
        }
        final Intent intent = new Intent(activity, MineCardPacksActivity.class);
        intent.putExtra("isComeFromMicrophoneEquityExtra", isComeFromMicrophoneEquity);
        activity.startActivity(intent);
    }

    @Override
    public com.elsavia.film.ui.business.mine.card.main.MineCardPacksPresenter createPresenter() {
        return new MineCardPacksPresenterImpl();
    }

    @Override
    public void showTimeCards(List<UserDurationCardResp.CardInfo> list, boolean hasMore) {
        // Responses that arrive after the user has moved to the other tab are dropped.
        if (null == timeCardAdapter || cardType != 1) {
            return;
        }
        // Decided by whether a load-more request is outstanding when the response arrives.
        if (!loadingMore) {
            timeCardAdapter.setData(list);
        } else {
            timeCardAdapter.addData(list);
            pageNo += 1;
        }
        loadingMore = false;
        // Visibility is recomputed from the adapter's full contents, so an empty appended page
        // leaves the button as it was.
        if (CollectionUtils.isEmpty(timeCardAdapter.getData())) {
            binding.tvBuyCard.setVisibility(View.GONE);
        } else {
            binding.tvBuyCard.setVisibility(View.VISIBLE);
        }
        // hasMore comes from the presenter comparing the reported total with pageNo times 20, so
        // load-more is switched off once the last page is shown.
        binding.smartRefreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void onLoginFailure() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more animations, whichever is running, and hides the
        // initial loading view.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showEquityCards(List<UserMicrophoneEquityCardResp.CardInfo> list, boolean hasMore) {
        if (null == equityAdapter || cardType != 2) {
            return;
        }
        // Same replace-or-append rule as showTimeCards; the buy button stays hidden on this tab.
        if (!loadingMore) {
            equityAdapter.setData(list);
        } else {
            equityAdapter.addData(list);
            pageNo += 1;
        }
        loadingMore = false;
        binding.smartRefreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void setTypeTabVisible(boolean visible) {
        if (visible) {
            binding.rgType.setVisibility(View.VISIBLE);
        } else {
            binding.rgType.setVisibility(View.GONE);
        }
    }
}
