package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The live SI endpoints: live simultaneous interpretation. The speech engine can't be had, so the
 * transcription socket (WSService/RealTimeTranscriptService) stands in for it: it answers each
 * second of 16 kHz 16-bit mono audio it receives with a transcript and a translation into every
 * target language made from that audio (its second number and loudness), echoes it as the
 * synthesized voice, and sends the limit actions when the account's time or the session's time
 * runs out. The share relay (OnlineManagementService) keeps what the speaker's app publishes, for
 * the listening page. Languages, speakers, accounts with their time, the session init/stop and the
 * engine list of the app config are served from the state below.
 */
public class SIEndpoints implements StubServer.Endpoints {
    /** Bytes of one second of the app's audio: 16000 samples of 2 bytes. */
    public static final int BYTES_PER_SECOND = 32000;

    /** An account (by session): its type and the seconds it has left. */
    public static final class Account {
        public volatile String accountType = "1";
        public volatile String identityType = "1";
        public volatile String oneToMore = "0";
        public volatile String org = "1";
        /** The enterprise side (queryUserInfos): order payment mode 1 personal / 0 enterprise, allotment. */
        public volatile String paymentMode = "1";
        public volatile String isAllow = "1";
        public volatile String timeAllotType = "0";
        public volatile int enterpriseExpFlag;
        public volatile long remainingSeconds = 2 * 3600;
        public volatile long sparkRemainingSeconds = 600;
        public volatile long lastUsedMs;
    }

    /** One SI session created by init. */
    public static final class Session {
        public final String account;
        public final String rttId;
        public final String mediaId;
        public final String shareToken;
        public volatile long rttTimeLimitMs;
        public volatile long usedMs;
        public volatile boolean stopped;
        public final Set<String> limitsSent = ConcurrentHashMap.newKeySet();
        /** What the app published on the share relay: status, languages, subtitles. */
        public final List<JsonObject> shared = new CopyOnWriteArrayList<>();
        public volatile long sharedAudioBytes;
        public volatile int sharePings;
        /** The engine and target language of the latest transcription connection. */
        public volatile String engine;
        public volatile String target;

