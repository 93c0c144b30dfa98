/*
 * Shows the user's purchase records as a paged list with a buy-card entry. onResume starts at page
 * 1 when the list is empty and the account is logged in, and requestRecords hands the current page
 * to the presenter. The presenter answers through showRecords and hideLoading, which fill the
 * adapter and stop the indicators. Load-more asks for the page after the last one shown, and the
 * adapter's buy button launches the MallWebContract launcher with "1".
 */
package com.elsavia.film.ui.business.mine.card.buy_record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.response.RechargeRecordResp;
import com.elsavia.film.databinding.ActivityBuyRecordBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;

import collection.CollectionUtils;

import recharge.RechargeRecordPresenter;
import recharge.RechargeRecordView;

import app.provider.MallProviderImpl;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class BuyRecordActivity extends BaseActivity<RechargeRecordView, RechargeRecordPresenter>
        implements RechargeRecordView {

    public ActivityBuyRecordBinding binding;

    public BuyRecordAdapter adapter;

    /**
     * Page of the request in flight; showRecords reads it to choose between replacing and
     * appending, so it must not change between a request and its result.
     */
    public int page = 1;

    /** Last page whose records were shown; 0 until one arrives. */
    private int loadedPage = 0;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; the result callback does nothing.
     */
    public final ActivityResultLauncher<String> resultLauncher = registerForActivityResult(new MallProviderImpl.MallWebContract(),
            BuyRecordActivity::onResult);

    public static void onResult(ActivityResult activityResult) {

    }

    private void launchBuyCard() {
        resultLauncher.launch("1");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Derived from loadedPage rather than incremented, so a failed request is retried: with
        // page 2 shown and a request for page 3 failing, the next load-more asks for page 3 again.
        page = loadedPage + 1;
        requestRecords();
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, BuyRecordActivity.class));
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onViewReady() {
        // Relies on initView having already created adapter, or this throws a
        // NullPointerException.
        adapter.setOnClickBuyCardListener(this::launchBuyCard);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public RechargeRecordPresenter createPresenter() {
        return new BuyRecordPresenterImpl();
    }

    public final void requestRecords() {
        if (null != presenter) {
            presenter.onPageSelected(page);
        }
    }

    @Override
    public void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
        // Both finishes are called since the presenter hides loading after every request, whether
        // a refresh or a load-more started it.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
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
    public void showRecords(List<RechargeRecordResp.RecordData> datas, boolean hasNextPage) {
        // Page 1 replaces the rows, which is also when the adapter adds its footer; later pages
        // append.
        if (page == 1) {
            adapter.setList(datas);
        } else {
            adapter.addData(datas);
        }
        loadedPage = page;

        // A false hasNextPage turns load-more off, so no request goes past the last page.
        binding.smartRefreshLayout.setEnableLoadMore(hasNextPage);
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
        // Loads only when no records are shown, so returning to this screen with records already
        // listed does not reload them; page resets to 1 so the result replaces rather than
        // appends.
        if (adapter != null && CollectionUtils.isEmpty(adapter.getData())
                && UnifiedLoginManager.isAccountLoggedIn()) {
            page = 1;
            binding.loadingView.setVisibility(View.VISIBLE);
            requestRecords();
        }
    }
}
