/*
 * Models a nested tree of plain value holders, each level reached only through the one above. The
 * outer object holds one CnBean, which holds one StBean. The StBean holds a list of RtBean, each
 * RtBean holds a list of WsBean, and each WsBean holds a list of CwBean with two strings. Every
 * class is a mutable bean with matching getters and setters and no logic, validation or copying.
 * Field names are kept exactly as written, so with a reflection-based mapper such as Gson each
 * name is the key it reads, and renaming a field leaves it unfilled.
 */
package com.elsavia.simultaneous.interpretation.data.response.websocket;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SubtitleTranscriptContent {
    /**
     * Null until set, so callers must check it before walking down to the nested levels.
     */
    private CnBean cn;
    /**
     * A primitive, so it reads false when never set rather than null.
     */
    private boolean ls;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int seg_id;

    public CnBean getCn() {
        return cn;
    }

    public boolean getLs() {
        return ls;
    }

    public int getSeg_id() {
        return seg_id;
    }

    public void setCn(CnBean cn) {
        this.cn = cn;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public void setSeg_id(int seg_id) {
        this.seg_id = seg_id;
    }

    @Keep
    public static class CnBean {
        private StBean st;

        public StBean getSt() {
            return st;
        }

        public void setSt(StBean st) {
            this.st = st;
        }

        @Keep
        public static class StBean {
            private long bg;
            private long ed;
            /**
             * May be null when never set; getRt hands out this same list object, so changes made
             * through it alter this bean.
             */
            private List<RtBean> rt;
            private int type;

            public long getBg() {
                return bg;
            }

            public long getEd() {
                return ed;
            }

            public List<RtBean> getRt() {
                return rt;
            }

            public int getType() {
                return type;
            }

            public void setBg(long bg) {
                this.bg = bg;
            }

            public void setEd(long ed) {
                this.ed = ed;
            }

            public void setRt(List<RtBean> rt) {
                this.rt = rt;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Keep
            public static class RtBean {
                private List<WsBean> ws;

                public List<WsBean> getWs() {
                    return ws;
                }

                public void setWs(List<WsBean> ws) {
                    this.ws = ws;
                }

                @Keep
                public static class WsBean {
                    /**
                     * Like rt, null when unset and returned without copying; the int fields beside
                     * it default to 0.
                     */
                    private List<CwBean> cw;
                    private int wb;
                    private int we;

                    public List<CwBean> getCw() {
                        return cw;
                    }

                    public int getWb() {
                        return wb;
                    }

                    public int getWe() {
                        return we;
                    }

                    public void setCw(List<CwBean> cw) {
                        this.cw = cw;
                    }

                    public void setWb(int wb) {
                        this.wb = wb;
                    }

                    public void setWe(int we) {
                        this.we = we;
                    }

                    @Keep
                    public static class CwBean {
                        /**
                         * Both strings stay null unless set.
                         */
                        private String w;
                        private String wp;

                        public String getW() {
                            return w;
                        }

                        public String getWp() {
                            return wp;
                        }

                        public void setW(String w) {
                            this.w = w;
                        }

                        public void setWp(String wp) {
                            this.wp = wp;
                        }
                    }
                }
            }
        }
    }
}
