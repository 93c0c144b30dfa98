/*
 * Shows a bottom sheet with a cancel button that just closes it and a request button that fires a
 * launcher registered through FilmModuleManager. Registration happens in the field initializer, so
 * the launcher is ready as soon as the object is built. An RESULT_OK reply notifies the optional
 * listener and then dismisses. Any other reply keeps the sheet up. Cancel is turned off, so a
 * button or that reply is the only way out.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import app.dialog3.BaseDialogFragment;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.simultaneous.interpretation.R;

import ui.ViewUtils;

import ui.binding.DialogLaunchRequestBinding;

public class LaunchRequestDialog extends BaseDialogFragment<Object, Object> {

    public DialogLaunchRequestBinding binding;

    public LaunchResultListener listener;

    /**
     * Registered while the instance is being constructed; each result the launched screen returns
     * goes to handleResult.
     */
    public final ActivityResultLauncher<String> resultLauncher = FilmModuleManager.getInstance().registerMallLauncher(this, result -> {
        handleResult(result);
    });

    /**
     * Acts only on a non-null result whose code is RESULT_OK. The listener, if set, hears about it
     * before the sheet is dismissed.
     */
    private void handleResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (listener != null) {
                listener.onResult();
            }
            dismiss();
        }
    }

    public LaunchRequestDialog(){
    }

    public static LaunchRequestDialog newInstance() {
        return new LaunchRequestDialog();
    }

    /**
     * Chains after newInstance(). The value is held only in memory and is lost if the system
     * recreates the fragment.
     */
    public LaunchRequestDialog setListener(LaunchResultListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes it a full-width
        // sheet. setCancelable(false) blocks the back key and outside taps.
        super.configureDialog(dialog, window, displayMetrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogLaunchRequestBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(binding.cancelButton, this::onCancelClick);
        ViewUtils.setOnClick(binding.requestButton, this::onRequestClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Guards against registration having returned null. The string is passed to launch as given.
     */
    private void onRequestClick(View v) {
        if(resultLauncher != null) {
            resultLauncher.launch("2");
        }
    }

    public interface LaunchResultListener {
        void onResult();
    }
}
