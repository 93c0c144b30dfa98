/*
 * Presenter contract for the subtitle batch editor: findSubtitleIndex locates the list entry
 * covering a given progress time.
 */
package com.elsavia.film.ui.business.films.edit.layout.batch;

import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;

import mvp.Presenter;

import java.util.List;

public interface SubtitleBatchEditPresenter extends Presenter<SubtitleBatchEditView> {

    void findSubtitleIndex(List<SubtitleEntity> list, long progress);
}
