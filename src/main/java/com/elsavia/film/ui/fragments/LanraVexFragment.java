/*
 * Hosts the video view of LanraVexActivity. It relays the view's edit callbacks to the activity as
 * an operation type, and hands that type back as the activity result when a back event arrives.
 * Saving runs privacy consent, then account setup, then the storage permission check, then the
 * save dialog. When word files are missing, the save dialog polls the subtitle service until they
 * can be written. Account equity is fetched after login succeeds or the network reconnects. It is
 * kept in myEquityDurationRes, which the view's gate listener reads before subtitle work is
 * allowed.
 */
package com.elsavia.film.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.entity.response.InitialWordRes;
import com.elsavia.film.entity.response.MyEquityDurationRes;
import com.elsavia.film.entity.response.PromotionRes;
import com.elsavia.film.entity.response.WordOriginalTranscriptResult;
import com.elsavia.film.entity.response.WordOriginalTranslatedResult;
import com.elsavia.film.greenDao.data.FilmDbData;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.ui.LanraVexActivity;
import com.elsavia.film.ui.broadcast.NetStateChangeReceiver;
import com.elsavia.film.ui.widget.IRecVideoView;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.ztapp.unified.manager.LoginManager;

import app.film.core.common.util.AppLog;
import app.film.core.common.util.FileUtils;
import app.film.core.common.util.SpUtils;
import app.film.core.common.util.ToastUtils;
import app.film.core.databinding.FragmentLanraVexBinding;
import app.film.core.event.ActivityEvent;
import app.film.core.event.SubtitleTaskEvent;
import app.film.core.mvp.view.BaseView;
import app.film.core.ui.base.BaseFragment;
import app.film.core.ui.listener.NetworkStateListener;
import app.film.core.ui.dialog.AccountErrorDialog;
import app.film.core.ui.dialog.LoadingDialog;
import app.film.core.ui.dialog.NoEquityDialog;
import app.film.core.ui.dialog.SaveDialog;
import app.film.core.helper.Analytics;
import app.film.core.helper.PermissionTipsPopup;
import app.film.core.helper.UserInfoManager;
import app.film.core.net.SubtitleApi;

import e.a.a.b.i_2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.a.a.m;

import org.greenrobot.eventbus.ThreadMode;

public class LanraVexFragment extends BaseFragment implements BaseView {
    private FragmentLanraVexBinding binding;
    private FilmDbData dbData;
    private NetStateChangeReceiver mNetStateChangeReceiver;
    /**
     * Holds only the latest scheduled poll from requestWord, because each new poll is scheduled
     * only after the previous response arrives; onDestroy disposes it so that a pending poll does
     * not fire after the fragment is gone.
     */
    private e.a.a.c.b_2 mrequestWordThread;
    /**
     * Counts polls for the current save attempt; onSaveDialogConfirm resets it to 0, so each
     * confirm starts with a fresh budget.
     */
    private int requestWordCount;
    /**
     * Created anew on each confirm that needs a word request, and dismissed on every exit path of
     * the word callbacks except a reschedule.
     */
    private LoadingDialog loadingDialog;
    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.debug("LanraVexFragment", "initViews: " + getClass().getSimpleName());
        // The binding must exist before anything below touches recVideoView or the root view.
        binding = b.k.f_2.e(inflater, 2131492943, container, false);
        // Without privacy agreement no LoginManager is built here; importPhoto builds it later,
        // after consent.
        if (!AppPrivacyHelper.getInstance().isPrivacyNotAgreed()) {
            initAccountData();
        }

