/*
 * Indexed byte buffer whose second half starts at 127 while the first half stays zero.
 */
package camera;

import java.util.Arrays;

public class MaskedBlock {
    public boolean ready = true;
    public int index;
    public byte[] data;

    public MaskedBlock(int index, int size) {
        this.index = index;
        data = new byte[size];
        Arrays.fill(data, size / 2, size, (byte) 127);
    }
}
