/*
 * Sends a rename request for a task's media id and routes the result back to RenameView on the
 * main thread. Loading is shown before the call and hidden in doFinally, so it ends on both
 * success and error. Success passes the requested name to the view. Errors show the message
 * supplied by the TaggedErrorHandler, then call onRenameFailed so the dialog refocuses its input.
 */
package com.elsavia.simultaneous.interpretation.ui.task.rename;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import app.error.TaggedErrorHandler;
import app.interpretation2.InterpretationRepository;

class SITaskRenamePresenterImpl extends BasePresenterImpl<RenameView> implements RenamePresenter {

    public final InterpretationRepository repository = InterpretationRepository.getInstance();

    @Override
    public void renameTask(SITaskListResponse.TaskInfo taskInfo, String newName) {
        // Assumes a view is attached, since view is used here and in every callback without a null
        // check.
        view.showLoading();
        addDisposable(
                repository.renameRecords(taskInfo.getMediaId(), newName)
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .doFinally(this::onRequestFinished)
                        .subscribe(msg -> handleRenameSuccess(taskInfo, newName, msg),
                                (TaggedErrorHandler) this::handleRenameError)
        );
    }

    private void onRequestFinished() throws Throwable {
        view.hideLoading();
    }

    private void handleRenameSuccess(SITaskListResponse.TaskInfo taskInfo, String newName,
                                     String msg) throws Throwable {
        // The server message is ignored; the view receives the name the user typed.
        view.onRenameSuccess(taskInfo, newName);
    }

    private void handleRenameError(Throwable error, String msg) {
        view.showToast(msg);
        view.onRenameFailed();
    }
}
