/*
 * Holds what the detail screen shows for one task: its TaskInfo, the transcript and translation
 * paragraphs fixed at construction, and the accurate paragraphs and switch data set later. The
 * presenter builds one instance per detail load, then hands that same instance to its pollers. The
 * pollers replace the accurate paragraphs and update the TaskInfo in place, so a view holding this
 * object sees those changes. @Keep tells AndroidX shrinking rules to keep the class.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import androidx.annotation.Keep;

import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailAccrateResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailTranscriptResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailTranslateResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import java.util.List;

@Keep
public class SITaskDetailResult {
    private final SITaskListResponse.TaskInfo taskInfo;
  private final List<SITaskSubtitleParagraph<SITaskDetailTranscriptResponse.TranscriptLattices>> transcripList;
  private final List<SITaskSubtitleParagraph<SITaskDetailTranslateResponse.TranslateLattices>> translateList;
  /**
   * Not final: buildDetailResult sets it right after construction, as an empty list when there is
   * no accurate content. handleAccurateResult replaces it on any poll that returns paragraphs.
   */
  private List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> precisionList;
    /**
     * Set only when the detail response carries accurate data, so it stays null otherwise.
     */
    private SITaskDetailAccrateResponse.SwitchData switchData;

  public SITaskDetailResult(SITaskListResponse.TaskInfo taskInfo, List<SITaskSubtitleParagraph<SITaskDetailTranscriptResponse.TranscriptLattices>> transcripList, List<SITaskSubtitleParagraph<SITaskDetailTranslateResponse.TranslateLattices>> translateList) {
        this.taskInfo = taskInfo;
        this.transcripList = transcripList;
        this.translateList = translateList;
    }

    public List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> getPrecisionList() {
        return precisionList;
    }

    public SITaskDetailAccrateResponse.SwitchData getSwitchData() {
        return switchData;
    }

    public SITaskListResponse.TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public List<SITaskSubtitleParagraph<SITaskDetailTranscriptResponse.TranscriptLattices>> getTranscripList() {
        return transcripList;
    }

    public List<SITaskSubtitleParagraph<SITaskDetailTranslateResponse.TranslateLattices>> getTranslateList() {
        return translateList;
    }

    public void setPrecisionList(List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> precisionList) {
        this.precisionList = precisionList;
    }

    public void setSwitchData(SITaskDetailAccrateResponse.SwitchData switchData) {
        this.switchData = switchData;
    }
}
