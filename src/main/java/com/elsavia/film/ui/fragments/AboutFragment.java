/*
 * Shows an about screen with a five-entry info list, the app version and an update-check control.
 * List taps are limited to one per second and are routed by the entry's title id, either to
 * ProxyActivity or to WebViewActivity with a URL chosen by a protocol number. An update check
 * first needs a network connection, passes a one-second throttle and the isChecking flag, then
 * calls UpdateHelper, whose callback onResult shows a dialog. lazyLoad builds the list and wires
 * every listener, and onDestroy cancels the helper if one was created.
 */
package com.elsavia.film.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.model.HttpConfig;
import com.elsavia.film.ui.ProxyActivity;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.widget.InfoListModel;

import core.film.app.common.utils.AppLog;
import core.film.app.common.utils.ActivityUtil;
import core.film.app.common.utils.ToastUtils;
import core.film.app.databinding.FragmentAboutBinding;
import core.film.app.mvp.view.BaseView;
import core.film.app.ui.adapter.InfoListAdapter;
import core.film.app.ui.base.BaseFragment;
import core.film.app.ui.dialog.UpdateDialog;
import core.film.app.ui.dialog.NoUpdateDialog;
import core.film.app.utils.UpdateHelper;
import core.film.app.utils.ViewClickUtils;
import core.film.app.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AboutFragment extends BaseFragment implements BaseView, UpdateHelper.UpdateListener , UpdateDialog.Listener {
    public WeakReference<Activity> weakReference;
    /**
     * Minimum gap in milliseconds, used both for update checks and for list taps; for example, a
     * tap at 5000 followed by one at 5600 gives a delta of 600, so the second is ignored.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private final String TAG = "AboutFragment";
    private FragmentAboutBinding binding;
    /**
     * Set just before checkUpdate and cleared only in onResult, so while a request is pending
     * every further check returns early.
     */
    private boolean isChecking = false;
    /**
     * Starts at 0, so the first check always passes the delta test because the current time is far
     * past 1000 ms.
     */
    private long lastTimestamp;
    private UpdateHelper helper;
    /**
     * Kept apart from lastTimestamp so list taps and update checks are throttled independently.
     */
    private long lastClickTime = 0;
    /**
     * Rebuilt by initInfoData; the adapter shows it in the same order, so a clicked position
     * indexes it directly.
     */
    private List<InfoListModel> infoListModels;
    private UpdateDialog.Builder mNeedUpdateDialog;
    private NoUpdateDialog.Builder mNoUpdateDialog;

    private void checkAppUpdate() {
        if(!ActivityUtil.isNetworkConnected(getActivity())){
            ToastUtils.showResToast(R.string.net_work_error_tip);
            return;
        }
        long timestamp = System.currentTimeMillis();
        long delta = timestamp - lastTimestamp;
        // The timestamp is stored only after every guard passes, so a rejected call does not push
        // the one-second window forward.
        if (isChecking || delta < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastTimestamp = timestamp;
        // Created lazily and reused for later checks; it stays null if no check ever runs.
        if (helper == null) {
            helper = new UpdateHelper();
        }
        isChecking = true;
        helper.checkUpdate(BaseApp.getVersionName(), this);
    }
    private void onInfoItemClick(AdapterView<?> parent , View view, int position, long id){
        // Reads the clock twice, once to compare and once to store, so the stored value can be a
        // few milliseconds later than the compared one.
        if(System.currentTimeMillis()-lastClickTime>=FAST_CLICK_DELAY_TIME){
            lastClickTime = System.currentTimeMillis();
            InfoListModel model =  infoListModels.get(position);
            navFragment(model.getTitleId());
        }
    }
    private void gotoWebProtocal(int protocol){
        String linkUrl = "";
        String title = "";
        // Codes 1, 2 and 3 select terms of use, the third-party product list and the privacy
        // policy; any other value keeps both strings empty but still starts the web activity.
        switch (protocol){
            case 1:
                //使用条款
                linkUrl = HttpConfig.getTermUseUrl();
                title = BaseApp.getContext().getString(R.string.setting_title_term_use);
                break;
            case 2:
                //第三方共享产品清单
                linkUrl = HttpConfig.getThirdShareUrl();
                title = BaseApp.getContext().getString(R.string.setting_title_3rd_product);
                break;
            case 3:
                //隐私政策
                linkUrl = HttpConfig.getXFZMPrivacyPolicyAbstract();
                title = BaseApp.getContext().getString(R.string.title_private_policy);
                break;
        }
        Intent intent =new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The activity comes from mWeakReference, and the URL and title travel under the two extra
        // keys below.
        intent.setClass(mWeakReference.get(), WebViewActivity.class);
        intent.putExtra("unified_web_url", linkUrl);
        intent.putExtra("unified_web_title", title);
        mWeakReference.get().startActivity(intent);
    }
    private void onCheckUpdateClick(){
        checkAppUpdate();
    }
    private void initInfoData(){
        infoListModels = new ArrayList<>();
        // Insertion order is the on-screen order; every entry passes 0 as its first argument and
        // is told apart only by its string id.
        infoListModels.add(new InfoListModel(0,R.string.setting_title_term_use));
        infoListModels.add(new InfoListModel(0,R.string.member_sale_protocol));
        infoListModels.add(new InfoListModel(0,R.string.tv_app_desc));
        infoListModels.add(new InfoListModel(0,R.string.setting_title_3rd_product));
        infoListModels.add(new InfoListModel(0,R.string.title_private_policy));
    }
    private void navFragment(int titleId){
        // Two ids open ProxyActivity and three open a web page; an id matching no case does
        // nothing.
        switch(titleId){
            case R.string.tv_app_desc:
                navFragmentById(R.string.tv_app_desc);
                break;
            case R.string.member_sale_protocol:
                navFragmentById(R.string.member_sale_protocol);
                break;
            case R.string.setting_title_term_use:
                gotoWebProtocal(1);
                break;
            case R.string.title_private_policy:
                gotoWebProtocal(3);
                break;
            case R.string.setting_title_3rd_product:
                gotoWebProtocal(2);
                break;
        }
    }
    private void navFragmentById(int titleId){
        // The title id is the only extra, so ProxyActivity must choose its content from it alone.
        Intent intent=new Intent(mWeakReference.get(), ProxyActivity.class);
        intent.putExtra("NAV_FRAGMENT_TITLE",titleId);
        startActivity(intent);
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        // attachToRoot is false because the returned root is handed back to the fragment
        // machinery; the binding is kept for lazyLoad.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about,container,false);
        root = binding.getRoot();
        return root;
    }

    @Override
    public void lazyLoad() {
        AppLog.log(TAG,"lazyLoad");
        // Creates a fresh list on each call, so repeated lazy loads replace the data rather than
        // append to it.
        initInfoData();
        InfoListAdapter infoListAdapter = new InfoListAdapter(mWeakReference.get(),R.layout.item_info_list,infoListModels);
        binding.listView.setAdapter(infoListAdapter);
        binding.listView.setOnItemClickListener((parent,view,position,id) ->{onInfoItemClick(parent,view,position,id); });
        binding.versionView.setText("Version " + BaseApp.getVersionName());
        ViewClickUtils.setClickListener(binding.checkUpdateView,() ->{onCheckUpdateClick();});
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBtnResult(int type, String url) {
        AppLog.log(TAG,"type:" + type + " url:" + url);
        if(type==2){
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }else{
            CommonUtils.exitApp();
        }
    }

    @Override
    public void onBtnCancel() {
    }

    @Override
    public void showError(UseCaseException e) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.log(TAG, "FragmentName: " + getClass().getSimpleName());
        weakReference = new WeakReference<>(getActivity());
    }
    @Override
    public void onDestroy() {
        // Lets the helper cancel any pending check before the fragment is destroyed.
        if(helper != null)
            helper.cancel();
        super.onDestroy();
    }
    @Override
    public void onResult(int code, String message, AppUpdateResInfo info){
        // Cleared first, so the next check is allowed whatever the outcome, including a failure.
        isChecking = false;
        // A non-negative code means success and info is read directly; a negative code only shows
        // the returned message.
        if(code>=0){
            // Update "0" shows the no-update dialog, "1" shows UpdateDialog with mode 1, and any
            // other value shows it with mode 2.
            if("0".equals(info.getUpdate())){
                String title = "当前已是最新版";
                mNoUpdateDialog = new NoUpdateDialog.Builder(mWeakReference.get(),2131230923,title,getString(R.string.no_update_tips));
                mNoUpdateDialog.show();
            }else if("1".equals(info.getUpdate())){
                mNeedUpdateDialog = new UpdateDialog.Builder(mWeakReference.get());
                // The title joins the update label, a space and the latest version, for example
                // the label followed by " 3.2.0".
                String title = BaseApp.getContext().getString(R.string.setting_update)+" "+info.getLatestVersion();
                mNeedUpdateDialog.setContent(title,info.getLatestVersionInfo(),info.getDownloadUrl(),1);
                mNeedUpdateDialog.setListener(this);
                mNeedUpdateDialog.show();
            }else{
                mNeedUpdateDialog = new UpdateDialog.Builder(mWeakReference.get());
                String title = BaseApp.getContext().getString(R.string.setting_update)+" "+info.getLatestVersion();
                mNeedUpdateDialog.setContent(title,info.getLatestVersionInfo(),info.getDownloadUrl(),2);
                mNeedUpdateDialog.setListener(this);
                mNeedUpdateDialog.show();
            }
        }else{
            ToastUtils.showToast(message);
        }
    }
}
