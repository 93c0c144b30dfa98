/*
 * Shows each effect entry as a list row that reads on or off in view mode and as a checkbox in
 * edit mode, collecting checkbox edits into a separate array. The labels, options and states
 * arrays are parallel, while rows show only the labels from the second to the next-to-last, so
 * display position p reads index p+1 of options or states. getView attaches the shared checkbox
 * listener only in edit mode, the listener writes into states, and getStates hands those edits
 * back. setEditMode rebuilds states from options, so edits not yet read are dropped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Arrays;

import app.log.DebugLog;
import com.elsavia.film.R;

public class AudioBeautyAdapter extends BaseAdapter {
    public Context context;
    public String[] options;
    public String[] labels;
    public String[] displayLabels;
    /**
     * 是否编辑模式
     */
    public boolean editMode;
    /**
     * Working copy of options that the checkboxes edit, with the same length and indexing as
     * options; only slots reached through a display position plus one are written.
     */
    public String[] states;

    public AudioBeautyAdapter(Context context, String[] labels, String[] options) {
        super();
        this.context = context;
        this.labels = labels;
        // Drops the first and last labels: five labels give display rows for labels 1, 2 and 3, so
        // getCount returns 3.
        this.displayLabels = Arrays.copyOfRange(labels, 1, labels.length - 1);
        this.options = options;
        this.editMode = false;
        this.states = Arrays.copyOf(options, options.length);
    }

    /**
     *  子项目效果项 和是否勾选框”变化监听器
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> {
        // The tag holds the row's display position, set in getView before this listener is
        // attached; adding 1 maps it back to the options index.
        int idx = (Integer) buttonView.getTag();
        DebugLog.debugWithTag("AudioBeautySettingAdapter", "checkedChangeListener" + " pos:" + idx + " status:" + isChecked);
        if (isChecked) {
            states[idx + 1] = "1";
        } else {
            states[idx + 1] = "0";
        }
    };

    public String[] getStates() {
        return states;
    }

    /**
     * 刷新list当前的选项框编辑状态
     *
     * @param editMode 是否编辑模式，编辑模式用checkbox，否则用文字描述
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Both modes start from a fresh copy of options, so checkbox changes made earlier are gone
        // unless getStates was read before this call.
        states = Arrays.copyOf(options, options.length);
    }

    /**
     * Replaces only options; states keeps its earlier copy until the next setEditMode call.
     */
    public void setOptions(String[] options) {
        this.options = options;
    }


    @Override
    public int getCount() {
        return displayLabels.length;
    }

    @Override
    public Object getItem(int position) {
        return displayLabels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String label = displayLabels[position];
        OptionRowHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_audio_beauty, parent, false);

            holder = new OptionRowHolder();

            holder.title = convertView.findViewById(R.id.audio_beauty_title);
            holder.status = convertView.findViewById(R.id.audio_beauty_status);
            holder.toggle = convertView.findViewById(R.id.audio_beauty_toggle);

            convertView.setTag(holder);
        } else {
            holder = (OptionRowHolder) convertView.getTag();
        }

        holder.title.setText(label);
        //first消除之前的监听器
        holder.toggle.setOnCheckedChangeListener(null);
        // The listener was detached just above so that the setChecked calls below, made on a
        // recycled row, cannot write this row's value into the state slot of the row the view
        // showed before.
        holder.toggle.setTag(position);
        if (editMode) {
            holder.status.setVisibility(View.GONE);
            holder.toggle.setVisibility(View.VISIBLE);

        } else {
            holder.status.setVisibility(View.VISIBLE);
            holder.toggle.setVisibility(View.GONE);
        }

        // Edit mode shows the working copy, view mode the stored options; only the exact string
        // "0" counts as off, and any other value is shown as on.
        if ((editMode ? states : options)[position + 1].equals("0")) {
            //关闭
            holder.status.setText(R.string.voice_effect_off);
            holder.status.setTextColor(context.getColor(R.color.voice_effect_off));
            holder.toggle.setChecked(false);
        } else {
            //开启
            holder.status.setText(R.string.voice_effect_on);
            holder.status.setTextColor(context.getColor(R.color.voice_effect_on));
            holder.toggle.setChecked(true);
        }

        if (editMode) {
            //设置监听器
            holder.toggle.setOnCheckedChangeListener(checkedListener);
        }
        return convertView;
    }

    public class OptionRowHolder {
        public TextView title;
        public TextView status;
        public CheckBox toggle;
    }

}
