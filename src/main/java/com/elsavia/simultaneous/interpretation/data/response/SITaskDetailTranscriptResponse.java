/*
 * Models one sentence-by-sentence transcript entry as a chain of nested holders with getters and
 * setters and no logic. A TranscriptLattices carries timing in milliseconds, a speaker and tags,
 * and wraps a TranscriptContent whose St holds the recognised result. St holds a list of Rt, each
 * Rt holds a list of Ws, and each Ws holds a list of Cw. Reading a sentence therefore walks St,
 * then each Rt and each Ws, down to the w of a Cw. The wsSid field also appears on
 * SITaskDetailTranslateResponse.TranslateLattices, and @Keep stops shrinking from renaming these
 * fields.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 同传 单条任务详情 逐句转写 返参
 */
@Keep
public class SITaskDetailTranscriptResponse {

    /**
     * 逐句转写
     */
    @Keep
    public static class TranscriptLattices {
        /**
         * 当前句的开始时间，单位是毫秒
         */
        private long begin;
        /**
         * 当前句的结束时间，单位是毫秒
         */
        private long end;
        /**
         * 当前句的转写信息
         */
        private TranscriptContent json_1best;
        /**
         * 通信句子标签，保持原转写的逻辑保持一致是本地自动生成出来，此参数仅用于前端排序
         */
        private String lid;

        /**
         * 当前段的说话人
         */
        private String spk;
        /**
         * 同传转写结果标签（绑定逐句转写、翻译结果）
         */
        private String wsSid;

        /**
         * begin and end are long milliseconds, while St repeats the times as the Strings bg and
         * ed. The two copies are stored independently, and nothing here keeps them equal.
         */
        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }

        /**
         * The accessor names follow the field json_1best as written, underscore included. The
         * value may be null, and so may its St, so check each step before reading further.
         */
        public TranscriptContent getJson_1best() {
            return json_1best;
        }

        /**
         * lid is a String, so ordering by it compares text: "10" sorts before "9" unless you parse
         * it first.
         */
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
     * 当前句的转写信息
     */
    @Keep
    public static class TranscriptContent {
        /**
         * 当前句的转写信息
         */
        private St st;

        public St getSt() {
            return st;
        }

        public void setSt(St st) {
            this.st = st;
        }
    }

    /**
     * 当前句的转写信息
     */
    @Keep
    public static class St {
        /**
         * 当前句的开始时间,单位是毫秒
         */
        private String bg;

        /**
         * 当前句的结束时间,单位是毫秒
         */
        private String ed;

        /**
         * 音频属性，音频相同speaker相同
         */
        private String pa;

        /**
         * 句子标识
         */
        private String pt;

        /**
         * 说话人角色分离序号;speaker角色开关才有意
         */
        private String rl;
        /**
         * 识别结果内容
         */
        private List<Rt> rt;

        /**
         * 转写内部置信度分数
         */
        private String sc;

        /**
         * 转写服务内部标识（该标识非固定标识，仅做日志翻查使用）
         */
        private String si;

        /**
         * Every field of St is a String, including the times and the score, so numeric use needs
         * parsing and a null check.
         */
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

        /**
         * The top level of the result tree. A null or empty list leaves no text to read for this
         * sentence.
         */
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
     * 识别结果内容
     */
    @Keep
    public static class Rt {

        /**
         * nb and nc are kept as raw Strings. Nothing in this class reads or converts them.
         */
        private String nb;
        private String nc;

        private List<Ws> ws;

        public String getNb() {
            return nb;
        }

        public String getNc() {
            return nc;
        }

        /**
         * The Ws entries are kept in the order given. Nothing here sorts them.
         */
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
     * 词数组
     */
    @Keep
    public static class Ws {
        /**
         * 候选词
         */
        private List<Cw> cw;

        /**
         * 词语起始偏移值
         */
        private int wb;

        /**
         * 词语结束偏移值
         */
        private int we;

        /**
         * A list of candidates. This class does not pick one, so the reader must choose and must
         * handle an empty or null list.
         */
        public List<Cw> getCw() {
            return cw;
        }

        /**
         * wb and we are ints, unlike the long millisecond fields on TranscriptLattices. When
         * unset, both read 0.
         */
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
     * 候选词
     */
    @Keep
    public static class Cw {
        /**
         * 词语
         */
        private String w;

        /**
         * 词语分数，目前只取最高的返回
         */
        private String wc;

        /**
         * 词类型，n表示普通词，s表示顺滑词
         */
        private String wp;

        /**
         * w, wc and wp are stored as given. wp is not checked against n or s, and wc must be
         * parsed before it can be compared as a score.
         */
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
}
