/*
 * Lists shared-account phone numbers with a 1-based index and the middle four digits masked. The
 * remove button opens an InfoDialog confirmation. Confirming logs the number, calls the
 * OnRemoveListener with the holder, the phone and the bound position, and dismisses the dialog.
 * The list is only read here; any removal is left to the listener.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;

import app.dialog.InfoDialog;
import app.log.DebugLog;

import java.util.List;

public class SharedAccountAdapter extends RecyclerView.Adapter<SharedAccountAdapter.SharedAccountViewHolder> {
    public static final String TAG = "r";
    public Context context;
    public List<String> phones;
    /**
     * Called without a null check on confirm, so setListener must run before a removal can be
     * confirmed.
     */
    public OnRemoveListener listener;

    // 定义接口
    public interface OnRemoveListener {
        /**
         * 共享权限删除回调
         *
         * @param holder  ViewHolder对象
         * @param phone   phone对象
         * @param position 当前位置
         */
        void onRemoveClick(SharedAccountViewHolder holder, String phone, int position);
    }

    public SharedAccountAdapter(Context context, List<String> phones) {
        this.context = context;
        this.phones = phones;
    }

    @Override
    public SharedAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shared_account, parent, false);
        return new SharedAccountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    @Override
    public void onBindViewHolder(SharedAccountViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String phone = phones.get(position);
        // Rows are numbered from 1, so position 0 shows "1".
        holder.indexView.setText(position + 1 + "");
        // Each run of eleven digits keeps its first three and last four: "12345678901" becomes
        // "123 **** 8901". A string without eleven consecutive digits is shown unchanged.
        holder.phoneView.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2"));
        //删除事件处理
        holder.removeButton.setOnClickListener(v -> {
            InfoDialog infoDialog = new InfoDialog(context, "移除共享账号",
                    "确定要移除此共享账号吗？\n" + phones.get(position).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2"),
                    "移除");
            infoDialog.show();
            // Reads phones.get(position) when confirm is clicked, using the position captured when
            // the row was bound.
            infoDialog.setClickListener(v1 -> {
                DebugLog.errorWithTag(TAG, "用户点击确认，删除手机号" + phones.get(position) + "的权限共享");
                listener.onRemoveClick(holder, phones.get(position), position);
                infoDialog.dismiss();
            });
        });
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    public static class SharedAccountViewHolder extends RecyclerView.ViewHolder {
        public TextView indexView;
        public TextView phoneView;
        public TextView removeButton;
        public View itemView;

        public SharedAccountViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_title);
            phoneView = itemView.findViewById(R.id.tv_phone);
            removeButton = itemView.findViewById(R.id.tv_remove);
            this.itemView = itemView;
        }
    }
}
