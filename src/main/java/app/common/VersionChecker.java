/*
 * Sends an app-update check through ApiService and reports the outcome to one VersionCheckListener
 * held in a field. Success gives code 0 with the update info; failure gives -1 with the error
 * message and null. checkVersionByName builds the request body from a version name, and
 * clearCallback detaches the listener so a late response is dropped.
 */
package app.common;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.entity.request.requestbody.CheckAppUpdateBody;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.AppUpdatePrecondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseUpdateRes;

import app.log.DebugLog;
import io.reactivex.disposables.Disposable;

/**
 * 检查APP升级的帮助类
 */
public class VersionChecker {
    public final String tag = "CheckVersionHelper";

    /**
     * Read when the response arrives, not when the request starts, so a second checkVersion call
     * before the first answers sends both results to the second listener.
     */
    public VersionCheckListener callback;

    public void clearCallback() {
        callback = null;
    }

    public interface VersionCheckListener {
        void onResult(int code, String msg, AppUpdateResInfo info);
    }

    /**
     * 检查更新
     */
    public void checkVersion(CheckAppUpdateBody body, VersionCheckListener callback) {

        // A null body returns without calling the listener and leaves the previously stored
        // callback in place.
        if (body == null) {
            DebugLog.errorWithTag(tag, "versionCheck body is NULL!");
            return;
        }
        DebugLog.debugWithTag(tag, "update version:" + body.getClientVersion());
        this.callback = callback;

        ApiService.newInstance()
                .checkAppUpdate(body)
                .map(AppUpdatePrecondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(VersionChecker::ignore)
                .subscribe(new DefaultBaseObserver<BaseUpdateRes<AppUpdateResInfo>>() {
                    @Override
                    public void onSuccess(BaseUpdateRes<AppUpdateResInfo> upgradeBaseEntity) {
                        DebugLog.debugWithTag(tag, "update info：" + JSON.toJSONString(upgradeBaseEntity.getBiz()));
                        if(VersionChecker.this.callback != null)
                            VersionChecker.this.callback.onResult(0, "success", upgradeBaseEntity.getBiz());
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        DebugLog.debugWithTag(tag, "update info request error：" + e.getMsg());
                        if(VersionChecker.this.callback != null)
                            VersionChecker.this.callback.onResult(-1, e.getMsg(), null);
                    }
                });
    }

    public void checkVersionByName(String versionName, VersionCheckListener callback) {
        CheckAppUpdateBody body = new CheckAppUpdateBody();
        body.setClientVersion(versionName);
        body.setDeviceType("Android");
        // Only the version name varies between calls; device type and platform are fixed.
        body.setPlatform(29);
        checkVersion(body, callback);
    }

    /**
     * No-op handler for doOnSubscribe: the Disposable is discarded, so this class cannot cancel
     * the request, and clearCallback is the only way to ignore its result.
     */
    public static void ignore(Disposable disposable) throws Exception {

    }
}
