/*
 * Bottom sheet dialog that shows a title, a body text and one confirm label passed in through its
 * arguments Bundle. newInstance stores the three texts and onCreateView inflates the binding.
 * initViews then copies the texts into the views, and onInitComplete wires the close icon and the
 * confirm label, both of which just dismiss the dialog. The window sits at the bottom at 90% of
 * the screen width and can be cancelled.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.film.databinding.DialogBottomDescriptionBinding;

import ui.ViewUtils;
import app.dialog3.MvpBottomSheetDialogFragment;

public class BottomDescriptionDialog extends MvpBottomSheetDialogFragment<Object, Object> {

    /**
     * Set in onCreateView. initViews and onInitComplete read it, so they rely on the view having
     * been created first.
     */
    public DialogBottomDescriptionBinding binding;

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onEnsureClicked(View view) {
        dismiss();
    }

    public static BottomDescriptionDialog newInstance(CharSequence title, CharSequence content, CharSequence ensure) {
        BottomDescriptionDialog dialog = new BottomDescriptionDialog();
        Bundle bundle = new Bundle();
        // Appending "" turns each CharSequence into a String for putString, and initViews reads it
        // back with getCharSequence.
        bundle.putString("titleExtras", title + "");
        bundle.putString("contentExtras", content + "");
        bundle.putString("ensureExtras", ensure + "");
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.configureDialog(dialog, window, displayMetrics);
        window.setGravity(Gravity.BOTTOM);
        // For example, a display 1080 pixels wide gives a window 972 pixels wide. The height
        // follows the content.
        int width = (int) (displayMetrics.widthPixels * 0.9f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
    }

    @Override
    public void initViews(View rootView) {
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogBottomDescriptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInitComplete() {
        ViewUtils.setOnClick(binding.ivClose, this::onCloseClicked);
        ViewUtils.setOnClick(binding.tvEnsure, this::onEnsureClicked);
    }
}
