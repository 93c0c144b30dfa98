/*
 * Presenter for the subtitle input panel, adding nothing beyond BasePresenterImpl and
 * SubtitleInputPresenter.
 */
package com.elsavia.film.ui.business.video.edit.subtitle.input;

import app.film.core.ui.video.edit.subtitle.input.setting.SubtitleInputPresenter;

import com.elsavia.film.base.mvp.BasePresenterImpl;

public class SubtitleInputPresenterImpl extends BasePresenterImpl<Object> implements SubtitleInputPresenter {
}
