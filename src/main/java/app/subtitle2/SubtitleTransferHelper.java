/*
 * Drives the server side of a recording's subtitle job and the realtime socket that feeds it.
 * initSubtitle obtains a session and stores it in initResponse; connectWebSocket then passes its
 * rttId, the language and the listener to RealtimeWebSocket and starts it, and sendAudio forwards
 * audio bytes. stopSubtitleSession closes the socket and asks the server to stop. mergeSrt submits
 * time segments for the stored media code and then polls fetchSubtitle at 4-second intervals
 * through fetchRealSubtitle until the result is final, writing it to an SRT file. initResponse,
 * language and listener are singleton state shared across these steps, and pendingRetries counts
 * poll attempts per media code.
 */
package app.subtitle2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.AccountManager2;
import exception.ApiException;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.error.TaggedErrorHandler;
import app.log.AppLog;
import app.log.DebugLog;
import app.log.NetworkUtils;
import app.log.PrefsUtils;
import app.media2.MediaFileUtils;
import srt.SrtStore;
import storage.FileCounter;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.data.db.dao.FilmDbDataDao;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.entity.request.requestbody.SubtitleRealtimeBody;
import com.elsavia.film.entity.request.requestbody.SubtitleResultBody;
import com.elsavia.film.entity.request.requestbody.SubtitleTimeSegBody;
import com.elsavia.film.entity.response.SubtitleInitResponse;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.entity.response.SubtitleResultResponse;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 转换逻辑控制帮助类
 */
@SuppressLint({"CheckResult"})
public class SubtitleTransferHelper {

    private final AppHttpSource httpSource;
    private final CompositeDisposable disposables;
    // Required by connectWebSocket, which hands it to the socket; stopWebSocket does nothing while
    // it is null and sets it to null afterwards.
    WebSocketCallback listener;
    // Session from the last successful init. It is cleared on init error, after merge succeeds or
    // fails, when no database record matches, and on stop when realTransfer is false.
    SubtitleInitResponse initResponse;
    // getRealTransfer from the last successful init; when true, stopping keeps initResponse so a
    // later initSubtitle can reuse its media code.
    private boolean realTransfer;
    // Media code mapped to poll attempt number. It is concurrent because entries are changed from
    // observer callbacks and may be removed by removePending.
    private final ConcurrentHashMap<String, Integer> pendingRetries;
    // Language from the last initSubtitle or stop call; connectWebSocket passes it to the socket
    // for its query string.
    FilmLanguage language = null;

    private static class SingletonHolder {
        private static final SubtitleTransferHelper INSTANCE = new SubtitleTransferHelper();

        public static SubtitleTransferHelper getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static SubtitleTransferHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 字幕转写初始化回调
     */
    public interface InitCallback {
        void onSuccess(String mediaCode);

        void onInitError(String error);
    }

    /**
     * 字幕请求回调
     */
    public interface SubtitleCallback<T> {
        void onResult(T subtitle);

        void onError(String error);
    }

    /**
     * 字幕停止回调
     */
    public interface SubtitleStopCallback {
        void onStopped(boolean success);
    }

    private SubtitleTransferHelper() {
        this.httpSource = AppHttpSource.getInstance();
        // Only initSubtitle adds subscriptions to this container; the other requests subscribe
        // without it.
        this.disposables = new CompositeDisposable();
        this.pendingRetries = new ConcurrentHashMap<>();
    }

    public void setListener(WebSocketCallback listener) {
        this.listener = listener;
    }

    /**
     * 标记任务为待获取状态，并立即尝试获取
     */
    private void markAndFetch(String mediaCode, int translateType, boolean traditional, String path,
                              FilmDbData dbData) {
        // Trace with status 4 or 8 each time: count 1 schedules fetch 2 and stores 2, count 2
        // schedules fetch 3, count 3 schedules fetch 4 and stores 4, and at count 4 the entry is
        // removed. That gives four fetches at most, 4 seconds apart.
        pendingRetries.put(mediaCode, 1);
        fetchRealSubtitle(mediaCode, translateType, traditional, path, dbData);
    }

