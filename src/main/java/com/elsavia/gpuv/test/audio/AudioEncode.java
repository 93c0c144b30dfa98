/*
 * Declares an empty public class with no fields or methods.
 */
package com.elsavia.gpuv.test.audio;

public class AudioEncode {
}
