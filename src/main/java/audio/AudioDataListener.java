/*
 * Callback that receives each recorded chunk: its byte count, the bytes and a timestamp.
 */
package audio;

public interface AudioDataListener {
    void onData(int len, byte[] data, long recordTimeStamp);
}
