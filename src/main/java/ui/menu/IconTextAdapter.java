/*
 * Binds MenuItem entries to rows of a given layout, each showing an optional icon and a label.
 * getView inflates a row only when there is no recycled view and caches the row's icon and label
 * in a ViewHolder tag for reuse. A tap on a row is forwarded to the click listener with its
 * position.
 */
package ui.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavia.film.R;

import java.util.List;

import app.common.ClickUtils;

/**
 * 菜单适配器，icon + 文字
 */
public class IconTextAdapter extends ArrayAdapter<MenuItem> {

    public int layoutRes;

    public LayoutInflater inflater;

    public ItemClickListener clickListener;

    public Context context;

    public IconTextAdapter(Context context, int layoutRes, List<MenuItem> datas) {
        super(context, layoutRes, datas);
        this.layoutRes = layoutRes;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        MenuItem item = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(layoutRes, parent, false);

            holder.icon = convertView.findViewById(R.id.menu_icon);
            holder.label = convertView.findViewById(R.id.menu_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Zero or negative icon ids hide the icon and clear the drawable, so a recycled row never
        // keeps the previous item's image.
        if (item.getIconRes() > 0) {
            holder.icon.setImageResource(item.getIconRes());
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setImageDrawable(null);
            holder.icon.setVisibility(View.GONE);
        }
        // A non-empty title string takes priority; titleRes is resolved only when the title is
        // null or empty.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.label.setText(getLabelText(item.getTitleRes()));
        } else {
            holder.label.setText(item.getTitle());
        }

        // The listener is attached only if clickListener is already set when the row is bound.
        if (null != clickListener) {
            ClickUtils.setClickListener(convertView, view -> dispatchClick(position, view));
        }
        return convertView;
    }

    private void dispatchClick(int pos, View view) {
        clickListener.onItemClick(pos);
    }

    public final String getLabelText(int textRes) {
        // Negative ids return a fixed placeholder text instead of doing a resource lookup.
        if (textRes < 0) {
            return "未知";
        }
        return context.getString(textRes);
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView label;
    }

    public interface ItemClickListener {

        void onItemClick(int position);
    }

}
