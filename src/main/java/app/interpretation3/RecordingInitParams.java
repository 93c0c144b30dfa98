package app.interpretation3;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SIAccountInfoResponse;

import java.util.List;

/**
 * What the SI session init has gathered before the init request: the account, all languages, the
 * default selection, the engine and whether one-to-many translation is on.
 */
public class RecordingInitParams {
    public final SIAccountInfoResponse accountInfo;
    public final List<SIRecordingLanguage> languages;
    public final SIRecordingLanguage selectedLanguage;
    public final AppConfigResponse.RealtimeEngineOption engineOption;
    public final boolean isEnableOne2More;

    public RecordingInitParams(SIAccountInfoResponse accountInfo, List<SIRecordingLanguage> languages, SIRecordingLanguage selectedLanguage,
                               AppConfigResponse.RealtimeEngineOption engineOption, boolean isEnableOne2More) {
        this.accountInfo = accountInfo;
        this.languages = languages;
        this.selectedLanguage = selectedLanguage;
        this.engineOption = engineOption;
        this.isEnableOne2More = isEnableOne2More;
    }
}
