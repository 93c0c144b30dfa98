/*
 * Carries the user's per-language speaker choices as a list of SpeakerSetting entries, each
 * pairing lang with a speaker id.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 同传 用户发音人设置 返参: the speaker the user chose for each language.
 */
@Keep
public class SIUserSpeakerSettingResponse {
    /**
     * Null if never set; nothing here stops two entries from having the same lang.
     */
    private List<SpeakerSetting> speakers;

    public List<SpeakerSetting> getSpeakers() {
        return speakers;
    }

    public void setSpeakers(List<SpeakerSetting> speakers) {
        this.speakers = speakers;
    }

    @Keep
    public static class SpeakerSetting {
        private String lang;
        private String id;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
