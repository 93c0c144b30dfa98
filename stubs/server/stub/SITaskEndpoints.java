package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SI task endpoints: the SI tasks that live sessions leave behind. A live session hands over each
 * stretch it answered (the audio it heard, its transcript and translations, see heard) and its stop
 * (stopped); the task is then listed (AppEndpoints' task list) and its audio is transcoded in the
 * background (16 kHz 16-bit PCM into WAV, the synthesized voice being the session's echo of it).
 * Served from that: the audio state, the detail (transcript and translation by paragraph), the audio
 * files, the Word transcripts, share links, rename and delete, and the accurate re-transcription,
 * which splits the audio into stretches of sound (a gap of 300 ms ends a sentence, one of a second a
 * paragraph) and makes their voice. Audio with no sound fails it (accurateStatus 5).
 * Face-to-face conversations (dialogueType 3 on the transcription socket, see dialoguesOr) stand in
 * for the speech engine the same way as live SI's: each second of a side's audio is answered with
 * its transcript in that side's language, the translation into the other's, and that audio as the
 * voice of both; the turns are kept as the conversation's rows (queryFaceModeDetails), and its stop
 * lists it as a task of mediaType FACE_TO_FACE, whose bilingual Word transcript the v1 download serves.
 */
public class SITaskEndpoints implements StubServer.Endpoints {
    public static final int RATE = 16000;
    /** How long transcoding a task's audio takes, and each step of the accurate process. */
    public volatile long transcodeDelayMs;
    public volatile long accurateStepMs;
    public final Map<String, Media> medias = new ConcurrentHashMap<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "si-task-worker");
        thread.setDaemon(true);
        return thread;
    });
    private StubServer server;
    /** The rows of each face-to-face conversation (CSFaceTaskDetailResponse.FaceMode), by mediaId. */
    public final Map<String, List<JsonObject>> faceModes = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final DialogueHandler dialogues = new DialogueHandler();

    /** One answer of the live engine: when it was said, the transcript, its translations by language. */
    public static final class Sentence {
        public final long begin;
        public final long end;
        public final String text;
        public final boolean newParagraph;
        public final Map<String, String> translations;

        Sentence(long begin, long end, String text, boolean newParagraph, Map<String, String> translations) {
            this.begin = begin;
            this.end = end;
            this.text = text;
            this.newParagraph = newParagraph;
            this.translations = translations;
        }
    }

    /** What a live session sent, and the task made of it. */
    public static final class Media {
        public final String session;
        public final String mediaId;
        public final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        public final List<Sentence> sentences = new CopyOnWriteArrayList<>();
        /** The listed task: SITaskListResponse.TaskInfo fields. */
        public JsonObject task;
        public volatile byte[] wav;
        public volatile byte[] accurateWav;
        public volatile List<JsonObject> accurateContent;
        public volatile String showSpeaker = "1";
        public volatile String showTime = "1";

        Media(String session, String mediaId) {
            this.session = session;
            this.mediaId = mediaId;
        }

        synchronized long durationMs() {
            return pcm.size() * 1000L / (RATE * 2);
        }
    }

    /** A live session heard pcm (16 kHz 16-bit mono) and answered it with this text and translations. */
    public synchronized Media heard(String session, String mediaId, byte[] pcm, String text, boolean newParagraph,
                                    Map<String, String> translations) {
        Media media = medias.computeIfAbsent(mediaId, id -> new Media(session, id));
        long begin = media.durationMs();
        synchronized (media) {
            media.pcm.write(pcm, 0, pcm.length);
        }
        media.sentences.add(new Sentence(begin, media.durationMs(), text, newParagraph, translations));
        return media;
    }

    /**
     * The live session stopped: its task is listed and its audio transcoded. Its time (whole seconds)
     * is taken off the account when the balance covers it, and the task is paid; otherwise it is unpaid.
     */
    public synchronized JsonObject stopped(String session, String mediaId, String name, long createTime) {
        Media media = medias.computeIfAbsent(mediaId, id -> new Media(session, id));
        if (media.task == null) {
            media.task = server.endpoints(AppEndpoints.class).addSiTask(session, mediaId, name, 2, createTime);
            media.task.addProperty("mediaType", "SI");
            SIEndpoints.Account account = server.endpoints(SIEndpoints.class).account(session);
            boolean paid = media.durationMs() / 1000 <= account.remainingSeconds;
            account.remainingSeconds -= paid ? media.durationMs() / 1000 : 0;
            media.task.addProperty("orderStatus", paid ? 1 : 0);
            media.task.addProperty("haveRead", false);
            media.task.addProperty("accurateStatus", 2);
            media.task.addProperty("audioStatus", 1);
            worker.schedule(() -> transcode(media), transcodeDelayMs, TimeUnit.MILLISECONDS);
        }
        return media.task;
    }

    /**
     * A task's payment: an unpaid one is paid when the account's balance now covers its time (whole
     * seconds), which is then taken off; else the time-limit code refuses it. Answers the time paid.
     */
    private synchronized Map<String, Object> pay(Media media) throws StubServer.Failure {
        long seconds = media.durationMs() / 1000;
        SIEndpoints.Account account = server.endpoints(SIEndpoints.class).account(media.session);
        if (media.task.get("orderStatus").getAsInt() != 1) {
            if (seconds > account.remainingSeconds) {
                throw SIEndpoints.quotaFailure(account, 0);
            }
            account.remainingSeconds -= seconds;
            media.task.addProperty("orderStatus", 1);
        }
        return Map.of("duration", seconds);
    }

    /** Original and synthesized audio as WAV; audio with no samples fails (-1). */
    public void transcode(Media media) {
        byte[] pcm;
        synchronized (media) {
            pcm = media.pcm.toByteArray();
        }
        JsonObject task = media.task;
        if (pcm.length == 0) {
            task.addProperty("audioStatus", -1);
            return;
        }
        media.wav = wav(pcm);
        long expire = task.get("createTime").getAsLong() + TimeUnit.DAYS.toMillis(90);
        task.addProperty("audioId", "audio-" + media.mediaId);
        task.addProperty("ttsAudioId", "tts-" + media.mediaId);
        task.addProperty("duration", media.durationMs());
        task.addProperty("ttsDuration", media.durationMs());
        task.addProperty("originalAudioSize", media.wav.length);
        task.addProperty("ttsAudioSize", media.wav.length);
        task.addProperty("syntheticAudioExist", true);
        task.addProperty("syntheticAudioExpireTime", expire);
        task.addProperty("audioStatus", 2);
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.post("KNAppService/v1/order/payment", request -> pay(media(request)));
        server.get("KNAppService/v1/interpretation/queryAudioTranscodeStatus", request -> audioStatus(media(request).task));
        server.get("KNAppService/v3/interpretation/resultInfo", request -> detail(media(request)));
        server.post("KNAppService/v1/interpretation/renameRecords", request -> {
            media(request).task.addProperty("mediaName", request.param("mediaName"));
            return "";
        });
        server.post("KNAppService/v1/interpretation/deleteRecords", request -> {
            List<JsonObject> tasks = server.endpoints(AppEndpoints.class).siTasks.getOrDefault(request.session(), List.of());
            for (JsonElement id : request.json().getAsJsonArray("mediaIds")) {
                Media media = media(request.session(), id.getAsString());
                tasks.remove(media.task);
                medias.remove(media.mediaId);
            }
            return "";
        });
        server.post("KNAppService/v1/accurate/shares", request -> {
            Media media = media(request);
            String token = "share-" + media.mediaId;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("shareToken", token);
            answer.put("shareLinkUrl", server.httpBaseUrl() + "KNAppService/v1/accurate/shares/" + token);
            return answer;
        });
        server.get("KNAppService/v1/accurate/shares/{token}", request -> {
            for (Media media : medias.values()) {
                if (("share-" + media.mediaId).equals(request.param("token"))) {
                    return lines(media, 3, false);
                }
            }
            throw new StubServer.Failure("300001", "no such share");
        });
        server.post("KNAppService/v1/accurate/{mediaId}/createAccurateProcess", request -> {
            Media media = media(request);
            int status = media.task.get("accurateStatus").getAsInt();
            if (media.wav == null || status == 1 || status == 3 || status == 4 || status == 7) {
                throw new StubServer.Failure("300002", "accurate process can't start in status " + status);
            }
            boolean voiceOnly = status == 8;
            media.task.addProperty("accurateStatus", voiceOnly ? 7 : 3);
            worker.schedule(() -> accurate(media, voiceOnly), accurateStepMs, TimeUnit.MILLISECONDS);
            return "";
        });
        server.get("KNAppService/v1/accurate/{mediaId}/queryAccurateStatus",
                request -> Map.of("accurateData", accurateData(media(request))));
        server.post("KNAppService/v1/accurate/changeSwitch", request -> {
            Media media = media(request);
            media.showSpeaker = request.param("showSpeaker");
            media.showTime = request.param("showTime");
            return "";
        });
        server.get("KNAppService/v1/interpretation/downloadAudio", request -> {
            for (Media media : medias.values()) {
                String id = request.param("audioId");
                if (media.wav != null && (id.equals("audio-" + media.mediaId) || id.equals("tts-" + media.mediaId))) {
                    return new StubServer.Raw("audio/wav", media.wav);
                }
            }
            throw new StubServer.Failure("300003", "no such audio");
        });
        server.get("KNAppService/v1/accurate/accurateAudioPlay", request -> {
            for (Media media : medias.values()) {
                if (media.accurateWav != null && request.param("audioId").equals("accurate-" + media.mediaId)) {
                    return new StubServer.Raw("audio/wav", media.accurateWav);
                }
            }
            throw new StubServer.Failure("300003", "no such audio");
        });
        server.get("KNAppService/v1/dialogues/languages", request -> dialogueLanguages());
        server.post("KNAppService/v1/dialogues/{mediaId}/stop", request -> {
            String mediaId = request.param("mediaId");
            if (!faceModes.containsKey(mediaId)) {
                throw new StubServer.Failure("300001", "no such dialogue: " + mediaId);
            }
            long now = System.currentTimeMillis();
            stopped(request.session(), mediaId, "面对面 " + new java.text.SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(now), now)
                    .addProperty("mediaType", "FACE_TO_FACE");
            return "";
        });
        server.get("KNAppService/v1/dialogues/queryFaceModeDetails", request -> {
            Media media = media(request);
            return Map.of("status", "2", "faceModeResult", faceModes.getOrDefault(media.mediaId, List.of()));
        });
        server.get("KNAppService/v1/interpretation/downloadManuscriptResult", request -> {
            Media media = media(request);
            List<String> lines = new ArrayList<>();
            for (JsonObject row : faceModes.getOrDefault(media.mediaId, List.of())) {
                addLines(lines, Integer.parseInt(request.param("downLoadType")), row.get("originalText").getAsString(),
                        row.get("translateText").getAsString());
            }
            return new StubServer.Raw("application/msword", FilmEndpoints.word(lines));
        });
        server.get("KNAppService/v2/interpretation/downloadManuscriptResult", request -> {
            Media media = media(request);
            boolean accurate = "2".equals(request.param("type"));
            if (accurate && media.accurateContent == null) {
                throw new StubServer.Failure("300004", "no accurate transcript");
            }
            return new StubServer.Raw("application/msword", FilmEndpoints.word(lines(media, Integer.parseInt(request.param("downLoadType")), accurate)));
        });
    }

    /** The conversation languages: Chinese, English and Japanese, each translatable into the others. */
    private static Map<String, Object> dialogueLanguages() {
        String[][] languages = {{"cn", "中文", "中文"}, {"en", "英语", "English"}, {"ja", "日语", "日本語"}};
        List<Map<String, Object>> langList = new ArrayList<>();
        List<Map<String, Object>> relevancy = new ArrayList<>();
        for (String[] language : languages) {
            langList.add(Map.of("lang", language[0], "name", language[1], "chineseName", language[1], "originalName", language[2],
                    "defaultSpeaker", language[0] + "-speaker", "defaultSpeed", "50", "autoStopRecordingTime", 3000, "lineSpace", 1.3));
            List<String> others = new ArrayList<>();
            for (String[] other : languages) {
                if (other != language) {
                    others.add(other[0]);
                }
            }
            relevancy.add(Map.of("lang", language[0], "translatable", others));
        }
        return Map.of("langList", langList, "relevancy", relevancy);
    }

    /**
     * The transcription socket's handler: a face-to-face dialogue (dialogueType 3) is answered here,
     * any other connection by live SI's handler (others).
     */
    public static StubServer.WsHandler dialoguesOr(StubServer server, StubServer.WsHandler others) {
        Map<WebSocket, StubServer.WsHandler> handlers = new ConcurrentHashMap<>();
        return new StubServer.WsHandler() {
            @Override
            public void onOpen(WebSocket socket, StubServer.Request request) {
                StubServer.WsHandler handler = "3".equals(request.query.get("dialogueType"))
                        ? server.endpoints(SITaskEndpoints.class).dialogues : others;
                handlers.put(socket, handler);
                handler.onOpen(socket, request);
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                handlers.getOrDefault(socket, others).onMessage(socket, text);
            }

            @Override
            public void onMessage(WebSocket socket, ByteBuffer bytes) {
                handlers.getOrDefault(socket, others).onMessage(socket, bytes);
            }

            @Override
            public void onClose(WebSocket socket) {
                StubServer.WsHandler handler = handlers.remove(socket);
                (handler == null ? others : handler).onClose(socket);
            }
        };
    }

    /** One side's turn of a conversation: its languages, the audio not yet answered, its row. */
    private final class Turn {
        final Media media;
        final String source;
        final String target;
        final JsonObject row = new JsonObject();
        final ByteBuffer pending = ByteBuffer.allocate(SIEndpoints.BYTES_PER_SECOND);
        int second;

        Turn(Media media, Map<String, String> query) {
            this.media = media;
            source = query.getOrDefault("lang", "cn");
            target = query.getOrDefault("translateDestLang", "en");
            row.addProperty("speakerNum", "1".equals(query.get("speakerNum")) ? 1 : 2);
            row.addProperty("createTime", System.currentTimeMillis());
            row.addProperty("originalText", "");
            row.addProperty("translateText", "");
        }

        synchronized void audio(WebSocket socket, ByteBuffer bytes) {
            while (bytes.hasRemaining()) {
                int n = Math.min(bytes.remaining(), pending.remaining());
                byte[] chunk = new byte[n];
                bytes.get(chunk);
                pending.put(chunk);
                if (!pending.hasRemaining()) {
                    answer(socket);
                }
            }
        }

        /** Answers the audio gathered so far, and keeps it with its text. */
        synchronized void answer(WebSocket socket) {
            if (pending.position() < 2) {
                return;
            }
            byte[] pcm = new byte[pending.position()];
            pending.flip();
            pending.get(pcm);
            pending.clear();
            second++;
            int level = SIEndpoints.level(pcm);
            String text = SIEndpoints.describe(source, second, level);
            String translation = SIEndpoints.describe(target, second, level);
            synchronized (media) {
                media.pcm.write(pcm, 0, pcm.length);
            }
            if (second == 1) {
                faceModes.computeIfAbsent(media.mediaId, id -> new CopyOnWriteArrayList<>()).add(row);
            }
            row.addProperty("originalText", row.get("originalText").getAsString() + text);
            row.addProperty("translateText", row.get("translateText").getAsString() + translation);
            JsonObject transcript = new JsonObject();
            transcript.addProperty("type", "transcript");
            transcript.addProperty("lang", source);
            transcript.addProperty("isProgressive", false);
            transcript.addProperty("content", SIEndpoints.transcriptContent(text, false));
            send(socket, "result", transcript);
            JsonObject content = new JsonObject();
            content.addProperty("translate", translation);
            JsonObject translate = new JsonObject();
            translate.addProperty("type", "translate");
            translate.addProperty("lang", target);
            translate.addProperty("isProgressive", false);
            translate.add("content", content);
            send(socket, "result", translate);
            for (String type : new String[]{"tts", "transcript_tts"}) {
                JsonObject voice = new JsonObject();
                voice.addProperty("type", type);
                voice.addProperty("content", Base64.getEncoder().encodeToString(pcm));
                send(socket, "result", voice);
            }
        }
    }

    /** The face-to-face dialogues: started on open, a turn answered as its audio comes, ended on endSession. */
    private final class DialogueHandler implements StubServer.WsHandler {
        private final Map<WebSocket, Turn> turns = new ConcurrentHashMap<>();

        @Override
        public void onOpen(WebSocket socket, StubServer.Request request) {
            String mediaId = request.query.getOrDefault("mediaId", "face-" + ids.incrementAndGet());
            String dialogueId = request.query.getOrDefault("dialogueId", "dialogue-" + ids.incrementAndGet());
            Media media = medias.computeIfAbsent(mediaId, id -> new Media(request.session(), id));
            faceModes.computeIfAbsent(mediaId, id -> new CopyOnWriteArrayList<>());
            turns.put(socket, new Turn(media, request.query));
            JsonObject started = new JsonObject();
            started.addProperty("mediaId", mediaId);
            started.addProperty("dialogueId", dialogueId);
            started.addProperty("dialogueType", "3");
            send(socket, "started", started);
        }

        @Override
        public void onMessage(WebSocket socket, ByteBuffer bytes) {
            Turn turn = turns.get(socket);
            if (turn != null) {
                turn.audio(socket, bytes);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            Turn turn = turns.get(socket);
            if (turn != null && text.contains("endSession")) {
                turn.answer(socket);
                send(socket, "dialogueEnd", null);
            }
        }

        @Override
        public void onClose(WebSocket socket) {
            turns.remove(socket);
        }
    }

    private static void send(WebSocket socket, String action, JsonObject fields) {
        JsonObject message = fields == null ? new JsonObject() : fields;
        message.addProperty("action", action);
        if (socket.isOpen()) {
            socket.send(message.toString());
        }
    }

    private Media media(StubServer.Request request) throws StubServer.Failure {
        return media(request.session(), request.param("mediaId"));
    }

    private Media media(String session, String mediaId) throws StubServer.Failure {
        Media media = mediaId == null ? null : medias.get(mediaId);
        if (media == null || media.task == null || !media.session.equals(session)) {
            throw new StubServer.Failure("300001", "no such media: " + mediaId);
        }
        return media;
    }

    private static Map<String, Object> audioStatus(JsonObject task) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String field : new String[]{"audioStatus", "audioId", "ttsAudioId", "duration", "ttsDuration",
                "originalAudioSize", "ttsAudioSize", "syntheticAudioExist", "syntheticAudioExpireTime"}) {
            if (task.has(field)) {
                answer.put(field, task.get(field));
            }
        }
        return answer;
    }

    /** SITaskDetailResponse: the audio state, transcript and translation by paragraph, the accurate data. */
    private Map<String, Object> detail(Media media) {
        Map<String, Object> answer = audioStatus(media.task);
        answer.put("status", media.task.get("status"));
        JsonArray transcript = new JsonArray();
        JsonArray translation = new JsonArray();
        JsonArray sentences = null;
        JsonArray translated = null;
        int index = 0;
        for (Sentence sentence : media.sentences) {
            if (sentences == null || sentence.newParagraph) {
                sentences = new JsonArray();
                translated = new JsonArray();
                transcript.add(sentences);
                translation.add(translated);
            }
            String sid = "s" + index++;
            sentences.add(transcriptLattice(sid, sentence));
            JsonObject content = new JsonObject();
            String text = sentence.translations.isEmpty() ? "" : sentence.translations.values().iterator().next();
            content.addProperty("translate", text);
            content.addProperty("dstFixedPart", text);
            content.addProperty("wb", sentence.begin);
            content.addProperty("we", sentence.end);
            JsonObject lattice = new JsonObject();
            lattice.addProperty("wsSid", sid);
            lattice.addProperty("type", "translate");
            lattice.add("content", content);
            translated.add(lattice);
        }
        answer.put("transcriptResult", transcript);
        answer.put("translateResult", translation);
        answer.put("accurateData", accurateData(media));
        return answer;
    }

    /** A sentence as the engine's lattice: json_1best.st.rt[0].ws[0].cw[0].w holds its text. */
    private static JsonObject transcriptLattice(String sid, Sentence sentence) {
        JsonObject word = new JsonObject();
        word.addProperty("w", sentence.text);
        word.addProperty("wp", sentence.newParagraph ? "g" : "n");
        JsonArray cw = new JsonArray();
        cw.add(word);
        JsonObject ws = new JsonObject();
        ws.add("cw", cw);
        ws.addProperty("wb", 0);
        ws.addProperty("we", (sentence.end - sentence.begin) / 10);
        JsonArray wsList = new JsonArray();
        wsList.add(ws);
        JsonObject rt = new JsonObject();
        rt.add("ws", wsList);
        JsonArray rtList = new JsonArray();
        rtList.add(rt);
        JsonObject st = new JsonObject();
        st.addProperty("bg", String.valueOf(sentence.begin));
        st.addProperty("ed", String.valueOf(sentence.end));
        st.add("rt", rtList);
        JsonObject best = new JsonObject();
        best.add("st", st);
        JsonObject lattice = new JsonObject();
        lattice.addProperty("begin", sentence.begin);
        lattice.addProperty("end", sentence.end);
        lattice.addProperty("wsSid", sid);
        lattice.add("json_1best", best);
        return lattice;
    }

    private static Map<String, Object> accurateData(Media media) {
        JsonObject task = media.task;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accurateStatus", task.get("accurateStatus"));
        if (task.has("ttsAccurateAudioId")) {
            data.put("ttsAccurateAudioId", task.get("ttsAccurateAudioId"));
            data.put("ttsAccurateDuration", task.get("ttsAccurateDuration"));
            data.put("ttsAccurateSize", task.get("ttsAccurateSize"));
        }
        if (media.accurateContent != null) {
            data.put("accurateContent", media.accurateContent);
        }
        data.put("switchData", Map.of("showSpeaker", media.showSpeaker, "showTime", media.showTime));
        return data;
    }

    /**
     * The accurate process: 4 while the text is made from the stretches of sound, 7 while their voice
     * is made, then 6; 5 when the audio has no sound. voiceOnly makes the voice again.
     */
    void accurate(Media media, boolean voiceOnly) {
        JsonObject task = media.task;
        byte[] pcm = media.wav == null ? new byte[0] : java.util.Arrays.copyOfRange(media.wav, 44, media.wav.length);
        List<long[]> stretches = stretches(pcm);
        if (!voiceOnly) {
            task.addProperty("accurateStatus", 4);
            pause();
            if (stretches.isEmpty()) {
                task.addProperty("accurateStatus", 5);
                return;
            }
            List<JsonObject> content = new ArrayList<>();
            JsonArray sentences = null;
            for (int i = 0; i < stretches.size(); i++) {
                long[] stretch = stretches.get(i);
                if (sentences == null || stretch[0] - stretches.get(i - 1)[1] >= 1000) {
                    JsonObject paragraph = new JsonObject();
                    sentences = new JsonArray();
                    paragraph.addProperty("bg", String.valueOf(stretch[0]));
                    paragraph.addProperty("speaker", "发言人" + (content.size() % 2 + 1));
                    paragraph.addProperty("color", content.size() % 2 == 0 ? "#FF2E55FB" : "#FFE5484D");
                    paragraph.add("paragraphResult", sentences);
                    content.add(paragraph);
                }
                content.get(content.size() - 1).addProperty("ed", String.valueOf(stretch[1]));
                JsonObject sentence = new JsonObject();
                sentence.addProperty("beginTime", String.valueOf(stretch[0]));
                sentence.addProperty("endTime", String.valueOf(stretch[1]));
                sentence.addProperty("transcriptText", String.format(Locale.ROOT, "第%d句，%.1f秒，%d分贝。", i + 1,
                        (stretch[1] - stretch[0]) / 1000.0, stretch[2]));
                sentence.addProperty("translateText", String.format(Locale.ROOT, "Sentence %d, %.1f s, %d dB. ", i + 1,
                        (stretch[1] - stretch[0]) / 1000.0, stretch[2]));
                sentences.add(sentence);
            }
            media.accurateContent = content;
        }
        task.addProperty("accurateStatus", 7);
        pause();
        ByteArrayOutputStream voice = new ByteArrayOutputStream();
        for (long[] stretch : stretches) {
            int from = (int) (stretch[0] * RATE * 2 / 1000);
            voice.write(pcm, from, (int) Math.min(pcm.length, stretch[1] * RATE * 2 / 1000) - from);
        }
        media.accurateWav = wav(voice.toByteArray());
        task.addProperty("ttsAccurateAudioId", "accurate-" + media.mediaId);
        task.addProperty("ttsAccurateDuration", voice.size() * 1000L / (RATE * 2));
        task.addProperty("ttsAccurateSize", media.accurateWav.length);
        task.addProperty("accurateStatus", 6);
    }

    private void pause() {
        try {
            Thread.sleep(accurateStepMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Stretches of sound {begin ms, end ms, dB}: 100 ms windows louder than 1/50 of full scale, split by 300 ms gaps. */
    static List<long[]> stretches(byte[] pcm) {
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        int frames = pcm.length / 2;
        int window = RATE / 10;
        List<long[]> found = new ArrayList<>();
        long start = -1;
        long lastLoud = -1;
        double peak = 0;
        for (int w = 0; w * window < frames; w++) {
            double sum = 0;
            int count = 0;
            for (int f = w * window; f < Math.min(frames, (w + 1) * window); f++, count++) {
                double sample = samples.getShort(f * 2) / 32768.0;
                sum += sample * sample;
            }
            double rms = Math.sqrt(sum / Math.max(1, count));
            long at = w * 100L;
            if (rms > 0.02) {
                if (start < 0) {
                    start = at;
                    peak = 0;
                }
                lastLoud = Math.min(frames * 1000L / RATE, at + 100);
                peak = Math.max(peak, rms);
            } else if (start >= 0 && at - lastLoud >= 300) {
                found.add(new long[]{start, lastLoud, Math.round(20 * Math.log10(peak))});
                start = -1;
            }
        }
        if (start >= 0) {
            found.add(new long[]{start, lastLoud, Math.round(20 * Math.log10(peak))});
        }
        return found;
    }

    /** The lines of a transcript: 1 original, 2 translation, 3 both; the accurate one or the live one. */
    static List<String> lines(Media media, int downLoadType, boolean accurate) {
        List<String> lines = new ArrayList<>();
        if (accurate) {
            for (JsonObject paragraph : media.accurateContent) {
                lines.add(paragraph.get("speaker").getAsString());
                for (JsonElement element : paragraph.getAsJsonArray("paragraphResult")) {
                    JsonObject sentence = element.getAsJsonObject();
                    addLines(lines, downLoadType, sentence.get("transcriptText").getAsString(), sentence.get("translateText").getAsString());
                }
            }
        } else {
            for (Sentence sentence : media.sentences) {
                addLines(lines, downLoadType, sentence.text,
                        sentence.translations.isEmpty() ? "" : sentence.translations.values().iterator().next());
            }
        }
        return lines;
    }

    private static void addLines(List<String> lines, int downLoadType, String original, String translation) {
        if (downLoadType != 2) {
            lines.add(original);
        }
        if (downLoadType != 1) {
            lines.add(translation);
        }
    }

    /** 16 kHz 16-bit mono PCM in a WAV file. */
    static byte[] wav(byte[] pcm) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
        byte[] wav = new byte[44 + pcm.length];
        System.arraycopy(header.array(), 0, wav, 0, 44);
        System.arraycopy(pcm, 0, wav, 44, pcm.length);
        return wav;
    }
}
