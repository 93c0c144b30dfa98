/*
 * Hosts the film editing screen. onCreate reads the film record and a starting page id from the
 * launching intent and hands them to setFragmentState, which records the id in lastFragmentId and
 * shows the import or preview fragment in film_edit_container. The import page requires read and
 * write storage permissions, requested through RxPermissions with a tip popup whose display
 * depends on a preference flag. onBackPressed uses lastFragmentId either to step back from preview
 * to import or to finish with result code 201 carrying operationType.
 */
package com.elsavia.film.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.core.lib.common.util.LogUtils;
import app.core.lib.common.util.PreferenceUtils;
import app.core.lib.ui.base.BaseFragment;
import app.core.lib.widget.PopupHelper;

import com.elsavia.film.R;
import com.elsavia.film.databinding.ActivityFragmentEditBinding;
import com.elsavia.film.event.LanraVexEvent;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.ui.base.BaseActivity;
import com.elsavia.film.ui.fragments.FilmImportFragment;
import com.elsavia.film.ui.fragments.FilmPreviewFragment;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 影视素材编辑界面，承载导入页和预览页
 */
public class LanraVexActivity extends BaseActivity {
    public static final String LOG_TAG = LanraVexActivity.class.getSimpleName();
    public FilmDbData filmDbData;
    //偏好中是否已记录过存储权限的拒绝状态
    public boolean storagePermitted = true;
    public ActivityFragmentEditBinding binding;
    public PopupWindow guidePopup;
    /**
     * 关闭界面时回传的操作类型
     */
    public String operationType = "type_normal";
    /**
     * Written by setFragmentState and by onBackPressed; onBackPressed compares it against the
     * preview page id.
     */
    public int lastFragmentId;
    /**
     * showImportPage reuses this once created, but onPermissionResult replaces it with a new
     * instance after each granted result.
     */
    public FilmImportFragment importFragment;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onBackPressed() {
        //预览页(2131886398)回退到导入页(2131886397)，否则带操作类型结果关闭界面
        LogUtils.debug(LOG_TAG, "onBackPressed :lastFragmentId=" + (lastFragmentId == 2131886398));
        // The id is reset before super.onBackPressed so that a second back press takes the else
        // branch and finishes.
        if (lastFragmentId == 2131886398) {
            lastFragmentId = 2131886397;
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_operation_type", operationType);
            // Only for this type is filmDbData marked transcribed and passed to the default
            // EventBus before the result is set.
            if ("type_background_deal".equals(operationType)) {
                filmDbData.setTranscribed(true);
                EventBus.getDefault().n(filmDbData);
            }
            setResult(201, intent);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (null != getIntent()) {
            filmDbData = getIntent().getParcelableExtra("NAV_FRAGMENT_EDIT");
            LanraVexEvent nAddEvent = (LanraVexEvent) getIntent().getSerializableExtra("NAV_FRAGMENT_EVENT");
            LogUtils.info(LOG_TAG, "onCreate filmDbData=" + filmDbData);
            // A page id matching neither case in setFragmentState, such as this default, is still
            // stored in lastFragmentId but shows no fragment.
            int savedFragment = (getIntent().getIntExtra("NAV_FRAGMENT_SAVE", 2131886395));
            navigateToFragment(savedFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug(LOG_TAG, "onResume");
    }

    public void navigateToFragment(int savedFragment) {
        setFragmentState(savedFragment, filmDbData);
    }

    public void setFragmentState(int state, FilmDbData data) {
        // Stored before switching, so getFilmDbData already returns the new data by the time a
        // fragment is shown.
        this.filmDbData = data;
        this.lastFragmentId = state;

        switch (state) {
            //导入页
            case 2131886397:
                showImportPage();
                break;
            //预览页
            case 2131886398:
                switchToFragment(new FilmPreviewFragment());
                break;
        }
    }


    public final void showImportPage() {
        // Without both permissions nothing is shown here; on a grant, onPermissionResult adds the
        // import fragment itself.
        if (!hasStoragePermissions()) {
            requestStoragePermission();
        } else {
            if (importFragment == null) {
                importFragment = new FilmImportFragment();
            }
            showImportFragment();
        }
    }

    public final boolean hasStoragePermissions() {
        // Both read and write storage must be granted; activityRef supplies the context for each
        // check.
        return ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("CheckResult")
    public final void requestStoragePermission() {
        // Only write storage is requested. doOnSubscribe runs onPermissionSubscribe before the
        // request, and doFinally dismisses any tip popup once the stream ends, whether the
        // permission was granted, denied or failed.
        new RxPermissions(this)
                .n(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnSubscribe(this::onPermissionSubscribe)
                .doFinally(this::dismissPopup)
                .subscribe(this::onPermissionResult);
    }


    private void dismissPopup() throws Throwable {
        if (null != guidePopup) {
            guidePopup.dismiss();
        }
    }

    private void onPermissionSubscribe(Disposable disposable) throws Throwable {
        // The preference keyed by the write-storage permission name starts false. Until
        // onPermissionResult records a permanent denial, the tip is shown and a denial closes the
        // activity. The tip is posted to the root view so it runs after the current work on the
        // main thread.
        if (!PreferenceUtils.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
            binding.getRoot().post(this::reshowPermissionTip);
            storagePermitted = false;
        } else {
            storagePermitted = true;
        }
    }

    private void onPermissionResult(Permission permission) throws Throwable {
        // When b is set, a fresh import fragment replaces the container content; otherwise the
        // denial is handled below.
        if (permission.b) {
            importFragment = new FilmImportFragment();
            replaceWithFragment(importFragment);
        } else {
            // When the system would no longer show a rationale, the preference is set to true,
            // which sends later requests down the storagePermitted path.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission.name)) {
                LogUtils.debug("RxPermissions", "shouldShowRequestPermissionRationale");
                PreferenceUtils.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            }
            if (storagePermitted) {
                storagePermissionList.add(permission.name);
                handleDeniedPermissions();
            } else {
                activityRef.get().finish();
            }
        }

    }

    private void reshowPermissionTip() {
        showPermissionTip();
    }

    public final void showPermissionTip() {
        String title = getString(2131886519);
        String summary = title + "，" + getString(2131886518);
        // Kept in guidePopup so dismissPopup can close it when the permission stream ends.
        guidePopup = PopupHelper.getInstance().showTipPopup(this, binding.getRoot(), title, summary);
    }

    public final void replaceWithFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().l();
        transaction.s(R.id.film_edit_container, fragment);
        transaction.g(null);
        transaction.i();
    }

    public final void showImportFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().l();
        transaction.b(R.id.film_edit_container, importFragment);
        transaction.g(null);
        transaction.i();
    }

    public final void switchToFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().l();
        // importFragment is passed to the transaction only when it exists, so the preview can open
        // even if the import page was never built.
        if (importFragment != null) {
            transaction.p(importFragment);
        }
        transaction.b(R.id.film_edit_container, fragment);
        transaction.g(null);
        transaction.i();
    }


    public FilmDbData getFilmDbData() {
        return filmDbData;
    }

    public void setOperationType(String operationType) {
        //已是后台处理或已导入状态时不再修改
        if (!"type_background_deal".equals(this.operationType)
                && !"type_has_import".equals(this.operationType)) {
            // Whichever of the two guarded types is set first is the value onBackPressed returns
            // in its result.
            this.operationType = operationType;
        }
    }

}
