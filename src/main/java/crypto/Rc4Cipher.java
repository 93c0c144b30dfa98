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

    public static Rc4State createKeyState(String key) {
        if (key != null) {
            int index2;
            int i = 0;
            Rc4State state = new Rc4State();
            for (index2 = 0; index2 < 256; index2++){
                state.state[index2] = index2;
            }
            state.streamIndex = 0;
            state.keyIndex = 0;
            int swap = 0;
            int keyIndex = 0;
            while (swap < 256) {
                try {
                    char keyChar = key.charAt(i);
                    int index1 = state.state[swap];
                    keyIndex = (keyChar + index1 + keyIndex) % 256;
                    state.state[swap] = state.state[keyIndex];
                    state.state[keyIndex] = index1;
                    i++;
                    i %= key.length();
                    swap++;
                } catch (Exception e) {
                    state = null;
                    return state;
                }

            }
            return state;
        }
        return null;
    }

    public static byte[] decryptDefault(byte[] bytes) {
        if (bytes != null) {
            Rc4State state = createKeyState("RC4_KEY_PLACEHOLDER");
            if (state != null) {
                return crypt(bytes, state);
            }
        }
        return null;
    }

    public static byte[] crypt(byte[] bytes, Rc4State state) {
        if (bytes != null) {
            int streamIndex;
            int stateIndex;
            int swap;
            if (state != null) {
                streamIndex = state.streamIndex;
                int keyIndex = state.keyIndex;
                stateIndex = streamIndex;
                streamIndex = 0;
                while (streamIndex < bytes.length) {
                    stateIndex = (stateIndex + 1) % 256;
                    swap = state.state[stateIndex];
                    keyIndex = (keyIndex + swap) % 256;
                    state.state[stateIndex] = state.state[keyIndex];
                    state.state[keyIndex] = swap;
                    int index = (state.state[stateIndex] + swap) % 256;
                    bytes[streamIndex] = (byte) (bytes[streamIndex] ^ state.state[index]);
                    streamIndex++;
                }
                state.streamIndex = stateIndex;
                state.keyIndex = keyIndex;
                return bytes;
            }
        }
        return null;
    }
}
