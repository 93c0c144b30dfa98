package media.client2;

/**
 * VIDEO adds a video connection to the session; AUDIO records sound only.
 */
public enum MediaType {
    /**
     * Record video, including both sound and image.
     */
    VIDEO,

    /**
     * Record sound only.
     */
    AUDIO,
}
