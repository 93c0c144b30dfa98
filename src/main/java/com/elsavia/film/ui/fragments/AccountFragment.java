/*
 * Account settings page with a two-row list and a log-out button. Tapping the second row goes
 * through AppPrivacyHelper's check and then starts an account unbind through LoginManager; the
 * other row opens ProxyActivity with that row's title string id. When LoginManager calls back, the
 * page logs out locally, sends an event, clears two database tables, sets RESULT_OK and finishes
 * the host activity. The log-out button only logs out, sends the event and finishes. List taps
 * closer than one second apart are ignored.
 */
package com.elsavia.film.ui.fragments;

import a.k.g_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.common.tools.ErrorLogger;
import com.elsavia.film.common.tools.LogUtils;
import com.elsavia.film.common.tools.PreferenceUtils;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.databinding.FragmentInfoAccountBinding;
import com.elsavia.film.manager.UserManager;
import com.elsavia.film.screen.adapter.InfoListAdapter;
import com.elsavia.film.screen.base.BaseLazyFragment;
import com.elsavia.film.ui.ProxyActivity;
import com.elsavia.film.ui.widget.InfoListModel;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseLazyFragment {


    /**
     * Minimum gap in milliseconds between accepted list taps. lastClickTime keeps the time of the
     * last accepted tap and starts at 0, so the first tap passes.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private FragmentInfoAccountBinding binding;
    private List<InfoListModel> infoListModels;
    private LoginManager loginManager;


    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = g_2.h(inflater, R.layout.fragment_info_account, container, false);
        return binding.getRoot();
    }


    @Override
    public void lazyLoad() {
        initInfoData();
        InfoListAdapter adapter = new InfoListAdapter(mWeakReference.get(), R.layout.item_info_account, infoListModels);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // Only accepted taps move lastClickTime. Taps at 5000 and 5600 ms leave it at 5000, so
            // a third tap at 6000 is accepted.
            if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                lastClickTime = System.currentTimeMillis();
                // Index 1 is the account row, which initInfoData adds second.
                if (position == 1) {
                    AppPrivacyHelper.checkPrivacy(mWeakReference.get(), this::loginOffFragment);
                } else {

                    navFragment(infoListModels.get(position).getTitleId());
                }
            }
        });

        binding.txtLoginOff.setOnClickListener(this::onLoginOffClick);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("oversea", "FragmentName: " + getClass().getSimpleName());
    }


    /**
     * 资料管理
     */
    private void initInfoData() {
        //1.资料管理
        infoListModels = new ArrayList<>();
        // Row order is fixed here because lazyLoad gives index 1 its own handling.
        infoListModels.add(new InfoListModel(0, R.string.string_info_account_data_manage));
        infoListModels.add(new InfoListModel(0, R.string.string_info_account_account));

    }

    /**
     * 点击注销账号
     *
     * @param view 被点击的控件
     */
    private void onLoginOffClick(View view) {
        loginOff();
        mWeakReference.get().finish();
    }

    private void loginOff() {
        UserManager.getInstance().logout();
        IDataUtils.sendWithMap(IDataEvent.A007_0001, null);
    }


    /**
     * 注销账号
     */
    private void loginOffFragment() {
        if (loginManager == null) {
            loginManager = new LoginManager(mWeakReference.get());
        }
        // The local cleanup runs only inside this callback, so nothing is logged out or deleted
        // until LoginManager invokes it.
        loginManager.setAccountManagerListener(() -> {
            LogUtils.debug("onXFAccountCancelSuccess", "Success");

            loginOff();
            dropDatabase();
            mWeakReference.get().setResult(Activity.RESULT_OK);
            mWeakReference.get().finish();
        });
        // The same stored session id goes into the shared login configuration's X-Session-Id
        // header and into the unbind call. The header is therefore set before the request starts.
        String sessionId = PreferenceUtils.getString("BS_localSessionId");
        UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getHttpHeader().put("X-Session-Id", sessionId);
        loginManager.startXFAccountUnbind(NetworkUrlConstants.getHttpBaseUrl(), "your-app-id", sessionId);

    }

    /**
     * 删除数据库数据
     */
    private void dropDatabase() {
        // Errors are logged and not rethrown, so a failed delete still lets the callback set the
        // result and finish.
        try {
            getDaoSession().getFilmDbDataDao().deleteAll();
            getDaoSession().getMediaCodeDataDao().deleteAll();
        } catch (Exception e) {
            ErrorLogger.log("dropDatabase", e.getMessage());
        }
    }


    private void navFragment(int titleId) {
        Intent intent = new Intent(mWeakReference.get(), ProxyActivity.class);
        intent.putExtra("NAV_FRAGMENT_TITLE", titleId);
        startActivity(intent);
    }

}
