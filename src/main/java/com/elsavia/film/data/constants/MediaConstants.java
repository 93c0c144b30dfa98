/*
 * Import limits and accepted file extensions for audio and video.
 */
package com.elsavia.film.data.constants;

public class MediaConstants {

    /**
     * Extensions are lowercase and have no leading dot.
     */
    public static final String[] AUDIO_SUPPORTED_TYPES = new String[]{
            "mp3", "wav", "m4a", "3gp", "amr",
            "aac"};

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, thirty minutes.
     */
    public static final long VIDEO_SUPPORTED_MAX_DURATION = 30 * 60 * 1000L;//ms

    /**
     * 18,000,000 − 120,000 = 17,880,000 ms, two minutes short of five hours.
     */
    public static final long AUDIO_SUPPORTED_MAX_DURATION = 5 * 60 * 60 * 1000L - 120 * 1000L;//ms

    public static final String[] VIDEO_SUPPORTED_TYPES = new String[]{
            "mp4", "flv", "m4v", "mkv"
    };
    /**
     * 1024 × 1024 × 1024 = 1,073,741,824 bytes.
     */
    public static final long AUDIO_SUPPORTED_MAX_SIZE = 1024 * 1024 * 1024L; //b
    public static final int AUDIO_BACKGROUND_DEFAULT_IMAGE_WIDTH = 1080;
    public static final int AUDIO_BACKGROUND_DEFAULT_IMAGE_HEIGHT = 1920;
}
