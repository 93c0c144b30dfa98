/*
 * Builds a custom view for each tab of the order record list. The TabLayoutMediator calls
 * onConfigureTab once per position, and the strategy takes that position's title from the array it
 * was given. Each CustomerTabView shows the title in the TabLayout's text colors and shows its
 * underline only while the tab is selected.
 */
package com.elsavia.film.ui.business.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elsavia.film.R;
import com.elsavia.film.databinding.FilmLayoutOrderTabCustomerViewBinding;

public class OrderTabConfigStrategyImpl implements TabLayoutMediator.TabConfigurationStrategy {
    public final TabLayout tabLayout;
    public final int[] tabTitleResIds;

    public OrderTabConfigStrategyImpl(TabLayout tabLayout, int[] tabTitleResIds) {
        this.tabLayout = tabLayout;
        this.tabTitleResIds = tabTitleResIds;
    }


    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Indexes the title array by tab position, so the array must have at least as many entries
        // as the pager has pages, or this throws.
        tab.setCustomView(new CustomerTabView(tabLayout, tabTitleResIds[position]));
    }

    @SuppressLint("ViewConstructor")
    public static class CustomerTabView extends LinearLayout {
        public final FilmLayoutOrderTabCustomerViewBinding binding;

        public CustomerTabView(TabLayout parent, int resId) {
            super(parent.getContext());
            inflate(parent.getContext(), R.layout.film_layout_order_tab_customer_view, this);
            binding = FilmLayoutOrderTabCustomerViewBinding.bind(this);
            // Reuses the TabLayout's own color state list, so the title color follows the tab's
            // selected state without extra code.
            binding.tvName.setTextColor(parent.getTabTextColors());
            binding.tvName.setText(resId);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // INVISIBLE rather than GONE keeps the line's space, so the tab's height stays the
            // same when selection moves.
            binding.viewLine.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
