package app.subtitle2;

import ck.f_2;

import dk.h_2;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Text, handshake, error, frame and one close callback reach listener without a null check. Set it
 * before any event arrives.
 */
public class SocketClient extends xj.b_2 {
    public SocketListener listener;

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public SocketClient(URI serverUri, Map<String, String> headers) {
        super(serverUri, new yj.b_2(), headers, 0);
    }

    @Override
    public void S(ByteBuffer bytes) {
        super.S(bytes);
    }

    @Override
    public void c(wj.b_2 ws, int code, String reason, boolean remote) {
        super.c(ws, code, reason, remote);
    }

    @Override
    public void O(int code, String reason) {
        super.O(code, reason);
    }

    @Override
    public void P(int code, String reason, boolean remote) {
        super.P(code, reason, remote);
    }

    @Override
    public void N(int code, String reason, boolean remote) {
        // Only this close override reaches the listener. The other close overrides just call
        // super.
        this.listener.onClose(code, reason, remote);
    }

    @Override
    public void l(wj.b_2 ws, f_2 frame) {
        // Runs the base handling first, then tells the listener.
        super.l(ws, frame);
        this.listener.onFrameReceived();
    }

    @Override
    public void R(String message) {
        this.listener.onTextMessage(message);
    }

    @Override
    public void T(h_2 handshake) {
        this.listener.onHandshake(handshake);
    }

    @Override
    public void Q(Exception error) {
        this.listener.onError(error);
    }
}
