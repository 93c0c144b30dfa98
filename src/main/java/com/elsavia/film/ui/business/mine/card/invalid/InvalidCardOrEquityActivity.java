/*
 * Lists either duration cards or equity cards on one screen, chosen by an int extra where 1 means
 * duration and 2 means equity. initView reads the extra, sets the title and creates only the
 * matching adapter. onDataReady requests page 1, and requestData routes the page to the presenter
 * query for that type. The presenter answers through showDurationCards or showEquityCards, which
 * replace rows on page 1 or append, and load-more asks for the page after the last one shown.
 */
package com.elsavia.film.ui.business.mine.card.invalid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.ActivityInvalidCardOrEquityBinding;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InvalidCardOrEquityActivity extends BaseActivity<InvalidCardOrEquityView, InvalidCardOrEquityPresenter>
        implements InvalidCardOrEquityView {

    public ActivityInvalidCardOrEquityBinding binding;

    public DurationCardAdapter durationAdapter;

    /**
     * Any value other than 1 or 2 leaves both adapters null and requestData sends nothing.
     */
    public int tabType;

    public MicrophoneEquityCardAdapter equityAdapter;

    /**
     * Page of the request in flight, read by the show methods to choose between replacing and
     * appending.
     */
    public int page = 1;

    /** Last page whose cards were shown; 0 until one arrives. */
    private int loadedPage = 0;

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Based on loadedPage so a failed page is asked for again rather than skipped.
        page = loadedPage + 1;
        requestData();
    }

    public static void start(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, InvalidCardOrEquityActivity.class);
        // The key must match the one initView reads.
        intent.putExtra("accountTabTypeExtra", type);
        activity.startActivity(intent);
    }

    @Override
    public void showDurationCards(List<UserDurationCardResp.CardInfo> datas, boolean hasNextPage) {
        // Only the adapter for the current type exists, so results for the other type are dropped.
        if (durationAdapter == null) {
            return;
        }
        // A null list becomes empty so page 1 still clears the rows and adds the footer.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (page == 1) {
            durationAdapter.setList(datas);
        } else {
            durationAdapter.addData(datas);
        }
        loadedPage = page;

        binding.smartRefreshLayout.setEnableLoadMore(hasNextPage);
    }

    @Override
    public void onDataReady() {
        // Resetting to 1 makes the first result replace rather than append.
        page = 1;
        requestData();
    }

    @Override
    public void onViewReady() {
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public InvalidCardOrEquityPresenter createPresenter() {
        return new InvalidCardOrEquityPresenterImpl();
    }

    public final void requestData() {
        if (null == presenter) {
            return;
        }
        if (tabType == 1) {
            presenter.queryDurationCards(page);
        } else if (tabType == 2) {
            presenter.queryEquityCards(page);
        }
    }

    @Override
    public void hideLoading() {
        // Both finishes run since hideLoading follows every request, whether refresh or load-more
        // started it.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 1; a null intent leaves tabType at 0, which gets the
            // equity title but no adapter.
            tabType = intent.getIntExtra("accountTabTypeExtra", 1);
        }

        if (titleLayout != null) {
            String title = tabType == 1 ? "失效卡" : "失效权益";
            titleLayout.setTitle(title);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (tabType == 1) {
            durationAdapter = new DurationCardAdapter(this);
            binding.recyclerView.setAdapter(durationAdapter);
        } else if (tabType == 2) {
            equityAdapter = new MicrophoneEquityCardAdapter(this);
            binding.recyclerView.setAdapter(equityAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvalidCardOrEquityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void showEquityCards(List<UserMicrophoneEquityCardResp.CardInfo> datas, boolean hasNextPage) {
        if (equityAdapter == null) {
            return;
        }

        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (page == 1) {
            equityAdapter.setList(datas);
        } else {
            equityAdapter.addData(datas);
        }
        loadedPage = page;

        binding.smartRefreshLayout.setEnableLoadMore(hasNextPage);
    }
}
