/*
 * Builds a bottom-anchored dialog shown when the account goes offline, and logs the account out.
 * Builder.create inflates the data-bound layout and wires both buttons to log out and dismiss. It
 * shows the dialog only while AccountManager2 reports a logged-in account. show itself also logs
 * out before sizing the window, so showing the dialog or pressing either button ends with a logout
 * call.
 */
package app.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.elsavia.film.R;
import com.elsavia.film.databinding.DialogAccountOffLineBinding;

import app.account.AccountManager2;

import base.BaseDialog;

/**
 * 账号下线弹窗
 */
public class AccountOfflineDialog extends BaseDialog {
    private Context context;

    public AccountOfflineDialog(Context context) {
        super(context, R.style.AccountOfflineDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.context = context;
    }

    @Override
    public void show() {
        // super.show runs first so the window exists and its attributes can be read and
        // overwritten below; the logout that follows leaves the dialog on screen after the session
        // ends.
        super.show();
        AccountManager2.getInstance().logout();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Width is the display width less dpToPx(24) and height is a fixed dpToPx(178); with
        // BOTTOM gravity, y lifts the window dpToPx(24) above the bottom edge.
        layoutParams.width = outMetrics.widthPixels - dpToPx(24);
        layoutParams.height = dpToPx(178);
        layoutParams.y = dpToPx(24);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.DialogAnimationWithOpenClose);
    }

    public static class Builder {
        private Context context;

        public Builder(@NonNull Context context) {
            if (context == null) {
                throw new NullPointerException("context can not be null");
            }
            this.context = context;
        }

        public static void onCancelClick(AccountOfflineDialog dialog, View view) {
            AccountManager2.getInstance().logout();
            dialog.dismiss();
        }

        public static void onConfirmClick(AccountOfflineDialog dialog, View view) {
            AccountManager2.getInstance().logout();
            dialog.dismiss();
        }

        public AccountOfflineDialog create() {
            DialogAccountOffLineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_account_off_line,
                    null, false);

            AccountOfflineDialog dialog = new AccountOfflineDialog(context);
            dialog.setContentView(binding.getRoot());
            binding.dialogAccOffLineConfirm.setOnClickListener(view -> onConfirmClick(dialog, view));
            binding.dialogAccOffLineCancel.setOnClickListener(view -> onCancelClick(dialog, view));
            // After a logout this check fails, so a later offline event returns a dialog that is
            // never shown; the caller still receives it.
            if (AccountManager2.getInstance().isLoggedIn()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
