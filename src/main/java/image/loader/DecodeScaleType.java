/*
 * Six named decode scaling modes, with no behavior attached here.
 */
package image.loader;

public enum DecodeScaleType {

    NONE,

    NONE_SAFE,

    IN_SAMPLE_POWER_OF_2,

    IN_SAMPLE_INT,

    EXACTLY,

    EXACTLY_STRETCHED,

}
