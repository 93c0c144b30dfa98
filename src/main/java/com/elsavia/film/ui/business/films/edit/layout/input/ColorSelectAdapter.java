/*
 * Backs a horizontal list of opaque color hex strings with a 16 dp blank header in front, and
 * keeps one selected row. Taps handled in convert and calls to setSelectedColor both move
 * selectedIndex, redraw the old and new rows through refreshItem, and pass the chosen string to
 * the listener set with setOnSelectListener.
 */
package com.elsavia.film.ui.business.films.edit.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;

import ui.DensityUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseRecyclerAdapter;

public class ColorSelectAdapter extends BaseRecyclerAdapter<String> {
    public OnColorSelectListener selectListener;
    /**
     * Adapter position of the checked swatch; -1 means nothing is checked.
     */
    public int selectedIndex = -1;

    public ColorSelectAdapter(Context context) {
        super(R.layout.adapter_video_edit_text_color, defaultColors());
        // 列表头部留白
        View view = new View(context);
        // The header is 16 dp wide and as tall as the list, and it shifts the adapter positions of
        // the data rows.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtils.dp2px(16), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addHeaderView(view, -1, LinearLayout.HORIZONTAL);
    }

    /**
     * Builds a new list of 23 opaque ARGB strings: five neutrals from white to black, then six
     * groups of three, each group going from light to deep.
     */
    public static List<String> defaultColors() {
        List<String> colors = new ArrayList<>();
        colors.add("#FFFFFFFF");
        colors.add("#FFC2C2C2");
        colors.add("#FF575757");
        colors.add("#FF313131");
        colors.add("#FF000000");

        colors.add("#FFFFC7CB");
        colors.add("#FFFF7D87");
        colors.add("#FFFF4654");

        colors.add("#FFFFD6B2");
        colors.add("#FFFF9F4C");
        colors.add("#FFFF7700");

        colors.add("#FFFFEDBE");
        colors.add("#FFFFD568");
        colors.add("#FFFFC328");

        colors.add("#FFB6EDCF");
        colors.add("#FF55D58F");
        colors.add("#FF0DC35F");

        colors.add("#FFBBD0FF");
        colors.add("#FF6292FF");
        colors.add("#FF1F64FF");

        colors.add("#FFE4CDFC");
        colors.add("#FFC28CF8");
        colors.add("#FFA85BF6");
        return colors;
    }

    @Override
    public void convert(BaseRvHolder holder, final String itemRv) {
        View colorRv = holder.getView(R.id.color_value_rv);
        View checkRv = holder.getView(R.id.color_check_rv);
        // The position is read once per bind, so the click handler below compares against the
        // position this row had when it was last bound.
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        checkRv.setVisibility(bindingAdapterPosition == selectedIndex ? View.VISIBLE : View.GONE);
        // A string that Color.parseColor rejects is only logged, so the swatch keeps its previous
        // background, which may come from a recycled row.
        try {
            int color = Color.parseColor(itemRv);
            colorRv.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtils.setOnClick(holder.itemView, (v) -> {
            // Tapping the swatch that is already checked does nothing. Otherwise the old row is
            // redrawn as the index moves so its check mark is hidden, then the new row is redrawn
            // to show it.
            if (selectedIndex != bindingAdapterPosition) {
                refreshItem(selectedIndex);
                selectedIndex = bindingAdapterPosition;
                refreshItem(selectedIndex);
                notifyColorSelected(itemRv);
            }
        });
    }

    public final void notifyColorSelected(String test) {
        if (selectListener != null) {
            selectListener.onColorSelected(test);
        }
    }

    /**
     * Matching ignores case, so "#ffffffff" selects the first swatch at the position after the
     * header. An empty or null color returns at once. A color not in the list leaves selectedIndex
     * as it was, and the listener is still told when notify is true.
     */
    public void setSelectedColor(String color, boolean notify) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        int oldIndex = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (color.equalsIgnoreCase(getData().get(i))) {
                oldIndex = selectedIndex;
                // selectedIndex is an adapter position, so the header row is counted.
                selectedIndex = i + getItemOffset();
                break;
            }
        }
        refreshItem(oldIndex);
        refreshItem(selectedIndex);
        if (notify) {
            notifyColorSelected(color);
        }
    }

    public void setOnSelectListener(OnColorSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnColorSelectListener {
        public void onColorSelected(String color);
    }
}
