/*
 * Shows a list of RegionBean entries as rows. Each row has the region name and dial code, a check
 * icon when the bean is selected, and a divider under the final row. Taps on a row's action area
 * go to one registered listener. The constructor keeps the given list by reference, so later
 * changes to it or its beans show when rows are next bound.
 */
package com.elsavia.ztapp.unified.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.entity.RegionBean;

import java.util.List;

public class RegionSelectAdapter extends RecyclerView.Adapter<RegionSelectAdapter.ViewHolder> {

    private List<RegionBean> mData;

    private OnActionListener listener;

    /**
     * Looks up the four child views of adapter_region_select once per inflated row, so binding
     * does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvRegionName;

        public ImageView ivRegionSelected;

        public View vwBottom;

        public View actionGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRegionName = itemView.findViewById(R.id.unified_region_name);
            ivRegionSelected = itemView.findViewById(R.id.unified_region_selected);
            vwBottom = itemView.findViewById(R.id.vw_bottom);
            actionGroup = itemView.findViewById(R.id.unified_region_action);
        }
    }

    public RegionSelectAdapter(List<RegionBean> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_region_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty list binds nothing, and a null bean at a position leaves that row as it
        // was.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        final RegionBean bean = mData.get(position);
        if (bean == null) {
            return;
        }
        // 设置地区
        holder.tvRegionName.setText(bean.getRegion() + " " + bean.getDialingCode());
        // 设置选中图标显示
        holder.ivRegionSelected.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        // 设置分割线
        boolean hideBottom = position != mData.size() - 1 || position == 0 && mData.size() != 1;
        // The divider shows only on the final row. With 3 items, positions 0 and 1 make position
        // != 2 true and hide it. Position 2 makes both tests false and shows it. A single item at
        // position 0 is also the final row and shows it.
        holder.vwBottom.setVisibility(hideBottom ? View.GONE : View.VISIBLE);
        // 点击动作
        holder.actionGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets taps.
                // With none set, a tap does nothing.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only clears the beans' selected flag. Rows show the cleared icon the next time they are
     * bound.
     */
    public void resetSelected() {
        if (mData == null) {
            return;
        }
        for (RegionBean bean : mData) {
            bean.setSelected(false);
        }
    }

    public interface OnActionListener {

        public void onItemClick(RegionBean bean);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }
}
