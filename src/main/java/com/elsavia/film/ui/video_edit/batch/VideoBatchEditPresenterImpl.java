/*
 * Finds the index of the subtitle that covers a playback time and hands it to the view.
 * findSubtitleIndex wraps a linear scan in o.fromCallable and subscribes through addDisposable.
 * The index is delivered to onPositionFound, which calls view.setCurrentPlayPosition, and errors
 * go to ErrorConsumer.INSTANCE.
 */
package com.elsavia.film.ui.video_edit.batch;

import com.elsavia.film.base.mvp.BasePresenterImpl;

import com.elsavia.film.common.rx.ErrorConsumer;
import com.elsavia.film.data.model.SubtitleBean;
import com.elsavia.film.module.videoedit.batch.VideoBatchEditPresenter;
import com.elsavia.film.module.videoedit.batch.VideoBatchEditView;

import e.a.a.a.b.b_2;
import e.a.a.b.o;

import java.util.List;

public class VideoBatchEditPresenterImpl extends BasePresenterImpl<VideoBatchEditView>
        implements VideoBatchEditPresenter {

        @Override
        public void findSubtitleIndex(List<SubtitleBean> subtitles, long progress) {
            o<Integer> observable = o.fromCallable(() -> {
                if (subtitles == null) {
                    return -1;
                }
                for (int i = 0; i < subtitles.size(); i++) {
                    SubtitleBean subtitleBean = subtitles.get(i);
                    // The start is inclusive and the end exclusive, and the first match wins.
                    // Example: with [0,1000) and [1000,2500), a progress of 1000 gives 1 and 3000
                    // gives -1.
                    if (progress >= subtitleBean.startTime && progress < subtitleBean.endTime) {
                        return i;
                    }
                }
                return -1;
            });
            addDisposable(observable.subscribeOn(e.a.a.j.a_2.c())
                    .observeOn(b_2.b())
                    .subscribe(this::onPositionFound, ErrorConsumer.INSTANCE));
        }

        private void onPositionFound(Integer index) throws Throwable {
                view.setCurrentPlayPosition(index);
        }

}
