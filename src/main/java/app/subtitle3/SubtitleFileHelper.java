/*
 * Keeps each media item's subtitles in two places: an in-memory store keyed by the media's real
 * name, and an SRT text file at a path derived from the media. The code moves cue lists between
 * the two. getSubtitleInfo reads the store first and falls back to parsing the file, caching what
 * it parsed. mergeContent turns fetched result items into a fresh cue list and carries over
 * per-cue font styles by sid. saveInfo puts a SubtitleInfo into the store and can rewrite the file
 * through saveToFile. parseTime and TIME_FORMAT convert between SRT timestamp text and millisecond
 * integers, one for reading and one for writing.
 */
package app.subtitle3;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import collection.CollectionUtils;
import util.NumberUtils;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;
import com.elsavia.film.entity.response.SubtitleResultContent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log.DebugLog;
import sb.MediaSubtitleStore;
import app.media2.MediaFileUtils;

public class SubtitleFileHelper {

    public static final String TAG = "a";

    /**
     * Matches one timestamp with exactly two digits each for hours, minutes and seconds and three
     * for milliseconds, e.g. "01:02:03,456".
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}),(\\d{3})");
    /**
     * Matches a whole cue time line. readFromFile uses matches(), so a line with extra text before
     * or after the times is skipped.
     */
    public static final Pattern TIME_LINE_PATTERN = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}),(\\d{3}) --> (\\d{2}):(\\d{2}):(\\d{2}),(\\d{3})");

    /**
     * Formats a millisecond count as an SRT timestamp. Its pattern mirrors TIME_PATTERN, so times
     * written by saveToFile parse back with parseTime.
     */
    @SuppressLint("ConstantLocale")
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss,SSS", Locale.getDefault());

    static {
        // UTC stops a millisecond offset from being shifted by the device time zone, so 3723456
        // formats as 01:02:03,456.
        TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Removes both copies of a media item's subtitles: the store entry under its real name and the
     * SRT file. Null media is ignored.
     */
    public static void clearSubtitle(FilmDbData media) {
        if (media == null)
            return;
        MediaSubtitleStore.remove(media.getRealName());
        MediaFileUtils.deleteSrtFile(media);
    }

    /**
     * Returns milliseconds for a timestamp, or -1 when the text does not fully match TIME_PATTERN.
     * Example: "01:02:03,456" gives 1*3600000 + 2*60000 + 3*1000 + 456 = 3723456. The largest
     * accepted text, 99:59:59,999, still fits in an int.
     */
    public static int parseTime(String timeText) {
        int timestamp = -1;
        Matcher m = TIME_PATTERN.matcher(timeText);
        if (m.matches()) {
            timestamp = NumberUtils.parseInt(m.group(1)) * 60 * 60 * 1000
                    + NumberUtils.parseInt(m.group(2)) * 60 * 1000
                    + NumberUtils.parseInt(m.group(3)) * 1000
                    + NumberUtils.parseInt(m.group(4));
        }
        return timestamp;
    }

    /**
     * Returns the stored SubtitleInfo for the media's real name. Otherwise it parses the SRT file
     * and puts the result in the store, so later calls skip the file. Returns null for null media,
     * and the file result may also be null.
     */
    public static SubtitleInfo getSubtitleInfo(FilmDbData media) {
        if (media == null) {
            return null;
        }
        SubtitleInfo subtitleInfo = MediaSubtitleStore.get(media.getRealName());
        if (subtitleInfo != null) {
            return subtitleInfo;
        }
        //localData is null
        SubtitleInfo info = readFromFile(media);
        MediaSubtitleStore.put(info);
        return info;
    }

    /**
     * Parses the SRT file into a SubtitleInfo. Returns null when the path is not an existing
     * regular file.
     */
    public static SubtitleInfo readFromFile(FilmDbData media) {
        String filePath = MediaFileUtils.getSrtPath(media);
        File file = new File(filePath);
        boolean exists = file.exists();
        if (!exists || !file.isFile()) {
            DebugLog.errorWithTag(TAG, "open subtitle file failure");
            return null;
        }

        FileInputStream fileInputStream = null;
        BufferedReader br = null;
        SubtitleInfo subtitle = null;
        try {
            String line = "";
            List<SubtitleEntity> subtitleList = new ArrayList<>();

            // The result is built before reading starts, so an IOException partway through the
            // file returns a SubtitleInfo with the cues read so far rather than null.
            subtitle = new SubtitleInfo();
            SubtitleFontStyleEntity globalFontStyle = media.getFontStyle();
            //if globalFontStyle is null create default font style.
            if (globalFontStyle == null) {
                globalFontStyle = new SubtitleFontStyleEntity();
            }
            subtitle.setGlobalFontStyle(globalFontStyle);
            subtitle.setUpdateFontStyleTime(globalFontStyle.getUpdateTime());
            subtitle.setMediaRealName(media.getRealName());
            subtitle.setSubtitleList(subtitleList);

            // Each read picks a new random prefix, so sids run prefix0, prefix1, and so on, and
            // differ between two parses of the same file.
            String sidPrefix = UUID.randomUUID().toString().replaceAll("-", "");
            int index = 0;
            fileInputStream = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8));
            while ((line = br.readLine()) != null) {
                SubtitleEntity subtitleEntity = new SubtitleEntity();

                Matcher matcher = TIME_LINE_PATTERN.matcher(line);
                // Cue numbers, text lines and blank separators fail the match and are dropped.
                // Only a time line starts a cue.
                if (!matcher.matches()) {
                    continue;
                }

                String[] times = line.split(" --> ");
                subtitleEntity.setStartTime(parseTime(times[0]));
                subtitleEntity.setEndTime(times.length >= 2 ? parseTime(times[1]) : -1);
                // The two lines after a time line become content and translation. A file written
                // by saveToFile without a translation has a blank line there, so translate becomes
                // "". At end of file readLine yields null.
                subtitleEntity.setContent(br.readLine());
                subtitleEntity.setTranslate(br.readLine());
                subtitleEntity.setSid(sidPrefix + (index++));
                subtitleList.add(subtitleEntity);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return subtitle;
    }

    /**
     * merge content.
     *
     * @param media                episode data
     * @param subtitleResultContent the subtitle  content
     */
    public static SubtitleInfo mergeContent(FilmDbData media, List<SubtitleResultContent> subtitleResultContent) {
        // Returns null for null media or an empty result list and leaves the store untouched.
        if (media == null || CollectionUtils.isEmpty(subtitleResultContent)) {
            return null;
        }
        String mediaRealName = media.getRealName();
        SubtitleInfo subtitle = MediaSubtitleStore.get(mediaRealName);
        List<SubtitleEntity> subtitleList = null;
        if (subtitle != null) {
            subtitleList = subtitle.getSubtitleList();
        }

        // Maps each stored cue's sid to its font style so the styles survive when the cues are
        // replaced. With duplicate sids, the later cue wins. The map stays null when nothing is
        // stored.
        Map<String, SubtitleFontStyleEntity> fontStyleBySid = null;
        if (!CollectionUtils.isEmpty(subtitleList)) {
            fontStyleBySid = new HashMap<>();
            for (SubtitleEntity e : subtitleList) {
                String sid = e.getSid();
                fontStyleBySid.put(sid, e.getFontStyle());
            }
        }
        // When nothing is stored, a new info starts with the media's global font style, or a
        // default one when the media has none, just as readFromFile does.
        if (subtitle == null) {
            subtitle = new SubtitleInfo();
            SubtitleFontStyleEntity globalFontStyle = media.getFontStyle();
            //if globalFontStyle is null create default font style.
            if (globalFontStyle == null) {
                globalFontStyle = new SubtitleFontStyleEntity();
            }
            subtitle.setGlobalFontStyle(globalFontStyle);
            subtitle.setUpdateFontStyleTime(globalFontStyle.getUpdateTime());
            subtitle.setMediaRealName(mediaRealName);
        }

        // The list is always new, so old cues are dropped even when the stored SubtitleInfo is
        // reused. The result is not put in the store here; saveInfo does that.
        subtitleList = new ArrayList<>();
        subtitle.setSubtitleList(subtitleList);

        for (SubtitleResultContent item : subtitleResultContent) {
            SubtitleEntity subtitleEntity = new SubtitleEntity();
            subtitleEntity.setStartTime(item.getStatTime());
            subtitleEntity.setEndTime(item.getEndTime());
            subtitleEntity.setContent(item.getContent());
            subtitleEntity.setSid(item.getSid());
            subtitleEntity.setTranslate(item.getTranslateContent());
            if (fontStyleBySid != null) {
                // A sid that is not in the map gets a null font style.
                subtitleEntity.setFontStyle(fontStyleBySid.get(item.getSid()));
            }
            subtitleList.add(subtitleEntity);
        }

        return subtitle;
    }

    /**
     * Rewrites the SRT file from the cues and returns its length in bytes. Returns 0 when the list
     * is empty, the path is empty, the path has no parent directory, or an IOException occurs
     * before the length is read.
     */
    public static int saveToFile(FilmDbData media, List<SubtitleEntity> subtitleList) {
        int fileLength = 0;
        if (CollectionUtils.isEmpty(subtitleList)) {
            DebugLog.errorWithTag(TAG, "save2File subtitleEntityList is null!");
            return fileLength;
        }

        String filePath = MediaFileUtils.getSrtPath(media);
        if (TextUtils.isEmpty(filePath)) {
            DebugLog.errorWithTag(TAG, "save2File filePath is null!");
            return fileLength;
        }

        RandomAccessFile raf = null;
        try {
            File srtFile = new File(filePath);
            File srtFileParent = srtFile.getParentFile();
            if (srtFileParent == null) {
                return fileLength;
            }

            if (!srtFileParent.exists()) {
                srtFileParent.mkdirs();
            }

            // Deleting and recreating the file leaves it empty, so the seek to its length lands at
            // 0 and the file ends up holding only this list.
            if (srtFile.exists()) {
                srtFile.delete();
            }
            srtFile.createNewFile();

            raf = new RandomAccessFile(srtFile, "rw");
            long len = raf.length();
            raf.seek(len);

            StringBuilder sb;
            String srtTranslate = "";
            int index = 1;
            for (SubtitleEntity entity : subtitleList) {
                sb = new StringBuilder();

                // Cues are numbered from 1 in list order, not by sid. Example: start 0, end 1500,
                // content "Hi" and no translation write "1\n00:00:00,000 -->
                // 00:00:01,500\nHi\n\n".
                sb.append(index++).append("\n")
                        .append(TIME_FORMAT.format(Long.valueOf(entity.getStartTime())))
                        .append(" --> ")
                        .append(TIME_FORMAT.format(Long.valueOf(entity.getEndTime())))
                        .append("\n")
                        .append(entity.getContent()).append("\n");
                srtTranslate = entity.getTranslate();
                // A missing translation leaves a blank line after the content. A present one adds
                // its own line and then the blank line. Either way, two lines follow each time
                // line, as readFromFile expects.
                if (TextUtils.isEmpty(srtTranslate)) {
                    sb.append("\n");
                } else {
                    sb.append(srtTranslate).append("\n\n");
                }

                raf.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }

            fileLength = (int) raf.length();
        } catch (IOException e) {
            DebugLog.error(e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileLength;
    }

    /**
     * Puts the info in the store first, then writes the file only when saveFile is set; the byte
     * length from saveToFile is discarded. Null media or null info does nothing.
     */
    public static void saveInfo(FilmDbData media, SubtitleInfo subtitle, boolean saveFile) {
        if (media == null || subtitle == null) {
            return;
        }

        MediaSubtitleStore.put(subtitle);
        if (saveFile) {
            List<SubtitleEntity> subtitleList = subtitle.getSubtitleList();
            saveToFile(media, subtitleList);
        }
    }

}