    // Returns before touching the socket when listener is already null, so a second stop does
    // nothing.
    public void stopWebSocket() {
        DebugLog.debug(" webSocket stop");
        if (listener == null) {
            DebugLog.error("stop mMscListener is already null!");
            return;
        }
        // Disallowing connect before release means the resulting onClose does not schedule a
        // retry. Resetting the count to 0 makes that onClose still report the disconnect to the
        // socket's listener.
        RealtimeWebSocket.getInstance().setAllowConnect(false);
        RealtimeWebSocket.getInstance().resetReconnectCount();
        RealtimeWebSocket.getInstance().releaseSilently();
        listener = null;
    }

    // Does nothing, and never calls callback, when initResponse is null. Every outcome clears the
    // socket's rttId and, unless realTransfer is set, drops initResponse. Offline it reports false
    // without calling the server.
    private void stopSubtitleRemote(FilmLanguage language, @Nullable SubtitleStopCallback callback) {
        SubtitleRealtimeBody subtitleBody = new SubtitleRealtimeBody();
        this.language = language;
        DebugLog.debugWithTag("TransferSDKHelper", "stopSubtitle mInitResponse= " + initResponse);
        if (initResponse != null) {
            SubtitleRealtimeBody stopSubtitleRq = subtitleBody.getStopBody(initResponse.getRttId(), initResponse.getMediaCode());
            if (!NetworkUtils.isNetworkConnected(BaseApp.getContext())) {
                DebugLog.errorWithThrowable("TransferSDKHelper", "initSubtitle onSuccess isRealTransfer=" + realTransfer, null);
                RealtimeWebSocket.getInstance().setRttId("");
                if (!realTransfer) {
                    initResponse = null;
                }
                if (callback != null) callback.onStopped(false);
                return;
            }
            ApiService.newInstance()
                    .subtitleStop(stopSubtitleRq)
                    .map(Precondition::checkSuccess)
                    .compose(ApiScheduler.getObservableScheduler())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribe(new DefaultBaseObserver<>() {
                        @Override
                        public void onSuccess(BaseRes response) {
                            DebugLog.debugWithTag("TransferSDKHelper", "initSubtitle onSuccess isRealTransfer=" + realTransfer);
                            RealtimeWebSocket.getInstance().setRttId("");
                            if (!realTransfer) {
                                initResponse = null;
                            }
                            // Success is reported only for this exact response code; any other
                            // code in a successful response reports false.
                            if (response.getCode().equals("000000")) {
                                if (callback != null) callback.onStopped(true);
                            } else {
                                if (callback != null) callback.onStopped(false);
                            }
                        }

                        @Override
                        public void onFailure(UseCaseException e) {
                            DebugLog.errorWithThrowable("TransferSDKHelper", "initSubtitle onFailure" + " isRealTransfer=" + realTransfer + " " + JSON.toJSONString(e), null);
                            RealtimeWebSocket.getInstance().setRttId("");
                            if (!realTransfer) {
                                initResponse = null;
                            }
                            // For this error code the callback is not called at all, so a caller
                            // waiting on it gets no answer.
                            if (e != null && "900004".equals(e.getCode())) {
                                return;
                            }
                            if (callback != null) callback.onStopped(false);
                        }
                    });
        }
    }

    // Closes the socket first so it cannot reconnect, then tells the server to stop using the
    // stored language.
    public void stopSubtitleSession(SubtitleStopCallback callback) {
        stopWebSocket();
        stopSubtitleRemote(language, callback);
    }

