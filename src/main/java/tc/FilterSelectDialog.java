/*
 * newInstance fixes the marked filter, the theme, the dimming and the window's top offset before
 * the dialog is shown, and configureDialog later applies that offset and dimming to the window.
 * onCreateView creates the binding that initViews then fills, so initViews needs onCreateView to
 * have run first. The adapter and the dialog share the selected field: a tap writes it, redraws
 * the rows from it, then tells the listener, which setOnFilterSelectedListener sets and returns
 * the dialog so calls can be chained.
 */
package tc;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.data.entity.media.MediaFilterType;
import com.elsavia.film.databinding.ItemVideoFilterAdapterListBinding;
import com.elsavia.film.databinding.LayoutDialogFilterBinding;

import app.dialog3.BaseDialogFragment;
import theme.DialogTheme;
import util.ScreenUtils;

/**
 * The editor's filter popup: one row of the filters (icon and name) just under the anchor, the
 * film's filter marked; a tap applies that filter at once and marks it.
 */
public class FilterSelectDialog extends BaseDialogFragment<Object, Object> {

    public LayoutDialogFilterBinding binding;
    public MediaFilterType selected;
    public int windowMarginTop;
    public boolean darkTheme;
    public boolean dimBehind;
    public OnFilterSelectedListener listener;

    public static FilterSelectDialog newInstance(int filterType, View anchorView, boolean darkTheme, boolean dimBehind) {
        FilterSelectDialog dialog = new FilterSelectDialog();
        dialog.selected = MediaFilterType.fromValue(filterType);
        dialog.darkTheme = darkTheme;
        dialog.dimBehind = dimBehind;
        if (anchorView != null) {
            int[] location = {0, 0};
            anchorView.getLocationOnScreen(location);
            // Top of the popup in window coordinates: the anchor's screen y, less the status bar,
            // plus the anchor's height, so the popup opens just under the anchor. For example y
            // 300, status bar 60 and height 120 give 360. Without an anchor the value stays 0 and
            // the popup sits at the top.
            dialog.windowMarginTop = location[1] - ScreenUtils.getStatusBarHeight() + anchorView.getMeasuredHeight();
        }
        return dialog;
    }

    public FilterSelectDialog setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public DialogTheme getThemeMode() {
        return darkTheme ? DialogTheme.DARK : DialogTheme.LIGHT;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With TOP gravity, y is the offset from the top edge, which is what lets windowMarginTop
        // place the popup.
        lp.gravity = Gravity.TOP;
        lp.y = windowMarginTop;
        // 0.5 dims whatever is behind the popup by half; 0 leaves it undimmed.
        lp.dimAmount = dimBehind ? 0.5f : 0f;
        window.setAttributes(lp);
        setCancelable(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutDialogFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        binding.filterContainerImg.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.filterContainerImg.setAdapter(new FilterAdapter());
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(MediaFilterType type);
    }

    private class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
        /**
         * Every filter type gets a row, in declaration order, so a row's position indexes this
         * array directly.
         */
        private final MediaFilterType[] types = MediaFilterType.values();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemVideoFilterAdapterListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MediaFilterType type = types[position];
            holder.item.ivFilterIcon.setImageResource(type.getIconRes());
            holder.item.tvFilterName.setText(type.getFilterName());
            // Only the row whose type equals the shared selected field is marked.
            holder.item.getRoot().setSelected(type == selected);
            holder.item.getRoot().setOnClickListener(v -> onFilterClick(type));
        }

        private void onFilterClick(MediaFilterType type) {
            selected = type;
            // Rebinds all rows so the old mark clears and the new one shows.
            notifyDataSetChanged();
            // Without a listener the tap still moves the mark but applies nothing.
            if (listener != null) {
                listener.onFilterSelected(type);
            }
        }

        @Override
        public int getItemCount() {
            return types.length;
        }

        private class Holder extends RecyclerView.ViewHolder {
            private final ItemVideoFilterAdapterListBinding item;

            Holder(ItemVideoFilterAdapterListBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
