/*
 * Shows font tiles sized so four fit across the screen, downloads a font's file on the first tap,
 * and keeps one tile highlighted. Each FontItem carries a download state: -1 means not on disk, 0
 * means downloading and 1 means on disk. defaultFonts sets the state from whether the file exists,
 * a tap on a -1 tile sets it to 0 and starts downloadFont, and the result sets it to 1 or back to
 * -1. pendingIndex marks the last tile tapped while it was not yet on disk, and that tile is the
 * one selected when its download succeeds. Selections reach the listener through selectFont.
 */
package com.elsavia.film.ui.business.films.edit.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.http.download.AppDownloadSource;

import ui.DensityUtils;
import util.ScreenUtils;
import app.log.ToastUtils2;
import ui.ViewUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import subtitleedit.FontItem;

import app.error.TaggedErrorHandler;

import adapter.BaseRecyclerAdapter;

public class FontSelectAdapter extends BaseRecyclerAdapter<FontItem> {
    public OnFontSelectListener selectListener;
    /**
     * Position of the highlighted tile. Data indexes are used directly as positions, because this
     * adapter adds no header view itself.
     */
    public int selectedIndex = -1;
    /**
     * Position of the most recently tapped tile that was not yet on disk. It is compared with a
     * finished download's position to decide whether to select that tile.
     */
    public int pendingIndex = -1;
    public final int itemWidth;
    public final int itemHeight;

    public FontSelectAdapter(Context context) {
        super(R.layout.adapter_edit_text_font, defaultFonts());
        float paddingValue = DensityUtils.dp2px(15.5f);
        float decorationValue = DensityUtils.dp2px(12) * 3;
        float width = ScreenUtils.getScreenWidth(context);
        // Four tiles share the width left after two side paddings and three 12 dp gaps. For
        // example, on a 1080 px screen with 46 px padding and 36 px gaps: (1080 − 92 − 108) / 4 =
        // 220 px wide, and 220 × 0.46753246 ≈ 102.86, which truncates to 102 px high.
        this.itemWidth = (int) ((width - paddingValue * 2f - decorationValue) / 4f);
        this.itemHeight = (int) (this.itemWidth * 0.46753246f);
    }

    /**
     * Checks only that a file with this name exists in the font cache directory. An empty or null
     * name gives false.
     */
    public static boolean fontFileExists(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            String filePath = AppCachePathConstants.getFontTypefacePathDir() + fileName;
            return new File(filePath).exists();
        }

