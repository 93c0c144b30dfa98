/*
 * Bottom, non-cancelable dialog with three buttons. The close and dismiss buttons both only hide
 * it. The request button fires a launcher registered through FilmModuleManager when the instance
 * is constructed. If that launch comes back with RESULT_OK, the optional listener is called first
 * and the dialog is then dismissed. A cancelled or failed launch leaves the dialog open for
 * another try.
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

import ui.binding.DialogMultiActionBinding;

public class MultiActionDialog extends BaseDialogFragment<Object, Object> {

    public DialogMultiActionBinding binding;

    public MultiActionListener listener;

    /**
     * Field initializer, so registration is done before the fragment is attached; the callback
     * forwards every result to handleResult.
     */
    public final ActivityResultLauncher<String> resultLauncher = FilmModuleManager.getInstance().registerMallLauncher(this, result -> {
        handleResult(result);
    });

    /**
     * Ignores null results and any code other than RESULT_OK. Otherwise it notifies a set listener
     * and then dismisses.
     */
    private void handleResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (listener != null) {
                listener.onResult();
            }
            dismiss();
        }
    }

    public MultiActionDialog() {

    }

    public static MultiActionDialog newInstance() {
        return new MultiActionDialog();
    }

    /**
     * Returns this for chaining. The listener isn't stored in arguments, so it doesn't survive
     * fragment recreation.
     */
    public MultiActionDialog setListener(MultiActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        // Full-width, content-height window at the bottom of the screen. Cancel is disabled, so
        // only the buttons or an OK result close it.
        super.configureDialog(dialog, window, displayMetrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogMultiActionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Adds nothing beyond the base setup; the layout has no data to fill.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(binding.closeButton, this::onCloseClick);
        ViewUtils.setOnClick(binding.dismissButton, this::onDismissClick);
        ViewUtils.setOnClick(binding.requestButton, this::onRequestClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    /**
     * The null check covers a launcher that registration failed to supply. The string goes to
     * launch unchanged.
     */
    private void onRequestClick(View v) {
        if(resultLauncher != null) {
            resultLauncher.launch("2");
        }
    }

    public interface MultiActionListener {
        void onResult();
    }
}
