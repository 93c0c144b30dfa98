/*
 * Operations the home screen asks of its presenter: banner loading, local film listing and
 * deletion, paged server task listing, task status polling and one-off sync, task deletion, audio
 * and transcript downloads, and share links. Results come back through HomeView callbacks.
 */
package com.elsavia.film.ui.business.home;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import java.util.List;

import app.interpretation.TranscriptType;
import app.interpretation.AudioKind;

import mvp.BasePresenter;

public interface HomePresenter extends BasePresenter<HomeView> {
    void loadBanners();

    void clearNewFlag(FilmDbData filmDbData, int position);

    void downloadAudio(SITaskListResponse.TaskInfo task, AudioKind kind);

    void deleteTasks(List<SITaskListResponse.TaskInfo> taskList);

    void loadLocalFilms();

    /**
     * In the implementation, polling goes on until no watched task is still running or the
     * presenter is paused.
     */
    void startPolling(List<SITaskListResponse.TaskInfo> localTasks, boolean firstPoll);

    void deleteFilms(List<FilmDbData> selection);

    void downloadWord(SITaskListResponse.TaskInfo task, TranscriptType typeDocx);

    void loadPage(int page);

    void refreshTask(SITaskListResponse.TaskInfo task);

    void getShareLink(SITaskListResponse.TaskInfo task);

    void downloadWordFile(FilmDbData filmDbData);

    void syncTaskInfo(List<SITaskListResponse.TaskInfo> originData, SITaskListResponse.TaskInfo task);
}