        return false;
    }

    /**
     * Each status is read from disk once, when the list is built, so a file added or removed later
     * keeps its old state until the item is changed. The first entry is built with no arguments;
     * each of the others pairs a file name with a normal and a selected icon drawable.
     */
    public static List<FontItem> defaultFonts() {
        List<FontItem> fonts = new ArrayList<>();
        fonts.add(new FontItem());
        fonts.add(new FontItem("title_black.ttf", getFontStatus("title_black.ttf")
                , R.drawable.font_title_black_n, R.drawable.font_title_black_s));
        fonts.add(new FontItem("coronal_black.ttf", getFontStatus("coronal_black.ttf")
                , R.drawable.font_coronal_black_n, R.drawable.font_coronal_black_s));
        fonts.add(new FontItem("butter.ttf", getFontStatus("butter.ttf")
                , R.drawable.font_butter_n, R.drawable.font_butter_s));
        fonts.add(new FontItem("swordsman.ttf", getFontStatus("swordsman.ttf")
                , R.drawable.font_swordsman_n, R.drawable.font_swordsman_s));
        fonts.add(new FontItem("honglei.otf", getFontStatus("honglei.otf")
                , R.drawable.font_honglei_n, R.drawable.font_honglei_s));
        fonts.add(new FontItem("handwriting.ttf", getFontStatus("handwriting.ttf")
                , R.drawable.font_handwriting_n, R.drawable.font_handwriting_s));
        fonts.add(new FontItem("bubble.ttf", getFontStatus("bubble.ttf")
                , R.drawable.font_bubble_n, R.drawable.font_bubble_s));
        fonts.add(new FontItem("japanese1.otf", getFontStatus("japanese1.otf")
                , R.drawable.font_japanese1_n, R.drawable.font_japanese1_s));
        fonts.add(new FontItem("japanese2.otf", getFontStatus("japanese2.otf")
                , R.drawable.font_japanese2_n, R.drawable.font_japanese2_s));
        fonts.add(new FontItem("korean1.otf", getFontStatus("korean1.otf")
                , R.drawable.font_korean1_n, R.drawable.font_korean1_s));
        fonts.add(new FontItem("korean2.ttf", getFontStatus("korean2.ttf")
                , R.drawable.font_korean2_n, R.drawable.font_korean2_s));
        return fonts;
    }

    // 已下载返回 1，未下载返回 -1
    public static int getFontStatus(String fileName) {
        return fontFileExists(fileName) ? 1 : -1;
    }

    @Override
    public void convert(BaseRvHolder holder, FontItem item) {
        // Each bind forces the fixed tile size computed in the constructor onto the row's layout
        // params.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.itemView.setLayoutParams(layoutParams);
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        boolean isSelected = bindingAdapterPosition == selectedIndex;
        TextView fontRv = holder.getView(R.id.font_name_rv);
        ImageView imgRv = holder.getView(R.id.font_uc_img_rv);
        ImageView downloadRv = holder.getView(R.id.font_download_rv);
        RelativeLayout layout = holder.getView(R.id.download_progress_rl);
        if (isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.bg_edit_text_font);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_edit_text_font_default);
        }

        // The state is read once per bind, and the click handler below branches on this captured
        // value. A tile must therefore be rebound (refreshItem or notifyItemChanged) before a
        // state change alters what a tap does.
        int state = item.getDownloadState();
        // The default tile shows only its name text. Every other tile shows its normal or selected
        // icon, plus the download button in state -1 or the progress overlay in state 0; state 1
        // shows neither.
        if (item.isDefault()) {
            fontRv.setVisibility(View.VISIBLE);
            imgRv.setVisibility(View.GONE);
            downloadRv.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        } else {
            fontRv.setVisibility(View.GONE);
            imgRv.setVisibility(View.VISIBLE);
            if (isSelected) {
                imgRv.setImageResource(item.getSelectedIconRes());
            } else {
                imgRv.setImageResource(item.getNormalIconRes());
            }
            if (state == -1) {
                downloadRv.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
            } else if (state == 0) {
                downloadRv.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            } else {
                downloadRv.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        }

        // The default tile and tiles on disk are selected at once. A -1 tile is marked as
        // downloading, redrawn to show progress and then fetched. A tile that is already
        // downloading only becomes the pending one, so it gets selected when its download ends.
        ViewUtils.setOnClick(holder.itemView, (v) -> {
            if (item.isDefault()) {
                selectFont(bindingAdapterPosition, item);
            } else if (state == -1) {
                item.setDownloadState(0);
                pendingIndex = bindingAdapterPosition;
                refreshItem(pendingIndex);
                downloadFont(v.getContext(), bindingAdapterPosition, item);
            } else if (state == 0) {
                pendingIndex = bindingAdapterPosition;
            } else {
                selectFont(bindingAdapterPosition, item);
            }
        });
    }

    /**
     * Results are delivered on the main thread, and the subscription is handed to addDisposable.
     * The position captured at tap time is used as it is when the result arrives.
     */
    public final void downloadFont(final Context context, final int position, final FontItem item) {
        addDisposable(AppDownloadSource.downloadFontTypefaceFile(item.getFileName()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    item.setDownloadState(1);
                    onDownloadSuccess(item, position, data);
                }, (TaggedErrorHandler) (throwable, tag) -> {
                    onDownloadError(context, item, position, throwable, tag);
                }));
    }

    /**
     * Runs after the caller has set the item's state to 1, so the rebind in refreshFont shows the
     * tile as on disk.
     */
    private void onDownloadSuccess(FontItem item, int position, String filePath) throws Throwable {
        refreshFont(position, item);
    }

    /**
     * A finished download is selected only if it is still the pending tile; otherwise it is just
     * rebound to drop its progress overlay. For example, tap font A, then font B while both
     * download: pendingIndex is B, so A finishing only redraws and B finishing selects B.
     */
    public void refreshFont(int position, FontItem item) {
        if (pendingIndex == position) {
            selectFont(position, item);
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * Redraws both rows and notifies the listener, even when position already equals the current
     * selection.
     */
    public final void selectFont(int position, FontItem item) {
        int oldIndex = selectedIndex;
        selectedIndex = position;
        refreshItem(oldIndex);
        refreshItem(selectedIndex);
        if (selectListener != null) {
            selectListener.onFontSelected(item);
        }
    }

    /**
     * Resets the item to -1 so the tile shows its download button again and a later tap starts a
     * new download.
     */
    private void onDownloadError(Context context, FontItem item, int position, Throwable exception, String errorTag) {
        ToastUtils2.show(context, "下载失败");
        item.setDownloadState(-1);
        notifyItemChanged(position);
    }

    public void setOnSelectListener(OnFontSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * An empty or null name selects position 0, the first entry. A name that matches no file name
     * gives -1, which clears the highlight. Matching ignores case, and unlike selectFont, the
     * listener is not told.
     */
    public void selectFontByName(String name) {
        int index = 0;
        if (!TextUtils.isEmpty(name)) {
            index = -1;
            for (int i = 0; i < getData().size(); i++) {
                if (name.equalsIgnoreCase(getData().get(i).getFileName())) {
                    index = i;
                    break;
                }
            }
        }

        // Rows are redrawn only when the index changes, the old row first.
        if (index != selectedIndex) {
            refreshItem(selectedIndex);
            selectedIndex = index;
            refreshItem(selectedIndex);
        }
    }

    public interface OnFontSelectListener {
        public void onFontSelected(FontItem fontItem);
    }
}
