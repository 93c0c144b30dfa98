package app.export;

import com.elsavia.film.data.db.table.SubtitleInfo;

/**
 * What an export reads: the media file to compose and the film's subtitles, if any.
 */
public class ExportInput {
    private final SubtitleInfo subtitleInfo;
    private final String path;

    public ExportInput(SubtitleInfo subtitleInfo, String path) {
        this.subtitleInfo = subtitleInfo;
        this.path = path;
    }

    public SubtitleInfo getSubtitleInfo() {
        return subtitleInfo;
    }

    public String getPath() {
        return path;
    }

    public boolean hasSubtitle() {
        return subtitleInfo != null && subtitleInfo.getSubtitleList() != null && !subtitleInfo.getSubtitleList().isEmpty();
    }
}
