/*
 * Presenter for the subtitle list screen that runs database and download work as reactive chains
 * and passes the results to the attached SubtitleView. Each chain is registered with
 * addDisposable. The save and download chains call showLoading first and pair it with a doFinally
 * step that hides the loading state after both success and failure. prepareSubtitles is a static
 * helper that marks items done and persists them.
 */
package com.elsavia.film.ui.business.subtitle;

import common.film.app.base.error.BusinessException;
import common.film.app.base.rx.RxErrorHandler;
import common.film.app.data.repository.FilmDbManager;
import common.film.app.storage.db.helper.FilmDbHelper;
import common.film.app.ui.business.subtitle.SaveSubtitlesCallable;
import common.film.app.ui.business.subtitle.SubtitlePresenter;
import common.film.app.ui.business.subtitle.SubtitleView;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.download.DownloadManager;
import com.elsavia.film.greenDao.table.FilmDbData;

import d.a.a.b.o;

import java.util.List;

/**
 * 字幕编辑器presenter实现
 */
public class SubtitlePresenterImpl extends BasePresenterImpl<SubtitleView> implements SubtitlePresenter {

    @Override
    public void saveSubtitles(List<FilmDbData> data) {
        view.showLoading();
        // Saving is delegated to SaveSubtitlesCallable; its returned list is shown through
        // showSubtitleList, and errors go to RxErrorHandler.ON_ERROR.
        addDisposable(o.fromCallable(new SaveSubtitlesCallable(data))
            .subscribeOn(d.a.a.k.a_2.c())
            .observeOn(d.a.a.a.b.b_2.b())
            .doFinally(this::hideLoadingAfterSave)
            .subscribe(this::showSubtitleList, RxErrorHandler.ON_ERROR));
    }

    private void hideLoadingAfterSave() throws Throwable {
        view.hideLoading();
    }

    private void showSubtitleList(List<FilmDbData> it) throws Throwable {
        view.showSubtitles(it);
    }

    @Override
    public void updateSubtitleFlag(FilmDbData data, int index) {
        // Only a selected item is changed: its selection is cleared and persisted, then only the
        // row at index is refreshed. The Long returned by update is not used.
        if (data == null || !data.isSelected()) {
            return;
        }
        addDisposable(o.fromCallable(() -> {
            data.setSelected(false);
            return FilmDbManager.update(data);
        }).subscribeOn(d.a.a.k.a_2.c())
            .observeOn(d.a.a.a.b.b_2.b())
            .subscribe(it -> onSubtitleUpdated(data, index, it), RxErrorHandler.ON_ERROR_DEFAULT));
    }

    private void onSubtitleUpdated(FilmDbData data, int index, Long it) throws Throwable {
        view.refreshSubtitleItem(data, index);
    }

    @Override
    public void downloadWordFile(FilmDbData dbData) {
        if (dbData == null) {
            return;
        }
        view.showLoading();
        // The error handler shows the exception's own message only for a BusinessException marked
        // as processed, and a generic word-download failure text otherwise.
        addDisposable(DownloadManager.downloadSubtitleWordFile(dbData, null).observeOn(d.a.a.a.b.b_2.b())
            .doFinally(this::hideLoadingAfterDownload)
            .subscribe(it -> onWordFileDownloaded(dbData, it), (RxErrorHandler.ErrorConsumer) it -> onWordDownloadError(it)));
    }

    private void onWordDownloadError(Throwable it) {
        if (it instanceof BusinessException && ((BusinessException) it).isProcessed()) {
            view.showError(it.getMessage());
        } else {
            view.showError("下载word失败");
        }
    }

    private void hideLoadingAfterDownload() throws Throwable {
        view.hideLoading();
    }

    private void onWordFileDownloaded(FilmDbData dbData, String it) throws Throwable {
        view.showWordFile(dbData, it);
    }

    @Override
    public void loadAllSubtitles() {
        addDisposable(o.fromCallable(FilmDbManager::loadAll)
            .subscribeOn(d.a.a.k.a_2.c())
            .observeOn(d.a.a.a.b.b_2.b())
            .subscribe(this::onSubtitleListLoaded, RxErrorHandler.ON_ERROR_DEFAULT));
    }

    private void onSubtitleListLoaded(List<FilmDbData> it) throws Throwable {
        view.displaySubtitles(it);
    }

    public static List<FilmDbData> prepareSubtitles(List<FilmDbData> dbDataList) throws Exception {
        // Each item is marked done and saved one at a time through FilmDbHelper, then the whole
        // list is saved again through FilmDbManager. The same list instance is returned, with
        // every item now marked done.
        for (FilmDbData item : dbDataList) {
            item.setDone(true);
            FilmDbHelper.save(item);
        }
        FilmDbManager.saveAll(dbDataList);
        return dbDataList;
    }
}
