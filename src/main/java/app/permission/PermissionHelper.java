/*
 * Wraps a reactive permission-request library so each request also stores, in preferences keyed by
 * the permission string, a mark for every permission the user refused. The request-with-rationale
 * methods build on this. They ask only for permissions not yet held, note which of those already
 * carry a mark, and show an explanatory popup at the top while the request is subscribed,
 * dismissing it when the stream ends. Then they run the success callback or, after a repeat
 * refusal, offer a dialog leading to the app's settings page. Marks are read before the request
 * and written during it, so that order decides the branch.
 */
package app.permission;

import permission.PermissionCallback;
import permission.PermissionRequester;
import permission.PermissionResult;
import permission.PermissionResult.Permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.elsavia.film.R;

import app.log.DebugLog;
import app.log.PrefsUtils;
import app.error.ErrorLogConsumer;
import dialog.BaseDialogFragment;
import dialog.ChooseDialog;
import io.reactivex.rxjava3.disposables.Disposable;
import collection.CollectionUtils;
public class PermissionHelper {
    /**
     * Tag passed to the debug log when a repeat refusal leads to the settings dialog.
     */
    public static final String TAG = "n";

    /**
     * The list form converts to an array and follows the array path, so its results get the same
     * refusal recording.
     */
    public static Observable<PermissionResult> requestFragmentPermissionsList(
            Fragment fragment,
            List<String> permissions
    ) {
        return requestFragmentPermissionsArray(
                fragment, permissions.toArray(new String[0])
        );
    }

    /**
     * The library's stream is mapped through mapPermissionResult, so refusal marks are written
     * before any subscriber receives the result.
     */
    public static Observable<PermissionResult> requestFragmentPermissionsArray(
            Fragment fragment,
            String... permissions
    ) {
        PermissionRequester permissionRequester = PermissionRequester.withFragment(fragment);
        Observable<PermissionResult> result = permissionRequester.request(permissions);
        return mapPermissionResult(result);
    }

    public static Observable<PermissionResult> requestActivityPermissionsList(
            FragmentActivity activity,
            List<String> permissions
    ) {
        return requestActivityPermissionsArray(
                activity, permissions.toArray(new String[0])
        );
    }

    /**
     * Activity counterpart of the fragment request, with the same refusal recording.
     */
    public static Observable<PermissionResult> requestActivityPermissionsArray(
            FragmentActivity activity,
            String... permissions
    ) {
        PermissionRequester permissionRequester = PermissionRequester.withActivity(activity);
        Observable<PermissionResult> result = permissionRequester.request(permissions);
        return mapPermissionResult(result);
    }

    /**
     * Builds a dialog whose confirm button opens the app's settings page; returns null if the
     * group lacks a title or content, which both show methods check before showing.
     */
    public static ChooseDialog createSettingsDialog(
            final Context context,
            final PermissionGroup groupInfo
    ) {
        String title = groupInfo.title;
        String content = groupInfo.content;
        if (title == null || content == null) {
            return null;
        }
        return ChooseDialog
                .create(title, content, "开启权限")
                .setEnsureListener(dialog -> confirmSettingsDialog(context, dialog));
    }

    /**
     * Launches the settings page first, then closes the dialog so it is not left open when the
     * user returns.
     */
    public static void confirmSettingsDialog(final Context context, final ChooseDialog dialog) {
        openAppSettings(context);
        dialog.dismiss();
    }

