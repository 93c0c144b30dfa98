/*
 * Lists recharge records in pages of 20 and opens the mall web page when the adapter reports a
 * buy-card click. Page requests go through BuyRecordPresenter, which calls back showRecords and
 * hideLoading. page holds the last page whose rows were shown, and requestedPage holds the one in
 * flight. A failed request therefore leaves page unchanged.
 */
package com.elsavia.film.ui.business.mine.account.buy_record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.base.util.ListUtils;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.data.response.RechargeRecordResp;
import com.elsavia.film.databinding.ActivityBuyRecordBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.ui.business.webview.MallWebActivity;

import java.util.List;

import c.l.a.b.b.a.f_2;

public class BuyRecordActivity extends BaseActivity<BuyRecordView, BuyRecordPresenter> implements BuyRecordView {

    public RechargeRecordAdapter adapter;
    public int page = 1;
    private int requestedPage = 1;
    public ActivityBuyRecordBinding binding;

    /**
     * A null activity is ignored rather than causing a crash.
     */
    public static void launch(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, BuyRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuyRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on resume only when the adapter's c0 list is not empty and the user
        // is logged in. The loading view shown here is hidden again by hideLoading once the
        // request ends.
        if (null != adapter && ListUtils.isNotEmpty(adapter.c0()) && UnifiedLoginManager.isLogin()) {
            page = 1;
            binding.loadingView.setVisibility(View.VISIBLE);
            loadRecords();
        }
    }


    @Override
    public void initView() {
        if (null != titleLayout) {
            titleLayout.setTitle("购买记录");
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRecordAdapter(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnClickBuyCardListener(this::openMallWebPage);

        binding.smartRefreshLayout.D(this::onLoadMore);
    }

    @Override
    public void initData() {

    }

    @Override
    public BuyRecordPresenter createPresenter() {
        return new BuyRecordPresenterImpl();
    }

    @Override
    public void showRecords(List<RechargeRecordResp.RecordData> list, boolean hasMore) {
        // page decides which adapter call receives the rows. It takes the requested page only
        // once that page's rows arrive.
        page = requestedPage;
        if (page == 1) {
            adapter.W0(list);
        } else {
            adapter.k(list);
        }
        binding.smartRefreshLayout.A(hasMore);
    }

    @Override
    public void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
        binding.smartRefreshLayout.p();
        binding.smartRefreshLayout.k();
    }

    /**
     * Requests the current value of page, as done for the page-1 reload in onResume.
     */
    public final void loadRecords() {
        if (null != presenter) {
            requestedPage = page;
            presenter.queryRecords(page);
        }
    }

    private void openMallWebPage() {
        MallWebActivity.launch(this, WebUrlConstants.MALL_URL, "畅享包");
    }

    private void onLoadMore(f_2 refreshLayout) {
        // The next page is requested, and page advances only when showRecords receives it.
        if (null != presenter) {
            // Example: with page 2 shown this asks for 3. If that fails, page stays 2 and the next
            // load-more asks for 3 again.
            requestedPage = page + 1;
            presenter.queryRecords(requestedPage);
        }
    }
}
