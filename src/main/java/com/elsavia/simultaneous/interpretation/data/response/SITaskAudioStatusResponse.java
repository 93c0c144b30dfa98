/*
 * Holds the state of a task's audio: the original audio's id, duration and size, the synthesized
 * TTS audio's id, duration and size, whether that synthetic audio exists and when it expires, and
 * an int status code. All fields are plain values with getters and setters.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

@Keep
public class SITaskAudioStatusResponse {
  /**
   * The boolean, longs and int default to false or 0, so an unset value looks the same as a real
   * zero or false.
   */
  private boolean syntheticAudioExist;
  private long syntheticAudioExpireTime;
  private long duration;
  private long originalAudioSize;
  /**
   * The two ids are the only reference fields and stay null until set.
   */
  private String ttsAudioId;
  private String audioId;
  private long ttsDuration;
  private long ttsAudioSize;
  /**
   * A bare int code. This class does not define or check its values.
   */
  private int audioStatus;

  public String getAudioId() {
    return audioId;
  }

  public int getAudioStatus() {
    return audioStatus;
  }

  public long getDuration() {
    return duration;
  }

  public long getOriginalAudioSize() {
    return originalAudioSize;
  }

  public long getSyntheticAudioExpireTime() {
    return syntheticAudioExpireTime;
  }

  public String getTtsAudioId() {
    return ttsAudioId;
  }

  public long getTtsAudioSize() {
    return ttsAudioSize;
  }

  public long getTtsDuration() {
    return ttsDuration;
  }

  public boolean isSyntheticAudioExist() {
    return syntheticAudioExist;
  }

  public void setAudioId(String audioId) {
    this.audioId = audioId;
  }

  public void setAudioStatus(int audioStatus) {
    this.audioStatus = audioStatus;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setOriginalAudioSize(long originalAudioSize) {
    this.originalAudioSize = originalAudioSize;
  }

  public void setSyntheticAudioExist(boolean syntheticAudioExist) {
    this.syntheticAudioExist = syntheticAudioExist;
  }

  public void setSyntheticAudioExpireTime(long syntheticAudioExpireTime) {
    this.syntheticAudioExpireTime = syntheticAudioExpireTime;
  }

  public void setTtsAudioId(String ttsAudioId) {
    this.ttsAudioId = ttsAudioId;
  }

  public void setTtsAudioSize(long ttsAudioSize) {
    this.ttsAudioSize = ttsAudioSize;
  }

  public void setTtsDuration(long ttsDuration) {
    this.ttsDuration = ttsDuration;
  }
}
