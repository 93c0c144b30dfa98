/*
 * A horizontal RecyclerView that lists the recording's target languages and lets the user pick one
 * for display. It is backed by a DisplayLanguageAdapter that is created lazily on first need.
 * setCurrentLanguage copies the target list, refreshes visibility and pushes the list to the
 * adapter. Visibility is also refreshed whenever the one-to-more flag is set.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.language.translate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse.Language;
import com.elsavia.simultaneous.interpretation.ui.recording.language.translate.DisplayLanguageAdapter.OnDisplayLanguageChangeListener;

import java.util.List;

import collection.CollectionUtils;

public class SITranslateDisplayView extends RecyclerView {
    public List<SILanguageResponse.Language> languages;
    public boolean enableOne2More = false;

    public SITranslateDisplayView(Context context) {
        this(context, null);
    }

    public SITranslateDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SITranslateDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public final void updateVisibility() {
        // The view is visible only when the flag is on and there are at least two languages; one
        // language or none hides it.
        if (!enableOne2More || !CollectionUtils.isNotEmpty(languages) || languages.size() < 2) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefers the adapter's selection. Without that adapter it falls back to the first language,
     * and it returns null when there is none. The adapter's own selection may still be null before
     * any list has been set.
     */
    public Language getDisplayLanguage() {
        Adapter adapter = getAdapter();
        if (adapter instanceof DisplayLanguageAdapter) {
            return ((DisplayLanguageAdapter) adapter).getSelectedLanguage();
        } else if (CollectionUtils.isNotEmpty(languages)) {
            return languages.get(0);
        }
        return null;
    }

    /**
     * A null argument is ignored, so the current list and visibility stay as they were.
     */
    public void setCurrentLanguage(SIRecordingLanguage recordingLanguage) {
        if (recordingLanguage == null) {
            return;
        }
        languages = recordingLanguage.getSelectTargetLanguageList();
        updateVisibility();
        getOrCreateAdapter().setList(this.languages);
    }

    /**
     * Creates and attaches the adapter once and reuses it afterwards, so a listener set before any
     * data survives later setList calls.
     */
    private DisplayLanguageAdapter getOrCreateAdapter() {
        DisplayLanguageAdapter adapter = (DisplayLanguageAdapter) getAdapter();
        if (null == adapter) {
            adapter = new DisplayLanguageAdapter();
            setAdapter(adapter);
        }
        return adapter;
    }

    public void setEnableOne2More(boolean enableOne2More) {
        this.enableOne2More = enableOne2More;
        updateVisibility();
    }

    public void setOnDisplayLanguageChangeListener(OnDisplayLanguageChangeListener listener) {
        getOrCreateAdapter().setOnDisplayLanguageChangeListener(listener);
    }
}
