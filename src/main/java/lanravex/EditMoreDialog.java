/*
 * Shows a bottom sheet of actions for one film and reports each tapped action to a listener as an
 * integer id. newInstance puts the film into the fragment arguments, and initViews reads it back.
 * initViews also marks the two sharing entries as selected when MediaFileUtils reports a subtitle
 * file for the film, and onInitComplete wires up the click handlers. Rename, save, both shares and
 * delete only call the listener, which then decides what happens, including whether to dismiss.
 * Cancel dismisses the sheet directly.
 */
package lanravex;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.databinding.FilmDialogEditMoreBinding;

import app.dialog3.MvpBottomSheetDialogFragment;
import app.media2.MediaFileUtils;

import ui.ViewUtils;

public class EditMoreDialog extends MvpBottomSheetDialogFragment<Object, Object> {
    /**
     * Read from the arguments in initViews. It stays null if the dialog was built without
     * newInstance's bundle.
     */
    public FilmDbData film;
    /**
     * Inflated in onCreateView. initViews and onInitComplete both read it, so they depend on
     * onCreateView having run first.
     */
    public FilmDialogEditMoreBinding binding;

    /**
     * When null, every action except cancel does nothing.
     */
    public OnEditMoreActionListener actionListener;

    public interface OnEditMoreActionListener {
        void onAction(EditMoreDialog dialog, int actionId);
    }

    /**
     * The film travels in the argument bundle under "filmDataExtras", and initViews reads it back
     * under the same key, so both keys must stay identical.
     */
    public static EditMoreDialog newInstance(FilmDbData filmDbData) {
        EditMoreDialog dialog = new EditMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("filmDataExtras", filmDbData);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this, so the call can be chained onto newInstance.
     */
    public EditMoreDialog setActionListener(OnEditMoreActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.configureDialog(dialog, window, displayMetrics);

        // Anchors the sheet to the bottom edge, full width, as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initViews(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            film = arguments.getParcelable("filmDataExtras");
        }
        // The selected state of both share entries mirrors whether a subtitle file exists.
        boolean isSrtExists = MediaFileUtils.isSrtExists(film);
        binding.tvShareSrt.setSelected(isSrtExists);
        binding.tvShareWord.setSelected(isSrtExists);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FilmDialogEditMoreBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onInitComplete() {
        // Subtitle presence is checked once and captured by the share lambdas, so a subtitle that
        // appears while the sheet is open doesn't change their behaviour.
        final boolean isSrtExists = MediaFileUtils.isSrtExists(film);
        ViewUtils.setClick(binding.tvCancel, this::onCancelClick);
        ViewUtils.setClick(binding.tvRename, this::onRenameClick);
        ViewUtils.setClick(binding.tvDelete, this::onDeleteClick);
        ViewUtils.setClick(binding.tvShareSrt, v -> onShareSrtClick(isSrtExists, v));
        ViewUtils.setClick(binding.tvSave, this::onSaveClick);
        ViewUtils.setClick(binding.tvShareWord, v -> onShareWordClick(isSrtExists, v));
    }

    private void onSaveClick(View v) {
        if (actionListener != null) {
            // Save sends id 2. Rename sends 1, subtitle share sends 3, word share sends 4 and
            // delete sends 5.
            actionListener.onAction(this, 2);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onRenameClick(View v) {
        if (actionListener != null) {
            actionListener.onAction(this, 1);
        }
    }

    private void onDeleteClick(View v) {
        if (actionListener != null) {
            actionListener.onAction(this, 5);
        }
    }

    private void onShareSrtClick(boolean isSrtExists, View v) {
        // Without a subtitle the listener is not called, and showLoading shows the message
        // instead.
        if (isSrtExists) {
            if (actionListener != null) {
                actionListener.onAction(this, 3);
            }
        } else {
            showLoading("此作品暂无字幕");
        }
    }

    private void onShareWordClick(boolean isSrtExists, View v) {
        if (isSrtExists) {
            if (actionListener != null) {
                actionListener.onAction(this, 4);
            }
        } else {
            showLoading("此作品暂无字幕");
        }
    }
}