        Session(String account, String id, long rttTimeLimitMs) {
            this.account = account;
            this.rttId = "rtt-" + id;
            this.mediaId = "media-" + id;
            this.shareToken = "share-" + id;
            this.rttTimeLimitMs = rttTimeLimitMs;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** SILanguageResponse: langList, relevancy, k1Speakers. */
    public final JsonObject languages = new JsonObject();
    /** The recognition engines served in the app config (engineConfig.engineInfos). */
    public final JsonArray engines = new JsonArray();
    /** Engines whose use counts against the account's spark time. */
    public final Set<String> sparkEngines = ConcurrentHashMap.newKeySet();
    /** Saved speaker voices by session: lang to speaker id. */
    public final Map<String, Map<String, String>> speakerSettings = new ConcurrentHashMap<>();
    public volatile long rttTimeLimitMs = 3 * 3600 * 1000L;
    public volatile int maxConnections = 50;
    public final List<String> transcriptActions = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Set<WebSocket> transcriptSockets = ConcurrentHashMap.newKeySet();
    private final ShareHandler shareHandler = new ShareHandler();
    private StubServer server;

    public SIEndpoints() {
        addLanguage("cn", "中文", "中文", "中", "1", "01");
        addLanguage("en", "英语", "English", "英", "1", "02");
        addLanguage("ja", "日语", "日本語", "日", "0", "03");
        addRelevancy("cn", List.of("en", "ja"), List.of("en", "ja"));
        addRelevancy("en", List.of("cn"), List.of());
        addRelevancy("ja", List.of("cn"), List.of());
        addSpeaker("spk-cn-1", "cn", "中文", "xiaoyan", "0");
        addSpeaker("spk-en-1", "en", "英语", "catherine", "0");
        addSpeaker("spk-en-2", "en", "英语", "john", "0");
        addSpeaker("spk-en-x", "en", "英语", "spark_en", "2");
        addSpeaker("spk-ja-1", "ja", "日语", "sakura", "0");
        addEngine("normal", "通用模型", 0);
        addEngine("spark", "星火大模型", 0);
        addEngine("deepseek_v3", "DeepSeek翻译", 1);
        sparkEngines.add("spark");
    }

    public Account account(String session) {
        return accounts.computeIfAbsent(session, key -> new Account());
    }

    /** The enterprise side of the session's account (queryUserInfos: OrderEndpoints answers it, from here unless a test seeded its own there). */
    public Map<String, Object> enterpriseInfo(String session) {
        Account account = account(session);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("org", account.org);
        info.put("master", "2".equals(account.accountType) ? "1" : "0");
        info.put("userDuration", String.valueOf(account.remainingSeconds));
        info.put("paymentMode", account.paymentMode);
        info.put("isAllow", account.isAllow);
        info.put("timeAllotType", account.timeAllotType);
        return info;
    }

    public JsonObject addLanguage(String lang, String chineseName, String originalName, String shortCN, String langType, String audioCode) {
        JsonObject language = new JsonObject();
        language.addProperty("lang", lang);
        language.addProperty("name", chineseName);
        language.addProperty("chineseName", chineseName);
        language.addProperty("originalName", originalName);
        language.addProperty("shortName", lang.toUpperCase());
        language.addProperty("shortCN", shortCN);
        language.addProperty("langType", langType);
        language.addProperty("audioCode", audioCode);
        language.addProperty("isSpeakerConfig", "1");
        language.addProperty("defaultSpeed", "50");
        JsonArray support = new JsonArray();
        support.add("normal");
        support.add("spark");
        support.add("deepseek_v3");
        language.add("engineSupportList", support);
        list("langList").add(language);
        return language;
    }

    public void addRelevancy(String lang, List<String> translatable, List<String> one2More) {
        JsonObject relevancy = new JsonObject();
        relevancy.addProperty("lang", lang);
        JsonArray targets = new JsonArray();
        translatable.forEach(targets::add);
        relevancy.add("translatable", targets);
        JsonArray many = new JsonArray();
        one2More.forEach(many::add);
        relevancy.add("one2MoreList", many);
        list("relevancy").add(relevancy);
    }

    public void addSpeaker(String id, String lang, String langName, String code, String speakerType) {
        JsonObject speaker = new JsonObject();
        speaker.addProperty("id", id);
        speaker.addProperty("lang", lang);
        speaker.addProperty("langName", langName);
        speaker.addProperty("name", code);
        speaker.addProperty("code", code);
        speaker.addProperty("avatar", "");
        speaker.addProperty("speakerType", speakerType);
        list("k1Speakers").add(speaker);
    }

    public void addEngine(String code, String name, int needEnterpriseRights) {
        JsonObject engine = new JsonObject();
        engine.addProperty("engineCode", code);
        engine.addProperty("engineName", name);
        engine.addProperty("desc", name);
        engine.addProperty("needEnterpriseRights", needEnterpriseRights);
        engines.add(engine);
    }

    private JsonArray list(String name) {
        if (!languages.has(name)) {
            languages.add(name, new JsonArray());
        }
        return languages.getAsJsonArray(name);
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject engineConfig = new JsonObject();
        engineConfig.add("engineInfos", engines);
        server.endpoints(AppEndpoints.class).appConfig.add("engineConfig", engineConfig);

        server.get("KNAppService/v1/interpretation/languages", request -> languages);
        server.get("KNAppService/v1/config/querySpeakers", request -> {
            List<Map<String, String>> speakers = new ArrayList<>();
            speakerSettings.getOrDefault(request.session(), Map.of()).forEach((lang, id) -> speakers.add(Map.of("lang", lang, "id", id)));
            return Map.of("speakers", speakers);
        });
        server.post("KNAppService/v1/config/saveSpeakers", request -> {
            Map<String, String> saved = speakerSettings.computeIfAbsent(request.session(), key -> new ConcurrentHashMap<>());
            for (JsonElement speaker : request.json().getAsJsonArray("speakers")) {
                saved.put(speaker.getAsJsonObject().get("lang").getAsString(), speaker.getAsJsonObject().get("id").getAsString());
            }
            return "";
        });
        server.get("KNAppService/v3/queryUserInfo", request -> {
            Account account = account(request.session());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("accountType", account.accountType);
            info.put("identityType", account.identityType);
            info.put("oneToMore", account.oneToMore);
            info.put("hotWordId", "hot-1");
            info.put("transReplaceWordIdCnEn", "rep-cn-en");
            info.put("transReplaceWordIdEnCn", "rep-en-cn");
            return info;
        });
        server.post("KNAppService/v2/account/queryUserInfos", request -> enterpriseInfo(request.session()));
        server.post("KNAppService/v3/interpretation/rttProcess/init", this::init);
        server.post("KNAppService/v1/interpretation/rttProcess/stop", this::stop);
        server.post("KNAppService/v3/interpretation/reSetRttLimitTime", request -> {
            Session session = sessionOfMedia(request.param("mediaId"));
            Account account = account(session.account);
            if (account.remainingSeconds * 1000 - session.usedMs <= 0) {
                throw quotaFailure(account, 3);
            }
            session.limitsSent.clear();
            return "";
        });
        server.get("OnlineManagementService/listen/{token}", request -> {
            for (Session session : sessions.values()) {
                if (session.shareToken.equals(request.param("token"))) {
                    return Map.of("messages", session.shared, "audioBytes", session.sharedAudioBytes);
                }
            }
            throw new StubServer.Failure("340001", "no such share");
        });
        server.webSocket("WSService/RealTimeTranscriptService", SITaskEndpoints.dialoguesOr(server, new TranscriptHandler()));
        server.webSocket("OnlineManagementService", shareHandler);
    }

    /** The quota codes: 400005/6/7 at init (and on a task's payment), 400008/9/10 on a reset, by account type 1/2/3. */
    static StubServer.Failure quotaFailure(Account account, int offset) {
        int type = "2".equals(account.accountType) ? 1 : "3".equals(account.accountType) ? 2 : 0;
        return new StubServer.Failure(String.valueOf(400005 + offset + type), "time limit reached");
    }

    private Object init(StubServer.Request request) throws StubServer.Failure {
        Account account = account(request.session());
        if (account.remainingSeconds <= 0) {
            throw quotaFailure(account, 0);
        }
        Session session = startSession(request.session());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rttId", session.rttId);
        answer.put("mediaId", session.mediaId);
        answer.put("shareAccessToken", session.shareToken);
        answer.put("subtitleUrl", server.httpBaseUrl() + "OnlineManagementService/listen/" + session.shareToken);
        answer.put("soundUrl", server.httpBaseUrl() + "OnlineManagementService/listen/" + session.shareToken);
        answer.put("accountType", account.accountType);
        answer.put("identityType", account.identityType);
        answer.put("enterpriseExpFlag", account.enterpriseExpFlag);
        answer.put("rttTimeLimit", session.rttTimeLimitMs);
        answer.put("usedDuration", account.lastUsedMs);
        return answer;
    }

    /** A new session of an account, as init makes it. */
    public Session startSession(String account) {
        Session session = new Session(account, String.valueOf(ids.incrementAndGet()), rttTimeLimitMs);
        sessions.put(session.rttId, session);
        return session;
    }

    /** Drops every share relay connection, as a server going away does. */
    public void dropShares() {
        shareHandler.shares.keySet().forEach(socket -> socket.close(1001, "going away"));
    }

    /** Ends the session (its task pays for its time, SITaskEndpoints.stopped); answers the time used. */
    private Object stop(StubServer.Request request) throws StubServer.Failure {
        Session session = sessionOfMedia(request.param("mediaId"));
        Account account = account(session.account);
        if (!session.stopped) {
            session.stopped = true;
            account.lastUsedMs = session.usedMs;
            long now = System.currentTimeMillis();
            server.endpoints(SITaskEndpoints.class).stopped(session.account, session.mediaId,
                    "同声传译 " + new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA).format(now), now);
        }
        return Map.of("usedDuration", session.usedMs);
    }

