/*
 * View contract through which the presenter reports the subtitle index found.
 */
package com.elsavia.film.ui.business.films.edit.layout.batch;

import mvp.DialogView;

public interface SubtitleBatchEditView extends DialogView {

    void setCurrentPlayPosition(int position);
}
