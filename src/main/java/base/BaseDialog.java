package base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's plain dialogs: a {@link Dialog} with the given style.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public String getResString(int resId) {
        return getContext().getString(resId);
    }

    /** Pixels of the given dp on this dialog's display. */
    public int dpToPx(int dp) {
        return dp(dp);
    }

    /** Pixels of the given dp on this dialog's display. */
    public int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5F);
    }
}
