/*
 * Binds each language to a row of a horizontal list and tracks one selected language. setList
 * first picks the selection and then hands the data to the base adapter, so rows bind with the
 * selection already known. The selection comes from the cached code, then the prior choice, then
 * the first item. A click on an unselected row updates the selection, caches its code through
 * LanguageSelector, tells the listener and rebinds every row.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.language.translate;

import android.text.TextUtils;
import android.view.View;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse.Language;

import java.util.Collection;

import adapter.BaseRecyclerAdapter;

import interpret.LanguageSelector;

import collection.CollectionUtils;

import ui.DensityUtils;
import ui.ViewUtils;

public class DisplayLanguageAdapter extends BaseRecyclerAdapter<SILanguageResponse.Language> {
    public OnDisplayLanguageChangeListener listener;
    public Language selectedLanguage;

    public DisplayLanguageAdapter() {
        super(R.layout.film_si_item_translate_display_language_adapter);
    }

    @Override
    public void convert(BaseRvHolder holder, Language item) {
        int position = holder.getBindingAdapterPosition();
        View view = holder.itemView;

        // Margins are in dp: the first row gets 32 start and 12 end, the last gets 0 start and 32
        // end, and the rest get 0 and 12. With a single row, position 0 matches the first branch,
        // so its end margin stays 12.
        final int dpStart = 12;
        final int dpMargin = 32;
        int startSpace = 0;
        int endSpace = DensityUtils.dp2px(dpStart);
        if (position == 0) {
            startSpace = DensityUtils.dp2px(dpMargin);
        } else if (position == getItemCount() - 1) {
            endSpace = DensityUtils.dp2px(dpMargin);
        }
        holder.setMargins(view, startSpace, 0, endSpace, 0)
                .setTextOrNull(R.id.tv_language_name, item.getName())
                .setSelectedOrNull(R.id.tv_language_name, isSelectedLanguage(item));

        ViewUtils.setOnClickListener(view, v -> onItemClicked(item, v));
    }

    /**
     * Clicking the row that is already selected does nothing, so the listener only hears real
     * changes.
     */
    private void onItemClicked(Language item, View v) {
        if (isSelectedLanguage(item)) {
            return;
        }
        selectedLanguage = item;
        LanguageSelector.cacheDisplayLanguageCode(item.getLang());

        OnDisplayLanguageChangeListener listener = this.listener;
        if (null != listener) {
            listener.onLanguageChanged(item);
        }
        // Rebinds all rows so the old and new rows both redraw their selected state.
        notifyDataSetChanged();
    }

    public Language getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * A cached code matched case-insensitively wins. Otherwise the current selection is kept if
     * data still contains it, else the first element is taken. Null or empty data leaves the
     * selection untouched.
     */
    public final void selectDefaultLanguage(Collection<? extends Language> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        String searchedCode = LanguageSelector.getCachedDisplayLanguageCode();
        if (!TextUtils.isEmpty(searchedCode)) {
            for (Language language : data) {
                if (searchedCode.equalsIgnoreCase(language.getLang())) {
                    selectedLanguage = language;
                    return;
                }
            }
        }
        if (null == selectedLanguage || !data.contains(selectedLanguage)) {
            selectedLanguage = data.iterator().next();
        }
    }

    public final boolean isSelectedLanguage(Language language) {
        // Returns false for any language while nothing is selected.
        return language.equals(selectedLanguage);
    }

    @Override
    public void setList(Collection<? extends Language> data) {
        // Runs before super.setList so that convert already sees the new selection when rows bind.
        selectDefaultLanguage(data);
        super.setList(data);
    }

    public void setOnDisplayLanguageChangeListener(OnDisplayLanguageChangeListener listener) {
        this.listener = listener;
    }

    public interface OnDisplayLanguageChangeListener {
        void onLanguageChanged(Language newLanguage);
    }
}
