/*
 * Shows a bottom sheet with a vertical list of regions, lets the user mark one, and passes that
 * choice to a registered callback. The close icon dismisses the sheet; choosing a region does not.
 */
package com.elsavia.ztapp.unified.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.utils.ui.bottomfragment.BaseBottomFragment;
import com.elsavia.ztapp.unified.entity.RegionBean;
import com.elsavia.ztapp.unified.ui.adapter.RegionSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectBottomFragment extends BaseBottomFragment {
    /**
     * Starts as an empty list; the one-argument constructor replaces it with the caller's list,
     * which goes to the adapter as-is, so the selected flags set here change the caller's beans.
     */
    private List<RegionBean> mData = new ArrayList<>();
    private RecyclerView recyclerView;
    private RegionSelectAdapter mAdapter;
    private OnSelectRegionAction listener;

    public RegionSelectBottomFragment() {
    }

    public RegionSelectBottomFragment(List<RegionBean> data) {
        mData = data;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_choose_region;
    }

    @Override
    public void initView() {
        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dismisses without the exception that plain dismiss can throw once the
                // host's state has been saved.
                dismissAllowingStateLoss();
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RegionSelectAdapter(mData);
        mAdapter.setListener(new RegionSelectAdapter.OnActionListener() {
            @Override
            public void onItemClick(RegionBean regionBean) {
                if (regionBean != null) {
                    // Clearing every flag before setting the tapped one keeps a single selected
                    // region; a full refresh redraws both the old and the new row.
                    mAdapter.resetSelected();
                    regionBean.setSelected(true);
                    mAdapter.notifyDataSetChanged();
                    // The listener is read at click time, so setListener may be called before or
                    // after the view is built.
                    if (listener != null) {
                        listener.onRegionSelected(regionBean);
                    }
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void setListener(OnSelectRegionAction listener) {
        this.listener = listener;
    }

    public interface OnSelectRegionAction {
        void onRegionSelected(RegionBean bean);
    }
}
