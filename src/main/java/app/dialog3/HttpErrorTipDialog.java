/*
 * Shows an error message in a full-width bottom sheet over the current activity, and uses two
 * static flags so that only one tip is up at a time. showError drops empty messages and hosts that
 * are not a FragmentActivity. It passes the message through the fragment arguments, and initViews
 * writes it into the binding that onCreateView inflated. isShowing blocks repeat calls for one
 * second after each show request, whether or not onCreate has run yet. isCreated blocks them from
 * onCreate until onDismiss.
 */
package app.dialog3;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.HttpErrorTipBinding;
import app.util.Logger;
import com.android.elsavia.framework.ElsaviaFramework;
import ui.DensityUtils;
import ui.ViewUtils;
import v4.ThreadUtils;

public class HttpErrorTipDialog extends MvpBottomSheetDialogFragment<Object, Object> {
    // set when a tip is shown, cleared again one second later
    public static boolean isShowing = false;
    // set from onCreate until the dialog is dismissed
    public static boolean isCreated = false;


    /**
     * Run by the delayed task that showError posts. It clears only isShowing, so a tip that is
     * still on screen keeps blocking through isCreated.
     */
    public static void resetShowing() {
        isShowing = false;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.configureDialog(dialog, window, displayMetrics);
        window.setGravity(Gravity.BOTTOM);
        // Height is 178 dp converted to pixels; the width spans the whole window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(178f));
        // Back press and outside touches can close it, and that still goes through onDismiss,
        // which clears isCreated.
        setCancelable(true);
    }

    public static void showError(final String errorMessage) {
        // Both flags are static, so they are shared by every instance and checked before anything
        // else runs.
        if (isShowing || isCreated) return;
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }

        Logger.debug("HttpErrorTipDialog", "errorMessage=" + errorMessage);

        // A null activity also fails the instanceof test, so the method returns without setting
        // isShowing.
        Activity currentActivity = ElsaviaFramework.getInstance().getCurrentActivity();
        if (!(currentActivity instanceof FragmentActivity)) {
            return;
        }
        // Set before showing, so a call made in the meantime returns at the flag check.
        isShowing = true;
        HttpErrorTipDialog httpErrorTipDialog = new HttpErrorTipDialog();
        Bundle bundle = new Bundle();
        // Kept in the fragment arguments rather than a field, so the text is still there if the
        // system recreates the fragment.
        bundle.putString("errorMessageExtras", errorMessage);
        httpErrorTipDialog.setArguments(bundle);
        httpErrorTipDialog.showInActivity((FragmentActivity) currentActivity);
        // Runs after 1000 ms whether the tip appeared, failed or was already dismissed; until then
        // every showError call is ignored.
        ThreadUtils.postDelayed(() -> HttpErrorTipDialog.resetShowing(), 1000L);
    }

    public HttpErrorTipBinding binding;


    @Override
    public void initViews(View view) {
        super.initViews(view);
        Bundle arguments = getArguments();
        // Without arguments the text view keeps whatever the layout gives it.
        if (arguments != null) {
            String errorMessage = arguments.getString("errorMessageExtras");
            ViewUtils.setText(binding.tvError, errorMessage);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HttpErrorTipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cleared before the base dismiss handling runs, so the flag is already false by the time
        // that code executes.
        isCreated = false;
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onInitComplete() {

        // Both the confirm and close buttons only dismiss; neither reports a result.
        ViewUtils.setOnClickListener(binding.tvEnsure, this::onOkClick);

        ViewUtils.setOnClickListener(binding.ivClose, this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onOkClick(View view) {
        dismiss();
    }
}
