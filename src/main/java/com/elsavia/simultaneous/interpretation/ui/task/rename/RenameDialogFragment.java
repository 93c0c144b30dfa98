/*
 * Shows a dialog for renaming one task. The task arrives through the fragment arguments, and its
 * media name prefills the input. Confirm passes the typed name to the presenter, which answers
 * through onRenameSuccess or onRenameFailed. Success shows a toast, tells the optional
 * RenameListener the new name and dismisses. Failure only refocuses the input so the user can
 * retry.
 */
package com.elsavia.simultaneous.interpretation.ui.task.rename;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import app.dialog3.BaseDialogFragment;
import ui.ViewUtils;

import listener.TextChangeListener;

import databinding.RenameBinding;

/**
 * 文件名称: RenameDialogFragment
 */
public class RenameDialogFragment extends BaseDialogFragment<RenameView, RenamePresenter> implements RenameView {

    /**
     * Set in onCreateView; dismiss and the view callbacks read it without a null check, so they
     * assume the view has been created.
     */
    public RenameBinding binding;
    public SITaskListResponse.TaskInfo taskInfo;
    public RenameListener listener;

    public RenameDialogFragment() {
    }

    /**
     * Stores the task under the same key that initViews reads back, so the task travels in the
     * arguments bundle rather than a field set by the caller.
     */
    public static RenameDialogFragment newInstance(SITaskListResponse.TaskInfo taskInfo) {
        final RenameDialogFragment dialog = new RenameDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("siTaskDataExtras", taskInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public RenamePresenter createPresenter() {
        return new SITaskRenamePresenterImpl();
    }

    @Override
    public void onRenameFailed() {
        binding.nameInput.focusInput();
    }

    public RenameDialogFragment setRenameListener(RenameListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onRenameSuccess(SITaskListResponse.TaskInfo taskInfo, String newName) {
        showToast("\u4fee\u6539\u6210\u529f");
        // The listener is optional; without it the dialog only shows the toast and closes.
        if (listener != null) {
            listener.onRenamed(newName);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        binding.nameInput.reset();
        super.dismiss();
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics dm) {
        super.configureDialog(dialog, window, dm);
        // Width is 80% of the screen width, e.g. 1080 px gives 864 px, and height follows the
        // content. Because the dialog is not cancelable, only the buttons or a successful rename
        // close it.
        window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RenameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            taskInfo = args.getParcelable("siTaskDataExtras");
        }
        // If the argument is missing, the input starts empty and taskInfo stays null, so confirm
        // later sends nothing.
        if (taskInfo != null) {
            binding.nameInput.setText(taskInfo.getMediaName());
        }
    }

    @Override
    public void onInitComplete() {
        binding.nameInput.focusInput();
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClickListener(binding.cancelButton, this::onCancelClicked);
        ViewUtils.setOnClickListener(binding.confirmButton, this::onConfirmClicked);
        // Confirm stays enabled only while the input holds text.
        binding.nameInput.addTextChangedListener((TextChangeListener) this::onInputChanged);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        CharSequence newName = binding.nameInput.getInputText();
        // Empty input or a missing presenter is ignored silently, with no message to the user.
        if (presenter == null || TextUtils.isEmpty(newName)) {
            return;
        }
        // A null task also sends nothing, so the tap has no visible effect.
        if (taskInfo != null) {
            presenter.renameTask(taskInfo, String.valueOf(newName));
        }
    }

    private void onInputChanged(Editable text) {
        binding.confirmButton.setEnabled(!TextUtils.isEmpty(text));
    }

    public interface RenameListener {
        void onRenamed(String recordName);
    }
}
