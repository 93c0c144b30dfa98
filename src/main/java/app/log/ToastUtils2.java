/*
 * Builds toasts with a custom layout, shown centred and moved down by the dp_210 dimension. One
 * static toast is kept, and each new one cancels the previous one, so rapid calls replace messages
 * rather than queue them. makeToast only builds the toast; showToast and showToastById also show
 * it and skip empty text.
 */
package app.log;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;

@Deprecated
public class ToastUtils2 {
    public static Toast toast;

    public static Toast makeToast(String text) {
        return makeToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 支持短提示和长提示
     */
    public static Toast makeToast(String text, int duration) {
        float offset = BaseApp.getContext().getResources().getDimension(R.dimen.dp_210);
        return createToast(text, duration, offset);
    }

    public static Toast createToast(String text, int duration, float offset) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(BaseApp.getContext(), text, duration);
        // The custom view replaces the default one, so the text must be set on its tv_tips view
        // rather than through makeText alone.
        View layout = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.toast, null);

        TextView textView = layout.findViewById(R.id.tv_tips);

        toast.setView(layout);
        textView.setText(text);
        // The offset is a y offset from the gravity position, cut to whole pixels.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, (int) offset);
        return toast;
    }

    /**
     * 显示短提示
     */
    public static void showToastById(int msgId) {
        String string = BaseApp.getContext().getResources().getString(msgId);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        ToastUtils2.makeToast(string).show();
    }

    public static void showToast(String msg){
        if (TextUtils.isEmpty(msg)){
            return;
        }
        makeToast(msg).show();
    }

    public static void show(android.content.Context context, String msg) {
        showToast(msg);
    }
}