        // Each callback writes a different operation type to the host activity, so only the last
        // edit made is the one returned on back.
        binding.recVideoView.setTypeListener(new IRecVideoView.IOnTypeListener() {
            @Override
            public void onResult(FilmDbData filmDbData) {
                ((LanraVexActivity) mWeakReference.get()).setOperationType("type_only_rename");
            }

            @Override
            public void onSubtitleEdit(FilmDbData filmDbData) {
                ((LanraVexActivity) mWeakReference.get()).setOperationType("type_has_subtitle_edit");
            }

            @Override
            public void onSubtitleDelete(FilmDbData filmDbData) {
                ((LanraVexActivity) mWeakReference.get()).setOperationType("type_has_subtitle_delete");
            }

            @Override
            public void onSubtitleBackground(FilmDbData filmDbData) {
                ((LanraVexActivity) mWeakReference.get()).setOperationType("type_background_deal");
            }

            @Override
            public void onFilterChange(FilmDbData filmDbData) {
                ((LanraVexActivity) mWeakReference.get()).setOperationType("type_has_filter_edit");
            }
        });
        //首次进入显示提示气泡
        if (SpUtils.getBoolean("FILM_PER_FIRST_CHECK", true)) {
            // The bubble sits on top of the root view, and the flag becomes false only when
            // first_i_know is tapped, so it comes back on every view creation until acknowledged.
            View filmSaveIv = inflater.inflate(2131493020, container, false);
            ((ViewGroup) binding.getRoot()).addView(filmSaveIv);
            filmSaveIv.findViewById(R.id.first_i_know).setOnClickListener(v -> {
                SpUtils.putBoolean("FILM_PER_FIRST_CHECK", false);
                filmSaveIv.setVisibility(View.GONE);
            });
        }
        // When the activity has no film data, no save listener is set, lazyLoad skips the equity
        // listener and navSaveFragment returns at once.
        dbData = ((LanraVexActivity) mWeakReference.get()).getFilmData();
        if (dbData != null) {
            binding.recVideoView.setFilmData(dbData);
            binding.recVideoView.setFilmSaveListener(() -> requestImportPhoto());
        }
        // The player is set up even when dbData is null.
        binding.recVideoView.initVideoPlayerOnce();
        return binding.getRoot();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoad() {
        // The receiver and its listener are created once and reused; the listener is the field
        // below, which refreshes equity whenever a connection comes up.
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = new NetStateChangeReceiver();
            mNetStateChangeReceiver.setNetworkStateListener(mNetworkStateChangeListener);
        }
        registerNetworkChangeReceiver();
        if (dbData == null) {
            return;
        }
        // request() and toast() let the view ask this fragment whether subtitle work may proceed,
        // using the equity data last stored by requestMyEquityDL.
        binding.recVideoView.setRequestMyEquityDListener(new IRecVideoView.RequestMyEquityDListener() {
            @Override
            public boolean request() {
                return requestMyEquityDLResult();
            }

            @Override
            public boolean toast() {
                return toastResult();
            }
        });
    }

    @Override
    public void showError(UseCaseException useCaseException) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug("LanraVexFragment", "FragmentName: " + getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a poll that is still waiting, so its callback cannot call requestWord against a
        // destroyed view.
        if (mrequestWordThread != null && !mrequestWordThread.isDisposed()) {
            mrequestWordThread.dispose();
        }
        unRegisterNetworkChangeReceiver();
        binding.recVideoView.destroy();
    }

    @m(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityEvent activityEvent) {
        AppLog.debug(getClass().getSimpleName(), "onMessageEvent isBack=" + activityEvent.isBack);
        if (!activityEvent.isLogin) {
            mWeakReference.get().runOnUiThread(() -> {
                startLogin();

            });
        }

        if (activityEvent.isBack) {
            LanraVexActivity lanraVexActivity = (LanraVexActivity) mWeakReference.get();
            // The weak reference may already be cleared, so a null activity ends handling without
            // setting a result.
            if (lanraVexActivity == null) {
                return;
            }
            String t = lanraVexActivity.getOperationType();
            Intent intent = new Intent();
            intent.putExtra("key_operation_type", t);
            // Result code 201 carries the last operation type under key_operation_type to whatever
            // started the activity.
            mWeakReference.get().setResult(201, intent);
            mWeakReference.get().finish();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        binding.recVideoView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        binding.recVideoView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recVideoView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        k.a.a.c_2.c().p(this);
        binding.recVideoView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        k.a.a.c_2.c().s(this);
        binding.recVideoView.onStop();
    }


    private NoEquityDialog noEquityDLDialog;
    private void registerNetworkChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mWeakReference.get().registerReceiver(mNetStateChangeReceiver, intentFilter);
    }



    /**
     * Checks in order: no equity data yet gives false with no UI; free gives true; existing equity
     * with a non-zero duration gives true; anything else shows the one reused NoEquityDialog and
     * gives false. For example, isFree false, isEquityExist true and equityDuration 0 lead to the
     * dialog.
     */
    private boolean requestMyEquityDLResult() {
        if (null == myEquityDurationRes) {
            return false;
        }
        if (myEquityDurationRes.isFree) {
            return true;
        }
        if (myEquityDurationRes.isEquityExist && myEquityDurationRes.equityDuration != 0) {
            return true;
        }
        if (noEquityDLDialog == null) {
            noEquityDLDialog = new NoEquityDialog(mWeakReference.get());
        }
        noEquityDLDialog.show();
        return false;
    }

    /**
     * Unlike requestMyEquityDLResult, this ignores isEquityExist and only compares remaining
     * duration with the film length.
     */
    private boolean toastResult() {
        if (null == myEquityDurationRes) {
            return false;
        }
        if (myEquityDurationRes.isFree) {
            return true;
        }
        // The duration is scaled by 1000 before the comparison. For example, equityDuration 30
        // becomes 30000; against a film duration of 45000 the toast shows and false is returned,
        // while 45000 or more passes.
        if (myEquityDurationRes.equityDuration * 1000 < dbData.getDuration()) {
            ToastUtils.showText("当月已无可用字幕处理时长");
            return false;
        }
        return true;

    }

    private void unRegisterNetworkChangeReceiver() {
        if (mNetStateChangeReceiver != null) {
            mWeakReference.get().unregisterReceiver(mNetStateChangeReceiver);
        }
    }

    //region 保存相关的

    private final NetworkStateListener mNetworkStateChangeListener = connected -> {
        // Kept as a field so that the same listener instance is given to the receiver in lazyLoad.
        onNetworkStateChanged(connected);
    };

    // Reloads the equity info once the network becomes available.
    private void onNetworkStateChanged(boolean connected) {
        if (connected) {
            requestMyEquityDL();
        }
    }

    /**
     * A false result does not drop the save: the permission request started here leads into
     * onPermissionResult, which opens the save dialog once the request succeeds.
     */
    public boolean checkSavePermissions() {
        if (!storagePermissionsGranted()) {
            requestPermissions();
            return false;
        }
        return true;
    }

    private void requestImportPhoto() {
        // When the consent flow takes over, it gets importPhoto as its callback; otherwise
        // importPhoto runs at once.
        if (AppPrivacyHelper.getInstance().requestPrivacyConsent(mWeakReference.get(), () -> importPhoto())) {
            return;
        }
        importPhoto();
    }

    private void importPhoto() {
        // Rebuilds the LoginManager on every save attempt, replacing any earlier instance and its
        // listener.
        initAccountData();
        if (!checkSavePermissions()) {
            return;
        }
        navSaveFragment();
    }

    private LoginManager loginManager;




    /**
     * startLogin relies on loginManager, so this must have run first, either from initViews after
     * privacy agreement or from importPhoto.
     */
    private void initAccountData() {
        loginManager = new LoginManager(mWeakReference.get());
        loginManager.setListener(new LoginManager.LoginCallBackListener() {
            @Override
            public void onWeCatInfo(String s) {

            }

            @Override
            public void onDataEvent(String s, String s1, HashMap<String, String> hashMap) {
                Analytics.trackEvent(s, s1, hashMap);
            }

            @Override
            public void onLoginSuc(String body) {
                // The login body is turned into OneKeyLoginResponseEntity and stored before equity
                // is requested, because requestMyEquityDL only queries equity when isLoggedIn is
                // true.
                OneKeyLoginResponseEntity oneKeyLoginResponseEntity = new d.e.c.e_2().i(body, OneKeyLoginResponseEntity.class);
                UserInfoManager.getInstance().saveLoginInfo(oneKeyLoginResponseEntity);
                requestMyEquityDL();
            }

            @Override
            public void onOffline() {

            }
        });
    }

    @m(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubtitleTaskEvent subtitleTaskEvent) {

        AppLog.debug(getClass().getSimpleName(), "onMessageEvent " + subtitleTaskEvent.toString());
        // Only a finished task of editType 101 clears the stored single-task record and calls
        // updateSubTxtBtn(true); other sticky events are just logged.
        if ((subtitleTaskEvent.editType == 101) && (subtitleTaskEvent.isEnd)) {
            SpUtils.putString("RECORD_SUBTITLE_SINGLE_TASK", "");
            binding.recVideoView.updateSubTxtBtn(true);
        }
    }

    private void startLogin() {
        loginManager.startLogin();
    }

    private PopupWindow popupWindow;

    private void requestPermissions() {
        // The tips popup is handled around the request, shown on subscribe and dismissed in
        // doFinally, and the outcome goes to onPermissionResult.
        new d.j.a.b_2(this)
                .o(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnSubscribe(this::showPermissionTipsIfNeeded)
                .doFinally(this::dismissPermissionTips)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(d.j.a.a_2 permission) throws Throwable {
        // A positive result goes straight to the save dialog; both other branches record the
        // permission as denied and show the same explanation dialog.
        if (permission.b) {
            navSaveFragment();
        } else if (!b.h.a.a_2.r(mWeakReference.get(), permission.a)) {
            AppLog.warn("RxPermissions", "shouldShowRequestPermissionRationale");
            // Setting this flag stops showPermissionTipsIfNeeded from showing the tips popup on
            // later requests.
            SpUtils.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            mDeniedPermissions.add(permission.a);
            String permissionContent = getString(2131820852);
            String permissionTitle = permissionContent + "," + getString(2131820851);
            showDialog(permissionContent, permissionTitle);
        } else {
            mDeniedPermissions.add(permission.a);
            String permissionContent = getString(2131820852);
            String permissionTitle = permissionContent + "," + getString(2131820851);
            showDialog(permissionContent, permissionTitle);
        }
    }

    private void dismissPermissionTips() throws Throwable {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void createPermissionTips() {
        String permissionContent = getString(2131820852);
        String permissionTitle = permissionContent + "," + getString(2131820851);
        // The popup is kept in a field so that dismissPermissionTips can close it when the request
        // finishes.
        popupWindow = PermissionTipsPopup.getInstance().show(mWeakReference.get(), binding.getRoot(), permissionContent, permissionTitle);
    }

    private void showPermissionTipsIfNeeded(e.a.a.c.b_2 disposable) throws Throwable {
        if (!SpUtils.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
            // Creation is posted to the root view's message queue rather than done inside the
            // subscribe callback.
            binding.getRoot().post(this::createPermissionTips);
        }
    }

    private boolean storagePermissionsGranted() {
        // Both read and write storage permissions must be granted; either one missing sends the
        // flow to requestPermissions.
        return b.h.b.a_2.a(mWeakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && b.h.b.a_2.a(mWeakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void navSaveFragment() {
        if (dbData == null) {
            return;
        }
        // Whether the subtitle file exists is read once when the dialog is built, and the confirm
        // handler uses that captured value.
        boolean existFile = FileUtils.exists(dbData.getSubtitlePath());
        SaveDialog.SaveDialogBuilder builder = new SaveDialog.SaveDialogBuilder(mWeakReference.get());
        builder.setSubtitleExists(existFile);
        builder.setFilmData(dbData);
        SaveDialog saveDialog = builder.create();
        // Only the tv_pop_content view of the dialog starts the save path.
        saveDialog.findViewById(R.id.tv_pop_content).setOnClickListener((view) -> onSaveDialogConfirm(existFile, saveDialog, view));
    }

    private void onSaveDialogConfirm(boolean existFile, SaveDialog saveDialog, View view) {
        // Three outcomes: no subtitle file gives a toast; existing word files save and close
        // straight away; otherwise a loading dialog shows while the words are requested.
        if (!existFile) {
            ToastUtils.showText("此作品暂无字幕");
            return;
        }
        if (FileUtils.hasWordFile(dbData.getRealName())) {
            saveDialog.saveFilm(dbData);
            saveDialog.dismiss();
            return;
        }
        loadingDialog = new LoadingDialog(mWeakReference.get());
        loadingDialog.show();
        requestWordCount = 0;
        // The first request always asks with transcriptMedia true, and every poll reuses the same
        // flag and film data.
        requestWord(dbData, true);
    }

    private void requestWord(FilmDbData dbData, boolean transcriptMedia) {
        SubtitleApi.getInstance().requestInitialWord(dbData.getMediaCode(), dbData.getTranslateType(), dbData.isTraditional(), transcriptMedia, new SubtitleApi.SubtitleCallback<InitialWordRes>() {
            @Override
            public void errorResult(String code) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Code 100004 opens the account error dialog, codes 503338 and 900004 show a
                // resource toast, and any other code only closes the loading dialog.
                if ("100004".equals(code)) {
                    new AccountErrorDialog.AccountErrorDialogBuilder(mWeakReference.get()).create();
                } else if ("503338".equals(code) || "900004".equals(code)) {
                    ToastUtils.showText(mWeakReference.get().getString(2131820884));
                }
            }

            @Override
            public void successResult(InitialWordRes wordRes) {
                // Statuses 2 and 5 fall through to write the files, 4 and 8 schedule another
                // request, and any other status just closes the loading dialog.
                switch (wordRes.resultStatus) {
                    case 2:
                    case 5:
                        break;
                    case 8:
                    case 4:
                        // Poll again every 4 seconds, at most 50 more times
                        if (requestWordCount > 50) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            return;
                        }
                        requestWordCount++;
                        mrequestWordThread = i_2.B(4L, TimeUnit.SECONDS)
                                .o(e.a.a.a.b.b_2.b())
                                .e(() -> {
                                }).f(() -> {
                                    // The retry re-enters requestWord with the same arguments, so
                                    // a later status 4 or 8 keeps the loop going until the count
                                    // limit.
                                    requestWord(dbData, transcriptMedia);
                                }).u();
                        return;
                    default:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        return;
                }
                // Reached only for status 2 or 5; the toast and dismissal happen even if no word
                // content follows.
                ToastUtils.showResource(2131820885);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                InitialWordRes.WordContentVO wordContentVO = wordRes.wordContent;
                if (wordContentVO != null) {
                    WordOriginalTranscriptResult word = wordContentVO.originalResult;
                    if (word != null) {
                        WordOriginalTranslatedResult originalTranslatedResult = wordContentVO.translatedResult;
                        // A missing translated result passes null as the translation, so only the
                        // original text is certain to be written.
                        String translate = originalTranslatedResult == null ? null : originalTranslatedResult.translatedTextContent;
                        FileUtils.writeWordFiles(word.originalTextContent, translate, dbData.getRealName());
                    }
                }
            }
        });
    }

    private void requestMyEquityDL() {
        // The promotion list is fetched even for logged-out users; equity is fetched only after
        // login.
        requestPromotionList();
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        // The current time in milliseconds is sent as the request argument, and the response
        // passes through checkSuccess before getData unwraps the payload.
        ApiService.newInstance().getMyEquityDuration(System.currentTimeMillis())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<MyEquityDurationRes>() {
                    @Override
                    public void onFailure(UseCaseException e) {
                        AppLog.info(getClass().getSimpleName(), "getMyEquityDuration onFailure -- " + e.getMsg() + Thread.currentThread().getName());
                        if ("100004".equals(e.getCode())) {
                            new AccountErrorDialog.AccountErrorDialogBuilder(mWeakReference.get()).create();
                        }
                    }

                    @Override
                    public void onSuccess(MyEquityDurationRes myEquityDurationRes) {
                        AppLog.info(getClass().getSimpleName(), "getMyEquityDuration onSuccess -- " + JSON.toJSONString(myEquityDurationRes));
                        // Stored for the gates in requestMyEquityDLResult and toastResult;
                        // highlighting is on when the account is free or has equity.
                        LanraVexFragment.this.myEquityDurationRes = myEquityDurationRes;
                        binding.recVideoView.setFree(myEquityDurationRes.isFree);
                        binding.recVideoView.setIdentifySubtitleHighlight(myEquityDurationRes.isFree || myEquityDurationRes.isEquityExist);
                    }
                });

    }

    /**
     * Null until the first successful equity response, so both gates return false before then.
     */
    private MyEquityDurationRes myEquityDurationRes;

    private void requestPromotionList() {

        // Uses the ApiService instance built with 2, unlike the equity request, and only checks
        // success before reading the list.
        ApiService.newInstance(2).getPromotionList()
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<BaseRes<List<PromotionRes>>>() {
                    @Override
                    public void onSuccess(BaseRes<List<PromotionRes>> dataBaseRes) {
                        List<PromotionRes> biz = dataBaseRes.getBiz();
                        if (biz != null) {
                            for (PromotionRes promotionRes : biz) {
                                // Only the NonRttLimitFree entry changes the view, with the image
                                // chosen by isValid; if several entries share that name, the last
                                // one wins.
                                if (promotionRes.getPromotionName().equals("NonRttLimitFree")) {
                                    if (promotionRes.isValid()) {
                                        binding.recVideoView.setFreeImage(2131623990);
                                    } else {
                                        binding.recVideoView.setFreeImage(2131623995);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(UseCaseException e) {

                    }
                });
    }
    //endregion

}
