/*
 * Shows a list of target languages in a RecyclerView, in either single-select or multi-select
 * mode, and keeps the chosen languages in selectedLanguages. A tap goes through onItemClick to
 * selectSingle or toggleMultiSelection. These change selectedLanguages, redraw every row with
 * notifyDataSetChanged, and then pass the list to the listener if one is set. convert reads the
 * shared fields (multiSelect, selectedLanguage, pairedLanguage, engineOption) on every bind, so
 * callers change them through updateSelectionState or setPairedLanguage, which also redraw. In
 * multi-select mode, when the paired language's code is "ed", the codes "ed" and "en" exclude each
 * other.
 */
package app.simultaneous.language;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.bumptech.glide.Glide;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

import app.interpretation2.InterpretationRepository;
import collection.CollectionUtils;
import ui.ViewUtils;
import adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TargetLanguageAdapter extends BaseRecyclerAdapter<SILanguageResponse.Language> {
    /**
     * 已选择的语言，用于操作和展示
     */
    public final List<SILanguageResponse.Language> selectedLanguages = new ArrayList<>();
    /**
     * 实时翻译引擎选项信息，包含了引擎相关的配置信息。
     */
    public AppConfigResponse.RealtimeEngineOption engineOption;
    /**
     * Receives the adapter's own selectedLanguages list, not a copy, after a tap changes the
     * selection; setSelectedLanguages does not call it.
     */
    public OnAfterItemSelectListener afterItemSelectListener;
    /**
     * Compared with equals in convert; in multi-select mode it alone decides the selected text
     * style, whatever selectedLanguages holds.
     */
    public SILanguageResponse.Language selectedLanguage;
    /**
     * Only its language code is read, and only by isDisabled.
     */
    public SILanguageResponse.Language pairedLanguage;
    /**
     * Decides whether rows show a numbered check index (true) or a check tag (false), and which of
     * toggleMultiSelection or selectSingle a tap runs.
     */
    public boolean multiSelect;

    public TargetLanguageAdapter() {
        super(R.layout.film_si_item_language_select_adapter_target_list);
    }

    @Override
    public void convert(BaseRvHolder holder, SILanguageResponse.Language item) {
        // Text styling uses selectedLanguage in multi-select mode but list membership in single
        // mode; disabled rows are drawn at 0.4 alpha.
        boolean selected = isSelected(item);
        boolean highlighted = item.equals(selectedLanguage);
        boolean isDisabled = isDisabled(item);
        //标记item是否视为选中状态
        boolean isItemSelected = (multiSelect && highlighted) || (!multiSelect && selected);
        //数据绑定
        holder.setTextOrNull(R.id.tv_chinese_language_name, item.getChineseName())
                .setSelectedOrNull(R.id.tv_chinese_language_name, isItemSelected)
                .setTextOrNull(R.id.tv_original_language_name, item.getOriginalName())
                .setSelectedOrNull(R.id.tv_original_language_name, isItemSelected)
                .setVisibleOrNull(R.id.iv_select_tag, !multiSelect && selected);
        //设置透明度
        holder.itemView.setAlpha(isDisabled ? 0.4f : 1f);
        //绑定选中序号
        bindCheckIndex(holder, item);
        //绑定引擎图标
        bindEngineIcon(holder);
        //绑定Item点击事件
        ViewUtils.setOnIntervalClickListener(holder.itemView, 10L, v -> onItemClick(holder, item, v));
    }

    //判断给定 item 是否应该被禁用选择。
    public final boolean isDisabled(SILanguageResponse.Language item) {
        // Worked case: pairedLanguage has code "ed", selectedLanguages holds one "en" language,
        // and item has code "ed" and is not selected, so the loop hits the "en" entry and returns
        // true.
        if (!multiSelect) return false;
        boolean hasPaired = (pairedLanguage != null) && ("ed".equals(pairedLanguage.getLang()));
        if (!hasPaired) return false;
        String currentLang = item.getLang();
        if (TextUtils.isEmpty(currentLang)) return false;
        // Selected items are never disabled, so they can still be tapped to deselect them.
        if (selectedLanguages.contains(item)) return false;
        boolean selectedEd = "ed".equals(currentLang);
        boolean selectedEn = "en".equals(currentLang);
        // Languages other than "ed" and "en" are never affected.
        if (!selectedEd && !selectedEn) return false;
        for (SILanguageResponse.Language selectedLang : selectedLanguages) {
            String selectedLangCode = selectedLang.getLang();
            if (TextUtils.isEmpty(selectedLangCode)) continue;
            if (selectedEd && "en".equals(selectedLangCode)) return true;
            if (selectedEn && "ed".equals(selectedLangCode)) return true;
        }
        return false;
    }

    /**
     * 是否选中
     *
     * @param item 当前处理的语言项
     * @return true：是 false：否
     */
    public final boolean isSelected(SILanguageResponse.Language item) {
        return selectedLanguages.contains(item);
    }

    /**
     * 处理多选模式下的选中/取消选中操作。
     *
     * @param holder 当前点击操作的 item 的 ViewHolder
     * @param item   当前点击操作的 item 数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void toggleMultiSelection(BaseRvHolder holder, SILanguageResponse.Language item) {
        // Taps on disabled rows do nothing.
        if (isDisabled(item)) return;
        // The last remaining language cannot be removed; that tap returns before any redraw or
        // callback.
        if (selectedLanguages.contains(item)) {
            //已选中时取消选中 - 若仅剩一个，不允许取消
            if (selectedLanguages.size() == 1) return;
            selectedLanguages.remove(item);
            notifyDataSetChanged();
        } else {
            //未选中时选中
            selectedLanguages.add(item);
            notifyDataSetChanged();
        }
        if (afterItemSelectListener == null) return;
        afterItemSelectListener.onSelectionChanged(selectedLanguages);
    }

    /**
     * 处理单选模式下的选中操作。
     *
     * @param item 需要选中的语言项
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void selectSingle(SILanguageResponse.Language item) {
        // Tapping the language already selected returns with no redraw or callback.
        if (isSelected(item)) return;
        // Clearing first leaves exactly one element after the add.
        selectedLanguages.clear();
        selectedLanguages.add(item);
        notifyDataSetChanged();
        if (afterItemSelectListener == null) return;
        afterItemSelectListener.onSelectionChanged(selectedLanguages);
    }

    private void onItemClick(BaseRvHolder holder, SILanguageResponse.Language item, View view) {
        if (multiSelect) {
            toggleMultiSelection(holder, item);
        } else {
            selectSingle(item);
        }
    }

    /**
     * 根据 engineOption 动态绑定 iv_engine_icon 的显示状态与图标。
     *
     * @param holder BaseRvHolder
     */
    public final void bindEngineIcon(BaseRvHolder holder) {
        ImageView ivEngineIcon = holder.getViewOrNull(R.id.iv_engine_icon);
        if (ivEngineIcon == null) return;
        // A null engineOption is treated the same as an empty avatar, so the icon is hidden.
        String engineAvatar = (engineOption == null) ? "" : engineOption.getEngineAvatar();
        if (TextUtils.isEmpty(engineAvatar)) {
            //图片为空时，隐藏并移除图像。
            ViewUtils.loadImage(ivEngineIcon, null);
            // GONE rather than INVISIBLE, so the icon takes no space in the row.
            ivEngineIcon.setVisibility(View.GONE);
        } else {
            //图片不为空时，使用 Glide 加载并显示。
            ivEngineIcon.setVisibility(View.VISIBLE);
            // The avatar value is turned into a full URL by the repository; the placeholder shows
            // while Glide loads it.
            String iconUrl = InterpretationRepository.getInstance().buildFilmUrl(engineAvatar);
            Glide.with(ivEngineIcon)
                    .load(iconUrl)
                    .placeholder(R.drawable.film_si_shape_oval_speaker_default_background)
                    .into(ivEngineIcon);
        }
    }

    /**
     * 当使用者根据业务场景去切换不同的选择状态时，触发此方法去做状态的更新
     *
     * @param engineOption 实时翻译引擎选项信息，包含了引擎相关的配置信息。
     * @param mulSelect    多选标志
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateSelectionState(AppConfigResponse.RealtimeEngineOption engineOption, boolean mulSelect, SILanguageResponse.Language selectedLang, SILanguageResponse.Language pairedLanguage) {
        // All four fields are replaced together, so a null argument clears the previous value.
        this.engineOption = engineOption;
        this.multiSelect = mulSelect;
        this.selectedLanguage = selectedLang;
        this.pairedLanguage = pairedLanguage;
        List<SILanguageResponse.Language> list = getData();
        // Redraws only when the adapter has data.
        if (CollectionUtils.isNotEmpty(list)) notifyDataSetChanged();
    }

    public final void bindCheckIndex(BaseRvHolder holder, SILanguageResponse.Language item) {
        TextView tvCheckIndex = holder.getViewOrNull(R.id.tv_check_index);
        if (tvCheckIndex == null) return;
        if (multiSelect) {
            tvCheckIndex.setVisibility(View.VISIBLE);
            if (isSelected(item)) {
                tvCheckIndex.setSelected(true);
                // The number is the 1-based position in selection order: the second language
                // picked shows "2", and after the first is removed it shows "1" on the next
                // redraw.
                tvCheckIndex.setText(String.valueOf(selectedLanguages.indexOf(item) + 1));
            } else {
                tvCheckIndex.setSelected(false);
                // Clears the number so a recycled view does not keep one from an earlier item.
                tvCheckIndex.setText("");
            }
        } else {
            tvCheckIndex.setVisibility(View.GONE);
        }
    }

    /**
     * 设置已选择的语言列表。
     *
     * @param languages 需要设置为已选语言的 SILanguageResponse.Language 列表。
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedLanguages(List<SILanguageResponse.Language> languages) {
        // The identity check stops clear() from emptying the caller's list when it is the
        // adapter's own list, which would leave nothing to addAll; null is ignored.
        if (selectedLanguages == languages || languages == null) return;
        selectedLanguages.clear();
        selectedLanguages.addAll(languages);
        notifyDataSetChanged();
    }

    /**
     * 更新配对语言，多选模式下刷新当前列表数据。
     *
     * @param pairedLanguage 配对语言
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setPairedLanguage(SILanguageResponse.Language pairedLanguage) {
        this.pairedLanguage = pairedLanguage;
        // Redraws only in multi-select mode, because isDisabled, the only reader of
        // pairedLanguage, returns false otherwise.
        if (multiSelect) {
            if (CollectionUtils.isNotEmpty(getData())) notifyDataSetChanged();

        }
    }

    public void setOnAfterItemSelectListener(OnAfterItemSelectListener listener) {
        this.afterItemSelectListener = listener;
    }

    /**
     * Implemented by the host to react to selection changes made by taps.
     */
    public interface OnAfterItemSelectListener {

        void onSelectionChanged(List<SILanguageResponse.Language> selectedLang);
    }
}
