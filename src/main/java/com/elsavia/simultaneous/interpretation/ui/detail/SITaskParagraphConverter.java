/*
 * Turns the server's sentence-level transcript, translation and accurate results into
 * SITaskSubtitleParagraph objects. Each method returns a new list, empty for null or empty input.
 * Each paragraph holds one SubtitleLattices per kept sentence, the joined text and a time range.
 * Sentences with missing parts are skipped rather than causing a failure, and only the first
 * lattice of a paragraph goes through StringUtils2.normalize. The presenter calls all three from
 * buildDetailResult and calls toAccurateParagraphs again on each accurate poll.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import app.util.Logger;
import collection.CollectionUtils;
import util.NumberUtils;
import app.common.StringUtils2;

import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailAccrateResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailTranscriptResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailTranslateResponse;

import java.util.ArrayList;
import java.util.List;

public class SITaskParagraphConverter {

    /**
     * Each non-empty inner list becomes one paragraph. An inner list whose entries are all skipped
     * still yields a paragraph with empty text and both times at -1.
     */
    public static List<SITaskSubtitleParagraph<SITaskDetailTranscriptResponse.TranscriptLattices>> toTranscriptParagraphs(
            List<List<SITaskDetailTranscriptResponse.TranscriptLattices>> data) {
        List<SITaskSubtitleParagraph<SITaskDetailTranscriptResponse.TranscriptLattices>> dataTransformed = new ArrayList<>();
        if (CollectionUtils.isEmpty(data)) {
            return dataTransformed;
        }
        for (List<SITaskDetailTranscriptResponse.TranscriptLattices> sentencesList : data) {
            if (CollectionUtils.isEmpty(sentencesList)) {
                continue;
            }
            // -1 means no sentence has been kept yet. Example: kept sentences with begin/end
            // 500/900 and 300/1200 give startTime 300, the smallest begin, and endTime 1200, the
            // largest end.
            long startTime = -1, endTime = -1;
            StringBuilder paragraph = new StringBuilder();
            List<SITaskSubtitleParagraph.SubtitleLattices> latticesList = new ArrayList<>();
            for (SITaskDetailTranscriptResponse.TranscriptLattices sentences : sentencesList) {
                if (sentences == null) {
                    continue;
                }
                SITaskDetailTranscriptResponse.TranscriptContent json_1best = sentences.getJson_1best();
                if (json_1best == null) {
                    continue;
                }
                SITaskDetailTranscriptResponse.St st = json_1best.getSt();
                if (st == null) {
                    continue;
                }
                List<SITaskDetailTranscriptResponse.Rt> rtList = st.getRt();
                if (CollectionUtils.isEmpty(rtList)) {
                    continue;
                }
                // Only the first rt, and below it the first cw of each ws, are read; later
                // alternatives are ignored.
                SITaskDetailTranscriptResponse.Rt rt = rtList.get(0);
                List<SITaskDetailTranscriptResponse.Ws> wsList = rt.getWs();
                if (CollectionUtils.isEmpty(wsList)) {
                    continue;
                }
                StringBuilder transcription = new StringBuilder();
                // Sentence times come from the lattice's own begin and end, not from its word
                // entries.
                long sentStartTime = sentences.getBegin(), sentEndTime = sentences.getEnd();
                for (SITaskDetailTranscriptResponse.Ws ws : wsList) {
                    List<SITaskDetailTranscriptResponse.Cw> cwList = ws.getCw();
                    if (CollectionUtils.isEmpty(cwList)) {
                        continue;
                    }
                    SITaskDetailTranscriptResponse.Cw cw = cwList.get(0);
                    if (cw != null) {
                        String letter = cw.getW();
                        transcription.append(letter);
                    }
                }
                // latticesList is empty only for the first kept sentence, so only that text is
                // normalized. The same text goes into both the lattice and the paragraph, so they
                // match.
                String latticeText = CollectionUtils.isEmpty(latticesList) ? StringUtils2.normalize(transcription.toString()) : transcription.toString();
                SITaskSubtitleParagraph.SubtitleLattices subtitleLattices = new SITaskSubtitleParagraph.SubtitleLattices();
                subtitleLattices.setOriginLattice(latticeText);
                subtitleLattices.setStartTime(sentStartTime);
                subtitleLattices.setEndTime(sentEndTime);
                latticesList.add(subtitleLattices);
                paragraph.append(latticeText);
                if (startTime == -1) {
                    startTime = sentStartTime;
                } else {
                    startTime = Math.min(startTime, sentStartTime);
                }
                endTime = Math.max(endTime, sentEndTime);
            }
            SITaskSubtitleParagraph<SITaskDetailTranscriptResponse.TranscriptLattices> subtitleParagraph = new SITaskSubtitleParagraph<>();
            subtitleParagraph.setLatticesList(latticesList);
            subtitleParagraph.setStartTime(startTime);
            subtitleParagraph.setEndTime(endTime);
            subtitleParagraph.setParagraphContent(paragraph.toString());
            // Keeps the raw inner list, including entries skipped above.
            subtitleParagraph.setNetList(sentencesList);
            dataTransformed.add(subtitleParagraph);
        }
        return dataTransformed;
    }

    /**
     * Same grouping and time rules as toTranscriptParagraphs, but a sentence's text is the
     * content's translate string and its times are wb and we.
     */
    public static List<SITaskSubtitleParagraph<SITaskDetailTranslateResponse.TranslateLattices>> toTranslateParagraphs(List<List<SITaskDetailTranslateResponse.TranslateLattices>> data) {
        List<SITaskSubtitleParagraph<SITaskDetailTranslateResponse.TranslateLattices>> dataTransformed = new ArrayList<>();
        if (CollectionUtils.isEmpty(data)) {
            return dataTransformed;
        }
        for (List<SITaskDetailTranslateResponse.TranslateLattices> sentencesList : data) {
            if (CollectionUtils.isEmpty(sentencesList)) {
                continue;
            }
            long startTime = -1, endTime = -1;
            StringBuilder paragraph = new StringBuilder();
            List<SITaskSubtitleParagraph.SubtitleLattices> latticesList = new ArrayList<>();
            for (SITaskDetailTranslateResponse.TranslateLattices sentences : sentencesList) {
                if (sentences == null) {
                    continue;
                }
                SITaskDetailTranslateResponse.TranslateContent contentList = sentences.getContent();
                if (contentList == null) {
                    continue;
                }
                long sentStartTime = contentList.getWb(), sentEndTime = contentList.getWe();
                String translation = contentList.getTranslate();
                String latticeText = CollectionUtils.isEmpty(latticesList) ? StringUtils2.normalize(translation) : translation;
                SITaskSubtitleParagraph.SubtitleLattices subtitleLattices = new SITaskSubtitleParagraph.SubtitleLattices();
                subtitleLattices.setOriginLattice(latticeText);
                subtitleLattices.setStartTime(sentStartTime);
                subtitleLattices.setEndTime(sentEndTime);
                latticesList.add(subtitleLattices);
                paragraph.append(latticeText);
                if (startTime == -1) {
                    startTime = sentStartTime;
                } else {
                    startTime = Math.min(startTime, sentStartTime);
                }
                endTime = Math.max(endTime, sentEndTime);
            }
            SITaskSubtitleParagraph<SITaskDetailTranslateResponse.TranslateLattices> subtitleParagraph = new SITaskSubtitleParagraph<>();
            subtitleParagraph.setLatticesList(latticesList);
            subtitleParagraph.setStartTime(startTime);
            subtitleParagraph.setEndTime(endTime);
            // Unlike the transcript version, the whole joined text is normalized again, on top of
            // the first lattice's normalization.
            subtitleParagraph.setParagraphContent(StringUtils2.normalize(paragraph.toString()));
            subtitleParagraph.setNetList(sentencesList);
            dataTransformed.add(subtitleParagraph);
        }
        return dataTransformed;
    }

    /**
     * Takes a flat list in which each entry with a non-empty paragraphResult becomes one
     * paragraph. Null or empty entries are dropped, so the output can be shorter than the input.
     */
    public static List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> toAccurateParagraphs(List<SITaskDetailAccrateResponse.PrecisionTranscription> data) {
        List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> dataTransformed = new ArrayList<>();
        if (CollectionUtils.isEmpty(data)) {
            return dataTransformed;
        }
        Logger.debug("SITaskSubtitleAdapter", "接口数据集合大小:" + data.size());
        for (SITaskDetailAccrateResponse.PrecisionTranscription precisionData : data) {
            if (precisionData == null || precisionData.getParagraphResult() == null || CollectionUtils.isEmpty(precisionData.getParagraphResult())) {
                continue;
            }
            List<SITaskDetailAccrateResponse.SentenceDetail> paragraphList = precisionData.getParagraphResult();
            StringBuilder paragraph = new StringBuilder();
            StringBuilder translate = new StringBuilder();
            List<SITaskSubtitleParagraph.SubtitleLattices> latticesList = new ArrayList<>();
            // Paragraph times come from the entry's bg and ed through NumberUtils.toLong rather
            // than from its sentences, so sentence times never widen the range.
            long startTime = NumberUtils.toLong(precisionData.getBg());
            long endTime = NumberUtils.toLong(precisionData.getEd());
            for (SITaskDetailAccrateResponse.SentenceDetail sentenceDetail : paragraphList) {
                if (sentenceDetail == null) {
                    continue;
                }
                long sentStartTime = NumberUtils.toLong(sentenceDetail.getBeginTime()),
                        sentEndTime = NumberUtils.toLong(sentenceDetail.getEndTime());
                String transcription = sentenceDetail.getTranscriptText();
                String translation = sentenceDetail.getTranslateText();
                // Both the original and translated text of the first kept sentence are normalized;
                // later ones are appended as they are.
                String originText = CollectionUtils.isEmpty(latticesList) ? StringUtils2.normalize(transcription) : transcription;
                String translateText = CollectionUtils.isEmpty(latticesList) ? StringUtils2.normalize(translation) : translation;
                SITaskSubtitleParagraph.SubtitleLattices subtitleLattices = new SITaskSubtitleParagraph.SubtitleLattices();
                subtitleLattices.setOriginLattice(originText);
                subtitleLattices.setTranslateLattice(translateText);
                subtitleLattices.setStartTime(sentStartTime);
                subtitleLattices.setEndTime(sentEndTime);
                latticesList.add(subtitleLattices);
                paragraph.append(originText);
                translate.append(translateText);
            }
            SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription> subtitleParagraph = new SITaskSubtitleParagraph<>();
            subtitleParagraph.setLatticesList(latticesList);
            subtitleParagraph.setStartTime(startTime);
            subtitleParagraph.setEndTime(endTime);
            subtitleParagraph.setParagraphContent(paragraph.toString());
            subtitleParagraph.setTranslateParagraphContent(translate.toString());
            // Every paragraph gets the whole input list as its net list, not just its own entry;
            // the other two methods store only the paragraph's own group.
            subtitleParagraph.setNetList(data);
            // bg is also stored as received, alongside the startTime parsed from it.
            subtitleParagraph.setBg(precisionData.getBg());
            subtitleParagraph.setColor(precisionData.getColor());
            subtitleParagraph.setSpeaker(precisionData.getSpeaker());
            dataTransformed.add(subtitleParagraph);
        }
        return dataTransformed;
    }
}
