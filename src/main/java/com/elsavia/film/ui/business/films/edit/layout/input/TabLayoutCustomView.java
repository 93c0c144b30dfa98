/*
 * Builds tab views for the subtitle input panel, each with a title and an underline that is shown
 * only while the tab is selected. createTab wraps a new view in a tab of the given TabLayout.
 */
package com.elsavia.film.ui.business.films.edit.layout.input;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.elsavia.film.R;
import com.elsavia.film.databinding.LayoutSubtitleInputTabCustomerViewBinding;

/**
 * 文件描述：输入字幕页面Tab控件
 */
@SuppressLint("ViewConstructor")
public class TabLayoutCustomView extends LinearLayout {

    public final LayoutSubtitleInputTabCustomerViewBinding binding;

    public TabLayoutCustomView(TabLayout tabLayout, String title) {
        super(tabLayout.getContext());
        inflate(tabLayout.getContext(), R.layout.layout_subtitle_input_tab_customer_view, this);
        binding = LayoutSubtitleInputTabCustomerViewBinding.bind(this);
        binding.tvName.setText(title);
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        // INVISIBLE rather than GONE keeps the underline's space, so the tab does not change
        // height when the selection changes.
        binding.viewLine.setVisibility(isSelected ? VISIBLE : INVISIBLE);
        binding.tvName.setSelected(isSelected);
    }

    public static TabLayout.Tab createTab(TabLayout tabLayout, String tabTitle) {
        final TabLayout.Tab tab = tabLayout.newTab();
        // The view is built from the TabLayout's context, so it is themed like the layout it will
        // join.
        final TabLayoutCustomView customView = new TabLayoutCustomView(tabLayout, tabTitle);
        tab.setCustomView(customView);
        return tab;
    }
}
