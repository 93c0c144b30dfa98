/*
 * Lists five privacy-related entries: four open a web page in WebViewActivity with a URL from
 * HttpConfig and a matching title, and the privacy-info-collection entry opens ProxyActivity with
 * its title id. lazyLoad builds the rows and attaches the click handler. A click passes the row's
 * title string id to navFragment, which either hands a code from 1 to 4 to gotoWebProtocal or
 * calls navFragmentById.
 */
package com.elsavia.film.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.model.HttpConfig;
import com.elsavia.film.ui.ProxyActivity;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.widget.InfoListModel;

import app.film.core.common.utils.AppLog;
import app.film.core.databinding.FragmentPrivacyInfoCollectBinding;
import app.film.core.mvp.view.BaseView;
import app.film.core.ui.adapter.InfoListAdapter;
import app.film.core.ui.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PrivacyInfoCollectFragment extends BaseFragment implements BaseView {

    private final String TAG = "PrivacyInfoCollectFragment";
    /**
     * Holds the host activity captured in onCreate.
     */
    public WeakReference<Activity> weakReference;
    private FragmentPrivacyInfoCollectBinding binding;

    /**
     * Built in lazyLoad; the clicked position indexes directly into this list.
     */
    private List<InfoListModel> infoListModels;

    public PrivacyInfoCollectFragment() {

    }

    /**
     * Codes 1 to 4 each pick one URL getter and one title string; code 4 belongs to the fifth row,
     * the third-party sharing entry. With no default branch, any other code leaves both strings
     * empty. The intent is started from the activity held by mWeakReference.
     */
    private void gotoWebProtocal(int titleId) {
        String title = "";
        String url = "";
        switch (titleId) {
            case 1:
                url = HttpConfig.getXFZMUserPrivacyPolicy();
                title = BaseApp.getInstance().getString(R.string.xfzm_user_privacy_policy_title);
                break;
            case 2:
                url = HttpConfig.getXFAccountPrivacyPolicy();
                title = BaseApp.getInstance().getString(R.string.xfzm_account_privacy_policy_title);
                break;
            case 3:
                url = HttpConfig.getXFZMChildPrivacyPolicy();
                title = BaseApp.getInstance().getString(R.string.xf_child_privacy_title);
                break;
            case 4:
                url = HttpConfig.getThirdShareUrl();
                title = BaseApp.getInstance().getString(R.string.xf_third_share_title);
                break;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setClass(mWeakReference.get(), WebViewActivity.class);
        intent.putExtra("unified_web_url", url);
        intent.putExtra("unified_web_title", title);
        mWeakReference.get().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug(TAG, "FragmentName: " + this.getClass().getSimpleName());
        // Captured at creation, so it refers to whatever activity hosts the fragment at that
        // moment.
        weakReference = new WeakReference<Activity>(this.getActivity());
    }

    @Override
    public void initData() {

    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_privacy_info, whose infoListView is filled in lazyLoad.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_info, container, false);
        return binding.getRoot();
    }

    private void initInfoData() {
        infoListModels = new ArrayList<>();
        // Icon id is 0 for every row; the title string id is the dispatch key in navFragment, so
        // the order here sets the screen order but not the routing.
        infoListModels.add(new InfoListModel(0, R.string.xfzm_user_privacy_policy_title));
        infoListModels.add(new InfoListModel(0, R.string.xfzm_account_privacy_policy_title));
        infoListModels.add(new InfoListModel(0, R.string.xf_child_privacy_title));
        infoListModels.add(new InfoListModel(0, R.string.xf_privacy_info_collect));
        infoListModels.add(new InfoListModel(0, R.string.xf_third_share_title));
    }

    @Override
    public void lazyLoad() {
        AppLog.debug(TAG, "lazyLoad");
        initInfoData();
        // Uses the sub-info row layout, like the personal-info-collect list.
        InfoListAdapter infoListAdapter = new InfoListAdapter(mWeakReference.get(), R.layout.item_list_sub_info, infoListModels);
        binding.infoListView.setAdapter(infoListAdapter);
        binding.infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position maps straight onto infoListModels because the adapter was built
                // from the same list.
                InfoListModel model = infoListModels.get(position);
                navFragment(model.getTitleId());
            }
        });
    }

    private void navFragment(int titleId) {
        // Example: the fourth row yields xf_privacy_info_collect and goes to navFragmentById,
        // while the fifth yields xf_third_share_title, code 4, and opens the getThirdShareUrl
        // page. Title ids not listed do nothing.
        switch (titleId) {
            case R.string.xfzm_user_privacy_policy_title:
                gotoWebProtocal(1);
                break;
            case R.string.xfzm_account_privacy_policy_title:
                gotoWebProtocal(2);
                break;
            case R.string.xf_child_privacy_title:
                gotoWebProtocal(3);
                break;
            case R.string.xf_privacy_info_collect:
                navFragmentById(R.string.xf_privacy_info_collect);
                break;
            case R.string.xf_third_share_title:
                gotoWebProtocal(4);

        }
    }

    /**
     * Unlike the web entries, this opens ProxyActivity, which reads the title id from the
     * NAV_FRAGMENT_TITLE extra; it is started without a request code, so no result comes back.
     */
    private void navFragmentById(int fragmentTitleId) {
        Intent intent = new Intent(mWeakReference.get(), ProxyActivity.class);
        intent.putExtra("NAV_FRAGMENT_TITLE", fragmentTitleId);
        startActivity(intent);
    }
}
