/*
 * Adapts LoginProvider to app classes. Failure listeners go to LoginFailureManager, a token
 * failure calls LoginFailureTipDialog.showIfNeeded, and the session id comes from
 * AccountManager2's local copy.
 */
package app.provider;

import login.LoginFailureTipDialog;

import com.elsavia.film.base.config.LoginProvider;
import com.elsavia.film.tool.login.LoginFailureManager;

import lifecycle.owner.LifecycleOwnerBase;

import app.account.AccountManager2;

public class LoginProviderImpl implements LoginProvider {
    @Override
    public void addOnLoginFailureListener(LifecycleOwnerBase lifecycleOwnerBase) {
        LoginFailureManager.getInstance().addOnLoginFailureListener(lifecycleOwnerBase);
    }

    @Override
    public void onTokenFailure() {
        LoginFailureTipDialog.showIfNeeded();
    }

    @Override
    public String getSessionId() {
        return AccountManager2.getInstance().getLocalSessionId();
    }
}
