/*
 * Builds a prompt dialog with a title, content and confirm button. It is 80% of the screen wide
 * and can't be cancelled. All static factories pass through Builder and create. create picks the
 * dark subclass for DARK and stores the three texts in fragment arguments; the theme reaches the
 * layout only through that subclass's getThemeMode. initViews copies the arguments into the views,
 * and initListeners connects the confirm button to the callback. The factories only build and
 * return the dialog; the caller still has to display it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.base.R;

import theme.DialogTheme;
import ui.ViewUtils;
public class PromptDialog extends BaseDialogFragment<Object, Object> {

    /**
     * Light theme with the default confirm text, through showWithTheme.
     */
    public static PromptDialog showLight(
            @Nullable CharSequence title,
            @NonNull CharSequence content) {
        return showWithTheme(DialogTheme.LIGHT, title, content);
    }

    public static PromptDialog showLightWithEnsure(
            @Nullable CharSequence title,
            @NonNull CharSequence content,
            @NonNull CharSequence ensureText) {
        return showWithAll(DialogTheme.LIGHT,
                title,
                content,
                ensureText);
    }

    /**
     * Supplies the same default confirm text as the Builder constructor.
     */
    public static PromptDialog showWithTheme(@NonNull DialogTheme theme,
                                             @Nullable CharSequence title,
                                             @NonNull CharSequence content) {
        return showWithAll(theme, title, content, "确定");
    }

    /**
     * Each argument overwrites the Builder default. A null title hides the title view, and a null
     * ensureText replaces the default confirm text.
     */
    public static PromptDialog showWithAll(@NonNull DialogTheme theme,
                                           @Nullable CharSequence title,
                                           @NonNull CharSequence content,
                                           @Nullable CharSequence ensureText) {
        return PromptDialog.builder()
                .setTheme(theme)
                .setTitle(title)
                .setContent(content)
                .setEnsureText(ensureText)
                .build();
    }

    /**
     * Any theme other than DARK, null included, gives a plain PromptDialog, whose layout then
     * depends on the inherited getThemeMode.
     */
    public static PromptDialog create(Builder builder) {
        PromptDialog dialog;
        if (Builder.getTheme(builder) == DialogTheme.DARK) {
            dialog = new DarkPromptDialog();
        } else {
            dialog = new PromptDialog();
        }

        // The theme is not put in the bundle; it is carried by the instance's class, which the
        // fragment system uses when it recreates the dialog.
        Bundle bundle = new Bundle();
        bundle.putCharSequence("titleExtras", Builder.getTitle(builder));
        bundle.putCharSequence("contentExtras", Builder.getContent(builder));
        bundle.putCharSequence("ensureExtras", Builder.getEnsureText(builder));
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same result as create; Builder.build calls this one.
     */
    public static PromptDialog newInstance(Builder builder) {
        return create(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public DialogTheme theme;
        public CharSequence title;
        public CharSequence content;
        public CharSequence ensureText;

        /**
         * The title default is non-empty, so the title shows unless setTitle is given null or an
         * empty value. Content defaults to empty.
         */
        public Builder() {
            this.theme = DialogTheme.LIGHT;
            this.title = "提示";
            this.content = "";
            this.ensureText = "确定";
        }

        /**
         * Static accessors that take the builder as a parameter; create reads every field through
         * them.
         */
        public static DialogTheme getTheme(Builder builder) {
            return builder.theme;
        }

        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public static CharSequence getContent(Builder builder) {
            return builder.content;
        }

        public static CharSequence getEnsureText(Builder builder) {
            return builder.ensureText;
        }

        /**
         * Each call makes a new dialog from the current field values, so one builder can produce
         * several dialogs.
         */
        public PromptDialog build() {
            return PromptDialog.newInstance(this);
        }

        public Builder setTheme(DialogTheme theme) {
            this.theme = theme;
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

        public Builder setEnsureText(CharSequence ensureText) {
            this.ensureText = ensureText;
            return this;
        }
    }

    /**
     * The only reaction to the confirm button. It receives the dialog, so it can dismiss it.
     */
    public DialogCallback<PromptDialog> callback;

    public PromptDialog setCallback(DialogCallback<PromptDialog> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.configureDialog(dialog, window, displayMetrics);
        // For example, a display 1080 px wide gives a window 864 px wide; the height follows the
        // content.
        window.setLayout((int) (displayMetrics.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press and outside touches don't close it, so dismissing is left to the callback.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * Kept as a field because initListeners needs it, and it is assigned in initViews.
     */
    public TextView ensureView;

    @Override
    public void initViews(View view) {
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);
        ensureView = view.findViewById(R.id.tv_ensure);

        Bundle arguments = getArguments();
        // Without arguments, for example an instance not made through create, the views keep their
        // layout text.
        if (arguments != null) {
            CharSequence titleText = arguments.getCharSequence("titleExtras");
            // A null or empty title hides the view with GONE, so it takes no space in the layout.
            if (TextUtils.isEmpty(titleText)) {
                ViewUtils.setVisibility(titleView, View.GONE);
            } else {
                ViewUtils.setVisibility(titleView, View.VISIBLE);
                ViewUtils.setText(titleView, titleText);
            }

            ViewUtils.setText(contentView, arguments.getCharSequence("contentExtras"));
            CharSequence ensureText = arguments.getCharSequence("ensureExtras");
            ViewUtils.setText(ensureView, ensureText);
        }
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClickListener(ensureView, this::onEnsureClick);
    }

    /**
     * Does not dismiss the dialog; with no callback set, the click has no effect.
     */
    private void onEnsureClick(View view) {
        if (callback != null) {
            callback.onResult(this);
        }
    }

    /**
     * Final, so subclasses can change the layout only through getThemeMode, as DarkPromptDialog
     * does.
     */
    public final int getLayoutRes() {
        int layoutRes;
        if (getThemeMode() == DialogTheme.DARK) {
            layoutRes = R.layout.film_base_dialog_prompt_dark;
        } else {
            layoutRes = R.layout.film_base_dialog_prompt_light;
        }
        return layoutRes;
    }

    /**
     * Always reports DARK, so getLayoutRes picks the dark layout; create uses it for a DARK
     * builder.
     */
    public static class DarkPromptDialog extends PromptDialog {

        @NonNull
        @Override
        public DialogTheme getThemeMode() {
            return DialogTheme.DARK;
        }
    }
}
