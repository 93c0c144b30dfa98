/*
 * Edits a film's name in a fixed-width dialog that only the cancel button closes. The field starts
 * with the film title passed in through the arguments. On confirm, a name that
 * FileCounter.isSameName matches against the real name is rejected. Films with subtitleSrtType 2
 * and a media code are renamed on the server through the presenter, which first needs a logged-in
 * account; all other films hand the name straight to OnRenameListener. The listener receives the
 * dialog itself, and nothing in this class dismisses it after a rename.
 */
package com.elsavia.film.ui.business.home.film.rename;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.databinding.FilmDialogFilmRenameBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;

import app.account.SessionListener;
import app.dialog3.BaseDialogFragment;
import ui.ViewUtils;
import listener.TextChangeListener;
import storage.FileCounter;

public class FilmRenameDialog extends BaseDialogFragment<FilmRenameView, FilmRenamePresenter> implements FilmRenameView, SessionListener {
    private OnRenameListener renameListener;

    private FilmDbData filmData;
    private FilmDialogFilmRenameBinding binding;

    /**
     * The "filmDataExtras" key must match the one initViews reads back. Keeping the data in the
     * arguments lets it survive fragment recreation.
     */
    public static FilmRenameDialog newInstance(FilmDbData data) {
        FilmRenameDialog filmRenameDialog = new FilmRenameDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("filmDataExtras", data);
        filmRenameDialog.setArguments(bundle);

        return filmRenameDialog;
    }

    @Override
    public FilmRenamePresenter createPresenter() {
        return new FilmRenamePresenterImpl();
    }

    @Override
    public void onRenameSuccess(String rename) {
        notifyRenameListener(rename);
    }

    /**
     * Without a listener, the new name is dropped silently.
     */
    public final void notifyRenameListener(String rename) {
        if (renameListener != null) {
            renameListener.onRename(this, rename);
        }
    }

    public interface OnRenameListener {
        void onRename(FilmRenameDialog dialog, String rename);
    }

    /**
     * When logged out, this starts login with the dialog as both host fragment and session
     * listener. onSessionChanged does nothing, so the rename is not sent until confirm is pressed
     * again.
     */
    public final void requestRename(String mediaCode, String newName) {
        if (UnifiedLoginManager.isAccountLoggedIn()) {
            if (presenter != null) {
                presenter.renameFilm(mediaCode, newName);
            }
        } else {
            UnifiedLoginManager.getInstance().loginFromFragment(FilmRenameDialog.this, "FilmRenameLightDialog_loginTag",
                    FilmRenameDialog.this);
        }
    }

    @Override
    public void onSessionChanged(Object data) {

    }

    public FilmRenameDialog setRenameListener(OnRenameListener renameListener) {
        this.renameListener = renameListener;

        return FilmRenameDialog.this;
    }

    @Override
    public void dismiss() {
        // binding is set in onCreateView, so this assumes the view was created. Resetting clears
        // the field before the dialog closes.
        binding.renameLayout.reset();
        super.dismiss();
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics dm) {
        super.configureDialog(dialog, window, dm);
        // Width is 80% of the screen, e.g. 1080 px gives 864 px, and height wraps the content.
        window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FilmDialogFilmRenameBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void initViews(View contentView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            filmData = arguments.getParcelable("filmDataExtras");
        }

        // Without arguments, filmData stays null and the field keeps its default text.
        if (filmData != null) {
            binding.renameLayout.setText(filmData.getTitle());
        }
    }

    @Override
    public void onInitComplete() {
        binding.renameLayout.focusInput();
    }

    @Override
    public void initListeners() {
        ViewUtils.setClickListener(binding.tvCancel, this::onCancelClicked);
        ViewUtils.setClickListener(binding.tvEnsure, this::onEnsureClicked);

        // Confirm is enabled only while the input is non-empty.
        binding.renameLayout.addTextChangedListener((TextChangeListener) this::updateEnsureButton);
    }

    //点击取消
    private void onCancelClicked(View view) {
        dismiss();
    }

    //点击确定
    private void onEnsureClicked(View view) {
        CharSequence newName = binding.renameLayout.getInputText();
        // A null film is compared against an empty name. On a match, the message "name already
        // exists" is shown and nothing is sent.
        if (FileCounter.isSameName(filmData == null ? "" : filmData.getRealName(), String.valueOf(newName))) {
            showLoading("名称已存在");
            return;
        }

        // Any other subtitle type, or a missing film, yields an empty code and takes the local
        // path through notifyRenameListener.
        String mediaCode = filmData != null && filmData.getSubtitleSrtType() == 2 ? filmData.getMediaCode() : "";
        if (TextUtils.isEmpty(mediaCode)) {
            notifyRenameListener(String.valueOf(newName));
        } else {
            requestRename(mediaCode, String.valueOf(newName));
        }
    }

    //更新确定按钮
    private void updateEnsureButton(Editable editable) {
        binding.tvEnsure.setEnabled(!TextUtils.isEmpty(editable));
    }
}
