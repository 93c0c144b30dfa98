/*
 * Lists selectable option rows in a RecyclerView, remembers one highlighted position, and reports
 * taps as a value from a parallel int array. select and selectAlternate mark the new position in
 * checkedStates, clear the previous one and record it in selectedPosition; onBindViewHolder then
 * paints each row from checkedStates and the adapter-wide altStyle flag. Taps pass through a
 * shared throttle before the listener receives values[position] rather than the position itself.
 * The final item is bound invisible and unclickable.
 */
package adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.tjpay.R;

import app.common.Throttle;

import app.log.ToastUtils2;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
    public Context context;
    public String[] items;
    public SparseBooleanArray checkedStates;
    public OnOptionClickListener listener;
    /**
     * One flag for the whole adapter: whichever of select or selectAlternate ran last decides how
     * every checked row is drawn.
     */
    public boolean altStyle;
    /**
     * -1 means nothing is selected; otherwise it is the index last passed to select or
     * selectAlternate.
     */
    public int selectedPosition = -1;
    /**
     * Indexed by adapter position, so it needs at least as many entries as items: a tap on row i
     * hands values[i] to the listener.
     */
    public int[] values;

    public OptionAdapter(Context context, String[] items, OnOptionClickListener listener, int[] values) {
        this.context = context;
        this.items = items;
        this.checkedStates = new SparseBooleanArray(items.length);
        this.listener = listener;
        this.altStyle = false;
        this.values = values;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Unchecks the remembered row, then redraws every row; with nothing selected it only redraws.
     */
    public void clearSelection() {
        if (selectedPosition > -1) {
            checkedStates.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }

        notifyDataSetChanged();

        selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(OptionAdapter.OptionViewHolder holder, int position) {
        String optionText = items[position];
        holder.label.setText(optionText);

        // SparseBooleanArray.get returns false for positions never put, so rows that were never
        // selected draw in the normal style.
        if (checkedStates.get(position)) {
            if (!altStyle) {
                holder.container.setBackground(context.getDrawable(R.drawable.option_item_selected));
                holder.label.setTextColor(context.getColor(R.color.white));
                holder.indicator.setVisibility(View.GONE);
            } else {
                holder.container.setBackground(context.getDrawable(R.drawable.option_item_selected_alt));
                holder.label.setTextColor(context.getColor(R.color.option_selected_text));
                holder.indicator.setVisibility(View.VISIBLE);
            }
        } else {
            holder.container.setBackground(context.getDrawable(R.drawable.option_item_normal));
            holder.label.setTextColor(context.getColor(R.color.option_text));
            holder.indicator.setVisibility(View.GONE);
        }

        // With four items only rows 0 to 2 show and respond; row 3 keeps its space in the layout
        // but is hidden and takes no clicks.
        if (position == items.length - 1) {   // 最后一条 设置 不可点击
            holder.container.setVisibility(View.INVISIBLE);
            holder.container.setClickable(false);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.container.setClickable(true);
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_option, parent, false));
    }

    /**
     * Starts a fresh checked map but keeps selectedPosition and issues no notify, so the new items
     * appear only after a later select, clearSelection or other refresh.
     */
    public void setItems(String[] items, int[] values) {
        this.items = items;
        this.values = values;
        checkedStates = new SparseBooleanArray(items.length);
    }

    public interface OnOptionClickListener {
        void onItemClick(View view, int position);
    }

    /**
     *  设置选中状态
     * @param position  被选中的索引
     */
    public void select(int position) {
        altStyle = false;
        // The new position is marked before the old one is cleared, and the clearing branch is
        // skipped when both are equal, so reselecting a row leaves it checked. Selecting 2 and
        // then 5 leaves only 5 checked and selectedPosition at 5.
        checkedStates.put(position, true);

        if (selectedPosition > -1) {
            if (position != selectedPosition) {
                checkedStates.put(selectedPosition, false);
                notifyItemChanged(selectedPosition);
            }
        }

        // Redraws every row, so both the checked change and the altStyle reset above show on
        // screen.
        notifyDataSetChanged();

        selectedPosition = position;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public View container, indicator;

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(com.elsavia.gpuv.R.id.content);
            this.container = itemView.findViewById(R.id.option_container);
            this.indicator = itemView.findViewById(R.id.option_indicator);

            this.container.setOnClickListener(v -> handleClick(v));
        }

        private void handleClick(View v) {
            // When the shared throttle reports idle, the click time is pushed to it and the
            // listener runs; a tap that comes before it is idle again only shows a toast.
            if (Throttle.getInstance().isIdle()) {
                Throttle.getInstance().push(System.currentTimeMillis());
                // Read at click time, so the value matches the row's current place even after the
                // list has shifted.
                int index = getAbsoluteAdapterPosition();
                if (null != listener) {
                    listener.onItemClick(v, values[index]);
                }
            } else {
                ToastUtils2.showToastById(R.string.option_too_fast);
            }
        }
    }

    /**
     * 有些需要用醒目的色彩来代表选中状态, 这样，设置选中状态时，
     * 有这种色彩翻转方式的需要调用下面这个方法
     * @param selectedPos  被选中的索引
     */
    public void selectAlternate(int selectedPos) {
        // Same steps as select, but the flag makes checked rows use the alternate background, the
        // selected text color and a visible indicator.
        altStyle = true;
        checkedStates.put(selectedPos, true);
        if (this.selectedPosition > -1) {
            if (selectedPos != selectedPosition) {
                checkedStates.put(selectedPosition, false);
                notifyItemChanged(selectedPosition);
            }
        }
        notifyDataSetChanged();
        this.selectedPosition = selectedPos;
    }
}
