/*
 * Shows a flat list of target languages. It highlights the row whose lang code equals
 * selectedLanguage's code and reports a tap on any other row. It works like the recording-language
 * adapter but compares each item's own code.
 */
package app.language;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import ui.ViewUtils;

public class OriginalLanguageAdapter extends LanguageItemAdapter<CSLanguageResponse.Language> {

    public interface OnItemSelectListener {
        void onItemSelected(CSLanguageResponse.Language language);
    }

    public CSLanguageResponse.Language selectedLanguage;
    public OnItemSelectListener listener;

    public OriginalLanguageAdapter(boolean foreignFirst) {
        super(foreignFirst);
    }

    @Override
    public void bindItem(BaseRvHolder holder, CSLanguageResponse.Language language) {
        // The highlight is worked out again on each bind from the current selectedLanguage.
        bindLanguage(holder, language, isSelected(language));
        ViewUtils.setOnThrottleClickListener(holder.itemView, 10L, v -> onItemClick(language, v));
    }

    private void onItemClick(CSLanguageResponse.Language language, View view) {
        // A second tap on the highlighted row is ignored, so the listener only hears of changes.
        if (!isSelected(language) && listener != null) {
            listener.onItemSelected(language);
        }
    }

    public final boolean isSelected(CSLanguageResponse.Language language) {
        if (language == null || selectedLanguage == null) {
            return false;
        }
        String selectedLang = selectedLanguage.getLang();
        String currentLang = language.getLang();
        // Two null codes compare equal under TextUtils.equals. A null item, or no selection at
        // all, is never highlighted.
        return TextUtils.equals(currentLang, selectedLang);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedLanguage(CSLanguageResponse.Language language, boolean isNeedNotify) {
        this.selectedLanguage = language;
        // false only stores the choice for later binds. true rebinds all rows, so the previous
        // highlight clears.
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

}
