/*
 * Shows a list of four personal-information-collection entries and opens each in WebViewActivity
 * with a URL from HttpConfig and a matching title. lazyLoad builds the rows and attaches the click
 * handler. A click takes the row's title string id, navFragment maps it to a code from 1 to 4, and
 * gotoWebProtocal turns that code into the URL and title it puts in the intent.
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
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.widget.InfoListModel;

import app.film.core.common.utils.AppLog;
import app.film.core.databinding.FragmentPersonalInfoCollectBinding;
import app.film.core.mvp.view.BaseView;
import app.film.core.ui.adapter.InfoListAdapter;
import app.film.core.ui.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoCollectFragment extends BaseFragment implements BaseView {

    private final String TAG = "PersonalInfoCollectFragment";
    /**
     * Holds the host activity captured in onCreate.
     */
    public WeakReference<Activity> weakReference;
    private FragmentPersonalInfoCollectBinding binding;

    /**
     * Built in lazyLoad; the clicked position indexes directly into this list.
     */
    private List<InfoListModel> infoListModels;

    public PersonalInfoCollectFragment() {

    }

    /**
     * Codes 1 to 4 each pick one URL getter and one title string; the switch has no default, so
     * any other code leaves both strings empty. Titles are resolved through the BaseApp instance,
     * and the intent is started from the activity held by mWeakReference.
     */
    private void gotoWebProtocal(int titleId) {
        String title = "";
        String url = "";
        switch (titleId) {
            case 1:
                url = HttpConfig.getXFZMCollectBaseInfo();
                title = BaseApp.getInstance().getString(R.string.xfzm_base_info_collect_title);
                break;
            case 2:
                url = HttpConfig.getXFZMCollectUseProcess();
                title = BaseApp.getInstance().getString(R.string.xfzm_use_process_collect_title);
                break;
            case 3:
                url = HttpConfig.getXFZMCollectHardware();
                title = BaseApp.getInstance().getString(R.string.xfzm_collect_hardware_title);
                break;
            case 4:
                url = HttpConfig.getXFZMCollectOperation();
                title = BaseApp.getInstance().getString(R.string.xfzm_collect_operation_title);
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
        // Inflates fragment_personal_info, whose infoListView is filled in lazyLoad.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_info, container, false);
        return binding.getRoot();
    }

    private void initInfoData() {
        infoListModels = new ArrayList<>();
        // Icon id is 0 for every row; the title string id is the key navFragment dispatches on, so
        // each id here must stay distinct and match a case there.
        infoListModels.add(new InfoListModel(0, R.string.xfzm_base_info_collect_title));
        infoListModels.add(new InfoListModel(0, R.string.xfzm_use_process_collect_title));
        infoListModels.add(new InfoListModel(0, R.string.xfzm_collect_hardware_title));
        infoListModels.add(new InfoListModel(0, R.string.xfzm_collect_operation_title));
    }

    @Override
    public void lazyLoad() {
        AppLog.debug(TAG, "lazyLoad");
        initInfoData();
        // Uses the sub-info row layout, unlike the main info tab.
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
        // Example: tapping the third row yields xfzm_collect_hardware_title, which becomes code 3
        // and opens the getXFZMCollectHardware URL. Title ids not listed here do nothing.
        switch (titleId) {
            case R.string.xfzm_base_info_collect_title:
                gotoWebProtocal(1);
                break;
            case R.string.xfzm_use_process_collect_title:
                gotoWebProtocal(2);
                break;
            case R.string.xfzm_collect_hardware_title:
                gotoWebProtocal(3);
                break;
            case R.string.xfzm_collect_operation_title:
                gotoWebProtocal(4);
                break;
        }
    }
}
