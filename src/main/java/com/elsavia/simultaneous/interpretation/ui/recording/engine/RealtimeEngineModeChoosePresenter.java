/*
 * Presenter contract for the engine dialog: a single request that loads equity info.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.engine;

import mvp.BasePresenter;

public interface RealtimeEngineModeChoosePresenter extends BasePresenter<RealtimeEngineModeChooseView> {
    void loadEquityInfo();
}
