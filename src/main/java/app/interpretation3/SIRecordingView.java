/*
 * Declares the actions the recording screen invokes: starting, pausing and stopping recording,
 * picking speakers or languages, passing audio, and reporting connection. It is bound to an
 * SIRecordingInitView, which receives the results.
 */
package app.interpretation3;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

import mvp.BasePresenter;

public interface SIRecordingView extends BasePresenter<SIRecordingInitView> {

  void startRecording();

  void stopRecording();

  /**
   * A speaker choice carries the one-to-many flag and engine option, the same as a language choice
   * does.
   */
  void onSpeakerSelected(SILanguageResponse.Speaker speaker, boolean oneMoreMode, AppConfigResponse.RealtimeEngineOption engineOption);

  void pauseRecording();

  void onLanguageSelected(SIRecordingLanguage selectedLanguage, boolean oneMoreMode, AppConfigResponse.RealtimeEngineOption engineOption);

  /**
   * Receives a captured chunk of audio as raw bytes.
   */
  void onAudioData(byte[] audioData);

  void onConnected();

}
