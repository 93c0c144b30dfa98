/*
 * Deprecated single-button message dialog that shows an optional title, a content text and a
 * confirm label taken from its arguments Bundle. newInstance stores the texts and onCreateView
 * inflates the binding. initView fills the views, and afterInitData wires the confirm label. A
 * back press or a tap outside does not close it, so the confirm button is the way out.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.film.databinding.DialogPromptBinding;

import ui.ViewUtils;
@Deprecated
public class PromptDialog extends BaseDialogFragment<Object, Object> {

    public DialogPromptBinding binding;

    /**
     * When set, it replaces the default dismiss on confirm, so it must dismiss the dialog itself
     * if the dialog should close.
     */
    public PromptListener listener;

    private void onEnsureClicked(View view) {
        if (listener != null) {
            listener.onEnsure(this);
        } else {
            dismiss();
        }
    }

    public static PromptDialog newInstance(CharSequence title, CharSequence content, CharSequence ensure) {
        PromptDialog dialog = new PromptDialog();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("titleExtras", title);
        bundle.putCharSequence("contentExtras", content);
        bundle.putCharSequence("ensureExtras", ensure);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void adjustWindow(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.adjustWindow(dialog, window, displayMetrics);
        setCancelable(false);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        CharSequence title = bundle.getCharSequence("titleExtras");
        // A null or empty title hides the title view instead of leaving blank space. A non-empty
        // title makes the view visible again.
        if (TextUtils.isEmpty(title)) {
            ViewUtils.setVisibility(binding.tvTitle, View.GONE);
        } else {
            ViewUtils.setVisibility(binding.tvTitle, View.VISIBLE);
            ViewUtils.setText(binding.tvTitle, title);
        }
        CharSequence content = bundle.getCharSequence("contentExtras");
        ViewUtils.setText(binding.tvContent, content);
        CharSequence ensure = bundle.getCharSequence("ensureExtras");
        ViewUtils.setText(binding.tvEnsure, ensure);
    }

    @Override
    public void afterInitData() {
        ViewUtils.setOnClick(binding.tvEnsure, this::onEnsureClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogPromptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public interface PromptListener {
        void onEnsure(PromptDialog dialog);
    }
}
