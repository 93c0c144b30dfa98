/*
 * Builds a two-button confirm dialog with a title, content, a cancel button and an ensure button.
 * A Builder collects the theme, texts and ensure color. newInstance picks DarkConfirmDialog for
 * the DARK theme and packs the values into the arguments Bundle. initViews reads them back into
 * views from a layout chosen by theme, and initListeners wires both buttons. Cancel runs its
 * listener and then dismisses. Ensure only calls its callback with this dialog, and the callback
 * decides whether to close it.
 */
package app.dialog3;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsavia.film.base.R;

import theme.DialogTheme;
import ui.ViewUtils;
/**
 * Dialog 弹窗封装。
 */
@SuppressWarnings("unchecked")
public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Same value as the Builder's default ensure color; createWithTheme passes it explicitly.
     */
    public static final int DEFAULT_ENSURE_COLOR = Color.parseColor("#3574FF");

    /**
     * Both buttons are assigned in initViews and stay null until the view exists.
     */
    public TextView cancelButton;
    public TextView ensureButton;

    /**
     * Receives this dialog on an ensure click; the click does not dismiss, so the callback must
     * call dismiss if the dialog should close.
     */
    public DialogCallback<ConfirmDialog> ensureListener;
    /**
     * Called on a cancel click before the dialog dismisses itself; null is skipped.
     */
    public CancelListener cancelListener;

    public static ConfirmDialog newInstance(final Builder builder) {
        // The theme is fixed by choosing the subclass, because getLayoutRes and the loading
        // delegate both read getThemeMode, which only DarkConfirmDialog returns as DARK.
        final ConfirmDialog dialog = (Builder.getThemeMode(builder) == DialogTheme.DARK)
                ? new DarkConfirmDialog()
                : new ConfirmDialog();

        // Values go into arguments, so a fragment recreated by the system rebuilds the same texts
        // and color in initViews.
        Bundle args = new Bundle();
        args.putCharSequence("titleExtras", Builder.getTitle(builder));
        args.putCharSequence("contentExtras", Builder.getContent(builder));
        args.putCharSequence("cancelExtras", Builder.getCancelText(builder));
        args.putCharSequence("ensureExtras", Builder.getEnsureText(builder));
        args.putInt("ensureColorExtras", Builder.getEnsureColor(builder));
        dialog.setArguments(args);
        return dialog;
    }

    public static ConfirmDialog build(final Builder builder) {
        return ConfirmDialog.newInstance(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Light theme with DEFAULT_ENSURE_COLOR; the cancel text keeps the Builder default.
     */
    public static ConfirmDialog createLight(CharSequence title, CharSequence content, CharSequence ensure) {
        return createWithTheme(DialogTheme.LIGHT, title, content, ensure);
    }

    public static ConfirmDialog createLightWithColor(CharSequence title, CharSequence content, CharSequence ensure, int ensureColor) {
        return create(DialogTheme.LIGHT, title, content, ensure, ensureColor);
    }

    public static ConfirmDialog createWithTheme(DialogTheme theme, CharSequence title, CharSequence content, CharSequence ensure) {
        return create(theme, title, content, ensure, DEFAULT_ENSURE_COLOR);
    }

    /**
     * Every factory funnels into this: a fresh Builder, the given theme, title, content, ensure
     * text and color, then newInstance.
     */
    public static ConfirmDialog create(DialogTheme theme, CharSequence title, CharSequence content, CharSequence ensure, int color) {
        return ConfirmDialog.newBuilder()
                .setThemeMode(theme)
                .setTitle(title)
                .setContent(content)
                .setEnsure(ensure, color)
                .build();
    }

    /**
     * Picks the dark or light layout from getThemeMode, which depends on the runtime subclass.
     */
    public final int getLayoutRes() {
        if (getThemeMode() == DialogTheme.DARK) {
            return R.layout.film_base_dialog_choose_dark;
        }

        return R.layout.film_base_dialog_choose_light;
    }

    private void onEnsureClicked(View v) {
        if (ensureListener != null) {
            ensureListener.onResult(this);
        }
    }

    private void onCancelClicked(View v) {
        if (cancelListener != null) {
            // The listener runs before dismiss, while the dialog is still showing.
            cancelListener.onCancel();
        }
        this.dismiss();
    }

    @Override
    public void configureDialog(final Dialog dialog, final Window window, final DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);

        // The width is 80% of the display width, truncated: 1080 px gives 864, and 1081 px gives
        // 864.8, which becomes 864. The height wraps the content.
        window.setLayout(((int)(metrics.widthPixels * 0.8f)), WindowManager.LayoutParams.WRAP_CONTENT);
        // This runs after the dialog exists, so both back-press cancel and touch-outside cancel
        // are turned off.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void initViews(View view) {
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);
        cancelButton = view.findViewById(R.id.tv_cancel);
        ensureButton = view.findViewById(R.id.tv_ensure);

        // Without arguments, for example when constructed directly, the views keep the text from
        // the layout.
        if (getArguments() != null) {
            ViewUtils.setText(titleView, getArguments().getCharSequence("titleExtras"));
            ViewUtils.setText(contentView, getArguments().getCharSequence("contentExtras"));

            final CharSequence ensureText = getArguments().getCharSequence("ensureExtras");
            ViewUtils.setText(ensureButton, ensureText);
            ViewUtils.setTextColor(ensureButton, getArguments().getInt("ensureColorExtras"));

            final CharSequence cancelText = getArguments().getCharSequence("cancelExtras");
            ViewUtils.setText(cancelButton, cancelText);
        }
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClickListener(cancelButton, this::onCancelClicked);
        ViewUtils.setOnClickListener(ensureButton, this::onEnsureClicked);
    }

    public ConfirmDialog setEnsureListener(DialogCallback<ConfirmDialog> ensureListener) {
        this.ensureListener = ensureListener;
        return this;
    }

    /**
     * Public static with an implicit no-arg constructor, so the fragment framework can recreate
     * it; its only change is the DARK theme.
     */
    public static class DarkConfirmDialog extends ConfirmDialog {
        @Override
        public DialogTheme getThemeMode() {
            return DialogTheme.DARK;
        }
    }

    /**
     * Defaults are the light theme, a preset title, empty content, preset cancel and ensure texts,
     * and the same blue as DEFAULT_ENSURE_COLOR.
     */
    public static class Builder {

        public DialogTheme themeMode = DialogTheme.LIGHT;
        public CharSequence title = "提示";
        public CharSequence content = "";
        public CharSequence cancelText = "取消";
        public CharSequence ensureText = "确定";
        public int ensureColor = Color.parseColor("#3574FF");

        public Builder() {
        }

        /**
         * Static accessors that newInstance uses to read a builder's fields.
         */
        public static DialogTheme getThemeMode(final Builder b) {
            return b.themeMode;
        }

        public static CharSequence getTitle(final Builder b) {
            return b.title;
        }

        public static CharSequence getContent(final Builder b) {
            return b.content;
        }

        public static CharSequence getCancelText(final Builder b) {
            return b.cancelText;
        }

        public static CharSequence getEnsureText(final Builder b) {
            return b.ensureText;
        }

        public static int getEnsureColor(final Builder b) {
            return b.ensureColor;
        }

        public Builder setThemeMode(DialogTheme themeMode) {
            this.themeMode = themeMode;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Ensure text and color are always set together; there is no separate setter for either,
         * and none for the cancel text.
         */
        public Builder setEnsure(CharSequence ensureText, int ensureColor) {
            this.ensureText = ensureText;
            this.ensureColor = ensureColor;

            return this;
        }

        /**
         * Same as ConfirmDialog.build(this).
         */
        public ConfirmDialog build() {
            return ConfirmDialog.build(this);
        }
    }
}
