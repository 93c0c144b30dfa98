package com.elsavia.film.ali_queen;

/**
 * The beauty settings the user chose for the Queen engine: skin (whitening, redness, buffing,
 * sharpening; strengths 0..1) and the colour lookup filter.
 */
public class QueenParam {
    public final BasicBeautyRecord basicBeautyRecord = new BasicBeautyRecord();
    public final LutRecord lutRecord = new LutRecord();

    public static class BasicBeautyRecord {
        public boolean enableSkinWhiting;
        public float skinWhitingParam;
        public boolean enableSkinRed;
        public float skinRedParam;
        public boolean enableSkinBuffing;
        public float skinBuffingParam;
        public float skinSharpenParam;
    }

    public static class LutRecord {
        public boolean lutEnable;
        public String lutPath;
        public float lutParam;
    }
}
