package srt;

import com.elsavia.film.entity.response.SubtitleResultContent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.subtitle3.SubtitleFileHelper;
import util.DebugLog;

/**
 * Writes the subtitles the server made for a film into its SRT file, in the form
 * SubtitleFileHelper reads: number, times, text, then the translation line (empty when there is none).
 */
public class SrtStore {

    public static void save(String path, List<SubtitleResultContent> contents) {
        StringBuilder srt = new StringBuilder();
        int index = 1;
        for (SubtitleResultContent item : contents) {
            String translate = item.getTranslateContent();
            srt.append(index++).append("\n")
                    .append(SubtitleFileHelper.TIME_FORMAT.format(item.getStatTime())).append(" --> ")
                    .append(SubtitleFileHelper.TIME_FORMAT.format(item.getEndTime())).append("\n")
                    .append(item.getContent()).append("\n")
                    .append(translate == null || translate.isEmpty() ? "\n" : translate + "\n\n");
        }
        File file = new File(path);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), srt.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            DebugLog.logThrowable(e);
        }
    }
}
