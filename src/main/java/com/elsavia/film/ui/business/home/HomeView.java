/*
 * Callbacks the home presenter uses to update the screen: banners, the local film list, the paged
 * server task list, download results, deletions, share links and the syncing flag. The loading,
 * hide-loading and toast calls the presenter also makes come from BaseView or its supertypes.
 */
package com.elsavia.film.ui.business.home;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.response.HomeBannerResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import java.util.List;

import app.interpretation.AudioKind;

import app.interpretation.TranscriptType;

import mvp.BaseView;

public interface HomeView extends BaseView {
    void showBanners(List<HomeBannerResponse.Banner> banners);

    void showNewFilmSaved(FilmDbData filmDbData, int position);

    void showAudioDownloaded(SITaskListResponse.TaskInfo task, AudioKind kind, String result);

    void showTasksDeleted(List<SITaskListResponse.TaskInfo> taskList);

    void showLocalFilms(List<FilmDbData> films);

    /**
     * The presenter passes false when a poll round reports a change, and true after syncTaskInfo
     * has merged one task's state.
     */
    void setSyncing(boolean syncing);

    void finishRefresh();

    void showFilmsDeleted(List<FilmDbData> result);

    /**
     * A null list with refresh true arrives when the first page fails to load.
     */
    void showPage(boolean refresh, List<SITaskListResponse.TaskInfo> list, boolean hasMore);

    void onTaskUpdated(SITaskListResponse.TaskInfo task);

    void showShareLink(String result);

    void showWordFile(SITaskListResponse.TaskInfo task, TranscriptType typeDocx, String result);

    void showWordReady(FilmDbData filmDbData, String result);
}
