package com.elsavia.film.base.data.network.websocket;

import android.text.TextUtils;

import json.JsonUtils2;
import utils.CollectionUtils;

import dk.f_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HandshakeDraft extends yj.b_2 {
    public HandshakeDraft() {
    }

    public HandshakeDraft(List<bk.b_2> inputExtensions, List<ek.a_2> inputProtocols, int inputMaxFrameSize) {
        super(inputExtensions, inputProtocols, inputMaxFrameSize);
    }

    /**
     * Returns a new draft built from a() of each current extension and protocol, with the same
     * K().
     */
    @Override
    public yj.a_2 e() {
        List<bk.b_2> extensions = new ArrayList<>();
        for (bk.b_2 ext : this.H()) {
            extensions.add(ext.a());
        }
        List<ek.a_2> protocols = new ArrayList<>();
        for (ek.a_2 prot : this.I()) {
            protocols.add(prot.a());
        }
        return new HandshakeDraft(extensions, protocols, this.K());
    }

    /***
     * 握手异常时，响应的最后一行是带 code 和 desc 的 JSON
     */
    @Override
    public f_2 u(ByteBuffer buf) throws ak.f_2 {
        //握手异常数据接收在此，需要处理异常返回:
        String requestStringData = new String(buf.array(), buf.position(), buf.remaining());
        // Reading through array() leaves the buffer position unchanged, so super.u still sees
        // every byte. array() throws for a buffer with no accessible array.
        String[] headers = requestStringData.split("\n");
        if (CollectionUtils.isNotEmpty(headers)) {
            // split drops trailing empty strings, so a response ending in "\n" still gives its
            // last text line.
            String lastLine = headers[headers.length - 1];
            WebSokcetHandshakeExceptionResponse response = JsonUtils2.fromJson(lastLine, WebSokcetHandshakeExceptionResponse.class);
            // Only a line that parses with a non-empty code aborts the handshake, and the whole
            // JSON line becomes the exception message.
            if (response != null && !TextUtils.isEmpty(response.getCode())) {
                ak.f_2 f2 = new ak.f_2(lastLine);
                throw f2;
            }
        }
        return super.u(buf);
    }
}