    private Session sessionOfMedia(String mediaId) throws StubServer.Failure {
        for (Session session : sessions.values()) {
            if (session.mediaId.equals(mediaId)) {
                return session;
            }
        }
        throw new StubServer.Failure("300001", "no such media: " + mediaId);
    }

    private static void refuse(WebSocket socket, String code, String desc) {
        socket.close(4000, "{\"code\":\"" + code + "\",\"desc\":\"" + desc + "\"}");
    }

    /** The speech engine's stand-in: one connection per started session. */
    private final class TranscriptHandler implements StubServer.WsHandler {
        private final Map<WebSocket, Stream> streams = new ConcurrentHashMap<>();

        @Override
        public void onOpen(WebSocket socket, StubServer.Request request) {
            Session session = sessions.get(String.valueOf(request.query.get("rttId")));
            if (session == null || session.stopped) {
                refuse(socket, "222222", "会话不存在");
                return;
            }
            if (transcriptSockets.size() >= maxConnections) {
                refuse(socket, "340006", "连接数已满");
                return;
            }
            transcriptSockets.add(socket);
            streams.put(socket, new Stream(session, request.query));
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
            String action = JsonParser.parseString(text).getAsJsonObject().get("action").getAsString();
            transcriptActions.add(action);
            if (stream != null) {
                stream.flush(socket);
            }
        }

