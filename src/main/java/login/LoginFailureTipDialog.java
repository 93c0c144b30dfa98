package login;

import android.app.Activity;
import android.content.Context;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.databinding.DialogLoginFailureTipBinding;

import app.account.AccountManager2;
import base.BaseDialog;

/**
 * The tip shown when the server refuses the session: over the screen in front it says the login
 * has expired, and the account is logged out (the screens watching the login hear of it).
 */
public class LoginFailureTipDialog extends BaseDialog {
    private static LoginFailureTipDialog showing;

    public LoginFailureTipDialog(Context context) {
        super(context);
        DialogLoginFailureTipBinding binding = DialogLoginFailureTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvEnsure.setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> showing = null);
    }

    /**
     * Shown once while the account is logged in; with no account, a tip already showing or no
     * screen in front, nothing is shown.
     */
    public static void showIfNeeded() {
        Activity activity = ElsaviaFramework.getInstance().getCurrentActivity();
        if (showing != null || activity == null || activity.isFinishing() || !AccountManager2.getInstance().isLoggedIn()) {
            return;
        }
        showing = new LoginFailureTipDialog(activity);
        showing.show();
        AccountManager2.getInstance().logout();
    }
}
