/*
 * Parsed into nested beans with getters only: nothing in the class sets the fields, so each getter
 * returns whatever the parser filled in, or null or zero where the input lacked it. To read the
 * words, a caller walks getCn().getSt().getRt(), then each RtBean's getWs(), then each WsBean's
 * getCw(), and joins each CwBean's getW() in list order.
 */
package com.elsavia.film.websocket.bean;

import java.util.List;

/**
 * The transcript inside a live-subtitle result: cn.st holds its kind (type), its times (bg, ed)
 * and the recognized words, rt[].ws[].cw[].w.
 */
public class TransferText {
    private CnBean cn;

    public CnBean getCn() {
        return cn;
    }

    public static class CnBean {
        private StBean st;

        public StBean getSt() {
            return st;
        }

        public static class StBean {
            private int type;
            private long bg;
            private long ed;
            /**
             * Like cn and st above it, each list stays null when absent, so every level needs a
             * null check before it is walked.
             */
            private List<RtBean> rt;

            public int getType() {
                return type;
            }

            public long getBg() {
                return bg;
            }

            public long getEd() {
                return ed;
            }

            public List<RtBean> getRt() {
                return rt;
            }

            public static class RtBean {
                private List<WsBean> ws;

                public List<WsBean> getWs() {
                    return ws;
                }

                public static class WsBean {
                    private List<CwBean> cw;

                    public List<CwBean> getCw() {
                        return cw;
                    }

                    public static class CwBean {
                        private String w;

                        public String getW() {
                            return w;
                        }
                    }
                }
            }
        }
    }
}
