/*
 * Bundles one task's subtitle data: three lists of SITaskSubtitleParagraph, wrapping transcript
 * lattices, translate lattices and accurate-transcription paragraphs, plus audio and TTS sizes,
 * durations, statuses and SwitchData flags. The transcript and translate lists are fixed at
 * construction, while the precision list and every scalar field can be changed through setters.
 * The class does no computation of its own; its getters return exactly what was stored, and each
 * scalar stays 0 or null until its setter runs.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import androidx.annotation.Keep;

import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;
import com.elsavia.simultaneous.interpretation.data.response.SITaskTranscriptResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskTranslateResponse;

import java.util.List;

@Keep
public class SISubtitleResult {
    /**
     * Final and set only by the constructor; the getter hands back the same list object, so a
     * caller that edits that list changes what this result holds.
     */
    private final List<SITaskSubtitleParagraph<SITaskTranscriptResponse.TranscriptLattices>> transcripList;
    private final List<SITaskSubtitleParagraph<SITaskTranslateResponse.TranslateLattices>> translateList;
    /**
     * Not final: setPrecisionList can swap in a new list after construction, replacing the one the
     * constructor stored.
     */
    private List<SITaskSubtitleParagraph<SITaskTranscriptResponse.PrecisionTranscription>> precisionList;
    /**
     * Stored as given by setAccurateStatus; this class does not derive it from SwitchData or from
     * the precision list.
     */
    private int accurateStatus;
    private int audioStatus;
    private long duration;
    private long originalAudioSize;
    private long ttsAudioSize;
    private long ttsAccurateDuration;
    private long ttsDuration;
    private String ttsAccurateAudioId;
    /**
     * A String, while the other sizes are long, so callers that need a number must parse it and
     * handle null or non-numeric text.
     */
    private String ttsAccurateSize;
    private SITaskTranscriptResponse.SwitchData switchData;

    /**
     * Stores the three lists as given, with no null checks or copies; a null argument is kept and
     * later returned as null by its getter.
     */
    public SISubtitleResult(List<SITaskSubtitleParagraph<SITaskTranscriptResponse.TranscriptLattices>> transcripList, List<SITaskSubtitleParagraph<SITaskTranslateResponse.TranslateLattices>> translateList, List<SITaskSubtitleParagraph<SITaskTranscriptResponse.PrecisionTranscription>> precisionList) {
        this.transcripList = transcripList;
        this.translateList = translateList;
        this.precisionList = precisionList;
    }

    public int getAccurateStatus() {
        return accurateStatus;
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

    public List<SITaskSubtitleParagraph<SITaskTranscriptResponse.PrecisionTranscription>> getPrecisionList() {
        return precisionList;
    }

    public SITaskTranscriptResponse.SwitchData getSwitchData() {
        return switchData;
    }

    public List<SITaskSubtitleParagraph<SITaskTranscriptResponse.TranscriptLattices>> getTranscripList() {
        return transcripList;
    }

    public List<SITaskSubtitleParagraph<SITaskTranslateResponse.TranslateLattices>> getTranslateList() {
        return translateList;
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

    public long getTtsAudioSize() {
        return ttsAudioSize;
    }

    public long getTtsDuration() {
        return ttsDuration;
    }

    public void setAccurateStatus(int accurateStatus) {
        this.accurateStatus = accurateStatus;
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

    public void setPrecisionList(List<SITaskSubtitleParagraph<SITaskTranscriptResponse.PrecisionTranscription>> precisionList) {
        this.precisionList = precisionList;
    }

    public void setSwitchData(SITaskTranscriptResponse.SwitchData switchData) {
        this.switchData = switchData;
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

    public void setTtsAudioSize(long ttsAudioSize) {
        this.ttsAudioSize = ttsAudioSize;
    }

    public void setTtsDuration(long ttsDuration) {
        this.ttsDuration = ttsDuration;
    }
}
