package com.elsavia.film.conversation.ui.face.detail;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.conversation.data.response.CSFaceTaskDetailResponse;
import com.elsavia.film.conversation.data.response.CSFaceTaskListInfo;
import com.elsavia.film.conversation.data.source.download.ManuscriptDownloader;

import app.dialogue.DialogueRepository;

import app.error.TaggedErrorHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Connects the task detail screen to its data: loadFaceModes fetches the task's entries from
 * DialogueRepository and downloadDocument obtains the bilingual document path from
 * ManuscriptDownloader. Each shows the view's loading state first, delivers results on the main
 * thread and hides loading when the stream ends.
 */
class CSFaceTaskDetailPresenterImpl extends BasePresenterImpl<TaskDetailView> implements TaskDetailPresenter {

    public final DialogueRepository repository;

    public CSFaceTaskDetailPresenterImpl() {
        this.repository = DialogueRepository.getInstance();
    }

    @Override
    public void loadFaceModes(CSFaceTaskListInfo taskInfo) {
        view.showLoading();
        // A null task becomes an empty mediaId, so the request is still made rather than failing
        // here.
        String mediaId = taskInfo != null ? taskInfo.getMediaId() : "";
        addDisposable(repository.getFaceTaskDetail(mediaId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideFaceModesLoading)
                .subscribe(this::showFaceModesResult, (TaggedErrorHandler) this::showFaceModesError));
    }

    private void hideFaceModesLoading() throws Throwable {
        this.view.hideLoading();
    }

    private void showFaceModesResult(CSFaceTaskDetailResponse response) throws Throwable {
        view.showFaceModes(response.getFaceModeResult());
    }

    private void showFaceModesError(Throwable throwable, String message) {
        view.showToast(message);
    }

    @Override
    public void downloadDocument(CSFaceTaskListInfo taskInfo) {
        view.showLoading();
        addDisposable(ManuscriptDownloader.downloadBilingualDoc(taskInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideDownloadLoading)
                .subscribe(path -> shareDownloadedFile(taskInfo, path), (TaggedErrorHandler) this::showDownloadError));
    }

    private void hideDownloadLoading() throws Throwable {
        this.view.hideLoading();
    }

    private void shareDownloadedFile(CSFaceTaskListInfo taskInfo, String filePath) throws Throwable {
        view.shareFile(taskInfo, filePath);
    }

    private void showDownloadError(Throwable throwable, String message) {
        // The message is ignored; the user sees the same download failure text whatever the error.
        view.showToast("下载word文件失败");
    }
}
