/*
 * Carries the current accurate-data result as one nested SITaskDetailAccrateResponse.AccurateData
 * value. It also keeps three older flat fields, marked @Deprecated, which still have plain getters
 * and setters.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

@Keep
public class QueryAccurateStatusResponse {

  @Deprecated
  private String ttsAccurateAudioId;
  @Deprecated
  private long ttsAccurateDuration;
  @Deprecated
  private String ttsAccurateSize;

  private SITaskDetailAccrateResponse.AccurateData accurateData;

  public SITaskDetailAccrateResponse.AccurateData getAccurateData() {
    return accurateData;
  }

  public String getTtsAccurateAudioId() {
    return ttsAccurateAudioId;
  }

  public long getTtsAccurateDuration() {
    return ttsAccurateDuration;
  }

  public String getTtsAccurateSize() {
    return ttsAccurateSize;
  }

  public void setAccurateData(
      SITaskDetailAccrateResponse.AccurateData accurateData) {
    this.accurateData = accurateData;
  }

  public void setTtsAccurateAudioId(String ttsAccurateAudioId) {
    this.ttsAccurateAudioId = ttsAccurateAudioId;
  }

  public void setTtsAccurateDuration(long ttsAccurateDuration) {
    this.ttsAccurateDuration = ttsAccurateDuration;
  }

  public void setTtsAccurateSize(String ttsAccurateSize) {
    this.ttsAccurateSize = ttsAccurateSize;
  }
}
