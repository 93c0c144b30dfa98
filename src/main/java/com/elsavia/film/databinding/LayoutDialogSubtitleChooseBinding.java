/*
 * Wraps the inflated layout_dialog_subtitle_choose tree: a LinearLayout root holding ten required
 * children. These are two checkbox icons, a spacer view, a RecyclerView, four TextViews and two
 * LinearLayout rows. Both inflate overloads end in bind, which resolves the ten IDs one after
 * another in alphabetical order of ID name. It stops at the first null and throws with that view's
 * resource name, so a binding only ever exists with all ten fields set. After construction the
 * object is just a holder of final references; it registers no listeners and sets no adapter.
 */
package com.elsavia.film.databinding;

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

import com.elsavia.film.R;

public final class LayoutDialogSubtitleChooseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imgTraditionalSubtitleCheckbox;

    public final ImageView imgTranslateSubtitleCheckbox;

    /**
     * Held as a plain View because its lookup in bind passes no type argument.
     */
    public final View realSpace;

    /**
     * Only located here; no adapter or layout manager is assigned by this class.
     */
    public final RecyclerView rvLanguageContainer;

    public final TextView tvCancelLanDialog;

    public final TextView tvCommonTitle;

    public final TextView tvConfirmLanDialog;

    public final TextView txtTraditionalSubtitleCheckbox;

    /**
     * A LinearLayout row, separate from the ImageView and TextView that bind also resolves by
     * their own IDs.
     */
    public final LinearLayout viewTraditionalSubtitleCheckbox;

    public final LinearLayout viewTranslateSubtitleCheckbox;

    /**
     * Eleven positional parameters, several of the same type: two ImageViews, four TextViews and
     * two LinearLayouts besides the root. Reordering same-typed arguments compiles without error
     * but points fields at the wrong views, so the order must match the call in bind.
     */
    private LayoutDialogSubtitleChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTraditionalSubtitleCheckbox, @NonNull ImageView imgTranslateSubtitleCheckbox, @NonNull View realSpace, @NonNull RecyclerView rvLanguageContainer, @NonNull TextView tvCancelLanDialog, @NonNull TextView tvCommonTitle, @NonNull TextView tvConfirmLanDialog, @NonNull TextView txtTraditionalSubtitleCheckbox, @NonNull LinearLayout viewTraditionalSubtitleCheckbox, @NonNull LinearLayout viewTranslateSubtitleCheckbox) {
        this.rootView = rootView;
        this.imgTraditionalSubtitleCheckbox = imgTraditionalSubtitleCheckbox;
        this.imgTranslateSubtitleCheckbox = imgTranslateSubtitleCheckbox;
        this.realSpace = realSpace;
        this.rvLanguageContainer = rvLanguageContainer;
        this.tvCancelLanDialog = tvCancelLanDialog;
        this.tvCommonTitle = tvCommonTitle;
        this.tvConfirmLanDialog = tvConfirmLanDialog;
        this.txtTraditionalSubtitleCheckbox = txtTraditionalSubtitleCheckbox;
        this.viewTraditionalSubtitleCheckbox = viewTraditionalSubtitleCheckbox;
        this.viewTranslateSubtitleCheckbox = viewTranslateSubtitleCheckbox;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, matching the cast in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogSubtitleChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params, so the inflater returns this layout's root. Attachment
        // follows if requested, and bind then searches the right tree.
        View view = inflater.inflate(R.layout.layout_dialog_subtitle_choose, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutDialogSubtitleChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML get no params to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogSubtitleChooseBinding bind(@NonNull View view) {
        // Holds the ID of the lookup in progress. Because each check is nested inside the previous
        // one, this value at the throw always names the earliest missing child.
        int id;
        id = R.id.img_traditional_subtitle_checkbox;
        ImageView imgTraditionalSubtitleCheckbox = ViewBindings.<ImageView>findChildViewById(view, R.id.img_traditional_subtitle_checkbox);
        if (imgTraditionalSubtitleCheckbox != null) {
            id = R.id.img_translate_subtitle_checkbox;
            ImageView imgTranslateSubtitleCheckbox = ViewBindings.<ImageView>findChildViewById(view, R.id.img_translate_subtitle_checkbox);
            if (imgTranslateSubtitleCheckbox != null) {
                id = R.id.real_space;
                // The untyped lookup returns View, so any view type under this ID satisfies the
                // binding.
                View realSpace = ViewBindings.findChildViewById(view, R.id.real_space);
                if (realSpace != null) {
                    id = R.id.rv_language_container;
                    RecyclerView rvLanguageContainer = ViewBindings.<RecyclerView>findChildViewById(view, R.id.rv_language_container);
                    if (rvLanguageContainer != null) {
                        // If the first four resolve but tv_cancel_lan_dialog is missing, the
                        // remaining five lookups are skipped and id stays
                        // R.id.tv_cancel_lan_dialog.
                        id = R.id.tv_cancel_lan_dialog;
                        TextView tvCancelLanDialog = ViewBindings.<TextView>findChildViewById(view, R.id.tv_cancel_lan_dialog);
                        if (tvCancelLanDialog != null) {
                            id = R.id.tv_common_title;
                            TextView tvCommonTitle = ViewBindings.<TextView>findChildViewById(view, R.id.tv_common_title);
                            if (tvCommonTitle != null) {
                                id = R.id.tv_confirm_lan_dialog;
                                TextView tvConfirmLanDialog = ViewBindings.<TextView>findChildViewById(view, R.id.tv_confirm_lan_dialog);
                                if (tvConfirmLanDialog != null) {
                                    // txt_ sorts after tv_ by ID name, so this check comes after
                                    // both tv lookups even though it belongs to the traditional
                                    // checkbox.
                                    id = R.id.txt_traditional_subtitle_checkbox;
                                    TextView txtTraditionalSubtitleCheckbox = ViewBindings.<TextView>findChildViewById(view, R.id.txt_traditional_subtitle_checkbox);
                                    if (txtTraditionalSubtitleCheckbox != null) {
                                        // The checkbox rows are checked last. A layout missing
                                        // both a row and an earlier view reports the earlier view
                                        // first.
                                        id = R.id.view_traditional_subtitle_checkbox;
                                        LinearLayout viewTraditionalSubtitleCheckbox = ViewBindings.<LinearLayout>findChildViewById(view, R.id.view_traditional_subtitle_checkbox);
                                        if (viewTraditionalSubtitleCheckbox != null) {
                                            id = R.id.view_translate_subtitle_checkbox;
                                            LinearLayout viewTranslateSubtitleCheckbox = ViewBindings.<LinearLayout>findChildViewById(view, R.id.view_translate_subtitle_checkbox);
                                            // All ten lookups succeeded; the root cast requires a
                                            // LinearLayout and otherwise throws
                                            // ClassCastException.
                                            if (viewTranslateSubtitleCheckbox != null)
                                                return new LayoutDialogSubtitleChooseBinding((LinearLayout)view, imgTraditionalSubtitleCheckbox, imgTranslateSubtitleCheckbox, realSpace, rvLanguageContainer, tvCancelLanDialog, tvCommonTitle, tvConfirmLanDialog, txtTraditionalSubtitleCheckbox, viewTraditionalSubtitleCheckbox, viewTranslateSubtitleCheckbox);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored integer into the full package:type/entry name used
        // in the message.
        String missingId = view.getResources().getResourceName(id);
        // A NullPointerException rather than a null return, so callers of bind and inflate never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
