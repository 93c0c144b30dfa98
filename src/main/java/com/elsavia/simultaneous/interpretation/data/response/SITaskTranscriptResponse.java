/*
 * Holds nested plain data classes for a transcription result and an accurate-transcription result;
 * each has only private fields with getters and setters and no logic. A TranscriptLattices entry
 * carries timing, ids and speaker, and its json_1best chain leads through TranscriptContent, St, a
 * list of Rt, a list of Ws and a list of Cw to the recognized word text. AccurateData groups an
 * int status, a list of PrecisionTranscription paragraphs and SwitchData display flags; each
 * paragraph lists SentenceDetail sentences with source and translated text. Every class is marked
 * @Keep so that minification does not remove it.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SITaskTranscriptResponse {

    /**
     * One recognized segment; begin and end are long values, unlike the String bg and ed inside
     * St, so the two timing pairs cannot be compared without parsing the strings.
     */
    @Keep
    public static class TranscriptLattices {
        private long begin; //开始时间
        private long end; //结束时间
        private String lid; //唯一标识，同一个lid的数据在返回时只需要处理一次
        private String wsSid; //返回的数据唯一编号
        private String spk; //说话人
        /**
         * Entry point to the word text: read getJson_1best().getSt().getRt(), then each Rt's ws,
         * then each Ws's cw, then Cw.getW(); any level is null if it was never set, so each step
         * needs a null check.
         */
        private TranscriptContent json_1best;

        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }

        public TranscriptContent getJson_1best() {
            return json_1best;
        }

        public String getLid() {
            return lid;
        }

        public String getSpk() {
            return spk;
        }

        public String getWsSid() {
            return wsSid;
        }

        public void setBegin(long begin) {
            this.begin = begin;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public void setJson_1best(TranscriptContent json_1best) {
            this.json_1best = json_1best;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public void setSpk(String spk) {
            this.spk = spk;
        }

        public void setWsSid(String wsSid) {
            this.wsSid = wsSid;
        }
    }

    /**
     * Wraps a single St and nothing else; getSt returns null until setSt is called.
     */
    @Keep
    public static class TranscriptContent {
        private St st;

        public St getSt() {
            return st;
        }

        public void setSt(St st) {
            this.st = st;
        }
    }

    /**
     * Every field is a String, including sc, so numeric use of the confidence needs parsing that
     * fails on empty or non-numeric text; rt is the only nested list.
     */
    @Keep
    public static class St {
        private String bg; //起始时间 ，可以忽略此值
        private String ed; //结束时间 ，可以忽略此值
        private String pt; //说话人的性别：男think male女 think female未知 unknown
        private String rl; //通道号
        private String sc; //置信度
        private String si; //说话人标识，可以忽略此值
        private String pa; //可以忽略，存在增强结果会出现新增，会出现多个增强结果g1~gn
        private List<Rt> rt; //文本结构

        public String getBg() {
            return bg;
        }

        public String getEd() {
            return ed;
        }

        public String getPa() {
            return pa;
        }

        public String getPt() {
            return pt;
        }

        public String getRl() {
            return rl;
        }

        public List<Rt> getRt() {
            return rt;
        }

        public String getSc() {
            return sc;
        }

        public String getSi() {
            return si;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setEd(String ed) {
            this.ed = ed;
        }

        public void setPa(String pa) {
            this.pa = pa;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setRl(String rl) {
            this.rl = rl;
        }

        public void setRt(List<Rt> rt) {
            this.rt = rt;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setSi(String si) {
            this.si = si;
        }
    }

    /**
     * One result block; getWs returns the same list object that setWs received, so a change made
     * through either reference is seen through both.
     */
    @Keep
    public static class Rt {
        private String nb; //保留字段，可以忽略
        private String nc; //保留字段，可以忽略
        private List<Ws> ws; //ws数组

        public String getNb() {
            return nb;
        }

        public String getNc() {
            return nc;
        }

        public List<Ws> getWs() {
            return ws;
        }

        public void setNb(String nb) {
            this.nb = nb;
        }

        public void setNc(String nc) {
            this.nc = nc;
        }

        public void setWs(List<Ws> ws) {
            this.ws = ws;
        }
    }

    /**
     * One word slot: cw lists its segments, and wb and we are int ids bounding the word, unlike
     * the long wb and we in the translate response's content.
     */
    @Keep
    public static class Ws {
        private List<Cw> cw; //中文分词
        private int wb; //词起点id
        private int we; //词终点id

        public List<Cw> getCw() {
            return cw;
        }

        public int getWb() {
            return wb;
        }

        public int getWe() {
            return we;
        }

        public void setCw(List<Cw> cw) {
            this.cw = cw;
        }

        public void setWb(int wb) {
            this.wb = wb;
        }

        public void setWe(int we) {
            this.we = we;
        }
    }

    /**
     * Leaf of the chain; w holds the text, and wp, using the codes noted beside it, lets a caller
     * tell ordinary words from punctuation.
     */
    @Keep
    public static class Cw {
        private String w; //识别结果
        private String wc; //词置信度
        private String wp; //标点符号的属性- n 普通词 p 标点 g 非标点且展示

        public String getW() {
            return w;
        }

        public String getWc() {
            return wc;
        }

        public String getWp() {
            return wp;
        }

        public void setW(String w) {
            this.w = w;
        }

        public void setWc(String wc) {
            this.wc = wc;
        }

        public void setWp(String wp) {
            this.wp = wp;
        }
    }

    /**
     * One speaker paragraph of the accurate result: speaker, color and the bg and ed bounds are
     * all Strings, and paragraphResult lists the sentences in it.
     */
    @Keep
    public static class PrecisionTranscription {
        private String speaker; //角色名称
        private String color; //颜色码
        private String bg; // 段落起点时间
        private String ed; //段落终点时间
        private List<SentenceDetail> paragraphResult; //段落结果列表

        public String getBg() {
            return bg;
        }

        public String getColor() {
            return color;
        }

        public String getEd() {
            return ed;
        }

        public List<SentenceDetail> getParagraphResult() {
            return paragraphResult;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEd(String ed) {
            this.ed = ed;
        }

        public void setParagraphResult(List<SentenceDetail> paragraphResult) {
            this.paragraphResult = paragraphResult;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }
    }

    /**
     * One sentence pairing its transcript text with its translation; both times are Strings, not
     * numbers, and either text is null if it was never set.
     */
    @Keep
    public static class SentenceDetail {
        private String beginTime; //句子起点时间
        private String endTime; //句子终点时间
        private String transcriptText; //转写文本
        private String translateText; //翻译文本

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTranscriptText() {
            return transcriptText;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setTranscriptText(String transcriptText) {
            this.transcriptText = transcriptText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }
    }

    /**
     * Top of the accurate result; accurateStatus is a bare int whose meaning this class does not
     * define, and it is 0 when never set.
     */
    @Keep
    public static class AccurateData {
        private int accurateStatus;
        private List<PrecisionTranscription> accurateContent;
        private SwitchData switchData;

        public List<PrecisionTranscription> getAccurateContent() {
            return accurateContent;
        }

        public int getAccurateStatus() {
            return accurateStatus;
        }

        public SwitchData getSwitchData() {
            return switchData;
        }

        public void setAccurateContent(List<PrecisionTranscription> accurateContent) {
            this.accurateContent = accurateContent;
        }

        public void setAccurateStatus(int accurateStatus) {
            this.accurateStatus = accurateStatus;
        }

        public void setSwitchData(SwitchData switchData) {
            this.switchData = switchData;
        }
    }


    /**
     * Both flags are two-character Strings such as 00 or 01, so they must be compared with equals
     * rather than ==; null or any other value matches neither case.
     */
    @Keep
    public static class SwitchData {
        private String showSpeaker; //是否展示角色：00不展示，01展示
        private String showTime; //是否展示时间：00不展示 01展示

        public String getShowSpeaker() {
            return showSpeaker;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowSpeaker(String showSpeaker) {
            this.showSpeaker = showSpeaker;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
