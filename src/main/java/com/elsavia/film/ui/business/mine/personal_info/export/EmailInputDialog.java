/*
 * Dialog that asks for the email address the user's personal info should be exported to. While the
 * user types, the clear icon and the confirm button's dimming follow the text, and the text is
 * kept in a static field so the next dialog opens prefilled. Confirm sends the text to the
 * presenter. On success the presenter calls onExportSuccess, which passes the email to the
 * listener and dismisses the dialog.
 */
package com.elsavia.film.ui.business.mine.personal_info.export;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.elsavia.framework.tool.keyboard.KeyboardUtils2;
import com.elsavia.film.R;
import com.elsavia.film.databinding.FilmDialogPersonalInfoExportEmailInputBinding;

import ui.ViewUtils;

import app.dialog3.BaseDialogFragment;

public class EmailInputDialog extends BaseDialogFragment<EmailInputView, EmailInputPresenter> implements EmailInputView {
    /**
     * Static, so the last typed text outlives each dialog instance and is shared by all of them;
     * onInitComplete writes it back into the input.
     */
    private static CharSequence lastEmail = "";
    private FilmDialogPersonalInfoExportEmailInputBinding binding;
    private OnEmailListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FilmDialogPersonalInfoExportEmailInputBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void initListeners() {
        ViewUtils.addTextChangedListener(binding.etInputEmail, this::onEmailChanged);
        ViewUtils.setOnClickListener(binding.tvCancel, this::onCancelClick);
        ViewUtils.setOnClickListener(binding.tvEnsure, this::onEnsureClick);
        ViewUtils.setOnClickListener(binding.ivDelete, this::onClearClick);
    }

    @Override
    public void onInitComplete() {
        ViewUtils.setText(binding.etInputEmail, lastEmail);
        // The keyboard is opened 100 ms later rather than at once, after the saved text has been
        // put back.
        binding.etInputEmail.postDelayed(this::focusInput, 100L);
    }

    private void focusInput() {
        KeyboardUtils2.showKeyboard(binding.etInputEmail);
    }

    private void onEmailChanged(Editable editable) {
        // The clear icon is hidden while the input is empty; the confirm button is only dimmed to
        // half alpha, not disabled, so an empty click still reaches onEnsureClick.
        ViewUtils.setVisibility(binding.ivDelete, TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
        CharSequence email = ViewUtils.getText(binding.etInputEmail);
        ViewUtils.setAlpha(binding.tvEnsure, TextUtils.isEmpty(email) ? 0.5F : 1.0F);
        lastEmail = email;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onEnsureClick(View view) {
        CharSequence email = ViewUtils.getText(binding.etInputEmail);
        // Empty input shows the hint text as a message and sends no request.
        if (TextUtils.isEmpty(email)) {
            showMessageRes(R.string.film_info_export_qq_email_input_hint);
            return;
        }
        if (presenter != null) {
            presenter.requestExport(String.valueOf(email));
        }
    }

    private void onClearClick(View view) {
        ViewUtils.setText(binding.etInputEmail, "");
    }

    @Override
    public void onExportSuccess(String email) {
        if (listener != null) {
            listener.onEmailEntered(String.valueOf(email));
        }
        // The dialog closes after success even when no listener was set.
        dismiss();
    }

    public static EmailInputDialog newInstance() {
        return new EmailInputDialog();
    }

    public EmailInputDialog setOnEmailListener(OnEmailListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before closing; this reads binding, which is only set once
        // onCreateView has run.
        KeyboardUtils2.hideKeyboard(binding.etInputEmail);
        super.dismiss();
    }

    @Override
    public EmailInputPresenter createPresenter() {
        return new EmailInputPresenterImpl();
    }

    public interface OnEmailListener {
        void onEmailEntered(String email);
    }
}