    /**
     * 轮询字幕结果，结果生成后保存到本地
     */
    private void fetchRealSubtitle(String mediaCode, int translateType, boolean traditional, String path,
                                   FilmDbData dbData) {
        // fetchSubtitle returns without calling back when subtitle recording is disabled in the
        // app config or mediaCode is empty; in that case the pendingRetries entry stays in place.
        SubtitleTransferHelper.getInstance().fetchSubtitle(mediaCode, translateType, traditional,
                new SubtitleCallback<>() {

                    @Override
                    public void onResult(SubtitleResultResponse subtitle) {
                        // Statuses -1, 1, 2, 3 and 7 end polling without saving, 4 and 8 retry,
                        // and 5 saves. Any other status matches no case, so polling stops and the
                        // entry stays in the map.
                        switch (subtitle.getResultStatus()) {
                            case -1:
                            case 1:
                            case 2:
                            case 3:
                            case 7:
                                pendingRetries.remove(mediaCode);
                                break;
                            case 4:
                            case 8:
                                // 4 秒后重新获取，超过重试上限则放弃
                                DebugLog.debug("backgroundGetRealSubtitle get");
                                Integer retryCount = pendingRetries.get(mediaCode);
                                if (retryCount != null && retryCount <= 3) {
                                    pendingRetries.put(mediaCode, retryCount + 1);
                                    // The timer's disposable is not kept, so removePending cannot
                                    // cancel a retry already scheduled. The retry still runs, and
                                    // because the entry is gone, a 4 or 8 reply then ends polling
                                    // through the else branch, while status 5 still saves.
                                    Completable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                            .doOnDispose(() -> onCancel())
                                            .doOnComplete(() -> fetchRealSubtitle(mediaCode, translateType, traditional, path, dbData))
                                            .subscribe();
                                } else {
                                    pendingRetries.remove(mediaCode);
                                }
                                break;
                            case 5:
                                pendingRetries.remove(mediaCode);
                                DebugLog.debug("backgroundGetRealSubtitle save");
                                saveSrt(subtitle.getResultContent(), path, dbData);
                                break;
                        }
                    }

                    // Runs only if the timer subscription is disposed, and only logs.
                    private static void onCancel() throws Throwable {
                        DebugLog.debug("backgroundGetRealSubtitle onCancel");
                    }

                    @Override
                    public void onError(String err) {
                        // Any request failure ends polling for this media code without a retry.
                        pendingRetries.remove(mediaCode);
                        DebugLog.error("backgroundGetRealSubtitle " + err);
                    }
                });
    }

    public void removePending(String mediaCode) {
        // The null check is required because ConcurrentHashMap rejects null keys.
        if (mediaCode != null) {
            pendingRetries.remove(mediaCode);
        }
    }

    public void clearInitResponse() {
        initResponse = null;
    }

    // Requires both initResponse and listener. scheduleConnect must come first because start and
    // onClose use retryTimer. resetFlags clears flags left from the last session that would
    // otherwise make connect return early. Listener, language and rttId are set before start
    // because connect reads them while building the URL.
    public void connectWebSocket() {
        DebugLog.debug(" webSocket connect");
        if (initResponse == null) {
            DebugLog.error("connectWss mInitResponse is null");
            return;
        }
        if (listener == null) {
            DebugLog.error("connectWss mMscListener is null");
            return;
        }
        RealtimeWebSocket.getInstance().scheduleConnect();
        RealtimeWebSocket.getInstance().resetFlags();
        RealtimeWebSocket.getInstance().setAllowConnect(true);
        RealtimeWebSocket.getInstance().resetReconnectCount();
        RealtimeWebSocket.getInstance().setListener(listener);
        RealtimeWebSocket.getInstance().setLanguage(language);
        RealtimeWebSocket.getInstance().setRttId(initResponse.getRttId());
        RealtimeWebSocket.getInstance().start();
    }

