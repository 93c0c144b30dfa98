/*
 * Frame buffer whose constructor leaves the first half of its bytes zero and sets the second half
 * to 127.
 */
package com.elsavia.film.model;

import java.util.Arrays;

public class VideoBuff {
    public int colorFormat = -1;
    public byte[] buff;
    public boolean isReadyToFill = true;

    public VideoBuff(int colorFormat, int dataSize) {
        this.colorFormat = colorFormat;
        buff = new byte[dataSize];
        Arrays.fill(buff, dataSize / 2, dataSize, (byte) 127);
    }
}
