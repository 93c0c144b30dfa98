/*
 * Shows a loading dialog that sizes to its content, can't be cancelled, and has an optional
 * message. The message may arrive before the views exist. For that reason showDialog both applies
 * it at once, which only works once the binding is there, and stores it in pendingAction.
 * onInitComplete replays it after inflation.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import theme.DialogTheme;
import app.ui.binding.LoadingDialogBinding;
import ui.ViewUtils;

public class LoadingDialog2 extends BaseDialogFragment<Object, Object> {
    // the same dialog is returned for every theme
    public static LoadingDialog2 newInstance(DialogTheme themeMode) {
        return new LoadingDialog2();
    }

    /**
     * Never cleared here, so every later onInitComplete on this instance reapplies the last
     * message that was set.
     */
    public Runnable pendingAction;

    /**
     * The binding may not exist yet when this is called, so the message is also applied later in
     * onInitComplete. A null or empty message leaves any earlier pendingAction in place.
     */
    public void showDialog(FragmentManager fm, @Nullable CharSequence message) {
        // The text is still set when the dialog is already showing, so calling this again updates
        // the message on screen.
        super.showIfNotShowing(fm);
        if (!TextUtils.isEmpty(message)) {
            pendingAction = () -> this.setText(message);
            setText(message);
        }
    }

    private void setText(CharSequence message) {
        // binding stays null until onCreateView, so an early call only records pendingAction.
        if (binding != null) {
            ViewUtils.setText(binding.tvLoadingMessage, message);
        }
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.configureDialog(dialog, window, displayMetrics);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press and outside touches don't close it, so the owner has to dismiss it.
        setCancelable(false);
    }

    public LoadingDialogBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoadingDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInitComplete() {
        // The base setup runs first, then the stored message is applied to the now-inflated views.
        super.onInitComplete();
        if (pendingAction != null) {
            pendingAction.run();
        }
    }
}