    /**
     * Does nothing when the fragment is null or has no context, so it can be called from a result
     * that arrives after the fragment is detached.
     */
    public static void showSettingsDialogForFragment(
            final Fragment fragment,
            final PermissionGroup groupInfo
    ) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        BaseDialogFragment dialogFragment = createSettingsDialog(context, groupInfo);
        if (dialogFragment != null) {
            dialogFragment.showInFragment(fragment);
        }
    }

    public static void showSettingsDialogForActivity(
            final FragmentActivity activity,
            final PermissionGroup groupInfo
    ) {
        if (activity == null) {
            return;
        }
        BaseDialogFragment dialogFragment = createSettingsDialog(activity, groupInfo);
        if (dialogFragment != null) {
            dialogFragment.showInActivity(activity);
        }
    }


    /**
     * Opens the system details page for this package; FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it. A null context is ignored.
     */
    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Shows a full-width popup at the top of the window holding view; the caller owns the returned
     * window and must dismiss it.
     */
    public static PopupWindow showRationalePopup(View view, PermissionGroup groupInfo) {
        Context context = view.getContext();

        String title = groupInfo.title;
        // The body repeats the title, joined to the content with a full-width comma.
        String content = title + "，" + groupInfo.content;
        View contentView = LayoutInflater.from(context).inflate(R.layout.permission_popup, null);
        ((TextView) contentView.findViewById(R.id.permission_popup_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.permission_popup_content)).setText(content);
        PopupWindow popupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Not touchable, so touches fall through to the window behind; it also takes no input
        // focus and keeps the keyboard hidden, leaving the system prompt usable.
        popupWindow.setTouchable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popupWindow;
    }

    /**
     * Runs inside the stream's map step, hence the Throwable signature. It stores true under each
     * refused permission's string; this class writes no false value, so a mark stays set when the
     * permission is later granted.
     */
    public static PermissionResult recordDeniedPermissions(PermissionResult result)
            throws Throwable {

        if (result.isAllGranted()) {
            return result;
        }
        List<Permission> deniedList = result.getDeniedPermissions();
        if (!CollectionUtils.isEmpty(deniedList)) {
            // 记录被拒绝过的权限
            for (Permission permission : deniedList) {
                // Re-checks the grant flag so only entries actually reported as refused get
                // marked.
                if (!permission.isGranted()) {
                    String name = permission.getName();
                    PrefsUtils.putBoolean(name, true);
                }
            }
        }
        return result;
    }

    public static Observable<PermissionResult> mapPermissionResult(
            Observable<PermissionResult> source) {
        // Each result passes through unchanged after its refusals are recorded; an exception
        // thrown there ends the stream with an error.
        return source.map(permissionResult -> recordDeniedPermissions(permissionResult));
    }

    /**
     * 检查权限
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // True when no permission is currently denied; with null or empty input the denied list is
        // empty, so this reports true.
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        return CollectionUtils.isEmpty(deniedPermissions);
    }

    @SuppressLint("ObsoleteSdkInt")
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        // The result keeps the input order and holds only permissions currently denied.
        List<String> deniedPermissionList = new ArrayList<>();
        if (permissions == null || permissions.length == 0) {
            return deniedPermissionList;
        }
        // 没有上下文时全部视为未授予
        if (context == null) {
            deniedPermissionList.addAll(Arrays.asList(permissions));
            return deniedPermissionList;
        }
        // Any check result other than PERMISSION_DENIED counts as held.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissionList.add(permission);
            }
        }
        return deniedPermissionList;
    }

    public static boolean checkPermissionsList(boolean requireAll, List<String> permissionList) {
        return checkPermissionsArray(requireAll, permissionList.toArray(new String[0]));
    }

    /**
     * Reads the stored denial marks. With requireAll true, the result is true only if every
     * permission is marked (AND); with false, it is true if any is marked (OR). Marks {A: true, B:
     * false} give false and true. Empty or null input returns false in both modes.
     */
    public static boolean checkPermissionsArray(boolean requireAll, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        // Starts at the neutral value of each operator, true for AND and false for OR. For
        // example, marks {A: true, B: true} with requireAll give true & true & true = true.
        boolean result = requireAll;
        for (String permission : permissions) {
            boolean deniedBefore = PrefsUtils.getBoolean(permission, false);
            if (requireAll) {
                result &= deniedBefore;
            } else {
                result |= deniedBefore;
            }
        }
        return result;
    }

    public static List<String> getRationalePermissionsList(List<String> permissionList) {
        return getRationalePermissionsArray(permissionList.toArray(new String[0]));
    }

    /**
     * Returns, in input order, the permissions that carry a stored refusal mark from some earlier
     * request; unmarked ones are left out.
     */
    public static List<String> getRationalePermissionsArray(String... permissions) {
        List<String> permissionList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(permissions)) {
            for (String permission : permissions) {
                if (PrefsUtils.getBoolean(permission, false)) {
                    permissionList.add(permission);
                }
            }
        }
        return permissionList;
    }

    /*************************通用方法**************************/

    public static Disposable requestFragmentWithRationale(
            Fragment fragment,
            PermissionGroup groups,
            View viewForPopup,
            Runnable callback
    ) {
        // Returns null without requesting when the fragment has no context, so callers must accept
        // a null Disposable and get no callback.
        Context context = fragment.getContext();
        if (context == null) {
            return null;
        }
        // Only permissions not yet held are requested; if all are held, the callback runs at once
        // and null is returned.
        final List<String> requestList = getDeniedPermissions(context, groups.permissions);
        if (CollectionUtils.isEmpty(requestList)) {
            if (callback != null) {
                callback.run();
            }
            return null;
        }
        // 在拒绝列表中的
        List<String> reqDeniedPermissions = getRationalePermissionsList(requestList);
        // reqDeniedPermissions is read before the request because recordDeniedPermissions writes
        // marks during it. A permission refused now for the first time is therefore absent from
        // it, so only a repeat refusal leads to the settings dialog. popupRef carries the popup
        // from the subscribe step to doFinally.
        AtomicReference<PopupWindow> popupRef = new AtomicReference<>();
        // doFinally dismisses the popup on success, error or disposal, and errors go to
        // ErrorLogConsumer; disposing the returned handle drops the result callback.
        return requestFragmentPermissionsList(fragment, requestList)
                .doOnSubscribe(disposable -> showRationaleOnSubscribe(requestList, popupRef, viewForPopup, groups, disposable))
                .doFinally(() -> dismissPopup(popupRef))
                .subscribe(permissionResult -> handleFragmentResult(callback, reqDeniedPermissions, fragment, groups, permissionResult)
                        , new ErrorLogConsumer());
    }

    /**
     * Same flow as requestFragmentWithRationale but reports through PermissionCallback. It reports
     * true when the permissions are already held or granted, and false only on a first-time
     * refusal. After a repeat refusal the settings dialog is shown and the callback is not called.
     */
    public static Disposable requestFragmentWithRationaleCallback(
            Fragment fragment,
            PermissionGroup groups,
            View viewForPopup,
            PermissionCallback callback
    ) {
        Context context = fragment.getContext();
        if (context == null) {
            return null;
        }
        final List<String> requestList = getDeniedPermissions(context, groups.permissions);
        if (CollectionUtils.isEmpty(requestList)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return null;
        }
        // 在拒绝列表中的
        List<String> reqDeniedPermissions = getRationalePermissionsList(requestList);
        // As in the Runnable form, marks are captured before the request so a first-time refusal
        // reports false instead of opening settings.
        AtomicReference<PopupWindow> popupRef = new AtomicReference<>();
        return requestFragmentPermissionsList(fragment, requestList)
                .doOnSubscribe(disposable -> showRationaleOnSubscribeWithCallback(requestList, popupRef, viewForPopup, groups, disposable))
                .doFinally(() -> dismissPopupFragment(popupRef))
                .subscribe(permissionResult -> handleFragmentResultWithCallback(callback, reqDeniedPermissions, fragment, groups, permissionResult)
                        , new ErrorLogConsumer());
    }


    public static void showRationaleOnSubscribeWithCallback(
            List<String> requestList,
            AtomicReference<PopupWindow> popupRef,
            View viewForPopup,
            PermissionGroup groups,
            Disposable disposable
    ) throws Throwable {
        // The popup is shown unless every requested permission already carries a refusal mark;
        // marks on both BLUETOOTH_SCAN and BLUETOOTH_CONNECT suppress it, while a mark on one
        // alone does not.
        boolean allDeniedBefore = checkPermissionsList(true, requestList);
        if (!allDeniedBefore) {
            PopupWindow window = showRationalePopup(viewForPopup, groups);
            popupRef.set(window);
        }
    }

    public static void dismissPopupFragment(AtomicReference<PopupWindow> popupRef)
            throws Throwable {
        // The reference stays empty when no popup was shown, so the null check is needed;
        // isShowing avoids dismissing an already closed window.
        if (popupRef.get() != null && popupRef.get().isShowing()) {
            popupRef.get().dismiss();
        }
    }

    public static void handleFragmentResultWithCallback(
            PermissionCallback callback,
            List<String> reqDeniedPermissions,
            Fragment fragment,
            PermissionGroup groups,
            PermissionResult permissionResult
    ) throws Throwable {
        if (permissionResult.isAllGranted()) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            if (!CollectionUtils.isEmpty(reqDeniedPermissions)) {
                DebugLog.debugWithTag(TAG, "onPermissionsFailure");
                showSettingsDialogForFragment(fragment, groups);
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }
    }


    /**
     * Passes null as deniedCallback, so a refusal only has an effect when it is a repeat and opens
     * the settings dialog.
     */
    public static Disposable requestActivityWithRationale(
            FragmentActivity activity,
            PermissionGroup groups,
            View viewForPopup,
            Runnable callback
    ) {
        return requestActivityWithRationale(activity, groups, viewForPopup, callback, null);
    }

    /** As above; deniedCallback, when given, runs when the user refuses. */
    public static Disposable requestActivityWithRationale(
            FragmentActivity activity,
            PermissionGroup groups,
            View viewForPopup,
            Runnable callback,
            Runnable deniedCallback
    ) {
        // Unlike the fragment form there is no context check; the activity itself is used to check
        // permissions.
        final List<String> requestList = getDeniedPermissions(activity, groups.permissions);

        if (CollectionUtils.isEmpty(requestList)) {
            if (callback != null) {
                callback.run();
            }
            return null;
        }
        // 在拒绝列表中的
        List<String> reqDeniedPermissions = getRationalePermissionsList(requestList);
        // Marks are captured before the request, as in the fragment flow; deniedCallback then runs
        // on any refusal, while the settings dialog needs a prior mark.
        AtomicReference<PopupWindow> popupRef = new AtomicReference<>();
        return requestActivityPermissionsList(activity, requestList)
                .doOnSubscribe(disposable -> showRationaleActivityOnSubscribe(requestList, popupRef, viewForPopup, groups, disposable))
                .doFinally(() -> dismissPopupActivity(popupRef))
                .subscribe(permissionResult -> handleActivityResult(callback, deniedCallback, reqDeniedPermissions, activity, groups, permissionResult)
                        , new ErrorLogConsumer()
                );
    }

    /**
     * Activity copy of the popup step, using the same rule on stored marks.
     */
    public static void showRationaleActivityOnSubscribe(
            List<String> requestList,
            AtomicReference<PopupWindow> popupRef,
            View viewForPopup,
            PermissionGroup groups,
            Disposable disposable
    ) throws Throwable {
        boolean allDeniedBefore = checkPermissionsList(true, requestList);
        if (!allDeniedBefore) {
            PopupWindow window = showRationalePopup(viewForPopup, groups);
            popupRef.set(window);
        }
    }

    /**
     * Dismisses the popup only if one was shown and is still visible.
     */
    public static void dismissPopupActivity(AtomicReference<PopupWindow> popupRef) throws Throwable {
        if (popupRef.get() != null && popupRef.get().isShowing()) {
            popupRef.get().dismiss();
        }
    }

    public static void handleActivityResult(
            Runnable callback,
            Runnable deniedCallback,
            List<String> reqDeniedPermissions,
            FragmentActivity activity,
            PermissionGroup groups,
            PermissionResult permissionResult
    ) throws Throwable {
        if (permissionResult.isAllGranted()) {
            if (callback != null) {
                callback.run();
            }
        } else {
            // Runs on every refusal, first-time or repeat, before any settings dialog is shown.
            if (deniedCallback != null) {
                deniedCallback.run();
            }
            // A first-time refusal shows no dialog.
            if (!CollectionUtils.isEmpty(reqDeniedPermissions)) {
                DebugLog.debugWithTag(TAG, "onPermissionsFailure");
                showSettingsDialogForActivity(activity, groups);
            }
        }
    }

    /**
     * Popup step for requestFragmentWithRationale, using the same rule as the other two copies.
     */
    public static void showRationaleOnSubscribe(
            List<String> requestList,
            AtomicReference<PopupWindow> popupRef,
            View viewForPopup,
            PermissionGroup groups,
            Disposable disposable
    ) throws Throwable {
        boolean allDeniedBefore = checkPermissionsList(true, requestList);
        if (!allDeniedBefore) {
            PopupWindow window = showRationalePopup(viewForPopup, groups);
            popupRef.set(window);
        }
    }

    public static void dismissPopup(AtomicReference<PopupWindow> popupRef) throws Throwable {
        if (popupRef.get() != null && popupRef.get().isShowing()) {
            popupRef.get().dismiss();
        }
    }

    /**
     * The Runnable runs only when all permissions are granted; a repeat refusal shows the settings
     * dialog, and a first-time refusal calls nothing.
     */
    public static void handleFragmentResult(
            Runnable callback,
            List<String> reqDeniedPermissions,
            Fragment fragment,
            PermissionGroup groups,
            PermissionResult permissionResult
    ) throws Throwable {
        if (permissionResult.isAllGranted()) {
            if (callback != null) {
                callback.run();
            }
        } else {
            if (!CollectionUtils.isEmpty(reqDeniedPermissions)) {
                DebugLog.debugWithTag(TAG, "onPermissionsFailure");
                showSettingsDialogForFragment(fragment, groups);
            }
        }
    }
}
