/*
 * Declares the callbacks a presenter uses to push state to the recording screen. These cover
 * socket status, language lists, readiness, subtitles, audio to play, sharing state, and account
 * or usage errors. Implementations receive these calls and render them; ordering is decided by the
 * caller.
 */
package app.interpretation3;

import com.elsavia.film.base.data.network.websocket.CloseReason;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;

import java.util.List;

import mvp.BaseView;

public interface SIRecordingInitView extends BaseView {

  void showSocketMessage(CloseReason closeReason, String message);

  void showSocketReady();

  void showTranscriptFinished();

  void showLanguageList(List<SIRecordingLanguage> languages);

  /**
   * Signals that recording can start, passing the init response, the selected engine option and
   * whether one-to-many mode is on.
   */
  void showRecordingReady(SIRecordingInitResponse data, AppConfigResponse.RealtimeEngineOption optionType, boolean isEnableOne2More);

  void showNetworkError(boolean show);

  /**
   * Receives the kind of account behind an error, as mapped by AccountType.
   */
  void showErrorType(AccountType accountType);

  /**
   * Supplies the available languages together with the one to preselect.
   */
  void initLanguageView(List<SIRecordingLanguage> languages, SIRecordingLanguage initLanguage, boolean isEnableOne2More);

  /**
   * Receives raw audio bytes to play.
   */
  void playTts(byte[] data);

  /**
   * A transcript (original true) or translation result in the given language; progressive results
   * are interim text.
   */
  void showSubtitle(boolean original, String lang, String content, boolean isProgressive);

  /**
   * Reports whether sharing is currently disconnected.
   */
  void showShareState(boolean disconnected);

  void showSocketClosed();

  void showEnterpriseExpired();

  void showInitError();

  void showUsageTip(String message);

  void showError(String message);
}
