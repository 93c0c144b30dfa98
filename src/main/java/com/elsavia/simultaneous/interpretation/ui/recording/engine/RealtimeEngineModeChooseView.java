/*
 * View callbacks for the engine dialog; the presenter calls onEquityInfoLoaded with the loaded
 * equity response.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.engine;

import com.elsavia.simultaneous.interpretation.data.response.SIEnterpriseEquityInfoResponse;

import mvp.BaseView;

/**
 * 录音时引擎模型选择弹窗接口。
 */
public interface RealtimeEngineModeChooseView extends BaseView {
    void onEquityInfoLoaded(SIEnterpriseEquityInfoResponse response);
}
