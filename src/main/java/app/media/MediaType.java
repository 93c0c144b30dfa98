/*
 * Selects whether track lookups match audio or video MIME prefixes.
 */
package app.media;

public enum MediaType {
    VIDEO,
    AUDIO
}
