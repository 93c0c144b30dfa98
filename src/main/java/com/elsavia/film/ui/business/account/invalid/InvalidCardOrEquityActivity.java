/*
 * Shows one kind of invalid card, chosen by the "accountTabTypeExtra" int: 1 for duration cards
 * and 2 for microphone equity cards. The tab sets the title, the adapter and which presenter query
 * loadCards sends. The presenter answers with showDurationCards or showMicrophoneEquityCards and
 * calls finishLoading when each request ends. Paging uses currentPage and lastPageShown as on the
 * purchase record screen, and the first page is requested from initData.
 */
package com.elsavia.film.ui.business.account.invalid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.module.core.ui.business.account.invalid.DurationCardAdapter;
import common.module.core.ui.business.account.invalid.InvalidCardOrEquityPresenter;
import common.module.core.ui.business.account.invalid.InvalidCardOrEquityView;
import common.module.core.ui.business.account.invalid.MicrophoneEquityCardAdapter;
import c.l.a.b.b.a.f_2;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.ActivityInvalidCardOrEquityBinding;

import java.util.ArrayList;
import java.util.List;

public class InvalidCardOrEquityActivity extends BaseActivity<InvalidCardOrEquityView, InvalidCardOrEquityPresenter> implements InvalidCardOrEquityView {

    public ActivityInvalidCardOrEquityBinding binding;
    public int currentPage = 1;
    private boolean lastPageShown = true;
    /**
     * 当前tab类型,
     * 1=时长卡; 2=麦克风权益卡
     */
    public int tabType;
    /**
     * Holds a DurationCardAdapter and is created only for tab 1.
     */
    public DurationCardAdapter equityAdapter;
    /**
     * Holds a MicrophoneEquityCardAdapter and is created only for tab 2.
     */
    public MicrophoneEquityCardAdapter cardAdapter;

    /**
     * The tab value is stored under "accountTabTypeExtra" and read back in initView.
     */
    public static void start(Activity activity, int eAccountTabType) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, InvalidCardOrEquityActivity.class);
        intent.putExtra("accountTabTypeExtra", eAccountTabType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvalidCardOrEquityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 1. A value other than 1 or 2 creates no adapter and gets
            // the second title.
            tabType = intent.getIntExtra("accountTabTypeExtra", 1);
        }

        if (titleLayout != null) {
            titleLayout.setTitle(tabType == 1 ? "失效卡" : "失效权益");
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (tabType == 1) {
            equityAdapter = new DurationCardAdapter(this);
            binding.recyclerView.setAdapter(equityAdapter);
        } else if (tabType == 2) {
            cardAdapter = new MicrophoneEquityCardAdapter(this);
            binding.recyclerView.setAdapter(cardAdapter);
        }
    }

    @Override
    public void initListener() {
        binding.smartRefreshLayout.D(this::onLoadMore);
    }

    @Override
    public void initData() {
        // Starts from page 1 with the flag cleared, so the result goes to b0 and the next pull-up
        // does not advance past an unseen page.
        currentPage = 1;
        lastPageShown = false;
        loadCards();
    }

    @Override
    public InvalidCardOrEquityPresenter createPresenter() {
        return new InvalidCardOrEquityPresenterImpl();
    }

    private void onLoadMore(f_2 refreshLayout) {
        // The page moves forward only once the previous one has arrived.
        if (lastPageShown) {
            currentPage += 1;
        }
        lastPageShown = false;
        loadCards();
    }

    public final void loadCards() {
        if (presenter == null) {
            return;
        }

        // A tabType other than 1 or 2 sends no request at all.
        if (tabType == 1) {
            presenter.queryTimeCards(currentPage);
        } else if (tabType == 2) {
            presenter.queryMicrophoneEquityCards(currentPage);
        }
    }

    @Override
    public void finishLoading() {
        binding.smartRefreshLayout.p();
        binding.smartRefreshLayout.k();
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMicrophoneEquityCards(List<UserMicrophoneEquityCardResp.CardInfo> cardInfoList, boolean hasMore) {
        // Returning here leaves lastPageShown false, so the next pull-up repeats the same page.
        if (cardAdapter == null) {
            return;
        }
        // A null list becomes an empty one, so b0 and h always receive a non-null list.
        if (cardInfoList == null) {
            cardInfoList = new ArrayList<>();
        }

        // Page 1 goes through b0 and later pages through h.
        if (currentPage == 1) {
            cardAdapter.b0(cardInfoList);
        } else {
            cardAdapter.h(cardInfoList);
        }
        lastPageShown = true;

        binding.smartRefreshLayout.A(hasMore);
    }

    @Override
    public void showDurationCards(List<UserDurationCardResp.CardInfo> cardInfoList, boolean hasMore) {
        if (equityAdapter == null) {
            return;
        }
        // A null list is replaced in the same way as in showMicrophoneEquityCards.
        if (cardInfoList == null) {
            cardInfoList = new ArrayList<>();
        }

        if (currentPage == 1) {
            equityAdapter.b0(cardInfoList);
        } else {
            equityAdapter.h(cardInfoList);
        }
        lastPageShown = true;

        binding.smartRefreshLayout.A(hasMore);
    }
}
