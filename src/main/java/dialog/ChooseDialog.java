/*
 * Deprecated two-button confirm dialog. Its title, content, cancel text, confirm text and confirm
 * text color come from a Builder and reach the fragment in its arguments Bundle. build calls
 * fromBuilder, which calls newInstance to copy the Builder's fields into the Bundle. initView
 * reads them back into the views, and afterInitData attaches the click handlers. Cancel notifies
 * cancelListener and dismisses the dialog. Confirm only notifies ensureListener and leaves
 * dismissal to that listener, through the dialog it receives.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.film.databinding.DialogChooseBinding;

import ui.ViewUtils;
@Deprecated
public class ChooseDialog extends BaseDialogFragment<Object, Object> {

    /**
     * Listeners live in public fields, not in the arguments Bundle. cancelListener has no setter
     * here and is assigned directly.
     */
    public OnEnsureListener ensureListener;
    public OnCancelListener cancelListener;

    public DialogChooseBinding binding;

    public static Builder builder() {
        return new Builder();
    }

    private void onCancelClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    /**
     * Does not dismiss, so with no ensureListener set, tapping confirm leaves the dialog open.
     */
    private void onEnsureClicked(View view) {
        if (ensureListener != null) {
            ensureListener.onEnsure(this);
        }
    }

    /**
     * Starts from the Builder defaults and replaces the title, content and confirm text. The
     * cancel text and confirm color keep their defaults.
     */
    public static ChooseDialog create(CharSequence title, CharSequence content, CharSequence ensureText) {
        return builder().setTitle(title).setContent(content).setEnsure(ensureText).build();
    }

    /**
     * Like create, but also sets the confirm text color as an ARGB int.
     */
    public static ChooseDialog createWithColor(CharSequence title, CharSequence content, CharSequence ensureText, int color) {
        return builder().setTitle(title).setContent(content).setEnsureWithColor(ensureText, color).build();
    }

    public static ChooseDialog newInstance(Builder builder) {
        ChooseDialog fragment = new ChooseDialog();
        Bundle arguments = new Bundle();
        arguments.putCharSequence("titleExtras", Builder.getTitle(builder));
        arguments.putCharSequence("contentExtras", Builder.getContent(builder));
        arguments.putCharSequence("cancelExtras", Builder.getCancel(builder));
        arguments.putCharSequence("ensureExtras", Builder.getEnsure(builder));
        // Stored as an int so initView can pass it straight to setTextColor.
        arguments.putInt("ensureColorExtras", Builder.getEnsureColor(builder));
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ChooseDialog fromBuilder(Builder builder) {
        return newInstance(builder);
    }

    public ChooseDialog setEnsureListener(OnEnsureListener listener) {
        ensureListener = listener;
        return this;
    }

    @Override
    public void adjustWindow(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.adjustWindow(dialog, window, displayMetrics);
        // Not cancelable, so a back press or a tap outside does not close it; only the buttons do.
        setCancelable(false);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        CharSequence title = bundle.getCharSequence("titleExtras");
        ViewUtils.setText(binding.tvTitle, title);
        CharSequence content = bundle.getCharSequence("contentExtras");
        ViewUtils.setText(binding.tvContent, content);
        CharSequence ensure = bundle.getCharSequence("ensureExtras");
        ViewUtils.setText(binding.tvEnsure, ensure);
        binding.tvEnsure.setTextColor(bundle.getInt("ensureColorExtras"));
        CharSequence cancel = bundle.getCharSequence("cancelExtras");
        ViewUtils.setText(binding.tvCancel, cancel);
    }

    @Override
    public void afterInitData() {
        ViewUtils.setOnClick(binding.tvCancel, this::onCancelClicked);
        ViewUtils.setOnClick(binding.tvEnsure, this::onEnsureClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogChooseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public interface OnEnsureListener {
        void onEnsure(ChooseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Collects the dialog texts and the confirm color, with a default for any field left unset.
     * Each setter returns the builder for chaining.
     */
    public static class Builder {
        public CharSequence title = "提示";
        public CharSequence content = "内容";
        public CharSequence cancel = "取消";
        public CharSequence ensure = "确认";
        /**
         * The default confirm color is parsed from a hex string each time a Builder is created.
         */
        public int ensureColor = Color.parseColor("#3574FF");

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setEnsure(CharSequence ensure) {
            this.ensure = ensure;
            return this;
        }

        public Builder setEnsureWithColor(CharSequence ensure, int ensureColor) {
            this.ensure = ensure;
            this.ensureColor = ensureColor;
            return this;
        }

        public ChooseDialog build() {
            return ChooseDialog.fromBuilder(this);
        }

        /**
         * Static accessors that newInstance uses to read the fields into the Bundle.
         */
        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public static CharSequence getContent(Builder builder) {
            return builder.content;
        }

        public static CharSequence getCancel(Builder builder) {
            return builder.cancel;
        }

        public static CharSequence getEnsure(Builder builder) {
            return builder.ensure;
        }

        public static int getEnsureColor(Builder builder) {
            return builder.ensureColor;
        }
    }
}
