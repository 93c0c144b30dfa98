/*
 * Pairs a list of recording languages with the chosen entry, storing both references exactly as
 * passed to the constructor.
 */
package conversation.recording;

import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;

import java.util.List;

public class LanguageSelection {
    public final List<CSRecordingLanguage> languages;
    public final CSRecordingLanguage selected;

    public LanguageSelection(List<CSRecordingLanguage> languages, CSRecordingLanguage selectedLang) {
        this.languages = languages;
        this.selected = selectedLang;
    }
}
