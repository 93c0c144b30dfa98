/*
 * Lists recording languages by their source language and reports a tap on any row that is not
 * already highlighted. The highlighted row is the one whose source lang code equals
 * selectedLanguage's code, and callers move it through setSelectedLanguage.
 */
package app.language;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import ui.ViewUtils;

public class ChineseLanguageAdapter extends LanguageItemAdapter<CSRecordingLanguage> {

    public interface OnItemSelectListener {
        void onItemSelected(CSRecordingLanguage recordingLanguage);
    }

    public CSLanguageResponse.Language selectedLanguage;
    public OnItemSelectListener listener;

    public ChineseLanguageAdapter(boolean foreignFirst) {
        super(foreignFirst);
    }

    @Override
    public void bindItem(BaseRvHolder holder, CSRecordingLanguage recordingLanguage) {
        // The highlight is worked out again on every bind, so it follows selectedLanguage once the
        // rows are rebound.
        bindLanguage(holder, recordingLanguage.getSourceLanguage(), isSelected(recordingLanguage));
        ViewUtils.setOnThrottleClickListener(holder.itemView, 10L, v -> onItemClick(recordingLanguage, v));
    }

    private void onItemClick(CSRecordingLanguage recordingLanguage, View view) {
        // Tapping the row that is already highlighted does nothing, and with no listener set, no
        // tap is reported.
        if (!isSelected(recordingLanguage) && listener != null) {
            listener.onItemSelected(recordingLanguage);
        }
    }

    public final boolean isSelected(CSRecordingLanguage recordingLanguage) {
        if (recordingLanguage == null || selectedLanguage == null) {
            return false;
        }
        String selectedLang = selectedLanguage.getLang();
        // TextUtils.equals counts two null codes as equal, so a row whose source code is null
        // matches a selection whose code is null.
        String currentLang = recordingLanguage.getSourceLanguage().getLang();
        return TextUtils.equals(currentLang, selectedLang);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedLanguage(CSLanguageResponse.Language language, boolean isNeedNotify) {
        this.selectedLanguage = language;
        // Passing false only stores the choice for later binds. Passing true rebinds every row, so
        // the old highlight and the new one both update.
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

}
