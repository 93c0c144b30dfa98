/*
 * Lists the user's purchase records page by page in an MVP pair. The activity asks
 * BuyRecordPresenterImpl for a page number, and the presenter calls back showRecords with the rows
 * and a has-more flag, then finishLoading when the request ends. The first load happens in
 * onResume, and only when the list is empty and the user is logged in, so returning to a filled
 * screen sends no request. currentPage and lastPageShown together decide which page each pull-up
 * requests.
 */
package com.elsavia.film.ui.business.account.buy_record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.module.core.base.util.CollectionUtils;
import common.module.core.ui.business.account.buyrecord.BuyRecordAdapter;
import common.module.core.ui.business.account.buyrecord.BuyRecordPresenter;
import common.module.core.ui.business.account.buyrecord.BuyRecordView;
import c.l.a.b.b.a.f_2;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.data.response.RechargeRecordResp;
import com.elsavia.film.databinding.ActivityBuyRecordBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.ui.business.webview.WebViewActivity;

import java.util.List;

public class BuyRecordActivity extends BaseActivity<BuyRecordView, BuyRecordPresenter> implements BuyRecordView {

    public ActivityBuyRecordBinding binding;
    public BuyRecordAdapter adapter;
    /**
     * One-based page number sent with each request. showRecords reads it to tell the first page
     * from later ones.
     */
    public int currentPage = 1;
    /**
     * True once the page in currentPage has been shown. onResume sets it to false before the first
     * load.
     */
    private boolean lastPageShown = true;

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, BuyRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuyRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        if (titleLayout != null) {
            titleLayout.setTitle("购买记录");
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BuyRecordAdapter(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnClickBuyCardListener(this::openMall);
        // Pull-up handler registered on the refresh layout through D.
        binding.smartRefreshLayout.D(this::onLoadMore);
    }

    private void openMall() {
        WebViewActivity.start(this, WebUrlConstants.MALL_URL, "商城");
    }

    @Override
    public BuyRecordPresenter createPresenter() {
        return new BuyRecordPresenterImpl();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Only an empty adapter list, read through v, triggers a load, so rows already on
            // screen are kept across resumes.
            if (CollectionUtils.isEmpty(adapter.v())) {
                if (UnifiedLoginManager.isLogin()) {
                    // The page is reset to 1 so that the result goes to b0 rather than h.
                    currentPage = 1;
                    lastPageShown = false;
                    binding.loadingView.setVisibility(View.VISIBLE);
                    loadRecords();
                }
            }
        }
    }

    /**
     * The page counter moves forward before the request is sent, but only once the previous page
     * has arrived. Each pull-up asks for the next page after the last one shown.
     */
    private void onLoadMore(f_2 refreshLayout) {
        // Example: with page 2 shown, a pull-up asks for page 3. If page 3 fails, the flag stays
        // false and the next pull-up asks for page 3 again instead of skipping it.
        if (lastPageShown) {
            currentPage += 1;
        }
        lastPageShown = false;
        loadRecords();
    }

    public final void loadRecords() {
        if (presenter != null) {
            presenter.queryRechargeRecords(currentPage);
        }
    }

    @Override
    public void finishLoading() {
        // Reached through doFinally after both success and failure. It hides the loading view and
        // calls p and k on the refresh layout.
        binding.loadingView.setVisibility(View.GONE);
        binding.smartRefreshLayout.p();
        binding.smartRefreshLayout.k();
    }

    @Override
    public void showRecords(List<RechargeRecordResp.RecordData> list, boolean hasMore) {
        // Page 1 is handed to the adapter through b0 and every later page through h.
        if (currentPage == 1) {
            adapter.b0(list);
        } else {
            adapter.h(list);
        }
        lastPageShown = true;

        // The presenter's hasMore flag is passed to the refresh layout through A.
        binding.smartRefreshLayout.A(hasMore);
    }
}
