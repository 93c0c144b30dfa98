/*
 * Backs a ViewPager2 with a list of FragmentBuilder callbacks. The page count is the list size,
 * and createFragment calls the builder at that position to make a new fragment whenever the pager
 * asks for one. addBuilder appends a builder and returns the adapter for chaining, but it does not
 * notify the pager.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseMvpFragment;

/**
 * 内容：通过链式添加构建方式片段
 */
public class FragmentBuilderAdapter<D> extends FragmentStateAdapter {
    public final FragmentManager fragmentManager;
    public final List<FragmentBuilderAdapter.FragmentBuilder> builders;
    public final List<D> items;

    public FragmentBuilderAdapter(@NonNull FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    public FragmentBuilderAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
        items = new ArrayList<>();
        builders = new ArrayList<>();
    }

    /**
     * 通过链式添加构建方式片段
     */
    public FragmentBuilderAdapter<D> addBuilder(FragmentBuilderAdapter.FragmentBuilder builder) {
        builders.add(builder);
        return this;
    }

    /**
     * 根据index找到对应的片段
     */
    public BaseMvpFragment<?, ?> findFragment(int index) {
        // FragmentStateAdapter tags each page "f" plus its item id, which by default is the
        // position, so index 0 looks up "f0". The result is null if that page is not yet created
        // or is not a BaseMvpFragment.
        Fragment fragment = fragmentManager.findFragmentByTag("f" + getItemId(index));
        if (fragment instanceof BaseMvpFragment) {
            return (BaseMvpFragment<?, ?>) fragment;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return builders == null ? 0 : builders.size();
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return builders.get(position).build();
    }

    public interface FragmentBuilder {
        BaseMvpFragment<?, ?> build();

    }

}
