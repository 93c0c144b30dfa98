package app.interpretation3;

import com.elsavia.film.base.data.network.websocket.CloseReason;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;

import java.util.List;

import mvp.BaseView;

/**
 * Callbacks the SIRecordingView presenter uses to update the screen during setup and recording.
 */
public interface SIRecordingInitView extends BaseView {

  void onWebSocketClosed(CloseReason closeReason, String activityId);

  void onInitStart();

  void onPause2();

  void onLanguagesLoaded(List<SIRecordingLanguage> languages);

  /**
   * Delivers init data together with the engine option and language flag chosen for it.
   */
  void onInitSuccess(SIRecordingInitResponse data, AppConfigResponse.RealtimeEngineOption optionType, boolean isChinese);

  void onMicStateChanged(boolean isMuted);

  void onAccountTypeChanged(AccountType accountType);

  void onLanguageListUpdated(List<SIRecordingLanguage> languages, SIRecordingLanguage initLanguage, boolean isChinese);

  void onAudioDataSent(byte[] data);

  /**
   * Reports connection changes with the activity id and deviceSn of that session.
   */
  void onConnectionState(boolean isConnected, String activityId, String deviceSn, boolean isRealTime);

  void onRecordingStateChanged(boolean newState);

  void onResume2();

  void onSuspend();

  void onFinished();
}
