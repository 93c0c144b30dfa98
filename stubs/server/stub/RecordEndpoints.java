package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recording endpoints: a film recorded with live subtitles. The live-subtitle session (rttProcess
 * init and stop) of a logged-in account, the subtitle socket (WSRecordService/RealTimeTranscriptService)
 * standing in for the speech engine, and the account's device rights (getMyEquitys, from the
 * groups of DeviceEndpoints). The socket answers each second of the 16 kHz 16-bit mono audio it
 * receives with a transcript made from that audio (its second, loudness and pitch, found by counting
 * zero crossings) and, when a translation was asked for, the same in the target language. It keeps
 * what each connection heard under the media code; the film's time segments (PUT .../result) place
 * those lines in the film, and the media server (FilmEndpoints) serves them as the film's transcript.
 */
public class RecordEndpoints implements StubServer.Endpoints {
    public static final int BYTES_PER_SECOND = 32000;

    /** One live-subtitle session, from init to stop. */
    public static final class Session {
        public final String account;
        public final String rttId = "rtt-" + UUID.randomUUID();
        public final String mediaCode;
        public final String language;
        public final int translateType;
        public volatile boolean stopped;
        /** What the socket sent back, in order. */
        public final List<String> transcripts = new CopyOnWriteArrayList<>();
        public final List<String> translations = new CopyOnWriteArrayList<>();
        public volatile long audioBytes;

        Session(String account, String mediaCode, String language, int translateType) {
            this.account = account;
            this.mediaCode = mediaCode;
            this.language = language;
            this.translateType = translateType;
        }
    }

