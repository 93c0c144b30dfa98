/*
 * Implements the RC4 stream cipher. createKeyState runs the key schedule into a fresh 256-entry
 * permutation, and crypt XORs bytes with the keystream in place. crypt writes its two indices back
 * into the state, so successive calls on one state continue a single keystream. The same call both
 * encrypts and decrypts. decryptDefault builds a new state from a fixed key string on every call.
 */
package crypto;

public class Rc4Cipher {
    public static class Rc4State {
        public int streamIndex;

        public int keyIndex;

        public int[] state;

        public Rc4State() {
            state = new int[256];
        }
    }

    /**
     * Returns null for a null key, and also for an empty key, because charAt(0) throws and the
     * catch returns null.
     */
    public static Rc4State createKeyState(String key) {
        if (key != null) {
            int index;
            int keyPosition = 0;
            Rc4State state = new Rc4State();
            for (index = 0; index < 256; index++){
                state.state[index] = index;
            }
            state.streamIndex = 0;
            state.keyIndex = 0;
            int stateIndex = 0;
            int keyIndex = 0;
            while (stateIndex < 256) {
                try {
                    char keyChar = key.charAt(keyPosition);
                    int swap = state.state[stateIndex];
                    // keyChar is a UTF-16 char, so values above 255 are added in full before the
                    // modulo. For example, 'A' (65) with swap 0 and keyIndex 0 gives 65.
                    keyIndex = (keyChar + swap + keyIndex) % 256;
                    state.state[stateIndex] = state.state[keyIndex];
                    state.state[keyIndex] = swap;
                    keyPosition++;
                    // Cycles through the key; a 3-character key feeds characters 0,1,2,0,1,...
                    // across the 256 steps.
                    keyPosition %= key.length();
                    stateIndex++;
                } catch (Exception e) {
                    return null;
                }

            }
            return state;
        }
        return null;
    }

    public static byte[] decryptDefault(byte[] bytes) {
        if (bytes != null) {
            // A fresh state on each call restarts the keystream, so each array is decrypted
            // independently from the first keystream byte.
            Rc4State state = createKeyState("RC4_KEY_PLACEHOLDER");
            if (state != null) {
                return crypt(bytes, state);
            }
        }
        return null;
    }

    /**
     * Overwrites the given array and returns that same array. Because the state is advanced, a
     * second call continues the stream rather than restarting it.
     */
    public static byte[] crypt(byte[] bytes, Rc4State state) {
        if (bytes != null) {
            int bytePosition;
            int stateIndex;
            int swap;
            if (state != null) {
                int keyIndex = state.keyIndex;
                stateIndex = state.streamIndex;
                bytePosition = 0;
                while (bytePosition < bytes.length) {
                    // The index is advanced before use, so the first byte of a new state uses
                    // permutation slot 1.
                    stateIndex = (stateIndex + 1) % 256;
                    swap = state.state[stateIndex];
                    keyIndex = (keyIndex + swap) % 256;
                    state.state[stateIndex] = state.state[keyIndex];
                    state.state[keyIndex] = swap;
                    // Both entries are in 0..255, so their sum can reach 510; the modulo brings it
                    // back into range.
                    int index = (state.state[stateIndex] + swap) % 256;
                    bytes[bytePosition] = (byte) (bytes[bytePosition] ^ state.state[index]);
                    bytePosition++;
                }
                state.streamIndex = stateIndex;
                state.keyIndex = keyIndex;
                return bytes;
            }
        }
        return null;
    }
}
