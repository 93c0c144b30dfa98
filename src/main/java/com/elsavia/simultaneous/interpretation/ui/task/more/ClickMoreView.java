/*
 * View contract for ClickMoreDialog, through which the presenter delivers a finished audio-status
 * poll result.
 */
package com.elsavia.simultaneous.interpretation.ui.task.more;

import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;

import mvp.BaseView;

public interface ClickMoreView extends BaseView {
    /**
     * 音频状态刷新结果回调
     *
     * @param response 音频状态响应
     */
    void onAudioStatusLoaded(SITaskAudioStatusResponse response);
}