        @Override
        public void onClose(WebSocket socket) {
            transcriptSockets.remove(socket);
            streams.remove(socket);
        }
    }

    private static void send(WebSocket socket, String action, JsonObject fields) {
        JsonObject message = fields == null ? new JsonObject() : fields;
        message.addProperty("action", action);
        if (socket.isOpen()) {
            socket.send(message.toString());
        }
    }

    /** The audio of one connection, answered one second at a time. */
    private final class Stream {
        final Session session;
        final String source;
        final List<String> targets = new ArrayList<>();
        final boolean tts;
        final String engine;
        final ByteBuffer pending = ByteBuffer.allocate(BYTES_PER_SECOND).order(ByteOrder.LITTLE_ENDIAN);
        int second;

        Stream(Session session, Map<String, String> query) {
            this.session = session;
            this.source = query.getOrDefault("lang", "cn");
            targets.add(query.getOrDefault("translateDestLang", "en"));
            for (String lang : query.getOrDefault("translateLanguages", "").split(",")) {
                if (!lang.isEmpty() && !targets.contains(lang)) {
                    targets.add(lang);
                }
            }
            this.tts = "1".equals(query.get("tts"));
            this.engine = query.getOrDefault("engineChooseType", "normal");
            session.engine = engine;
            session.target = targets.get(0);
        }

        synchronized void audio(WebSocket socket, ByteBuffer bytes) {
            while (bytes.hasRemaining()) {
                int n = Math.min(bytes.remaining(), pending.remaining());
                byte[] chunk = new byte[n];
                bytes.get(chunk);
                pending.put(chunk);
                session.usedMs += n * 1000L / BYTES_PER_SECOND;
                if (!pending.hasRemaining()) {
                    flush(socket);
                }
                checkLimits(socket);
            }
        }

        /** Answers the audio gathered so far (up to one second). */
        synchronized void flush(WebSocket socket) {
            if (pending.position() < 2) {
                return;
            }
            byte[] pcm = new byte[pending.position()];
            pending.flip();
            pending.get(pcm);
            pending.clear();
            second++;
            int level = level(pcm);
            JsonObject transcript = new JsonObject();
            transcript.addProperty("type", "transcript");
            transcript.addProperty("lang", source);
            transcript.addProperty("isProgressive", false);
            transcript.addProperty("content", transcriptContent(describe(source, second, level), second % 5 == 0));
            send(socket, "result", transcript);
            Map<String, String> translations = new LinkedHashMap<>();
            for (String target : targets) {
                String text = describe(target, second, level);
                translations.put(target, text);
                JsonObject content = new JsonObject();
                content.addProperty("dstFixedPart", text);
                content.addProperty("translate", text);
                JsonObject translation = new JsonObject();
                translation.addProperty("type", "translate");
                translation.addProperty("lang", target);
                translation.addProperty("isProgressive", false);
                translation.add("content", content);
                send(socket, "result", translation);
            }
            if (tts) {
                JsonObject voice = new JsonObject();
                voice.addProperty("type", "tts");
                voice.addProperty("lang", targets.get(0));
                voice.addProperty("content", Base64.getEncoder().encodeToString(pcm));
                send(socket, "result", voice);
            }
            // the session's task keeps what was heard and answered
            server.endpoints(SITaskEndpoints.class).heard(session.account, session.mediaId, pcm,
                    describe(source, second, level), second % 5 == 1, translations);
        }

