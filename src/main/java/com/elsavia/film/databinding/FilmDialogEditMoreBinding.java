/*
 * Wraps the inflated edit-more dialog layout so callers get typed references to its six text views
 * without looking them up by ID. Both inflate overloads inflate the layout unattached, add it to
 * the parent only when asked, and pass the view to bind. bind resolves each child by ID in a fixed
 * order and builds the instance through the private constructor. If any child is absent, bind
 * throws instead of returning a partly filled binding, so every public field is non-null once an
 * instance exists.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.film.R;

public final class FilmDialogEditMoreBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvCancel;

    public final TextView tvDelete;

    public final TextView tvRename;

    public final TextView tvSave;

    public final TextView tvShareSrt;

    public final TextView tvShareWord;

    public static FilmDialogEditMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilmDialogEditMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent's layout parameters for the root while making inflate
        // return the layout root itself, which is the view bind expects; attachment is left to the
        // caller's flag.
        View view = inflater.inflate(R.layout.film_dialog_edit_more, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so the only way to get an instance is through bind after all six lookups have
     * succeeded.
     */
    private FilmDialogEditMoreBinding(LinearLayout rootView, TextView tvCancel, TextView tvDelete, TextView tvRename, TextView tvSave, TextView tvShareSrt, TextView tvShareWord) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvRename = tvRename;
        this.tvSave = tvSave;
        this.tvShareSrt = tvShareSrt;
        this.tvShareWord = tvShareWord;
    }

    public static FilmDialogEditMoreBinding bind(View view) {
        String missingId;
        // i holds the ID being looked up and is reassigned before each lookup, so when a lookup
        // returns null and control falls out of the nested ifs, i still names the view that
        // failed.
        int i = R.id.tv_cancel;
        TextView textView1 = ViewBindings.findChildViewById(view, R.id.tv_cancel);
        if (textView1 != null) {
            i = R.id.tv_delete;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_delete);
            if (textView2 != null) {
                i = R.id.tv_rename;
                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tv_rename);
                if (textView3 != null) {
                    i = R.id.tv_save;
                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.tv_save);
                    if (textView4 != null) {
                        i = R.id.tv_share_srt;
                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.tv_share_srt);
                        if (textView5 != null) {
                            i = R.id.tv_share_word;
                            TextView textView6 = ViewBindings.findChildViewById(view, R.id.tv_share_word);
                            // Only when all six lookups succeed is the binding built; the root
                            // must be a LinearLayout, or the cast throws ClassCastException.
                            if (textView6 != null)
                                return new FilmDialogEditMoreBinding((LinearLayout)view, textView1, textView2, textView3, textView4, textView5, textView6);
                        }
                    }
                }
            }
        }
        // For example, if tv_rename is absent, i equals R.id.tv_rename here, and getResourceName
        // turns it into the full resource name used in the message.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
