/*
 * Holds a byte buffer sized at construction, its format code and a fill flag that starts true.
 */
package com.elsavia.film.model;

public class AudioBuff {

    public int audioFormat = -1;//数据类型


    public boolean isReadyToFill = true;

    public AudioBuff(int audioFormat, int buffSize) {
        this.audioFormat = audioFormat;
        this.buff = new byte[buffSize];
    }

    public byte[] buff;
}
