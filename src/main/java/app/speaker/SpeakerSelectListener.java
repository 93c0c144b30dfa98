/*
 * Callback that receives the speaker whose selection was saved successfully.
 */
package app.speaker;

import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

public interface SpeakerSelectListener {
    void onSpeakerSelected(SILanguageResponse.Speaker speaker);
}
