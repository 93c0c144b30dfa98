/*
 * Shows a confirmation sheet anchored to the bottom of the screen, with a title, content text and
 * a confirm-button label passed in through fragment arguments. newInstance packs the three texts
 * into those arguments and the chained setters store the two click handlers. initViews copies the
 * texts into the inflated binding, and onInitComplete wires both buttons. Each button dismisses
 * the sheet before it runs its handler.
 */
package dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.dialog3.MvpBottomSheetDialogFragment;
import ui.binding.DialogConfirmBinding;
import ui.ViewUtils;

public class ConfirmDialog extends MvpBottomSheetDialogFragment<Object, Object> {
    public View.OnClickListener ensureListener;
    public View.OnClickListener cancelListener;

    public DialogConfirmBinding binding;

    /**
     * Dismisses the sheet first and then forwards the click. cancelListener is called without a
     * null check, so it has to be set before the button can be pressed; onEnsureClicked below has
     * the same requirement for ensureListener.
     */
    private void onCancelClicked(View v) {
        dismiss();
        cancelListener.onClick(v);
    }

    private void onEnsureClicked(View v) {
        dismiss();
        ensureListener.onClick(v);
    }

    /**
     * Each text is joined with an empty string, so any CharSequence is stored as a plain String,
     * and a null argument becomes the text "null". initViews reads the values back with
     * getCharSequence, which accepts a String.
     */
    public static ConfirmDialog newInstance(CharSequence title, CharSequence content, CharSequence ensureText) {
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle b = new Bundle();
        b.putString("titleExtras", title + "");
        b.putString("contentExtras", content + "");
        b.putString("ensureExtras", ensureText + "");
        fragment.setArguments(b);
        return fragment;
    }

    public ConfirmDialog setCancelListener(View.OnClickListener onClickListener) {
        cancelListener = onClickListener;
        return this;
    }

    public ConfirmDialog setEnsureListener(View.OnClickListener onClickListener) {
        ensureListener = onClickListener;
        return this;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        // The sheet takes 90% of the screen width, truncated to an int; for example, 1080 px gives
        // 972.
        int width = (int) (metrics.widthPixels * 0.9f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
    }

    @Override
    public void initViews(View view) {
        Bundle bundle = getArguments();
        // Without arguments, all three views keep the text set in their layout.
        if (bundle != null) {
            CharSequence text = bundle.getCharSequence("titleExtras");
            ViewUtils.setText(binding.titleText, text);
            CharSequence content = bundle.getCharSequence("contentExtras");
            ViewUtils.setText(binding.contentText, content);
            CharSequence ensure = bundle.getCharSequence("ensureExtras");
            ViewUtils.setText(binding.ensureButton, ensure);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both initViews and onInitComplete read binding, so they depend on this inflation having
        // run first.
        binding = DialogConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInitComplete() {
        ViewUtils.setOnClickListener(binding.cancelButton, this::onCancelClicked);
        ViewUtils.setOnClickListener(binding.ensureButton, this::onEnsureClicked);
    }
}
