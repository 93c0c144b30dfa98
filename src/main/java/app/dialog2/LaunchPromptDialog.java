/*
 * Shows a bottom-anchored prompt that the back key and outside touches can't close, with a confirm
 * button that only closes it and a request button that starts a launch through FilmModuleManager.
 * The launcher is registered in a field initializer, so it exists from construction, before any
 * lifecycle callback runs. When the launched screen returns RESULT_OK, the optional listener is
 * told and the prompt closes; any other outcome leaves it showing.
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

import ui.binding.DialogLaunchPromptBinding;

public class LaunchPromptDialog extends BaseDialogFragment<Object, Object> {

    public DialogLaunchPromptBinding binding;

    public LaunchPromptListener listener;

    /**
     * Created once per instance during construction; the callback sends every returned result to
     * handleResult.
     */
    public final ActivityResultLauncher<String> resultLauncher = FilmModuleManager.getInstance().registerMallLauncher(this, result -> {
        handleResult(result);
    });

    /**
     * Null results and non-OK codes are ignored, so backing out of the launched screen keeps this
     * prompt open. The listener may be null, and when present it runs before dismiss.
     */
    private void handleResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (listener != null) {
                listener.onResult();
            }
            dismiss();
        }
    }

    public LaunchPromptDialog(){
    }

    public static LaunchPromptDialog newInstance() {
        return new LaunchPromptDialog();
    }

    /**
     * Returns this so the call can chain off newInstance(). The listener lives only in this field,
     * so a fragment recreated by the system starts with none.
     */
    public LaunchPromptDialog setListener(LaunchPromptListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    /**
     * Pins the window to the bottom at full width and content height. It disables cancel, so only
     * a button or an OK result closes the prompt.
     */
    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.configureDialog(dialog, window, displayMetrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogLaunchPromptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(binding.confirmButton, this::onConfirmClick);
        ViewUtils.setOnClick(binding.requestButton, this::onRequestClick);
    }

    private void onConfirmClick(View v) {
        dismiss();
    }

    /**
     * The launcher is final and set at construction, so this check only covers a null returned by
     * registration; the string is handed to launch unchanged.
     */
    private void onRequestClick(View v) {
        if(resultLauncher != null) {
            resultLauncher.launch("1");
        }
    }

    public interface LaunchPromptListener {
        void onResult();
    }
}
