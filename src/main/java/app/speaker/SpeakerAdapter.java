/*
 * Grid adapter that shows language title rows and speaker rows, and saves the tapped speaker for
 * the current engine through InterpretationRepository. selectedCodes holds the chosen speaker code
 * per language-and-engine key. selectedCode holds the code whose save is still in flight, and
 * further taps are ignored until it clears. A tap updates both values at once and restyles the
 * rows. The save's success then clears the lock and notifies the listener, while a failure
 * restores the previous code. Restyling uses a payload so that only the selection state is
 * reapplied.
 */
package app.speaker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.bumptech.glide.Glide;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

import app.error.TaggedErrorHandler;
import app.interpretation2.InterpretationRepository;

import app.log.ToastUtils2;
import ui.ViewUtils;

import collection.CollectionUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeakerAdapter extends BaseMultiItemQuickAdapter<SpeakerListItem,
        BaseRvHolder> {

    /**
     * The key is the language followed by the engine digit, e.g. "en" with engine 1 gives "en1";
     * parseLanguages builds its keys the same way.
     */
    public static String buildLanguageKey(String language, int engineType) {
        return language + engineType;
    }


    public SpeakerSelectListener speakerSelectListener;
    /**
     * Created on the first subscription and disposed when the adapter detaches from the
     * RecyclerView, which cancels any pending saves.
     */
    public CompositeDisposable disposable;
    public final InterpretationRepository repository = InterpretationRepository.getInstance();
    /**
     * Refilled by setData and changed in place afterwards; the caller's map is copied, never kept.
     */
    public final Map<String, String> selectedCodes = new HashMap<>();
    /**
     * Non-empty only while a save is pending; onSpeakerClick ignores taps until it is cleared.
     */
    public String selectedCode = "";
    public final int engineType;

    public SpeakerAdapter(int engineType) {
        this.engineType = engineType;
        // 条目类型：1 语种标题，2 发音人
        addItemType(1, R.layout.film_si_item_language_speaker_title_adapter_list);
        addItemType(2, R.layout.film_si_item_language_speaker_content_adapter_list);
    }

    public void addSubscription(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        disposable.add(subscription);
    }

    public void setData(List<SpeakerListItem> data, Map<String, String> selectedCodes){
        this.selectedCodes.clear();
        this.selectedCodes.putAll(selectedCodes);
        super.setList(data);
    }

    @Override
    public void convert(BaseRvHolder holder, SpeakerListItem item) {
        updateSelectionState(holder, item);

        final SILanguageResponse.Speaker speaker = item.getSpeaker();
        int speakerCount = item.getSpeakerCount();
        if (speaker != null) {
            final boolean xhSpeaker = "2".equalsIgnoreCase(speaker.getSpeakerType());
            // 发音人多于1个时，只有与当前引擎（0 标准，1 星火）对应的发音人可用
            final boolean isActiveEngine = speakerCount <= 1 || (xhSpeaker ? engineType == 1 : engineType == 0);
            final float transparentAlpha = isActiveEngine ? 1.0f: 0.5f;
            holder.setTextOrNull(R.id.tv_speaker_name, speaker.getName())
                    .setAlphaOrNull(R.id.tv_speaker_name, transparentAlpha)
                    .setVisibleOrNull(R.id.iv_engine_xh_tag, xhSpeaker);
            ImageView ivSpeakerHeader = holder.getViewOrNull(R.id.iv_speaker_header);
            if (ivSpeakerHeader != null) {
                ivSpeakerHeader.setAlpha(transparentAlpha);
                Glide.with(ivSpeakerHeader)
                        .load(repository.buildApiUrl(speaker.getAvatar()))
                        .placeholder(R.drawable.film_si_shape_oval_speaker_default_background)
                        .into(ivSpeakerHeader);
            }

            // The click listener is rebound on every bind so it captures this row's speaker and
            // active flag.
            ViewUtils.setOnClickWithInterval(holder.itemView, 10, view -> onSpeakerClick(isActiveEngine, speaker, view));
        }
    }

    @Override
    public void convert(BaseRvHolder holder, SpeakerListItem item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // Only the "notilyItemStyle" payload, sent by refreshSelectedItems, reapplies the
        // selection styling here.
        if (CollectionUtils.isNotEmpty(payloads)
                && "notilyItemStyle".equalsIgnoreCase(String.valueOf(payloads.get(0)))) {
            updateSelectionState(holder, item);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // The position is shifted by the header count to index the data list; title
                    // rows span the full width and speaker rows take one column.
                    SpeakerListItem item = getData()
                            .get(position - getHeaderLayoutCount());
                    if (item.getItemType() == 1) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Disposing stops pending saves from calling back into a list that is no longer attached.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder, int position) {
        // Title rows skip the base binding and only get their language name set.
        if (holder.getItemViewType() == 1) {
            final SpeakerListItem item = getItem(position - getHeaderLayoutCount());
            bindLanguageTitle(holder, item);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public final void bindLanguageTitle(BaseRvHolder holder, SpeakerListItem item) {
        holder.setTextOrNull(R.id.tv_language_title, item.getLanguageName());
    }

    private void onSpeakerClick(boolean isActiveEngine, SILanguageResponse.Speaker speaker, View view) {
        if (!isActiveEngine) {
            ToastUtils2.show(view.getContext(), "请切换模型后使用");
            return;
        }
        // Taps are ignored while a save is pending, that is, while selectedCode is non-empty.
        if (TextUtils.isEmpty(selectedCode)) {
            selectSpeaker(view.getContext(), speaker);
        }
    }

    public void setOnSettingSpeakerSuccessListener(SpeakerSelectListener speakerSelectListener) {
        this.speakerSelectListener = speakerSelectListener;
    }

    private void onSpeakerSelected(SILanguageResponse.Speaker speaker, String response) throws Throwable {
        // Clears the in-flight lock; selectedCodes already holds the new code from selectSpeaker.
        this.selectedCode = "";
        refreshSelectedItems();
        if (speakerSelectListener != null) {
            speakerSelectListener.onSpeakerSelected(speaker);
        }
    }

    /**
     * languageCode here is the previous selection; restoring it, or null when there was none,
     * undoes the early update made by selectSpeaker.
     */
    private void onSpeakerSelectError(Context context, String key, String languageCode, Throwable throwable, String message) {
        ToastUtils2.show(context, message);
        this.selectedCode = "";
        this.selectedCodes.put(key, languageCode);
        refreshSelectedItems();
    }

    public final void refreshSelectedItems() {
        // Only speaker rows are notified, each with the style payload so the payload overload of
        // convert restyles it.
        for (int pos = 0; pos < getItemCount(); pos++) {
            if (getData().get(pos).getItemType() == 2) {
                notifyItemChanged(pos + getHeaderLayoutCount(), "notilyItemStyle");
            }
        }
    }

    public final void selectSpeaker(Context context, SILanguageResponse.Speaker selectedSpeaker) {
        String languageCode = buildLanguageKey(selectedSpeaker.getLang(),
                engineType);
        String lastLanguageCode = selectedCodes.get(languageCode);
        // Tapping the speaker that is already selected sends no save request.
        if (TextUtils.equals(lastLanguageCode, selectedSpeaker.getCode())) {
            return;
        }
        String currentLanguageCode = selectedSpeaker.getCode();
        // The new code is marked as selected and in flight before the save returns, so the row
        // shows its loading state at once.
        selectedCodes.put(languageCode, currentLanguageCode);
        this.selectedCode = currentLanguageCode;
        refreshSelectedItems();


        // The subscription is kept so it can be disposed on detach; results are observed on the
        // main thread because they touch views.
        addSubscription(repository.saveSpeaker(
                        selectedSpeaker)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> onSpeakerSelected(selectedSpeaker, s),
                                (TaggedErrorHandler) (throwable, message) -> onSpeakerSelectError(context, languageCode, lastLanguageCode, throwable, message))
        );
    }

    public final void updateSelectionState(BaseRvHolder holder, SpeakerListItem item) {
        boolean interactLocked = false;
        SILanguageResponse.Speaker speaker = item.getSpeaker();
        if (speaker != null) {
            String speakerCode = speaker.getCode();
            // While a save is pending, the speaker being saved stays opaque and shows its loading
            // indicator, and every other speaker is dimmed to half; otherwise all rows are opaque.
            if (!TextUtils.isEmpty(selectedCode)) {
                boolean isSelected = TextUtils.equals(selectedCode, speakerCode);
                if (isSelected) {
                    interactLocked = true;
                    holder.itemView.setAlpha(1f);
                } else {
                    holder.itemView.setAlpha(0.5f);
                }
            } else {
                holder.itemView.setAlpha(1f);
            }


            // The selection mark uses the current engine's key, so the same language can show a
            // different chosen speaker under each engine.
            final boolean isSpeaker = TextUtils.equals(selectedCodes.get(buildLanguageKey(speaker.getLang(), engineType)), speakerCode);
            holder.setSelectedOrNull(R.id.iv_speaker_header, isSpeaker)
                    .setVisibleOrNull(R.id.iv_loading, interactLocked)
                    .setSelectedOrNull(R.id.tv_speaker_name, isSpeaker);
        }
    }
}
