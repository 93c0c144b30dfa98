package listener;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener for callers that only follow the selection: unselect and reselect do nothing.
 */
public interface TabSelectListener extends TabLayout.OnTabSelectedListener {
    @Override
    void onTabSelected(TabLayout.Tab tab);

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
