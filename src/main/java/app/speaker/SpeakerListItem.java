package app.speaker;

import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Type 1 is a title carrying only a language name, with speakerCount 1 and a null speaker. Type 2
 * is a speaker with its language's speaker total across both engines (0 when it has no Spark
 * speakers).
 */
public class SpeakerListItem  implements MultiItemEntity {
    public SILanguageResponse.Speaker speaker;
    public String languageName;
    public final int speakerCount;
    public final int itemType;
    public SpeakerListItem(String languageName) {
        this.itemType = 1;
        this.languageName = languageName;
        speakerCount = 1;
    }

    public SpeakerListItem(SILanguageResponse.Speaker speaker, int speakerCount) {
        this.itemType = 2;
        this.speaker = speaker;
        this.speakerCount = speakerCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpeakerCount() {
        return speakerCount;
    }

    public String getLanguageName() {
        return languageName;
    }

    public SILanguageResponse.Speaker getSpeaker() {
        return speaker;
    }
}
