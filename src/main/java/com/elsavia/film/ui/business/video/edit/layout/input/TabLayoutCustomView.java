/*
 * Builds the custom view used by each tab of the subtitle panel: a name plus an underline that
 * shows only while the tab is selected.
 */
package com.elsavia.film.ui.business.video.edit.layout.input;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.elsavia.film.databinding.LayoutSubtitleInputTabCustomerViewBinding;

/**
 * TabLayout的自定义Tab视图。
 */
@SuppressLint("ViewConstructor")
public class TabLayoutCustomView extends LinearLayout {

    public final LayoutSubtitleInputTabCustomerViewBinding binding;

    /**
     *
     * @param tabLayout 所属的TabLayout。
     * @param name 名称。
     */
    public TabLayoutCustomView(TabLayout tabLayout, String name) {
        super(tabLayout.getContext());

        inflate(tabLayout.getContext(), 2131558625, this);
        binding = LayoutSubtitleInputTabCustomerViewBinding.bind(this);

        binding.tvName.setText(name);
    }

    /**
     * Creates a tab from the given TabLayout and attaches a new custom view carrying the name.
     */
    public static TabLayout.Tab createTab(TabLayout tabLayout, String name) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(new TabLayoutCustomView(tabLayout, name));
        return tab;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // INVISIBLE keeps the underline's space, so the tab's content does not shift when its
        // selection changes.
        binding.viewLine.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        binding.tvName.setSelected(selected);
    }
}