    public void fetchSubtitle(String mediaCode, int translateType, boolean isTraditional,
                              SubtitleCallback<SubtitleResultResponse> callback) {
        if (!FilmModuleManager.getInstance().getAppConfig().isFilmingSubtitleRecord()) {
            return;
        }

        if (TextUtils.isEmpty(mediaCode)) {
            AppLog.error("TransferSDKHelper", "getSubtitle mediaCode is null!");
            return;
        }

        // A translateType of 0 or below is sent as null rather than as a number, and each call
        // also passes the current time.
        Integer translateTypeOrNull = translateType > 0 ? translateType : null;
        String charType = isTraditional ? "traditional" : "simplified";

        ApiService.newInstance()
                .getSubtitle(mediaCode, translateTypeOrNull, charType, System.currentTimeMillis())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .subscribe(new DefaultBaseObserver<>() {
                    @Override
                    public void onSuccess(SubtitleResultResponse subtitleResponse) {
                        DebugLog.debug("timeGetRealSubtitle status=" + subtitleResponse.getResultStatus());
                        if (callback != null) {
                            callback.onResult(subtitleResponse);
                        }
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        AppLog.error("TransferSDKHelper", "onFailure " + e.getMsg() + ", code=" + e.getCode());

                        String errorMessage;
                        // For this code the raw code string itself becomes the message; other
                        // codes are mapped to string resources, with -1 and 999 sharing the
                        // network error text.
                        if ("100004".equals(e.getCode())) {
                            errorMessage = "100004";
                        } else if (e.getCode().equals("400000")) {
                            errorMessage = BaseApp.getContext().getResources().getString(R.string.error_code_410010);
                        } else if (e.getCode().equals("-1") || e.getCode().equals("999")) {
                            errorMessage = BaseApp.getContext().getResources().getString(R.string.error_code_network);
                        } else {
                            errorMessage = BaseApp.getContext().getResources().getString(R.string.error_code_410006);
                        }

                        if (callback != null) {
                            callback.onError(errorMessage);
                        }
                    }
                });
    }

    /**
     * 初始化字幕转写
     *
     * @param getRealTransfer 为 true 时沿用已有的 mediaCode
     */
    public void initSubtitle(boolean getRealTransfer, FilmLanguage language,
                             InitCallback callback) {
        SubtitleRealtimeBody subtitleBody = new SubtitleRealtimeBody();
        this.language = language;
        SubtitleRealtimeBody initSubtitleBody = subtitleBody.getInitBody();
        if (getRealTransfer && initResponse != null) {
            initSubtitleBody.mediaCode = initResponse.getMediaCode();
        }
        initSubtitleBody.filterSensitive = PrefsUtils.getBoolean("RECORD_SUBTITLE_SETTING_FILTER", false) ? "y" : "n";
        if (this.language != null) {
            if (this.language.getTranslateLanguage() != null) {
                initSubtitleBody.translateLanguageType = this.language.getTranslateLanguage().getLangType();
            }
            initSubtitleBody.lectureLanguage = this.language.getOriginalLan();
        }
        disposables.add(httpSource.filmRecordingInit(initSubtitleBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onInitSuccess(getRealTransfer, callback, response),
                        (TaggedErrorHandler) (throwable, errorMessage) -> onInitError(callback, throwable, errorMessage)));
    }

    private void onInitSuccess(boolean getRealTransfer, InitCallback callback,
                               SubtitleInitResponse response) throws Throwable {
        // Stored before the callback runs, so a callback that calls connectWebSocket finds
        // initResponse set.
        initResponse = response;
        realTransfer = getRealTransfer;
        if (callback != null) {
            callback.onSuccess(response.getMediaCode());
        }
    }

    private void onInitError(InitCallback callback, Throwable throwable, String errorMessage) {
        // Stays empty unless the error is an ApiException, so other failures fall through to the
        // generic message.
        String code = "";
        if (throwable instanceof ApiException) {
            code = ((ApiException) throwable).getErrorCode();
        }
        String message;
        // This code also logs the account out through AccountManager2 before the callback runs.
        if ("100004".equals(code)) {
            handleLoginExpired();
            message = "未登录或登录过期，请登录后重试";
        } else if ("400000".equals(code)) {
            message = BaseApp.getContext().getResources().getString(R.string.error_code_410010);
        } else if ("-1".equals(code)) {
            message = BaseApp.getContext().getResources().getString(R.string.error_code_410001);
        } else {
            message = BaseApp.getContext().getResources().getString(R.string.error_code_410006);
        }

        if (callback != null) {
            callback.onInitError(message);
        }
        // Cleared only after the callback returns, so a callback still sees the previous session,
        // if any.
        initResponse = null;
    }