    /** Sessions by rttId. */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** What each connection heard, by media code, in the order the connections opened. */
    private final Map<String, List<Stream>> heard = new ConcurrentHashMap<>();
    private volatile Session last;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.post("KNAppService/v1/medias/rttProcess/init", this::init);
        server.post("KNAppService/v1/medias/rttProcess/stop", request -> {
            Session session = sessions.get(String.valueOf(request.param("rttId")));
            if (session == null || !session.mediaCode.equals(request.param("mediaCode"))) {
                throw new StubServer.Failure("300001", "no such session");
            }
            session.stopped = true;
            return "";
        });
        server.get("KNAppService/v1/getMyEquitys", request -> {
            String phone = phone(request);
            DeviceEndpoints devices = server.endpoints(DeviceEndpoints.class);
            List<Object> rights = new ArrayList<>();
            for (DeviceEndpoints.Group group : devices.groups.values()) {
                if (phone.equals(group.owner) || group.shared.contains(phone)) {
                    rights.add(devices.rights(group, phone, true));
                }
            }
            return rights;
        });
        server.webSocket("WSRecordService/RealTimeTranscriptService", new TranscriptHandler());
        server.put("KNAppService/v1/medias/{mediaCode}/result", this::merge);
    }

    /**
     * The recording's time segments: the n-th last segment starts where the film was when the n-th
     * last connection opened, so each heard line moves to its place in the film. The media server
     * then holds the lines as the media's live transcript.
     */
    private Object merge(StubServer.Request request) throws StubServer.Failure {
        String mediaCode = request.param("mediaCode");
        List<Stream> streams = heard.get(mediaCode);
        if (streams == null) {
            throw new StubServer.Failure("100004", "unknown media " + mediaCode);
        }
        List<JsonObject> segments = new ArrayList<>();
        for (JsonElement segment : request.json().getAsJsonArray("timeSegmentVOList")) {
            segments.add(segment.getAsJsonObject());
        }
        segments.sort(Comparator.comparingInt(segment -> segment.get("timeId").getAsInt()));
        FilmEndpoints.Media media = new FilmEndpoints.Media();
        media.live = true;
        media.entries = new ArrayList<>();
        int first = Math.max(0, streams.size() - segments.size());
        for (int i = first; i < streams.size(); i++) {
            Stream stream = streams.get(i);
            media.language = stream.session.language;
            media.translateType = stream.session.translateType;
            long start = segments.get(i - streams.size() + segments.size()).get("startTime").getAsLong();
            for (JsonObject line : stream.lines) {
                JsonObject entry = line.deepCopy();
                entry.addProperty("idCount", media.entries.size());
                entry.addProperty("sid", "s" + media.entries.size());
                entry.addProperty("statTime", start + line.get("statTime").getAsLong());
                entry.addProperty("endTime", start + line.get("endTime").getAsLong());
                media.durationMs = entry.get("endTime").getAsLong();
                media.entries.add(entry);
            }
        }
        server.endpoints(FilmEndpoints.class).medias.put(mediaCode, media);
        return "";
    }

    /** The newest session, or null. */
    public Session lastSession() {
        return last;
    }

    private String phone(StubServer.Request request) throws StubServer.Failure {
        String phone = server.endpoints(AccountEndpoints.class).phoneOf(request.session());
        if (phone == null) {
            throw new StubServer.Failure("100004", "登录已过期，请重新登录");
        }
        return phone;
    }

    private Object init(StubServer.Request request) throws StubServer.Failure {
        String account = phone(request);
        String language = request.param("lectureLanguage");
        if (language == null || language.isEmpty()) {
            throw new StubServer.Failure("410006", "no language");
        }
        String mediaCode = request.param("mediaCode");
        String type = request.param("translateLanguageType");
        Session session = new Session(account, mediaCode == null ? "rec-" + UUID.randomUUID() : mediaCode, language,
                type == null ? 0 : Integer.parseInt(type));
        sessions.put(session.rttId, session);
        last = session;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("mediaCode", session.mediaCode);
        answer.put("rttId", session.rttId);
        return answer;
    }

    /** The speech engine's stand-in: answers the audio of one session. */
    private final class TranscriptHandler implements StubServer.WsHandler {
        private final Map<WebSocket, Stream> streams = new ConcurrentHashMap<>();

        @Override
        public void onOpen(WebSocket socket, StubServer.Request request) {
            Session session = sessions.get(String.valueOf(request.query.get("rttId")));
            if (session == null || session.stopped) {
                socket.close(1002, "no such session");
                return;
            }
            String target = "true".equals(request.query.get("translate")) ? request.query.get("translateDestLang") : null;
            Stream stream = new Stream(session, request.query.getOrDefault("lang", session.language), target);
            streams.put(socket, stream);
            heard.computeIfAbsent(session.mediaCode, mediaCode -> new CopyOnWriteArrayList<>()).add(stream);
        }

        @Override
        public void onMessage(WebSocket socket, ByteBuffer bytes) {
            Stream stream = streams.get(socket);
            if (stream != null) {
                stream.audio(socket, bytes);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            Stream stream = streams.get(socket);
            if (stream != null && text.contains("endSession")) {
                stream.flush(socket);
            }
        }

        @Override
        public void onClose(WebSocket socket) {
            streams.remove(socket);
        }
    }

    /** The audio of one connection, answered one second at a time. */
    private static final class Stream {
        final Session session;
        final String language;
        final String target;
        final ByteBuffer pending = ByteBuffer.allocate(BYTES_PER_SECOND).order(ByteOrder.LITTLE_ENDIAN);
        long startMs;
        final long openedMs;
        /** The lines heard, times from the connection's opening, with the line in each language served. */
        final List<JsonObject> lines = new CopyOnWriteArrayList<>();

        Stream(Session session, String language, String target) {
            this.session = session;
            this.language = language;
            this.target = target;
            this.startMs = session.audioBytes * 1000 / BYTES_PER_SECOND;
            this.openedMs = startMs;
        }

        synchronized void audio(WebSocket socket, ByteBuffer bytes) {
            while (bytes.hasRemaining()) {
                int n = Math.min(bytes.remaining(), pending.remaining());
                byte[] chunk = new byte[n];
                bytes.get(chunk);
                pending.put(chunk);
                session.audioBytes += n;
                if (!pending.hasRemaining()) {
                    flush(socket);
                }
            }
        }

        synchronized void flush(WebSocket socket) {
            if (pending.position() < 2) {
                return;
            }
            byte[] pcm = new byte[pending.position()];
            pending.flip();
            pending.get(pcm);
            pending.clear();
            long endMs = startMs + pcm.length * 1000L / BYTES_PER_SECOND;
            int second = (int) (endMs / 1000);
            int level = SIEndpoints.level(pcm);
            int hertz = pitch(pcm);
            String text = describe(language, second, level, hertz);
            session.transcripts.add(text);
            JsonObject transcript = new JsonObject();
            transcript.addProperty("action", "result");
            transcript.addProperty("type", "transcript");
            transcript.addProperty("isProgressive", false);
            transcript.addProperty("content", transcriptContent(text, startMs, endMs));
            send(socket, transcript);
            JsonObject line = new JsonObject();
            line.addProperty("statTime", startMs - openedMs);
            line.addProperty("endTime", endMs - openedMs);
            line.addProperty("content", text);
            JsonObject languages = new JsonObject();
            for (String[] served : FilmEndpoints.LANGUAGES) {
                languages.addProperty(served[0], describe(served[0], second, level, hertz));
            }
            line.add("lines", languages);
            if (target != null) {
                String translated = describe(target, second, level, hertz);
                line.addProperty("translateContent", translated);
                session.translations.add(translated);
                JsonObject translation = new JsonObject();
                translation.addProperty("action", "result");
                translation.addProperty("type", "translate");
                translation.addProperty("isProgressive", false);
                translation.addProperty("content", translated);
                send(socket, translation);
            }
            lines.add(line);
            startMs = endMs;
        }
    }

    private static void send(WebSocket socket, JsonObject message) {
        if (socket.isOpen()) {
            socket.send(message.toString());
        }
    }

    /** The pitch of 16 kHz 16-bit little-endian PCM in Hz: half its zero crossings per second; 0 for silence. */
    static int pitch(byte[] pcm) {
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        int count = pcm.length / 2;
        int crossings = 0;
        for (int i = 1; i < count; i++) {
            short before = samples.getShort((i - 1) * 2);
            short now = samples.getShort(i * 2);
            if ((before < 0) != (now < 0)) {
                crossings++;
            }
        }
        return count < 2 ? 0 : (int) Math.round(crossings * (BYTES_PER_SECOND / 2.0) / count / 2);
    }

    /** What was heard in one second, in the language asked for. */
    static String describe(String lang, int second, int level, int hertz) {
        switch (lang) {
            case "cn":
                return level == 0 ? "第" + second + "秒无声。" : "第" + second + "秒音量" + level + "分贝，音高" + hertz + "赫兹。";
            case "en":
                return level == 0 ? "Second " + second + ": silence. " : "Second " + second + ": " + level + " dB at " + hertz + " Hz. ";
            default:
                return "[" + lang + "] " + second + ": " + level + " dB, " + hertz + " Hz. ";
        }
    }

    /** The engine's transcript JSON: one word with its times, final (type 0). */
    static String transcriptContent(String text, long startMs, long endMs) {
        JsonObject word = new JsonObject();
        word.addProperty("w", text);
        JsonArray cw = new JsonArray();
        cw.add(word);
        JsonObject ws = new JsonObject();
        ws.add("cw", cw);
        JsonArray wsList = new JsonArray();
        wsList.add(ws);
        JsonObject rt = new JsonObject();
        rt.add("ws", wsList);
        JsonArray rtList = new JsonArray();
        rtList.add(rt);
        JsonObject st = new JsonObject();
        st.add("rt", rtList);
        st.addProperty("type", 0);
        st.addProperty("bg", startMs);
        st.addProperty("ed", endMs);
        JsonObject cn = new JsonObject();
        cn.add("st", st);
        JsonObject content = new JsonObject();
        content.add("cn", cn);
        return content.toString();
    }
}
