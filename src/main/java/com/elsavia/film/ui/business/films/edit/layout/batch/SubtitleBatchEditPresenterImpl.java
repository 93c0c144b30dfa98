/*
 * Finds, off the main thread, which subtitle covers a progress time and pushes that index to the
 * view.
 */
package com.elsavia.film.ui.business.films.edit.layout.batch;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;

import io.reactivex.rxjava3.disposables.Disposable;
import app.error.ErrorLogConsumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

class SubtitleBatchEditPresenterImpl extends BasePresenterImpl<SubtitleBatchEditView> implements SubtitleBatchEditPresenter {

    public SubtitleBatchEditPresenterImpl() {
        super();
    }

    @Override
    public void findSubtitleIndex(List<SubtitleEntity> list, long progress) {
        // Searches on an io thread, delivers on the main thread, and registers the subscription
        // with the base presenter.
        Disposable disposable = Observable.fromCallable(() -> findIndexAt(list, progress))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onIndexFound, new ErrorLogConsumer());
        addDisposable(disposable);
    }

    /**
     * Linear scan over half-open ranges from start time up to end time: the first match wins, so
     * for entries 0–2000 and 2000–4000 a progress of 2000 gives 1. A null list or no match gives
     * -1.
     */
    public static Integer findIndexAt(List<SubtitleEntity> list, long progress) throws Exception {
        if (list == null) {
            return -1;
        }

        for (int index = 0; index < list.size(); index++) {
            SubtitleEntity entity = list.get(index);
            if (progress >= entity.getStartTime() && progress < entity.getEndTime()) {
                return index;
            }
        }
        return -1;
    }

    private void onIndexFound(Integer index) throws Throwable {
        viewProxy.setCurrentPlayPosition(index);
    }

}
