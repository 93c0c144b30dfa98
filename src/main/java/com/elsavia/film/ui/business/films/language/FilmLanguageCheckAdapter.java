/*
 * Shows translation targets as a single-choice checkbox list tracked by adapter position, with -1
 * meaning nothing is checked. A click moves the checked position, refreshes the old and new rows
 * and passes the entry and its position to the listener.
 */
package com.elsavia.film.ui.business.films.language;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;

import ui.ViewUtils;

import adapter.BaseRecyclerAdapter;

public class FilmLanguageCheckAdapter extends BaseRecyclerAdapter<FilmLanguage> {
    public OnSelectListener selectListener;
    /**
     * setSelectedPosition stores this without any refresh, so it must be set before the list is
     * loaded to show on the first bind.
     */
    public int selectedPosition = -1;

    public FilmLanguageCheckAdapter() {
        super(R.layout.item_film_recognize_language);
    }

    private void onItemClicked(boolean selected, CheckBox checkBox, int position, FilmLanguage item, View v) {
        if (selected) {
            // selected and checkBox are captured at bind time. A click on the row that was bound
            // as checked, while its box is still checked, is ignored.
            if (checkBox.isChecked()) return;
        }
        final int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        if (oldSelectedPosition != -1) refreshItem(oldSelectedPosition);
        refreshItem(position);
        if (selectListener == null) return;
        selectListener.onSelected(item, position);
    }

    @Override
    public void bindItem(BaseRvHolder holder, FilmLanguage item) {
        // The position is read once here and captured by the click handler below.
        final int position = holder.getBindingAdapterPosition();
        final boolean selected = selectedPosition == position;
        final CheckBox checkBox = holder.getView(R.id.cb_condition_check);
        checkBox.setChecked(selected);
        final TextView tvName = holder.getView(R.id.tv_item_name);
        // Rows without a target show an empty name.
        final String name = item.getTranslateLanguage() != null ? item.getTranslateLanguage().getName() : "";
        ViewUtils.setText(tvName, name);
        holder.setTextOrNull(R.id.tv_item_name, name)
                .setTextColorOrNull(R.id.tv_item_name, selected ? 0xff3574ff : 0xe0ffffff);
        ViewUtils.setOnClickWithInterval(holder.itemView, 10L, v -> onItemClicked(selected, checkBox, position, item, v));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelected(FilmLanguage item, int position);
    }
}
