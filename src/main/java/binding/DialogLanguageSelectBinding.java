/*
 * Binds the thirteen views of the language selection layout to typed fields. These are the root,
 * close button, header, a source tab with its label and indicator, a swap button, a target tab
 * with its label and indicator, a hint, the language list and a confirm button. bind checks all
 * twelve child ids before any lookup, so a binding is either complete or not made. inflate only
 * adds creating the layout and optionally attaching it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.simultaneous.interpretation.R;

/** View binding of layout film_si_dialog_language_select (source and target languages: app/simultaneous/language/LanguageSelectDialog). */
public final class DialogLanguageSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * Holds ll_language_header and is bound as a LinearLayout, so the layout must declare it as
     * one.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout sourceTab;

    @NonNull
    public final TextView sourceLanguageText;

    /**
     * Typed as a plain View, so any view type under view_source_indicator binds here.
     */
    @NonNull
    public final View sourceIndicator;

    @NonNull
    public final ImageView swapButton;

    @NonNull
    public final LinearLayout targetTab;

    @NonNull
    public final TextView targetLanguageText;

    /**
     * Also a plain View, so view_target_indicator may be of any view type.
     */
    @NonNull
    public final View targetIndicator;

    @NonNull
    public final TextView hintView;

    /**
     * Holds recycler_view. No adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView confirmButton;

    private DialogLanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull LinearLayout headerLayout, @NonNull LinearLayout sourceTab, @NonNull TextView sourceLanguageText, @NonNull View sourceIndicator, @NonNull ImageView swapButton, @NonNull LinearLayout targetTab, @NonNull TextView targetLanguageText, @NonNull View targetIndicator, @NonNull TextView hintView, @NonNull RecyclerView recyclerView, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
        this.sourceTab = sourceTab;
        this.sourceLanguageText = sourceLanguageText;
        this.sourceIndicator = sourceIndicator;
        this.swapButton = swapButton;
        this.targetTab = targetTab;
        this.targetLanguageText = targetLanguageText;
        this.targetIndicator = targetIndicator;
        this.hintView = hintView;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, parent only shapes the layout params. The manual addView below means
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.film_si_dialog_language_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DialogLanguageSelectBinding bind(@NonNull View rootView) {
        // Listed in the order the constructor takes them. The first absent id in this order names
        // the exception, so a missing tv_source_language is reported before a missing
        // tv_target_language.
        int[] ids = {R.id.iv_close, R.id.ll_language_header, R.id.ll_source_language, R.id.tv_source_language, R.id.view_source_indicator, R.id.iv_language_swap, R.id.ll_target_language, R.id.tv_target_language, R.id.view_target_indicator, R.id.tv_language_hint, R.id.recycler_view, R.id.tv_confirm};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Each id is looked up a second time after the check. A view whose type differs from its
        // parameter, or a root that is not a LinearLayout, throws ClassCastException.
        return new DialogLanguageSelectBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.ll_language_header),
                ViewBindings.findChildViewById(rootView, R.id.ll_source_language),
                ViewBindings.findChildViewById(rootView, R.id.tv_source_language),
                ViewBindings.findChildViewById(rootView, R.id.view_source_indicator),
                ViewBindings.findChildViewById(rootView, R.id.iv_language_swap),
                ViewBindings.findChildViewById(rootView, R.id.ll_target_language),
                ViewBindings.findChildViewById(rootView, R.id.tv_target_language),
                ViewBindings.findChildViewById(rootView, R.id.view_target_indicator),
                ViewBindings.findChildViewById(rootView, R.id.tv_language_hint),
                ViewBindings.findChildViewById(rootView, R.id.recycler_view),
                ViewBindings.findChildViewById(rootView, R.id.tv_confirm));
    }
}
