/*
 * RecyclerView adapter for source-language rows. convert marks the row whose source language code
 * equals selectedLanguage, and a click on any other row is passed to OnItemSelectListener. The
 * dialog changes selectedLanguage through setSelectedLanguage, which redraws the rows only when
 * asked.
 */
package app.simultaneous.language;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse.Language;

import ui.ViewUtils;

import adapter.BaseRecyclerAdapter;

public class LanguageSourceAdapter extends BaseRecyclerAdapter<SIRecordingLanguage> {
    public Language selectedLanguage;
    public OnItemSelectListener itemSelectListener;

    public LanguageSourceAdapter() {
        super(R.layout.film_si_item_language_select_adapter_source_list);
    }

    private void onItemClick(SIRecordingLanguage item, View view) {
        // Clicks on the already-selected row are ignored, so tapping it again triggers no
        // callback.
        if (!this.isLanguageSelected(item)) {
            if (this.itemSelectListener != null) {
                this.itemSelectListener.onItemSelected(item);
            }
        }
    }

    @Override
    public void convert(BaseRvHolder holder, SIRecordingLanguage item) {
        Language source = item.getSourceLanguage();
        boolean selected = this.isLanguageSelected(item);
        // Rows without a source language get no text or selection state, though their click
        // handler is still bound.
        if (source != null) {
            holder.setTextOrNull(R.id.tv_chinese_language_name, source.getChineseName())
                    .setSelectedOrNull(R.id.tv_chinese_language_name, selected)
                    .setTextOrNull(R.id.tv_original_language_name, source.getOriginalName())
                    .setSelectedOrNull(R.id.tv_original_language_name, selected)
                    .setVisibleOrNull(R.id.iv_select_tag, selected);
        }

        ViewUtils.setOnClickWithInterval(holder.itemView, 10L, v -> {
            onItemClick(item, v);
        });
    }

    public final boolean isLanguageSelected(SIRecordingLanguage language) {
        // False whenever the item, its source language or the selection is null. Otherwise
        // language codes are compared with TextUtils.equals, so two null codes count as equal.
        return language != null && language.getSourceLanguage() != null && this.selectedLanguage != null ? TextUtils.equals(language.getSourceLanguage().getLang(), this.selectedLanguage.getLang()) : false;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelectedLanguage(Language selectedLanguage, boolean notify) {
        this.selectedLanguage = selectedLanguage;
        if (notify) {
            this.notifyDataSetChanged();
        }

    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(SIRecordingLanguage language);
    }
}