        void checkLimits(WebSocket socket) {
            Account account = account(session.account);
            long left = account.remainingSeconds * 1000 - session.usedMs;
            if (left <= 10 * 60 * 1000 && session.limitsSent.add("tenMinRttTimeLimit")) {
                send(socket, "tenMinRttTimeLimit", null);
            }
            if (left <= 0 && session.limitsSent.add("userTimeLimit")) {
                send(socket, "userTimeLimit", null);
            }
            if (session.usedMs >= session.rttTimeLimitMs && session.limitsSent.add("rttTimeLimit")) {
                send(socket, "rttTimeLimit", null);
            }
            if (sparkEngines.contains(engine) && account.sparkRemainingSeconds * 1000 - session.usedMs <= 0
                    && session.limitsSent.add("sparkLimit")) {
                send(socket, "sparkLimit", null);
            }
        }
    }

    /** Loudness of 16-bit little-endian PCM in dB (10·log10 of the mean square), 0 for silence. */
    static int level(byte[] pcm) {
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        double sum = 0;
        int count = pcm.length / 2;
        for (int i = 0; i < count; i++) {
            double sample = samples.getShort(i * 2);
            sum += sample * sample;
        }
        return sum <= 0 ? 0 : (int) Math.round(10 * Math.log10(sum / count));
    }

    /** What was heard in one second, in the language asked for. */
    static String describe(String lang, int second, int level) {
        switch (lang) {
            case "cn":
                return "第" + second + "秒" + (level == 0 ? "无声" : "音量" + level + "分贝") + "。";
            case "en":
                return "Second " + second + ": " + (level == 0 ? "silence" : "level " + level + " dB") + ". ";
            default:
                return "[" + lang + "] " + second + ": " + level + " dB. ";
        }
    }

    /** The engine's transcript JSON: one word; "g" opens a new paragraph. */
    static String transcriptContent(String text, boolean newParagraph) {
        JsonObject word = new JsonObject();
        word.addProperty("w", text);
        word.addProperty("wp", newParagraph ? "g" : "n");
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
        JsonObject cn = new JsonObject();
        cn.add("st", st);
        JsonObject content = new JsonObject();
        content.add("cn", cn);
        return content.toString();
    }

    /** The share relay: the speaker's app publishes here, with the session's access token. */
    private final class ShareHandler implements StubServer.WsHandler {
        private final Map<WebSocket, Session> shares = new ConcurrentHashMap<>();

        @Override
        public void onOpen(WebSocket socket, StubServer.Request request) {
            for (Session session : sessions.values()) {
                if (session.shareToken.equals(request.header("accessToken"))) {
                    shares.put(socket, session);
                    return;
                }
            }
            refuse(socket, "222222", "分享令牌无效");
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            Session session = shares.get(socket);
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (message.has("action") && "ping".equals(message.get("action").getAsString())) {
                if (session != null) {
                    session.sharePings++;
                }
                send(socket, "pong", null);
            } else if (session != null) {
                session.shared.add(message);
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteBuffer bytes) {
            Session session = shares.get(socket);
            if (session != null) {
                session.sharedAudioBytes += bytes.remaining();
            }
        }

        @Override
        public void onClose(WebSocket socket) {
            shares.remove(socket);
        }
    }
}
