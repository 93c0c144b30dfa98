/*
 * Renders a list of FilmLanguage rows in one of two modes fixed at construction: source only, or
 * source plus target with an arrow and a result label. The selection is a single FilmLanguage
 * matched by equals. Clicking a different row moves the selection, refreshes the old and new rows
 * and reports the choice to the listener. A click on the already selected row does nothing.
 */
package com.elsavia.film.ui.business.films.language;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;

import ui.ViewUtils;

import adapter.BaseRecyclerAdapter;

public class FilmLanguageAdapter extends BaseRecyclerAdapter<FilmLanguage> {
    public final boolean translateMode;
    /**
     * Matched with equals in bindItem and onItemClicked, so it need not be the same instance as
     * the list item.
     */
    public FilmLanguage selectedLanguage;
    public OnItemSelectListener itemSelectListener;

    public static final int SELECTED_COLOR = Color.parseColor("#3574FF");
    public static final int UNSELECTED_COLOR = Color.parseColor("#E0FFFFFF");


    public interface OnItemSelectListener {
        void onItemSelected(FilmLanguage language);
    }

    public FilmLanguageAdapter(boolean translateMode) {
        super(R.layout.item_film_language);
        this.translateMode = translateMode;
    }

    private void onItemClicked(FilmLanguage language, View v) {
        // Re-clicking the current selection returns before any refresh or callback, so the
        // listener fires only on a change.
        if (language.equals(selectedLanguage)) return;
        selectLanguage(language, true);
        notifySelected(language);
    }

    public final void notifySelected(FilmLanguage language) {
        if (itemSelectListener == null) return;
        itemSelectListener.onItemSelected(language);
    }

    @Override
    public void bindItem(BaseRvHolder holder, FilmLanguage item) {
        final String text = getDisplayName(item, true);
        final String rightText = getDisplayName(item, false);
        // A null selectedLanguage never equals an item, so no row is highlighted until
        // selectLanguage stores one.
        final boolean selected = item.equals(selectedLanguage);
        holder.setTextOrNull(R.id.tv_item_language, text)
                .setTextColorOrNull(R.id.tv_item_language, selected ? SELECTED_COLOR : UNSELECTED_COLOR)
                .setVisibleOrNull(R.id.iv_item_arrow, translateMode)
                .setSelectedOrNull(R.id.iv_item_arrow, selected)
                .setVisibleOrNull(R.id.tv_item_result, translateMode)
                .setTextColorOrNull(R.id.tv_item_result, selected ? SELECTED_COLOR : UNSELECTED_COLOR)
                .setTextOrNull(R.id.tv_item_result, rightText)
                .setVisibleOrNull(R.id.iv_item_selected, selected);
        ViewUtils.setOnClick(holder.itemView, v -> onItemClicked(item, v));
    }

    /**
     * Returns the left label when original is true and the right label otherwise. The right label
     * is empty outside translate mode or when the entry has no target. For example, source "cn"
     * with target "cn_cantonese" gives the Mandarin label on the left and the target name on the
     * right. Source "cn_cantonese" with target "cn" gives the source name on the left and the
     * Mandarin label on the right.
     */
    public final String getDisplayName(FilmLanguage language, boolean original) {
        final String originalName = language.getOriginalName();
        if (!translateMode) return original ? originalName : "";
        final FilmLanguage.TranslateLanguage translateLanguage = language.getTranslateLanguage();
        if (translateLanguage == null) return original ? originalName : "";
        final String originalLan = language.getOriginalLan();
        final String translateLan = translateLanguage.getLan();
        final String translateName = translateLanguage.getName();
        // Name Mandarin explicitly when it is paired with Cantonese
        final boolean originalChineseChecked = TextUtils.equals(originalLan, FilmLanguage.LAN_CN)
                && TextUtils.equals(translateLan, "cn_cantonese");
        final String displayOriginalName = originalChineseChecked ? "普通话" : originalName;
        final boolean translateChineseChecked = TextUtils.equals(translateLan, FilmLanguage.LAN_CN)
                && TextUtils.equals(originalLan, "cn_cantonese");
        final String displayTranslateName = translateChineseChecked ? "普通话" : translateName;
        return original ? displayOriginalName : displayTranslateName;
    }

    /**
     * With notify false only the field is stored, for use before a list is loaded. With notify
     * true the previous row's index is looked up before the field is overwritten, and then both
     * rows are refreshed.
     */
    public void selectLanguage(FilmLanguage language, boolean notify) {
        if (selectedLanguage != null && notify) {
            final int prevIndex = getItemPosition(selectedLanguage);
            refreshItem(prevIndex);
        }
        selectedLanguage = language;
        if (!notify) return;
        final int index = getItemPosition(selectedLanguage);
        refreshItem(index);
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
}
