/*
 * Shows account settings as two menu rows, change password and unbind account, plus a logout
 * button. Row taps are debounced to one per second. The unbind row passes the privacy-policy gate
 * and then runs the LoginManager unbind flow, whose success logs out, deletes two local tables,
 * sets RESULT_OK and finishes. Other rows go through openItem, which opens the password screen or
 * a ProxyActivity titled by the row's string resource. The logout button logs out and finishes
 * without touching local data.
 */
package com.elsavia.film.ui.business.mine.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.StringRes;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.uinew.BaseActivity;
import mvp.BasePresenter;
import mvp.BaseView;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.data.db.dao.DaoSession;
import com.elsavia.film.databinding.FilmActivityAccountInfoBinding;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.ui.ProxyActivity;
import com.elsavia.film.ui.business.login.password.PasswordUpdateActivity;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.manager.LoginManager;

import app.account.AccountManager2;
import app.log.AppLog;
import app.log.DebugLog;
import app.log.PrefsUtils;
import ui.menu.IconTextAdapter;
import ui.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {
    public FilmActivityAccountInfoBinding binding;

    public List<MenuItem> items;
    public LoginManager loginManager;
    /**
     * Time of the last accepted row tap; it starts at 0, so the first tap always passes.
     */
    public long lastClickTime = 0;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = FilmActivityAccountInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        initItems();
        IconTextAdapter adapter = new IconTextAdapter(this, R.layout.item_menu_icon_text, items);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this::onItemClick);
        binding.txtLoginOff.setOnClickListener(this::onLogoutClick);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: a tap at 8000 ms is accepted and recorded, one at 8700 is dropped, and one at
        // 9100 is accepted.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Position 1 is the unbind row only because initItems adds it second; reordering initItems
        // must keep this index in step.
        if (position == 1) {
            AppPrivacyHelper.checkPolicyThen(this, this::startAccountUnbind);
            return;
        }
        openItem(items.get(position).getTitleRes());
    }

    private void onLogoutClick(View v) {
        logout();
        finish();
    }

    public final void startAccountUnbind() {
        // Created once and reused, but the listener below is set again on every unbind attempt.
        if (loginManager == null) {
            loginManager = new LoginManager(this);
        }
        loginManager.setAccountManagerListener(new LoginManager.AccountManagerListener() {

            @Override
            public void onXFAccountCancelSuccess() {
                DebugLog.debugWithTag("onXFAccountCancelSuccess", "Success");
                logoutFromActivity(AccountInfoActivity.this);
                clearLocalData(AccountInfoActivity.this);
                // Called after logout and table deletion, so the caller sees RESULT_OK only once
                // local state is cleared.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void resetPasswordSuccess(String account) {

            }
        });
        String localSessionId = PrefsUtils.getString("BS_localSessionId");
        // 更新请求头中的会话 id
        UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getHttpHeader().put("X-Session-Id", localSessionId);
        loginManager.startXFAccountUnbind(NetworkUrlConstants.getHttpBaseUrl(), "YOUR_APP_ID", localSessionId);

    }

    public static void logoutFromActivity(AccountInfoActivity activity) {
        activity.logout();
    }

    public static void clearLocalData(AccountInfoActivity activity) {
        activity.dropDatabase();
    }

    /**
     * Failures are only logged by message; if the first deleteAll throws, the second table is left
     * untouched.
     */
    public final void dropDatabase() {

        try {
            getDaoSession().getFilmDbDataDao().deleteAll();
            getDaoSession().getMediaCodeDataDao().deleteAll();
        } catch (Exception e) {
            AppLog.debug("dropDatabase", e.getMessage());
        }
    }

    public final void logout() {
        AccountManager2.getInstance().logout();
        // Reports the A007_0001 event through IDataUtils with a null map after the account logout.
        IDataUtils.sendWithMap(IDataEvent.A007_0001, null);
    }

    public final DaoSession getDaoSession() {
        // Requires the Application to be a BaseApp; any other type makes this cast throw.
        return ((BaseApp) getApplication()).getDaoSession();
    }

    public static void start(Activity fromActivity) {
        if (fromActivity == null) {
            return;
        }

        Intent intent = new Intent(fromActivity, AccountInfoActivity.class);
        fromActivity.startActivity(intent);
    }

    public final void initItems() {
        items = new ArrayList<>();
        items.add(new MenuItem(0, R.string.account_updatePassword));
        items.add(new MenuItem(0, R.string.account_unbind));
    }

    public final void openItem(@StringRes int menuItem) {
        // Row titles are compared as string resource ids, so any row other than change password
        // falls to ProxyActivity with that id as the NAV_FRAGMENT_TITLE extra.
        if (menuItem == R.string.account_updatePassword) {
            PasswordUpdateActivity.start(this);
        } else {
            Intent intent = new Intent(this, ProxyActivity.class);
            intent.putExtra("NAV_FRAGMENT_TITLE", menuItem);
            startActivity(intent);
        }
    }
}
