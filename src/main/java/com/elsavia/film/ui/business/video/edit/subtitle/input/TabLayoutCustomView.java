/*
 * Builds TabLayout tabs whose custom view holds a name label and an underline line. The underline
 * shows, and the label is selected, only while the tab view is selected.
 */
package com.elsavia.film.ui.business.video.edit.subtitle.input;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.elsavia.film.R;
import com.elsavia.film.databinding.LayoutSubtitleInputTabCustomerViewBinding;

@SuppressLint("ViewConstructor")
public class TabLayoutCustomView extends LinearLayout {

    public final LayoutSubtitleInputTabCustomerViewBinding binding;

    /**
     * Inflates the tab layout into this view using the parent's context, then binds it and sets
     * the label text.
     */
    public TabLayoutCustomView(TabLayout parent, String name) {
        super(parent.getContext());
        inflate(parent.getContext(), R.layout.layout_subtitle_input_tab_customer_view, this);
        binding = LayoutSubtitleInputTabCustomerViewBinding.bind(this);
        binding.tvName.setText(name);
    }

    /**
     * The tab is created but not added, so the caller must still call addTab.
     */
    public static TabLayout.Tab createTab(TabLayout parent, String name) {
        TabLayout.Tab tab = parent.newTab();
        tab.setCustomView(new TabLayoutCustomView(parent, name));
        return tab;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // INVISIBLE rather than GONE keeps the line's space, so the tab's size does not change
        // when the selection moves.
        binding.viewLine.setVisibility(selected ? VISIBLE : INVISIBLE);
        binding.tvName.setSelected(selected);
    }
}
