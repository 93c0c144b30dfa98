/*
 * Shows invalid duration cards (tabType 1) or invalid equity cards (tabType 2) in pages of 20,
 * chosen by the accountTabTypeExtra that launch sets. initView picks the adapter and initData
 * loads page 1. Each load-more asks the presenter for the page after loadedPage. showCards or
 * showEquities pass the rows to the adapter, and hideLoading ends the refresh and loading state.
 */
package com.elsavia.film.ui.business.mine.account.invalid;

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

import c.l.a.b.b.a.f_2;

public class InvalidCardOrEquityActivity extends BaseActivity<InvalidCardOrEquityView, InvalidCardOrEquityPresenter> implements InvalidCardOrEquityView {

    /**
     * 1 selects cards and 2 selects equities. Any other value leaves both adapters null, so
     * nothing is loaded and the title reads 失效权益.
     */
    public int tabType;
    public DurationCardAdapter cardAdapter;
    public EquityCardAdapter equityAdapter;
    public ActivityInvalidCardOrEquityBinding binding;
    public int page = 1;
    /** Last page whose records were shown; 0 until one arrives. */
    private int loadedPage = 0;

    public static void launch(Activity activity, int tabType) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, InvalidCardOrEquityActivity.class);
        intent.putExtra("accountTabTypeExtra", tabType);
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
        if (null != intent) {
            // Defaults to 1 when the extra is absent.
            tabType = intent.getIntExtra("accountTabTypeExtra", 1);
        }

        if (null != titleLayout) {
            titleLayout.setTitle(tabType == 1 ? "失效卡" : "失效权益");
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (tabType == 1) {
            cardAdapter = new DurationCardAdapter(this);
            binding.recyclerView.setAdapter(cardAdapter);
        } else if (tabType == 2) {
            equityAdapter = new EquityCardAdapter(this);
            binding.recyclerView.setAdapter(equityAdapter);
        }
    }

    @Override
    public void initListener() {
        binding.smartRefreshLayout.D(this::onLoadMore);
    }

    @Override
    public void initData() {
        page = 1;
        loadData();
    }

    @Override
    public InvalidCardOrEquityPresenter createPresenter() {
        return new InvalidCardOrEquityPresenterImpl();
    }

    /**
     * 显示失效时长卡列表
     *
     * @param list    时长卡列表
     * @param hasMore 是否可以加载下一页
     */
    @Override
    public void showCards(List<UserDurationCardResp.CardInfo> list, boolean hasMore) {
        // Returns when tabType is not 1, because only tab 1 creates cardAdapter.
        if (null == cardAdapter) {
            return;
        }
        // A null list is replaced with an empty one so the adapter call and the hasMore update
        // still run.
        if (null == list) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            cardAdapter.W0(list);
        } else {
            cardAdapter.k(list);
        }
        // Set only when rows arrive, so after a failed request loadedPage stays behind page.
        loadedPage = page;
        binding.smartRefreshLayout.A(hasMore);
    }

    @Override
    public void showEquities(List<UserMicrophoneEquityCardResp.CardInfo> list, boolean hasMore) {
        // Returns when tabType is not 2, because only tab 2 creates equityAdapter.
        if (null == equityAdapter) {
            return;
        }

        if (null == list) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            equityAdapter.W0(list);
        } else {
            equityAdapter.k(list);
        }
        loadedPage = page;
        binding.smartRefreshLayout.A(hasMore);
    }

    @Override
    public void hideLoading() {
        binding.smartRefreshLayout.p();
        binding.smartRefreshLayout.k();
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Sends page to the query matching the tab; other tab values send nothing.
     */
    public final void loadData() {
        InvalidCardOrEquityPresenter p = presenter;
        if (null == p) {
            return;
        }
        if (tabType == 1) {
            //查询列表
            p.queryCards(page);
        } else if (tabType == 2) {
            p.queryEquities(page);
        }
    }

    private void onLoadMore(f_2 refreshLayout) {
        // Example: after pages 1 and 2 are shown, loadedPage is 2, so this asks for 3. If page 3
        // fails, loadedPage stays 2 and the next call asks for 3 again.
        page = loadedPage + 1;
        loadData();
    }
}
