/*
 * Presenter for the frame preview layout that adds nothing to BasePresenterImpl and uses Object as
 * its type argument.
 */
package com.elsavia.film.ui.business.video.edit.layout.preview;

import app.shared.lib.ui.business.video.edit.layout.preview.VideoFramePreviewPresenter;

import com.elsavia.film.base.mvp.BasePresenterImpl;

public class VideoFramePreviewPresenterImpl extends BasePresenterImpl<Object> implements VideoFramePreviewPresenter {
}