    private void handleLoginExpired() {
        AccountManager2.getInstance().logout();
    }

    /**
     * 合并字幕转写
     *
     * @param timeSegBodyList 转写的时间轴分段
     */
    public void mergeSrt(List<SubtitleTimeSegBody> timeSegBodyList) {
        // Needs a non-empty segment list and a stored session, and looks up the local record by
        // the session's media code.
        if (timeSegBodyList == null || timeSegBodyList.size() == 0) {
            AppLog.errorWithThrowable("TransferSDKHelper", "mergeTransferSrt timeSegBodyList must not be null!", null);
            return;
        }
        if (initResponse == null) {
            AppLog.errorWithThrowable("TransferSDKHelper", "mergeTransferSrt mInitResponse must not be null!", null);
            return;
        }
        for (SubtitleTimeSegBody segBody : timeSegBodyList) {
            AppLog.errorWithThrowable("TransferSDKHelper", "mergeTransferSrt " + segBody.toString(), null);
        }
        SubtitleResultBody subtitleBody = new SubtitleResultBody();
        subtitleBody.setTimeSegmentVOList(timeSegBodyList);
        String mediaCode = initResponse.getMediaCode();
        FilmDbData dbData = BaseApp.getInstance().getDaoSession()
                .getFilmDbDataDao()
                .queryBuilder()
                .where(FilmDbDataDao.Properties.MediaCode.eq(mediaCode))
                .build()
                .unique();

        // Without a matching record there is no SRT path to save to, so the session is dropped and
        // nothing is submitted.
        if (dbData == null) {
            AppLog.errorWithThrowable("TransferSDKHelper", "mergeTransferSrt not save in db", null);
            initResponse = null;
            return;
        }
        // Record values and the media code are captured before the request because onSuccess sets
        // initResponse to null before polling starts.
        int translateType = dbData.getTranslateType();
        boolean isTraditional = dbData.getTraditional();
        String path = MediaFileUtils.getSrtPath(dbData);
        DebugLog.debugWithTag("TransferSDKHelper", "mergeTransferSrt params media code:" + initResponse.getMediaCode() + " params:" +
                JSON.toJSONString(subtitleBody));
        ApiService.newInstance()
                .subtitleResult(initResponse.getMediaCode(), subtitleBody)
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<>() {
                    @Override
                    public void onSuccess(BaseRes response) {
                        // Only this response code clears the session and starts polling; any other
                        // code in a successful response leaves initResponse as it is.
                        if (response.getCode().equals("000000")) {
                            DebugLog.debugWithTag("TransferSDKHelper", "mergeTransferSrt is Success!");
                            initResponse = null;
                            markAndFetch(mediaCode, translateType, isTraditional, path, dbData);
                        }
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        AppLog.errorWithThrowable("TransferSDKHelper", "mergeTransferSrt error=" + e.getMsg(), null);
                        initResponse = null;
                    }
                });
    }

    // Closes only the socket; the server session is not stopped and initResponse is kept.
    public void stop() {
        stopWebSocket();
    }

    private void saveSrt(@NonNull List<SubtitleResultContent> result, String path, FilmDbData dbData) {
        // Marks the record with SRT type 1 and as changed, records it with FileCounter, then
        // writes the subtitle entries to the path from mergeSrt.
        dbData.setSubtitleSrtType(1);
        dbData.setChanged(true);
        FileCounter.record(dbData);
        SrtStore.save(path, result);
    }

    public void sendAudio(byte[] audioData) {
        // Audio is dropped when no socket is open.
        RealtimeWebSocket.getInstance().sendAudio(audioData);
    }
}
