/*
 * Finds the index of the subtitle whose time span covers a playback time and hands it to the
 * view's setCurrentPlayPosition. The search runs in a callable subscribed on a_2.c() and observed
 * on b_2.b(). The subscription is registered through addDisposable, and errors go to
 * RxHelper.ON_ERROR.
 */
package com.elsavia.film.ui.business.video.edit.batch;

import com.film.app.base.rx.RxHelper;
import com.film.app.data.subtitle.SubtitleData;
import com.film.app.ui.business.video.edit.batch.IVideoBatchEditPresenter;
import com.film.app.ui.business.video.edit.batch.IVideoBatchEditView;

import com.elsavia.film.base.mvp.BasePresenterImpl;

import d.a.a.a.b.b_2;
import d.a.a.b.o;
import d.a.a.k.a_2;

import java.util.List;

public class VideoBatchEditPresenterImpl extends BasePresenterImpl<IVideoBatchEditView> implements IVideoBatchEditPresenter {

    /**
     * Receives -1 when nothing matches, and the view treats that as clearing the highlight.
     */
    private void onIndexFound(Integer i) throws Throwable{
        view.setCurrentPlayPosition(i);
    }
    
    @Override
    public void querySubtitleIndex(List<SubtitleData> subtitles, long currentPosition) {
        // 查找包含该时间点的字幕下标，找不到为 -1
        addDisposable(o.fromCallable(()->{
            int index = -1;
            // A null list yields -1 rather than an error.
            if(subtitles == null){
                return index;
            }
            for(int i=0;i<subtitles.size();i++){
                SubtitleData subtitle = subtitles.get(i);
                // Start is inclusive and end exclusive, and the first match wins: with spans
                // 0–1000 and 1000–2000, time 1000 gives index 1.
                if(currentPosition >= subtitle.startTime && currentPosition < subtitle.endTime){
                    index = i;
                    break;
                }
            }
            return index;
        }).subscribeOn(a_2.c())
                .observeOn(b_2.b())
                .subscribe(this::onIndexFound, RxHelper.ON_ERROR));
    }
}
