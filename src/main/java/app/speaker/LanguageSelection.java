/*
 * Pairs the rows built by parseLanguages with the selected speaker code per language-and-engine
 * key; speakers is null for empty input.
 */
package app.speaker;

import java.util.List;
import java.util.Map;

public class LanguageSelection {
    public final List<SpeakerListItem> speakers;
    public final Map<String, String> selectedCodes;

    public LanguageSelection(List<SpeakerListItem> speakers, Map<String, String> selectedCodes) {
        this.speakers = speakers;
        this.selectedCodes = selectedCodes;
    }
}
