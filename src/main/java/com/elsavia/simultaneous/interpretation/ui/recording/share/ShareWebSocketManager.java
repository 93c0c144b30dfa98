/*
 * Streams audio, subtitles, language settings and meeting status to a share WebSocket through one
 * background sender thread. Producers add messages to a queue and wake the thread. The thread
 * sends the head message and removes it only after a successful send, so order is kept and a
 * failed message is tried again. The sending flag gates the loop: it goes true when the socket
 * connects and false on disconnect, close or stop, while stopped marks that no reconnect should be
 * started. All waits and wake-ups synchronize on lock, and stop ends the thread by clearing
 * running.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.share;

import app.util.Logger;

import android.text.TextUtils;

import com.elsavia.film.base.data.network.websocket.CloseReason;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse.Language;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import transcribe.ShareMessageListener;
import transcribe.ShareWebSocket;

import collection.CollectionUtils;
import json.JsonUtils2;

public class ShareWebSocketManager {
    public static final String TAG = "b";
    public final ShareWebSocket webSocket;
    /**
     * A thread-safe queue shared by producer threads and the sender thread.
     */
    public final Queue<ShareMessage> messageQueue = new LinkedBlockingQueue<>();

    public SILanguageResponse.Language sourceLanguage;
    public List<SILanguageResponse.Language> targetLanguages;
    public boolean multiTranslate = false;

    public SendThread sendThread;
    /**
     * 是否正在发送
     */
    public volatile boolean sending = false;
    /**
     * 是否结束发送
     */
    public volatile boolean stopped = true;
    /**
     * Set by the sender thread when it starts; cleared by stop to end the sender loop.
     */
    public volatile boolean running = false;
    public final Object lock = new Object();

    public ShareWebSocketManager(final ConnectionStateListener listener) {
        // Socket callbacks drive the sending state: connecting turns sending on and disconnecting
        // turns it off. Errors only report the lost connection.
        this.webSocket = new ShareWebSocket(new ShareMessageListener() {
            @Override
            public void onDisconnect(CloseReason reason, String message, boolean remoteClosed) {
                if (null != listener) {
                    listener.onConnectionChanged(true);
                }
                onSenderIdle();
            }

            @Override
            public void onConnected() {
                if (null != listener) {
                    listener.onConnectionChanged(false);
                }
                // The start status is sent at once if possible; otherwise it is queued for the
                // sender thread to send.
                if (!sendMessage(new StatusMessage(true))) {
                    messageQueue.add(new StatusMessage(true));
                }
                startSending();
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onError(Throwable throwable) {
                if (null != listener) {
                    listener.onConnectionChanged(true);
                }
            }
        });
    }

    /**
     * The socket always receives the languages. A LanguageMessage is queued only while sending;
     * otherwise startSending queues one on the next connect, and only when multi-translate is off.
     */
    public void setRecordingLanguage(SIRecordingLanguage recordingLanguage, boolean multiTranslate) {
        webSocket.setLanguage(recordingLanguage, multiTranslate);

        sourceLanguage = recordingLanguage.getSourceLanguage();
        targetLanguages = recordingLanguage.getSelectTargetLanguageList();
        this.multiTranslate = multiTranslate;

        if (sending) {
            messageQueue.add(buildLanguageMessage(this.sourceLanguage, this.targetLanguages, multiTranslate));
            notifySender();
        }
    }

    /**
     * Audio that arrives while not sending is dropped, not queued, and so is audio for which no
     * type code is found.
     */
    public void sendAudio(boolean audioTransfer, byte[] data) {
        if (!sending) {
            return;
        }
        AudioMessage audioMessage = buildAudioMessage(audioTransfer, data);
        if (null != audioMessage) {
            messageQueue.add(audioMessage);
            notifySender();
        }
    }

    public void sendSubtitle(boolean isTransfer, String languageCode, String content, boolean newSubtitle) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // For source subtitles the stored source language is used whatever code is passed. Target
        // subtitles need a matching target code, or nothing is sent.
        Language language = findLanguage(isTransfer, languageCode);
        if (null == language) {
            return;
        }

        // Content is split on blank lines into one message per block; "A\n\nB" gives two messages,
        // and the second is marked separated. All blocks are queued before a single wake-up.
        String[] blocks = content.split("\n\n");
        boolean greaterThanOne = false;
        for (String block : blocks) {
            SubtitleMessage message = new SubtitleMessage(isTransfer);
            message.setLang(language.getLang());
            message.setText(block);
            message.setType(newSubtitle ? 1 : 0);
            message.setSeparated(greaterThanOne);
            greaterThanOne = true;
            messageQueue.add(message);
        }
        notifySender();
    }

    /**
     * Clearing stopped lets later notifySender calls reconnect after a drop.
     */
    public void connect(String token) {
        stopped = false;
        webSocket.setAccessToken(token);
        webSocket.connect();
    }

    /**
     * Stops sending and discards queued data, then sends the end status directly because the
     * thread will no longer send. The socket stays open and the thread keeps running.
     */
    public void close() {
        stopped = true;
        sending = false;
        messageQueue.clear();
        if (null != sendThread) {
            sendThread.wakeUp();
        }
        sendMessage(new StatusMessage(false));
    }

    /**
     * Also ends the sender thread by clearing running under lock and waking it, then disconnects
     * the socket.
     */
    public void stop() {
        stopped = true;
        synchronized (lock) {
            running = false;
        }
        sending = false;
        messageQueue.clear();
        if (null != sendThread) {
            sendThread.wakeUp();
        }
        webSocket.disconnect();
    }

    /**
     * Picks the two-character type code for the frame header. Source audio and single-translate
     * audio use fixed codes. In multi-translate mode the code is the audio code of the first
     * target whose langType is "1". With no such target the code stays empty and null is returned,
     * so that audio is skipped.
     */
    public final AudioMessage buildAudioMessage(boolean isTransfer, byte[] data) {
        String langType = "";
        if (multiTranslate) {
            if (isTransfer) {
                langType = "11";
            } else if (CollectionUtils.isNotEmpty(targetLanguages)) {
                for (Language language : targetLanguages) {
                    if ("1".equalsIgnoreCase(language.getLangType())) {
                        langType = language.getAudioCode();
                        break;
                    }
                }
            }
        } else {
            if (isTransfer) {
                langType = "01";
            } else {
                langType = "02";
            }
        }
        if (TextUtils.isEmpty(langType)) {
            return null;
        }
        return new AudioMessage(langType, data);
    }

    public final Language findLanguage(boolean isSource, String languageCode) {
        if (isSource) {
            return sourceLanguage;
        }

        if (CollectionUtils.isNotEmpty(targetLanguages)) {
            for (Language language : targetLanguages) {
                if (TextUtils.equals(language.getLang(), languageCode)) {
                    return language;
                }
            }
        }
        return null;
    }

    /**
     * When multi-translate is off, the current language settings are queued first. The thread is
     * then started on first use or woken later, so it is created only once per manager.
     */
    public final void startSending() {
        sending = true;
        if (!multiTranslate) {
            messageQueue.add(buildLanguageMessage(sourceLanguage, targetLanguages, false));
        }
        if (null == sendThread) {
            sendThread = new SendThread();
            sendThread.start();
        } else {
            sendThread.wakeUp();
        }
    }

    public final void onSenderIdle() {
        sending = false;
        if (null != sendThread) {
            sendThread.wakeUp();
        }
    }

    /**
     * While sending, or after stop or close, only the thread is woken. Otherwise the socket has
     * dropped, so a reconnect is started and onConnected will resume sending.
     */
    public final void notifySender() {
        if (sending || stopped) {
            if (null != sendThread) {
                sendThread.wakeUp();
            }
            return;
        }

        Logger.info(TAG, "分享WebSocket已断开，有新数据待发送，主动触发重连");
        webSocket.connect();
    }

    /**
     * Target codes are joined by commas with the trailing comma cut off, so en and ja give
     * "en,ja". A null or empty list leaves translateLang unset.
     */
    public static LanguageMessage buildLanguageMessage(Language srcLanguage,
        List<Language> translateLanguage, boolean multiTranslate) {
        final String FLAG_MULTI_TRANSLATE_ON = "1";
        final String FLAG_MULTI_TRANSLATE_OFF = "0";

        LanguageMessage message = new LanguageMessage();
        if (null != srcLanguage) {
            message.setTransferLang(srcLanguage.getLang());
        }

        if (CollectionUtils.isNotEmpty(translateLanguage)) {
            StringBuilder builder = new StringBuilder();
            for (final Language language : translateLanguage) {
                builder.append(language.getLang()).append(",");
            }
            message.setTranslateLang(builder.toString().substring(0, builder.length() - 1));
        }
        message.setSynthesisLang(buildSynthesisLang(srcLanguage, translateLanguage));
        message.setMultiTranslateFlag(multiTranslate ? FLAG_MULTI_TRANSLATE_ON : FLAG_MULTI_TRANSLATE_OFF);
        return message;
    }

    /**
     * Returns an empty string unless the source has langType "1". Then only targets with langType
     * "1" are joined: targets en(1), ja(0) and fr(1) give "en,fr", and no match gives "".
     */
    public static String buildSynthesisLang(Language srcLanguage, List<Language> translateLanguage) {
        final String audioSupportedFlag = "1";
        if (null == srcLanguage) {
            return "";
        }
        if (!audioSupportedFlag.equalsIgnoreCase(srcLanguage.getLangType())) {
            return "";
        }
        if (CollectionUtils.isEmpty(translateLanguage)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator<Language> iterator = translateLanguage.iterator();
        while (iterator.hasNext()) {
            Language language = iterator.next();
            if (audioSupportedFlag.equalsIgnoreCase(language.getLangType())) {
                builder.append(language.getLang()).append(",");
            }
        }
        int length = builder.length();
        if (length <= 0) {
            return "";
        }
        return builder.toString().substring(0, length - 1);
    }

    /**
     * Audio goes out as bytes and the other known types as JSON text. Any other type reports
     * success, so the sender thread drops it from the queue.
     */
    public final boolean sendMessage(ShareMessage message) {
        if (message instanceof AudioMessage) {
            return webSocket.sendBytes(((AudioMessage) message).getResultBytes());
        } else if (message instanceof LanguageMessage) {
            return webSocket.sendText(JsonUtils2.toJson(message));
        } else if (message instanceof StatusMessage) {
            return webSocket.sendText(JsonUtils2.toJson(message));
        } else if (message instanceof SubtitleMessage) {
            return webSocket.sendText(JsonUtils2.toJson(message));
        } else {
            return true;
        }
    }

    /**
     * Blocks on lock when there is nothing to send and is released by wakeUp.
     */
    public class SendThread extends Thread {
        public volatile boolean waiting = false;

        /**
         * Notifies only after the thread has entered a wait and set waiting.
         */
        public final void wakeUp() {
            synchronized (lock) {
                if (waiting) {
                    lock.notify();
                }
            }
        }

        public final void waitForWork() {
            synchronized (lock) {
                // Returns at once if the loop should end or a queued message can be sent, so the
                // thread does not sleep while work is already waiting.
                if (!running || (sending && !messageQueue.isEmpty())) {
                    return;
                }
                try {
                    waiting = true;
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            super.run();
            // If running is already set, the thread logs and returns without entering the loop.
            if (running) {
                Logger.info(TAG, "已经开启了");
                return;
            }
            synchronized (lock) {
                running = true;
            }

            while (running) {
                if (!sending) {
                    waitForWork();
                    continue;
                }

                // Peeks rather than polls, so a message whose send fails stays at the head and is
                // tried again on the next pass.
                ShareMessage message = messageQueue.peek();
                if (null == message) {
                    waitForWork();
                    continue;
                }
                if (sendMessage(message)) {
                    messageQueue.poll();
                }
            }
        }
    }
}
