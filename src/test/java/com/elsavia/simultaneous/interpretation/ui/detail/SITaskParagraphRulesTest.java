/*
 * Feeds hand-written server JSON through Gson into SITaskParagraphConverter and checks the
 * paragraphs it returns, with no server or screen involved. The transcript case builds nested
 * sentence JSON with the sentence helper, and the accurate case writes its paragraph JSON inline.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import static org.junit.Assert.assertEquals;

import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailAccrateResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailTranscriptResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Rules of the detail's paragraphs (SITaskParagraphConverter), as the server's results arrive. */
@RunWith(RobolectricTestRunner.class)
public class SITaskParagraphRulesTest {
    private static final Gson GSON = new Gson();

    @Test
    public void aTranscriptParagraphSpansItsSentencesStartsWithoutPunctuationAndSkipsSentencesWithoutWords() {
        // The sentences come out of time order: 2600–4100, then a 900–5000 one with no words, then
        // 1200–2500. The trailing empty inner list must yield no paragraph.
        List<List<SITaskDetailTranscriptResponse.TranscriptLattices>> data = GSON.fromJson("[["
                        + sentence(2600, 4100, "\"，世界。\"") + ","
                        + "{\"begin\":900,\"end\":5000,\"json_1best\":{\"st\":{\"rt\":[{\"ws\":[]}]}}},"
                        + sentence(1200, 2500, "\"你好\",\"，\"") + "],[]]",
                new TypeToken<List<List<SITaskDetailTranscriptResponse.TranscriptLattices>>>() {
                }.getType());

        List<SITaskSubtitleParagraph<SITaskDetailTranscriptResponse.TranscriptLattices>> paragraphs =
                SITaskParagraphConverter.toTranscriptParagraphs(data);

        assertEquals(1, paragraphs.size());
        // The text keeps input order rather than time order, and the first sentence's leading "，"
        // is dropped: "，世界。" followed by "你好，" gives "世界。你好，".
        assertEquals("世界。你好，", paragraphs.get(0).getParagraphContent());
        assertEquals(2, paragraphs.get(0).getLatticesList().size());
        // The span runs from the earliest begin, 1200, to the latest end, 4100. The word-less
        // 900–5000 sentence would have widened it, so it must be skipped.
        assertEquals(1200, paragraphs.get(0).getStartTime());
        assertEquals(4100, paragraphs.get(0).getEndTime());
    }

    @Test
    public void anAccurateParagraphKeepsTranscriptAndTranslationSideBySideAndItsSpeaker() {
        // The second paragraph has no results and must be dropped.
        List<SITaskDetailAccrateResponse.PrecisionTranscription> data = GSON.fromJson("["
                        + "{\"bg\":\"0\",\"ed\":\"3000\",\"speaker\":\"发言人1\",\"paragraphResult\":["
                        + "{\"beginTime\":\"0\",\"endTime\":\"1000\",\"transcriptText\":\"第一句。\",\"translateText\":\" One. \"},"
                        + "{\"beginTime\":\"1500\",\"endTime\":\"3000\",\"transcriptText\":\"第二句。\",\"translateText\":\"Two. \"}]},"
                        + "{\"bg\":\"4000\",\"ed\":\"5000\",\"speaker\":\"发言人2\",\"paragraphResult\":[]}]",
                new TypeToken<List<SITaskDetailAccrateResponse.PrecisionTranscription>>() {
                }.getType());

        List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> paragraphs =
                SITaskParagraphConverter.toAccurateParagraphs(data);

        assertEquals(1, paragraphs.size());
        assertEquals("第一句。第二句。", paragraphs.get(0).getParagraphContent());
        // " One. " followed by "Two. " gives "One. Two. ": the leading space goes and trailing
        // spaces stay.
        assertEquals("One. Two. ", paragraphs.get(0).getTranslateParagraphContent());
        assertEquals("发言人1", paragraphs.get(0).getSpeaker());
        // Times arrive as strings and are read as numbers, so "1500" becomes 1500.
        assertEquals(1500, paragraphs.get(0).getLatticesList().get(1).getStartTime());
        assertEquals(3000, paragraphs.get(0).getEndTime());
    }

    private static String sentence(long begin, long end, String words) {
        // Words are split on ASCII commas and must already be quoted JSON strings. The full-width
        // "，" is not a separator, so "\"你好\",\"，\"" makes two words.
        StringBuilder ws = new StringBuilder();
        for (String word : words.split(",")) {
            ws.append(ws.length() == 0 ? "" : ",").append("{\"cw\":[{\"w\":").append(word).append("}]}");
        }
        return "{\"begin\":" + begin + ",\"end\":" + end + ",\"json_1best\":{\"st\":{\"rt\":[{\"ws\":[" + ws + "]}]}}}";
    }
}
