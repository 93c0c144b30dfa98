/*
 * Hosts a screen of order records split into four tabs, each backed by an
 * OrderRecordTypeListFragment built for one entry of tabTypes. initView fills a
 * FragmentBuilderAdapter with one builder per type, attaches it to the ViewPager2 and links the
 * pager to the TabLayout through TabLayoutMediator. OrderTabConfigStrategyImpl gives each tab its
 * custom view. When a tab is selected, initListeners forwards the event to that page's fragment if
 * one exists.
 */
package com.elsavia.film.ui.business.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.databinding.ActivityOrderRecordListBinding;
import com.elsavia.film.ui.business.order.type.OrderRecordTypeListFragment;

import base.BaseMvpFragment;
import base.TabSelectable;
import listener.TabSelectListener;
import app.pager.FragmentBuilderAdapter;

public class OrderRecordListActivity extends BaseActivity {
    public ActivityOrderRecordListBinding binding;
    public FragmentBuilderAdapter<CharSequence> pagerAdapter;
    /**
     * Index-paired with tabTypes: the tab at position i shows tabTitleResIds[i] and hosts the
     * fragment for tabTypes[i], so both arrays must keep the same length and order.
     */
    public static final int[] tabTitleResIds = {
            R.string.film_order_payment_state_all,
            R.string.film_order_tab_title_finish,
            R.string.film_order_tab_title_ongoing,
            R.string.film_order_tab_title_fail,
    };

    public static final int[] tabTypes = {
            1,
            2,
            4,
            3
    };

    public static void start(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, OrderRecordListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderRecordListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Keeps swiping off, so tab selection is the only way to change pages.
        binding.tabLayout.addOnTabSelectedListener((TabSelectListener) this::onTabItemSelected);
    }

    @Override
    public void initView() {
        pagerAdapter = new FragmentBuilderAdapter<>(this);
        for (int tabType : tabTypes) {
            // Each builder captures its own tabType, so page i is always created for tabTypes[i].
            pagerAdapter.addBuilder(() -> createTabFragment(tabType));
        }
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setUserInputEnabled(false);
        // Sets the offscreen limit to the page count, which keeps every tab's page alive once
        // created instead of recreating it on each switch.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
        // Uses autoRefresh true and smoothScroll false, so tabs are rebuilt when the adapter's
        // data changes and tab clicks jump straight to the page.
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                true,
                false,
                new OrderTabConfigStrategyImpl(binding.tabLayout, tabTitleResIds)
        ).attach();
    }

    private void onTabItemSelected(TabLayout.Tab tab) {
        // tab 切换时，通知子fragment
        TabSelectable selectable = pagerAdapter.findFragment(tab.getPosition());
        if (selectable != null) {
            selectable.onTabSelected();
        }
    }

    public static BaseMvpFragment<?, ?> createTabFragment(int tabType) {
        return OrderRecordTypeListFragment.newInstance(tabType);
    }
}
