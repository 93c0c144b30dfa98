/*
 * Indexed, zero-filled byte buffer with a ready flag that starts true.
 */
package camera;

public class ByteBlock {

    public int index;
    public byte[] data;
    public boolean ready = true;

    public ByteBlock(int index, int size) {
        this.index = index;
        data = new byte[size];
    }
}
