package com.elsavia.film.base.data.network.websocket;

import android.text.TextUtils;

import json.JsonUtils2;
import collection.CollectionUtils;

import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.InvalidHandshakeException;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.handshake.Handshakedata;
import org.java_websocket.protocols.IProtocol;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HandshakeDraft extends Draft_6455 {
    public HandshakeDraft() {
    }

    public HandshakeDraft(List<IExtension> inputExtensions, List<IProtocol> inputProtocols, int inputMaxFrameSize) {
        super(inputExtensions, inputProtocols, inputMaxFrameSize);
    }

    /**
     * Returns a new draft built from copyInstance() of each current extension and protocol, with
     * the same getMaxFrameSize().
     */
    @Override
    public Draft copyInstance() {
        List<IExtension> extensions = new ArrayList<>();
        for (IExtension ext : this.getKnownExtensions()) {
            extensions.add(ext.copyInstance());
        }
        List<IProtocol> protocols = new ArrayList<>();
        for (IProtocol prot : this.getKnownProtocols()) {
            protocols.add(prot.copyInstance());
        }
        return new HandshakeDraft(extensions, protocols, this.getMaxFrameSize());
    }

    /***
     * 握手异常时，响应的最后一行是带 code 和 desc 的 JSON
     */
    @Override
    public Handshakedata translateHandshake(ByteBuffer buf) throws InvalidHandshakeException {
        //握手异常数据接收在此，需要处理异常返回:
        String requestStringData = new String(buf.array(), buf.position(), buf.remaining());
        // Reading through array() leaves the buffer position unchanged, so super.translateHandshake
        // still sees every byte. array() throws for a buffer with no accessible array.
        String[] headers = requestStringData.split("\n");
        if (CollectionUtils.isNotEmpty(headers)) {
            // split drops trailing empty strings, so a response ending in "\n" still gives its
            // last text line.
            String lastLine = headers[headers.length - 1];
            WebSokcetHandshakeExceptionResponse response = JsonUtils2.fromJson(lastLine, WebSokcetHandshakeExceptionResponse.class);
            // Only a line that parses with a non-empty code aborts the handshake, and the whole
            // JSON line becomes the exception message.
            if (response != null && !TextUtils.isEmpty(response.getCode())) {
                throw new InvalidHandshakeException(lastLine);
            }
        }
        return super.translateHandshake(buf);
    }
}
