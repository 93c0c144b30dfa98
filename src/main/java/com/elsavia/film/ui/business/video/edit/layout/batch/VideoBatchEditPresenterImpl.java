/*
 * Finds the index of the subtitle whose time range contains a playback time and hands it to the
 * view's setCurrentPlayPosition. The search runs inside an observable registered with
 * addDisposable.
 */
package com.elsavia.film.ui.business.video.edit.layout.batch;

import com.film.app.base.rx.RxErrorHandler;
import com.film.app.ui.edit.batch.BatchEditPresenter;
import com.film.app.ui.edit.batch.BatchEditView;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.entity.SubtitleEntity;

import d.a.a.a.b.b;
import d.a.a.b.o;
import d.a.a.k.a;

import java.util.List;

public class VideoBatchEditPresenterImpl extends BasePresenterImpl<BatchEditView> implements BatchEditPresenter {

    @Override
    public void findSubtitlePosition(List<SubtitleEntity> subtitles, long currentPosition) {
        // The scan runs on the a.c() scheduler, and its result is observed on b.b().
        addDisposable(o.fromCallable(() -> {
            if (subtitles == null) return -1;
            for (int i = 0; i < subtitles.size(); i++) {
                SubtitleEntity subtitle = subtitles.get(i);
                // Start is inclusive and end is exclusive, and the first match wins. For a
                // subtitle spanning 1000 to 2000, time 2000 falls outside it. If nothing matches,
                // the result is -1, which the view treats as clearing the highlight.
                if (currentPosition >= subtitle.getStartTime() && currentPosition < subtitle.getEndTime()) {
                    return i;
                }
            }
            return -1;
        }).subscribeOn(a.c()).observeOn(b.b())
                .subscribe(position -> {
                    view.setCurrentPlayPosition(position);
                }, RxErrorHandler.ERROR_CONSUMER));
    }

}
