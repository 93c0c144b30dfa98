package com.elsavia.film.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.PixelCopy;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c.g.c.f_2;
import core.shared.app.data.store.FilmRepository;
import core.shared.app.data.store.SubtitleInfoHelper;
import core.shared.app.event.UserInfoEvent;
import core.shared.app.manager.ClickHelper;
import core.shared.app.manager.DeviceManager;
import core.shared.app.manager.RotateConfig;
import core.shared.app.manager.StatsUtil;
import core.shared.app.manager.UserManager;
import core.shared.app.media.camera.CameraFacing;
import core.shared.app.media.client.MediaClient;
import core.shared.app.media.encoder.MediaAudioEncoder;
import core.shared.app.media.encoder.MediaEncoder;
import core.shared.app.media.encoder.MediaMuxerWrapper;
import core.shared.app.media.encoder.MediaVideoEncoder;
import core.shared.app.media.filter.base.BaseFilterRender;
import core.shared.app.media.filter.render.DefaultRenderFilter;
import core.shared.app.media.util.FileLogger;
import core.shared.app.media.util.FileUtil;
import core.shared.app.media.util.LogUtil;
import core.shared.app.media.util.NetworkUtil;
import core.shared.app.media.util.PrefUtil;
import core.shared.app.media.util.StorageUtil;
import core.shared.app.media.util.SubtitleTextUtil;
import core.shared.app.media.util.ToastUtil;
import core.shared.app.permission.check.PermissionType;
import core.shared.app.permission.check.PermissionUtil;
import core.shared.app.support.util.ActivityUtil;
import core.shared.app.support.util.ViewUtil;
import core.shared.app.transfer.SubtitleEngineListener;
import core.shared.app.transfer.TransferSDKHelper;
import core.shared.app.ui.dialog.AudioBeautityDialog;
import core.shared.app.ui.dialog.BeautyDialog;
import core.shared.app.ui.dialog.CommonDialog;
import core.shared.app.ui.dialog.FilterDialog;
import core.shared.app.ui.dialog.SettingDialog;
import core.shared.app.ui.dialog.SubtitleLanDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsavia.film.BaseApp;
import com.elsavia.film.core.opengl.Camera2GLSurfaceView;
import com.elsavia.film.entity.request.requestbody.SubtitleTimeSegBody;
import com.elsavia.film.greenDao.dao.FilmDbDataDao;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.model.BaseLan;
import com.elsavia.film.model.MediaParameters;
import com.elsavia.film.model.RecognizeLan;
import com.elsavia.film.model.SubtitleSplitModel;
import com.elsavia.film.model.TranslateLan;
import com.elsavia.film.model.VideoConfig;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.film.websocket.bean.HearMscResponseBean;
import com.elsavia.film.websocket.bean.TransferText;
import com.elsavia.ztapp.unified.R;

import d.a.a.a.b.b_2;
import d.a.a.b.i_2;
import d.a.a.k.a_2;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

/**
 * Gesture callbacks from GestureLayout are overridden below: a tap focuses, a vertical scroll
 * changes exposure, and a pinch zooms. The layout is inflated into this view from each constructor
 * through obtainAttributes.
 */
public class IRecCameraView extends GestureLayout {

    private static final String TAG = "IRecCameraView";

    /**
     * The record button cycles INIT to PREPARE when tapped, PREPARE to PLAYING when the countdown
     * ends, PLAYING and PAUSE swap on each tap, and any of them returns to INIT on finish, on the
     * time limit or on a full disk.
     */
    @IntDef({RecordStatus.RECORD_INIT, RecordStatus.RECORD_PLAYING, RecordStatus.RECORD_PAUSE, RecordStatus.RECORD_PREPARE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordStatus {
        //初始化、停止
        int RECORD_INIT = 101;

        //录音中
        int RECORD_PLAYING = 102;

        //录音暂停
        int RECORD_PAUSE = 103;

        //录音准备
        int RECORD_PREPARE = 104;
    }

    /**
     * The normal start path is UN_INIT, INIT, INIT_SUCCESS, START and START_SUCCESS, each set by a
     * callback of the previous step. Both error states and a user toggle lead back to UN_INIT.
     */
    @IntDef({SubtitleStatus.SUBTITLE_UN_INIT, SubtitleStatus.SUBTITLE_INIT,
            SubtitleStatus.SUBTITLE_INIT_SUCCESS, SubtitleStatus.SUBTITLE_START,
            SubtitleStatus.SUBTITLE_START_SUCCESS, SubtitleStatus.SUBTITLE_STOP,
            SubtitleStatus.SUBTITLE_INIT_ERROR, SubtitleStatus.SUBTITLE_START_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubtitleStatus {
        //初始化、停止
        int SUBTITLE_UN_INIT = 201;
        //等待字幕初始化成功
        int SUBTITLE_INIT = 202;
        //字幕初始化成功
        int SUBTITLE_INIT_SUCCESS = 203;
        //等待字幕启动成功
        int SUBTITLE_START = 204;
        //字幕启动成功
        int SUBTITLE_START_SUCCESS = 205;
        //字幕停止
        int SUBTITLE_STOP = 206;
        // 字幕初始化失败
        int SUBTITLE_INIT_ERROR = 207;
        // 字幕启动失败
        int SUBTITLE_START_ERROR = 208;
    }

    /**
     * RECORD_CONTROL_MSG goes to filmRecordHandler. The three subtitle codes and the rotate code
     * go to subtitleAnimHandler, and MSG_CAMERA_VIEWS and MSG_VIEW_UPDTAE go to mHander. The codes
     * differ, so removeMessages on one handler never drops another kind.
     */
    private static final int RECORD_CONTROL_MSG = 10011;
    private static final int RECORD_SUBTITLE_RECOGNIZE_MSG = 10021;
    private static final int RECORD_SUBTITLE_TRANSLATE_MSG = 10022;
    private static final int RECORD_SUBTITLE_SHOW_MSG = 10023;
    private static final int RECORD_SUBTITLE_ROTATE_MSG = 10024;
    private static final int MSG_CAMERA_VIEWS = 10025;
    private static final int MSG_STOP_RECORD = 10026;

    /**
     * Time, in milliseconds, for which a button stays unclickable after its dialog is dismissed,
     * so that the dismissing tap cannot reopen the dialog straight away.
     */
    private int BTN_CLICK_TIME = 300;
    private static final int MSG_VIEW_UPDTAE = 20000;
    /**
     * Length limit of one take in seconds. It is the denominator of the progress ring and the
     * start value of mRemainTime, which the per-second timer counts against.
     */
    private static final int RECORD_MAX_TIME_SEC = 1801;
    private RecordStateListener mRecordStateListener;
    private SdkInitListener mSdkInitListener;
    private RelativeLayout parentLayout;
    private Camera2GLSurfaceView camera2GLView;
    private BlurImageView mBlurImageView;
    private ErrorView mErrorView;
    private View mBgView;
    private AnimatorSet animSet;

    private Point cameraPoint;
    private Size cameraSize;
    private Bitmap mBlurBitmap;
    private View ivClose;
    private ImageView btnSetting, btnSwitch, thumbAnimView, mFreeTipsImg;
    private LinearLayout recordTitleContainer;
    private TextView recordTime;
    private ImageView recordHeartbeat;
    private TextSwitcher tsSubtitleRecognize;
    private TextSwitcher tsSubtitleTranslate;
    private SensorButton beautyBtn, filterBtn;
    private CircleButton subTextBtn, subAudioBeautityBtn;
    private ImageView subTextLanBtn;
    private TextView recordCountTimer, txtSubtitleTips;
    private TextView recordBtnBg, recordBtn;
    private BaseLan translateLanData;
    private RingProgress recordProgress;
    private ViewGroup llTopControlParent;
    private RelativeLayout recordContainer;
    private RedImageView finishBtn;
    private GifImageView recordBtn1;
    private LinearLayout deviceContainer;
    private DeviceBatteryView deviceBatteryView;

    public void setMirror(boolean isFrontMirror, boolean isLandscape, boolean isInvert) {
        if (mediaClient != null) {
            mediaClient.setMirror(isFrontMirror, isLandscape, isInvert);
        }
    }

    /**
     * onStartRecord fires when the countdown starts. onStopRecord fires when the countdown is
     * cancelled and when a recorded session is saved. onAfterRecordSuccess fires after the saved
     * film is inserted and the stats event is sent.
     */
    public interface RecordStateListener {
        void onStartRecord();

        void onStopRecord();

        void onEndRecordAnim();

        void onAfterRecordSuccess();

    }

    /**
     * init is called before every user action that needs the SDK, such as recording, the dialogs
     * and device pages, so the host can set it up lazily.
     */
    public interface SdkInitListener {

        void init();

    }

    /**
     * One instance is shared by the whole view and by every message that the handlers receive.
     * videoStatus and subtitleStatus hold the current step of each state machine, and the two
     * volatile flags are read from listener callbacks.
     */
    public static class FilmRecordSate {
        public @RecordStatus
        int videoStatus = RecordStatus.RECORD_INIT;
        public @SubtitleStatus
        int subtitleStatus = SubtitleStatus.SUBTITLE_UN_INIT;
        //控制字幕开启按钮
        public volatile boolean isSubtitleActive = false;

        /**
         * Session flag: true from PREPARE until the state returns to INIT, including while paused.
         * isRecord, by contrast, is true only while the muxer is actually writing.
         */
        public volatile boolean isRecording = false;

        /**
         * Only the two status codes are reset; isSubtitleActive and isRecording keep their values
         * and are set by the callers.
         */
        public void resetState() {
            videoStatus = RecordStatus.RECORD_INIT;
            subtitleStatus = SubtitleStatus.SUBTITLE_UN_INIT;
        }

        @Override
        public String toString() {
            return "FilmRecordSate{" + "videoStatus=" + videoStatus + ", subtitleStatus=" + subtitleStatus + '}';
        }

        private FilmRecordSate() {
        }
    }

    /**
     * Replaced by msg.obj in two handlers, but every sender in this class puts this same instance
     * into the message, so the reference stays the same.
     */
    private FilmRecordSate filmRecordSate = new FilmRecordSate();


    /**
     * Runs on the main looper, so every view change below happens on the UI thread. The action
     * taken depends on the state at the moment the debounced tap arrives, not at the moment of the
     * tap.
     */
    private final Handler filmRecordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            filmRecordSate = (FilmRecordSate) msg.obj;

            if (filmRecordSate == null) {
                return;
            }
            switch (msg.what) {
                case RECORD_CONTROL_MSG:
                    LogUtil.trace("filmRecordHandler filmRecordSate=" + filmRecordSate.toString());
                    // While idle the subtitle button is locked here; the INIT branch below locks
                    // it again, and the later steps unlock it.
                    if (filmRecordSate.videoStatus == RecordStatus.RECORD_INIT) {
                        subTextBtn.setClickable(false);
                    } else {
                        subTextBtn.setClickable(true);
                    }
                    // Any pending auto-hide of the camera controls is dropped, because each branch
                    // below sets their visibility itself.
                    mHander.removeMessages(MSG_CAMERA_VIEWS);
                    switch (filmRecordSate.videoStatus) {
                        case RecordStatus.RECORD_INIT: {
                            // With less free space than the first check needs, a dialog is shown
                            // and the tap is dropped, so no countdown starts and the state stays
                            // INIT. A failed second, larger check only warns, and recording still
                            // begins.
                            if (!StorageUtil.hasFreeSpace(1, 1)) {
                                CommonDialog commonDialog = new CommonDialog(mContext, null, "您的手机内存已满，建议清理后再试", "知道了");
                                commonDialog.setConfirmColor(Color.BLUE);
                                commonDialog.hideCancelButton();
                                commonDialog.setClickListener(v -> commonDialog.dismiss());
                                commonDialog.show();
                                return;
                            }

                            if (!StorageUtil.hasFreeSpace(5, 1)) {
                                CommonDialog commonDialog = new CommonDialog(mContext, "内存不足", "您的手机内存不足，避免影响您视频保存，建议清理后再试", "知道了");
                                commonDialog.setConfirmColor(Color.BLUE);
                                commonDialog.hideCancelButton();
                                commonDialog.setClickListener(v -> commonDialog.dismiss());
                                commonDialog.show();
                            }
                            // Starts the three second countdown; its onFinish starts the muxer if
                            // the state is still PREPARE when it ends.
                            mRecordCountTimer.start();
                            subTextBtn.setClickable(false);
                            setCameraViewsVisibility(GONE);
                            if (null != mRecordStateListener) {
                                mRecordStateListener.onStartRecord();
                            }
                            changeRecordStatus(RecordStatus.RECORD_PREPARE, true);
                            break;
                        }
                        // A tap while recording pauses the muxer, locks the camera settings and
                        // shows the pause look.
                        case RecordStatus.RECORD_PLAYING: {
                            pauseRecord();
                            cameraSettingEnable(false);
                            changeRecordStatus(RecordStatus.RECORD_PAUSE, true);
                            break;
                        }
                        // A tap while paused resumes the muxer first, so that
                        // changeRecordStatus(PLAYING) sees isRecord set and does not fall back to
                        // PAUSE.
                        case RecordStatus.RECORD_PAUSE: {
                            startRecord();
                            changeRecordStatus(RecordStatus.RECORD_PLAYING, true);
                            subTextBtn.setClickable(true);
                            break;
                        }
                        // A tap during the countdown cancels it and returns to idle without
                        // creating a muxer, so no file is written.
                        case RecordStatus.RECORD_PREPARE: {
                            mRecordCountTimer.cancel();
                            setCameraViewsVisibility(VISIBLE);
                            if (null != mRecordStateListener) {
                                mRecordStateListener.onStopRecord();
                            }
                            changeRecordStatus(RecordStatus.RECORD_INIT, true);
                            subTextBtn.setClickable(true);
                            //停止录制 禁用声音美化控件
                            setSubAudioBeautityBtnStatus(false);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Toggles the subtitle switch. Its effect depends on whether a recording session exists:
     * inside a session the SDK is started or stopped, outside one only the switch look changes.
     */
    private final Handler filmSubtitleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            filmRecordSate = (FilmRecordSate) msg.obj;
            if (filmRecordSate == null) {
                return;
            }
            LogUtil.debug("filmSubtitleHandler filmRecordSate=" + filmRecordSate.toString());
            // The flag is flipped before the switch, so the refresh calls further down already see
            // the new wanted state.
            filmRecordSate.isSubtitleActive = !filmRecordSate.isSubtitleActive;
            if (filmRecordSate.isRecording) {
                // Only UN_INIT starts the SDK and only the two success states stop it. A tap while
                // init or start is still pending changes the flag and nothing else.
                switch (filmRecordSate.subtitleStatus) {
                    case SubtitleStatus.SUBTITLE_UN_INIT: {
                        changeSubtitleStatus(SubtitleStatus.SUBTITLE_INIT, true);
                        break;
                    }
                    case SubtitleStatus.SUBTITLE_INIT_SUCCESS:
                    case SubtitleStatus.SUBTITLE_START_SUCCESS: {
                        changeSubtitleStatus(SubtitleStatus.SUBTITLE_UN_INIT, true);
                        break;
                    }
                    default:
                        break;
                }

            } else {
                // Outside a session a hint toast is shown, and the subtitle area then shows either
                // its prompt text or nothing.
                if (!isRecord()) {
                    ToastUtil.showRes(2131886534);
                }
                //更新UI
                refreshSubtitleStatus(true);
            }
        }
    };
    /**
     * Every subtitle view update goes through this main-looper handler, so the splitting code can
     * post lines from any thread and the TextSwitchers are touched only on the UI thread.
     */
    private final Handler subtitleAnimHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String msgContent = (String) msg.obj;
            switch (msg.what) {
                // arg1 is 0 when the engine marked the sentence final, see handleSubtitleResult;
                // that case switches to the next view of the switcher.
                case RECORD_SUBTITLE_RECOGNIZE_MSG:
                    handleSubtitleLongText(tsSubtitleRecognize, msgContent, msg.arg1 == 0, false);
                    break;
                case RECORD_SUBTITLE_TRANSLATE_MSG:
                    handleSubtitleLongText(tsSubtitleTranslate, msgContent, msg.arg1 == 0, true);
                    break;
                // SHOW messages come from the splitting methods. arg1 is 1 for the translation
                // view, and arg2 is 1 to call setText, which moves to the next child with the
                // switcher's animations, or 0 to call setCurrentText, which replaces the visible
                // text in place.
                case RECORD_SUBTITLE_SHOW_MSG:
                    boolean isTranslate = msg.arg1 == 1;
                    boolean isNextView = msg.arg2 == 1;
                    LogUtil.debug("handleSubtitleLongText  subtitleAnimHandler msg=" + msgContent + ", isNextView=" + isNextView);
                    if (isTranslate) {
                        if (isNextView) {
                            tsSubtitleTranslate.setText(msgContent);
                        } else {
                            tsSubtitleTranslate.setCurrentText(msgContent);
                        }
                    } else {
                        if (isNextView) {
                            tsSubtitleRecognize.setText(msgContent);
                        } else {
                            tsSubtitleRecognize.setCurrentText(msgContent);
                        }
                    }
                    break;
                // The rotation is applied and then the orientation listener is allowed to queue
                // the next one, so at most one rotate message waits at any time.
                case RECORD_SUBTITLE_ROTATE_MSG:
                    rotateSubtitleTxt(msg.arg1);
                    canRotateSubtitle = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Remembers whether the last Japanese or Korean to Chinese translation ended with a symbol, so
     * the next translation can drop a repeated leading symbol.
     */
    private volatile boolean endWithSymbol = false;

    /**
     * Decides how the text is shown. Text that fits the measured width is shown at once, or for
     * translations through showRemainingTranslateText. Longer text is split into sentences and
     * lines by a task built from i_2, which posts SHOW messages back to subtitleAnimHandler. Empty
     * text is ignored.
     */
    private void handleSubtitleLongText(TextSwitcher subtitleView, String result, boolean isNextView, boolean isTranslate) {
        LogUtil.trace("handleSubtitleLongText enter text=" + result + ", isNextView=" + isNextView + ",isTranslate=" + isTranslate);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        final TextView curTextView = (TextView) subtitleView.getCurrentView();
        int defaultWidth = dpToPx(5);
        int curWidth = curTextView.getWidth();

        //缓存的宽度有效，且当前宽度无效或未变化时，沿用缓存的宽度
        if (!(lastViewWidth >= defaultWidth && (curWidth <= defaultWidth || curWidth == lastViewWidth))) {
            lastViewWidth = curTextView.getWidth();
            if (lastViewWidth < defaultWidth) {
                return;
            }
        }
        int finalViewsWidht = lastViewWidth;
        int textLength = SubtitleTextUtil.measureWidth(curTextView, result);
        // A running translation split is disposed before the next one is built, so the lines of
        // the older translation stop being posted on top of the newer ones.
        if (isTranslate && null != translateThread && !translateThread.isDisposed()) {
            translateThread.dispose();
        }
        // textLength is the pixel width of the whole text in curTextView's paint; going over the
        // view width means it needs more than one line.
        if (textLength > finalViewsWidht) {
            if (isTranslate) {
                translateThread = i_2.t(1)
                        .J(a_2.d())
                        .u(s -> {
                            return splitAndShowTranslateSubtitle(curTextView, finalViewsWidht, result, s);
                        })
                        .v(b_2.b())
                        .E(ss -> {
                            LogUtil.trace("handleSubtitleLongText  end---------------------------");

                        });
            } else {
                recognizeThread = i_2.t(1).J(a_2.d())
                        .u(s -> {
                            return splitAndShowRecognizeSubtitle(curTextView, finalViewsWidht, result, s);
                        })
                        .v(b_2.b())
                        .E(ss -> {
                            LogUtil.trace("handleSubtitleLongText  end============================");

                        });
            }
        } else {
            LogUtil.trace("handleSubtitleLongText  result= " + result);

            List<String> splitList = new ArrayList<>();
            if (isTranslate) {
                translateThread = i_2.t(1)
                        .J(a_2.d())
                        .u(a -> {
                            return showRemainingTranslateText(result, curTextView, finalViewsWidht, splitList, a);
                        }).v(b_2.b()).E(b -> {
                        });
            } else {
                // Recognised text that fits is shown in place on this thread and becomes the
                // single cached sentence, so the next long result compares against it.
                subtitleView.setCurrentText(result);
                splitList.add(result);
                addSubtitlesResult(splitList, false);
            }
        }
    }

    /***
     *
     * 切分翻译字幕，刷新界面
     * @param curViews 当前显示的view
     * @param finalViewsWidht 容纳的最大宽度
     * @param result 显示的字符串
     * @param a 无效参数
     * @return 最终切分的结果
     * @throws Throwable
     */
    private List splitAndShowTranslateSubtitle(TextView curViews
            , int finalViewsWidht, String result, Integer a) throws Throwable {
        // Each sentence before the last shown one was already on screen and is only recorded. The
        // last shown sentence gets only its new tail appended, and each sentence after it is
        // revealed line by line, with the first line switching to the next view. The final split
        // list replaces the translation cache.
        List<String> splitList = new ArrayList<>();
        List<SubtitleSplitModel> subtitles = SubtitleTextUtil.splitSentences(curViews, finalViewsWidht, result);

        //缓存已拼接的行内容
        StringBuilder lineResult = new StringBuilder();
        String lastSentence = "";
        int lastSize = 0;
        // lastSize and lastSentence are read under the translation lock, because
        // addSubtitlesResult may replace the list at the same time.
        synchronized (translateSubtitleAsync) {
            lastSize = translateSubtitles.size();
            if (lastSize > 0) {
                lastSentence = translateSubtitles.get(translateSubtitles.size() - 1);
            }
            LogUtil.trace("handleSubtitleLongText thread enter size=" + translateSubtitles.size() + ", lastSentence=" + lastSentence);
        }

        int count = 0;
        for (SubtitleSplitModel subtitle : subtitles) {
            count++;
            String showSentence = subtitle.getContent();
            splitList.add(showSentence);

            // Sentences numbered past lastSize are new. Each new line is appended to lineResult,
            // so every message carries the sentence so far; only the first line has arg2 set to 1
            // and starts a fresh view.
            if (count > lastSize) {
                int lineCount = 0;

                //将这段话分成行，分行后的字数一定小于单行的宽度
                List<String> lines = SubtitleTextUtil.splitLines(curViews, showSentence, finalViewsWidht);
                //刷出lineCount条字幕
                for (String line : lines) {
                    lineCount++;
                    //根据缓存的内容再组装字幕内容
                    lineResult.append(line);
                    //定义一个消息内容
                    Message msg = subtitleAnimHandler.obtainMessage();
                    msg.what = RECORD_SUBTITLE_SHOW_MSG;
                    msg.arg1 = 1;
                    msg.obj = lineResult.toString();
                    // 是否是下个View
                    msg.arg2 = lineCount == 1 ? 1 : 0;
                    // Thread.sleep holds the task for 100 ms per line, so lines appear one after
                    // another rather than in one burst.
                    Thread.sleep(100);
                    subtitleAnimHandler.sendMessage(msg);
                }
            } else if (count == lastSize) {
                LogUtil.trace("handleSubtitleLongText two lastSentence=" + lastSentence + ",content=" + subtitle.getContent());
                //如果最后一句也不为空的话，在刷新的时候，要比较最后一句的差异，否则直接显示新的内容
                String wantShowContent;
                if (TextUtils.isEmpty(lastSentence)) {
                    wantShowContent = subtitle.getContent();
                } else {
                    //最后一句话的长度不小于要显示的内容的长度时，不再刷新
                    if (lastSentence.length() >= subtitle.getContent().length()) {
                        continue;
                    }

                    //截取新内容，并缓存前面显示的内容
                    wantShowContent = subtitle.getContent().substring(lastSentence.length(), subtitle.getContent().length());
                    lineResult.append(subtitle.getContent().substring(0, lastSentence.length()));
                }
                //剩余的内容，按行显示
                List<String> lines = SubtitleTextUtil.splitLines(curViews, wantShowContent, finalViewsWidht);
                for (String line : lines) {

                    lineResult.append(line);
                    //显示剩余的内容
                    Message msg = subtitleAnimHandler.obtainMessage();
                    msg.what = RECORD_SUBTITLE_SHOW_MSG;
                    msg.arg1 = 1;
                    msg.obj = lineResult.toString();
                    msg.arg2 = 0;
                    Thread.sleep(100);
                    subtitleAnimHandler.sendMessage(msg);
                }
            }
            //将定义的变量清空
            lineResult.setLength(0);
        }

        addSubtitlesResult(splitList, true);
        return splitList;
    }

    /***
     *
     * 切分识别字幕，刷新界面
     * @param curViews 当前显示的view
     * @param finalViewsWidht 容纳的最大宽度
     * @param result 显示的字符串
     * @param a 无效参数
     * @return 最终切分的结果
     * @throws Throwable
     */
    private List splitAndShowRecognizeSubtitle(TextView curViews
            , int finalViewsWidht, String result, Integer a) throws Throwable {
        // Runs under subtitleProcessAsync, so two recognition splits never interleave their SHOW
        // messages. Sentences before the last shown one are skipped. The last shown one is
        // refreshed in place, and later ones each switch view, so with an empty cache every
        // sentence switches view.
        List<String> splitList = new ArrayList<>();
        synchronized (subtitleProcessAsync) {
            List<SubtitleSplitModel> subtitles = SubtitleTextUtil.splitSentences(curViews, finalViewsWidht, result);
            int count = 0;
            int lastSize = getLastSubtitlesCount(false);

            for (SubtitleSplitModel subtitle : subtitles) {
                splitList.add(subtitle.getContent());

                count++;
                if (count >= lastSize) {
                    // Example: with 2 cached and 3 new sentences, sentence 2 is refreshed in place
                    // and sentence 3 switches to the next view.
                    boolean isNextView = count > lastSize;

                    LogUtil.trace("handleSubtitleLongText one showSentence==" + subtitle.getContent());
                    Message msg = subtitleAnimHandler.obtainMessage();
                    msg.what = RECORD_SUBTITLE_SHOW_MSG;
                    msg.arg1 = 0;
                    msg.obj = subtitle.getContent();
                    msg.arg2 = isNextView ? 1 : 0;
                    subtitleAnimHandler.sendMessage(msg);
                }
            }
            addSubtitlesResult(splitList, false);
            return splitList;
        }
    }

    /***
     *
     * 按行显示翻译字幕中新增的内容
     * @param showSentence 要显示的内容
     * @param subtitleView 当前显示的view
     * @param finalViewsWidht 容纳的最大宽度
     * @param splitList 最终切分的结果返回
     * @param a 无效参数
     * @return
     * @throws Throwable
     */
    private String showRemainingTranslateText(String showSentence
            , TextView subtitleView, int finalViewsWidht, List splitList, Integer a) throws Throwable {
        // Used for a translation that fits the width. If it extends the last cached sentence only
        // the tail is added, line by line; otherwise the whole text is shown from the start. The
        // text then becomes the single cached sentence.
        String lastSentence = "";
        synchronized (translateSubtitleAsync) {
            if (translateSubtitles.size() > 0) {
                lastSentence = translateSubtitles.get(translateSubtitles.size() - 1);
            }
        }
        LogUtil.trace("handleSubtitleLongText three lastSentence=" + lastSentence + ",content=" + showSentence);

        //缓存已拼接的行内容
        StringBuilder lineResult = new StringBuilder();
        String wantShowContent;
        // Compared by length only. Example: cached "Good" and new "Good day" give the tail " day",
        // posted as "Good day"; a new text no longer than the cache is shown in full.
        if (!TextUtils.isEmpty(lastSentence) && lastSentence.length() < showSentence.length()) {
            //截取新内容，并缓存前面显示的内容
            wantShowContent = showSentence.substring(lastSentence.length(), showSentence.length());
            lineResult.append(showSentence.substring(0, lastSentence.length()));
        } else {
            wantShowContent = showSentence;
        }

        //剩余的内容，按行显示
        List<String> lines = SubtitleTextUtil.splitLines(subtitleView, wantShowContent, finalViewsWidht);
        for (String line : lines) {

            lineResult.append(line);
            //显示剩余的内容
            Message msg = subtitleAnimHandler.obtainMessage();
            msg.what = RECORD_SUBTITLE_SHOW_MSG;
            msg.arg1 = 1;
            msg.obj = lineResult.toString();
            msg.arg2 = 0;
            Thread.sleep(100);
            subtitleAnimHandler.sendMessage(msg);
        }
        splitList.add(showSentence);
        addSubtitlesResult(splitList, true);
        lineResult.setLength(0);
        return lineResult.toString();
    }


    /**
     * Set false for 1.5 s after a subtitle init succeeds; during that time the finish button
     * ignores taps.
     */
    private volatile boolean canClickFinishBtn = true;

    /**
     * Last usable pixel width of the subtitle view, reused by handleSubtitleLongText while the
     * live width reads as collapsed.
     */
    private int lastViewWidth = 0;

    /**
     * Created on the first language tap and reused afterwards; its dismiss and click listeners are
     * set again on every show.
     */
    private SubtitleLanDialog subtitleNonRealDialog = null;

    /***
     * 存储非实时字幕的时间点
     */
    private List<SubtitleTimeSegBody> timeSegmentList = new ArrayList<>();

    /**
     * Subtitle session code returned by a successful init during a recording session. stopRecord
     * stores it as the film's URL and hands it to SubtitleInfoHelper, and it is cleared after the
     * save, on every failure and at each new init.
     */
    private String mediaCode;
    /***
     * 存储识别到的字幕list
     */
    private volatile List<String> recognizeSubtitles = new ArrayList();
    /***
     * 存储翻译到的字幕list
     */
    private volatile List<String> translateSubtitles = new ArrayList();
    /**
     * Separate locks for the two caches, so a recognition update never waits for a translation
     * update.
     */
    private final Object recognizeSubtitleAsync = new Object();
    private final Object translateSubtitleAsync = new Object();
    /***
     * 缓存用同步，防止获取、修改缓存过程中，使用缓存的地方可能存在问题
     */
    private volatile Object subtitleProcessAsync = new Object();

    /***
     * 定义翻译的时候两个变量任务，每次只运行一个
     */
    private d.a.a.c.b_2 recognizeThread = null;
    /**
     * Handles of the current recognition and translation splitting tasks; clearSubtitleState
     * disposes both when the engine closes.
     */
    private d.a.a.c.b_2 translateThread = null;

    /**
     * Replaces the whole cache with the latest split, so its size is the number of sentences now
     * on screen for that view.
     */
    private void addSubtitlesResult(List<String> splitList, boolean isTranslate) {
        if (isTranslate) {
            synchronized (translateSubtitleAsync) {
                translateSubtitles.clear();
                translateSubtitles.addAll(splitList);
            }
        } else {
            synchronized (recognizeSubtitleAsync) {
                recognizeSubtitles.clear();
                recognizeSubtitles.addAll(splitList);
            }
        }
    }

    /**
     * Returns early before initViews has found the views. Connecting shows the battery panel and
     * registers its notifications; disconnecting does the reverse and closes the audio dialog,
     * since it needs the device.
     */
    public void setDeviceStatus(boolean status) {
        LogUtil.info("setDeviceStatus:", "status:" + status);
        if (deviceContainer == null || deviceBatteryView == null) {
            return;
        }
        isDeviceConnected = status;
        if (status) {
            deviceContainer.setVisibility(GONE);
            deviceBatteryView.setVisibility(VISIBLE);
            deviceBatteryView.setBleNotifyListener();
        } else {
            deviceBatteryView.setVisibility(GONE);
            deviceBatteryView.cancelBleNotifyListener();
            deviceContainer.setVisibility(VISIBLE);
            if(mAudioBeautityDialog.isShowing()){
                mAudioBeautityDialog.dismiss();
            }
        }
        updateAudioBeatityBtnStatus();
    }


    /***
     * 缓存已确定的识别、翻译字幕内容
     */
    private StringBuilder recognizeSubtitleAll = new StringBuilder();
    /**
     * Final sentences are appended here one after another; preProcessSubtitle prefixes this text
     * to every partial result. clearSubtitleState empties both buffers.
     */
    private StringBuilder translateSubtitleAll = new StringBuilder();

    /***
     * 将已确定的字幕与当前内容拼接，确定的内容会追加到缓存中
     */
    private String preProcessSubtitle(int msgWhat, String preSentence, boolean isClean) {
        // A final sentence joins the buffer and the whole buffer is returned. A partial sentence
        // is returned after the buffer without being stored. Example: buffer "Hi." and partial
        // "How" give "Hi.How"; a final "How are you?" makes the buffer "Hi.How are you?".
        if (isClean) {
            if (msgWhat == RECORD_SUBTITLE_RECOGNIZE_MSG) {
                recognizeSubtitleAll.append(preSentence);
                return recognizeSubtitleAll.toString();
            } else {
                translateSubtitleAll.append(preSentence);
                return translateSubtitleAll.toString();
            }
        } else {
            if (msgWhat == RECORD_SUBTITLE_RECOGNIZE_MSG) {
                return recognizeSubtitleAll.toString() + preSentence;
            } else {
                return translateSubtitleAll.toString() + preSentence;
            }
        }
    }


    /**
     * Number of sentences now shown in one view, read under the matching lock.
     */
    private int getLastSubtitlesCount(boolean isTranslate) {
        if (isTranslate) {
            synchronized (translateSubtitleAsync) {
                return translateSubtitles.size();
            }
        } else {
            synchronized (recognizeSubtitleAsync) {
                return recognizeSubtitles.size();
            }
        }
    }

    /**
     * Callbacks of TransferSDKHelper.initSubtitle. Success moves the machine on to START; failure
     * clears the session data and resets the subtitle state on the main thread.
     */
    private TransferSDKHelper.InitSubtitleListener initSubtitleListener = new TransferSDKHelper.InitSubtitleListener() {

        @Override
        public void onSuccess(String code) {
            //初始化字幕成功
            changeSubtitleStatus(SubtitleStatus.SUBTITLE_INIT_SUCCESS, true);
            // The code is kept only inside a recording session, since stopRecord is the only
            // reader.
            if (filmRecordSate.isRecording) {
                mediaCode = code;
            }
            //字幕初始化成功后，延迟1.5秒打开结束按钮的点击
            canClickFinishBtn = false;
            // After 1500 ms the callback built from i_2 sets canClickFinishBtn back to true.
            i_2.L(1500, TimeUnit.MILLISECONDS)
                    .J(a_2.c())
                    .v(b_2.b())
                    .E(ss -> canClickFinishBtn = true);
            LogUtil.info(TAG, "initSubtitleListener onSuccess isRecording=" + filmRecordSate.isRecording
                    + ", canClickFinishBtn=" + canClickFinishBtn);

            mHander.post(() -> closeErrorView());
        }

        @Override
        public void onFailure(String failMsg) {
            //初始化字幕失败，立马改变字幕状态
            FileLogger.error(TAG, "TransferSDKHelper.InitSubtitleListener error:" + failMsg, null);
            // Drops the session code and the SDK cache, and clears the time points, so a failed
            // start is not saved as subtitle segments.
            mediaCode = null;
            TransferSDKHelper.getInstance().clearCache();

            //清空翻译的内容
            clearSubtitleSegmentInfo();

            // Posted to the main looper because the toast, the state change and the error view all
            // touch views.
            mHander.post(() -> {
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
                filmRecordSate.isSubtitleActive = false;
                changeSubtitleStatus(SubtitleStatus.SUBTITLE_INIT_ERROR, true);
                setErrorViewContent(getResources().getString(2131886546), 1);
            });
        }
    };
    /**
     * Engine callbacks after startSubtitle. Open and close drive the state machine, and the two
     * result callbacks feed subtitleAnimHandler through handleSubtitleResult.
     */
    private final SubtitleEngineListener subtitleEngineListener = new SubtitleEngineListener() {
        @Override
        public void onEngineOpen(boolean isChangeLan) {
            LogUtil.info(TAG, "onEngineOpen: isChangeLan=" + isChangeLan);
            //字幕启动成功
            Handler handler = new Handler(Looper.getMainLooper());
            // A fresh main-looper handler posts the state change, since the callback may arrive on
            // another thread.
            handler.post(() -> changeSubtitleStatus(SubtitleStatus.SUBTITLE_START_SUCCESS, true));
        }

        @Override
        public void onEngineClose(int code, String reason, boolean remote) {
            FileLogger.info(TAG, "onEngineClose: " + code, null);
            // Every close clears pending subtitle messages, splitting tasks, buffers and caches,
            // and hides both subtitle views.
            clearSubtitleState();
            // Close code 1002 is handled the same way as an engine error, but shows a toast rather
            // than the error view.
            if (code == 1002) {
                mediaCode = null;
                TransferSDKHelper.getInstance().clearCache();

                //清空翻译的内容
                clearSubtitleSegmentInfo();
                mHander.post(() -> {
                    filmRecordSate.isSubtitleActive = false;
                    changeSubtitleStatus(SubtitleStatus.SUBTITLE_INIT_ERROR, true);
                    ToastUtil.showRes(2131886547);
                });
            }
        }

        @Override
        public void onError(Exception ex) {
            FileLogger.error(TAG, " onEngine error:" + ex.getMessage(), null);
            mediaCode = null;
            TransferSDKHelper.getInstance().clearCache();

            //清空翻译的内容
            clearSubtitleSegmentInfo();
            mHander.post(() -> {
                filmRecordSate.isSubtitleActive = false;
                changeSubtitleStatus(SubtitleStatus.SUBTITLE_INIT_ERROR, true);

                setErrorViewContent(getResources().getString(2131886541), 0);
            });
        }

        @Override
        public void onTimeLimit() {
            FileLogger.error(TAG, " onEngine error:onTimeLimit", null);
        }

        @Override
        @SuppressLint("LongLogTag")
        public void onTransferResult(String result) {
            LogUtil.info(TAG, "onTransferResult: " + result);

            JSONObject jsonObject = JSON.parseObject(result);

            // The same text is read twice: as a HearMscResponseBean for the flags, and as JSON so
            // that its content object can be parsed again into TransferText.
            HearMscResponseBean hearMscResponseBean = new f_2().i(result, HearMscResponseBean.class);
            //解析实时转写结果
            getTransferResult(hearMscResponseBean, jsonObject.getJSONObject("content").toJSONString());
            //处理字幕结果
            handleSubtitleResult(hearMscResponseBean, RECORD_SUBTITLE_RECOGNIZE_MSG);
        }

        @Override
        public void onTranslateResult(String result) {
            LogUtil.info(TAG, "onTranslateResult: " + result);
            HearMscResponseBean hearMscResponseBean = new f_2().i(result, HearMscResponseBean.class);

            // For Japanese or Korean to Chinese this may strip a leading symbol before the text is
            // queued.
            getTranslateResult(hearMscResponseBean);

            handleSubtitleResult(hearMscResponseBean, RECORD_SUBTITLE_TRANSLATE_MSG);
        }

        public void pauseOrResume(boolean isPause) {

        }
    };

    /***
     * 处理字幕数据，发送到handler中
     */
    private void handleSubtitleResult(HearMscResponseBean hearMscResponseBean, int msgWhatCode) {
        // Builds the message for one engine result. arg1 is 0 for a final sentence, and obj holds
        // all finished text plus this result.
        Message msg = subtitleAnimHandler.obtainMessage();
        msg.what = msgWhatCode;

        // isProgressive equal to "false" marks a finished sentence; any other value is treated as
        // partial.
        boolean isNextSentence = hearMscResponseBean.isProgressive.equals("false");
        msg.arg1 = isNextSentence ? 0 : 1;
        msg.obj = preProcessSubtitle(msgWhatCode, hearMscResponseBean.content, isNextSentence);
        // Pending messages of the same kind are dropped first, so only the newest merged text is
        // split; each message already carries the whole text so far.
        subtitleAnimHandler.removeMessages(msgWhatCode);
        subtitleAnimHandler.sendMessage(msg);
    }


    /**
     * Concatenates the first candidate word of every segment in the first result block into
     * content, and copies type, begin and end. replaceLength is the text length when type is 1 and
     * 0 otherwise. An empty result list or candidate list throws.
     */
    private HearMscResponseBean getTransferResult(HearMscResponseBean hearMscResponseBean, String content) {
        StringBuilder result = new StringBuilder();
        TransferText transferText = new f_2().i(content, TransferText.class);
        List<TransferText.CnBean.StBean.RtBean> transferTextRtList = transferText.getCn().getSt().getRt();
        for (TransferText.CnBean.StBean.RtBean.WsBean wsBean : transferTextRtList.get(0).getWs()) {
            String str = ((TransferText.CnBean.StBean.RtBean.WsBean.CwBean) wsBean.getCw().get(0)).getW();
            result.append(str);
        }
        int type = transferText.getCn().getSt().getType();
        long start = transferText.getCn().getSt().getBg();
        long end = transferText.getCn().getSt().getEd();
        int replaceLength = 0;
        if (type == 1) {
            replaceLength = result.length();
        }
        hearMscResponseBean.content = result.toString();
        hearMscResponseBean.type = type + "";
        hearMscResponseBean.start = start;
        hearMscResponseBean.end = end;
        hearMscResponseBean.replaceLength = replaceLength;
        return hearMscResponseBean;
    }


    /**
     * Only acts when the language pair is Japanese or Korean to Chinese; other pairs pass through
     * unchanged. Example: after a text ending in a symbol, a next text starting with a symbol
     * loses that first character.
     */
    private HearMscResponseBean getTranslateResult(HearMscResponseBean hearMscResponseBean) {
        if (translateLanData instanceof TranslateLan) {
            TranslateLan translateLan = (TranslateLan) translateLanData;
            boolean isJpToCn = "ja".equals(translateLan.getRecognizeLan()) && "cn".equals(translateLan.getTranslateLan());
            boolean isKrToCn = "ko".equals(translateLan.getRecognizeLan()) && "cn".equals(translateLan.getTranslateLan());

            String translate = hearMscResponseBean.content;
            if (isKrToCn || isJpToCn) {
                LogUtil.trace("onTranslateResult enter raw content=" + hearMscResponseBean.content);

                if (!TextUtils.isEmpty(translate)) {
                    //上一句以符号结尾时，去掉本句开头的字符
                    if (endWithSymbol && SubtitleTextUtil.isSymbolAt(translate, true)) {
                        translate = translate.substring(1);
                        hearMscResponseBean.content = translate;
                        LogUtil.trace("onTranslateResult ==== translate=" + translate);
                    }
                    // Updated from the text after stripping, so each result is compared with the
                    // one before it.
                    endWithSymbol = SubtitleTextUtil.isSymbolAt(translate, false);
                }
            }
        }
        return hearMscResponseBean;
    }

    private BeautyDialog beautyDialog;
    private FilterDialog filterDialog;
    private Context mContext;

    private void setHardVideoFilter(BaseFilterRender baseFilterRender) {
        if (mediaClient != null) {
            mediaClient.setHardVideoFilter(baseFilterRender);
        }
    }


    private CameraFacing mFacing;
    private VideoConfig videoConfig;

    private MediaClient mediaClient;

    /**
     * Delegates to the audio dialog, which exists once initViews has run.
     */
    public void setChannelMode(int mode) {
        mAudioBeautityDialog.setChannelMode(mode);
    }

    public void setAudioBeatityBtnVisibility(int vis) {
        if (subAudioBeautityBtn != null) {
            subAudioBeautityBtn.setVisibility(vis);
            if (vis == VISIBLE) {
                mAudioBeautityDialog.refreshItems();
            }
        }
    }

    public void setTx2Battery(int txBattery, int chargeStatus) {
        LogUtil.info(TAG, "setTx2Battery:" + txBattery);

        if (null != deviceBatteryView) {
            deviceBatteryView.setTx2Battery(txBattery, chargeStatus);
        }
    }

    public void setRxBattery(int rxBattery, int chargeStatus) {
        LogUtil.info(TAG, "setRxBattery:" + rxBattery);

        if (null != deviceBatteryView) {
            deviceBatteryView.setRxBattery(rxBattery, chargeStatus);
        }
    }

    public void setTx1Battery(int tx1Battery, int chargeStatus) {
        LogUtil.info(TAG, "setTx1Battery:" + tx1Battery + " chargeStatus:" + chargeStatus);

        if (null != deviceBatteryView) {
            deviceBatteryView.setTx1Battery(tx1Battery, chargeStatus);
        }
    }

    public void setTx1Connected(int status) {
        mAudioBeautityDialog.setTx1Connected(status);
    }

    public void setTx2Connected(int status) {
        mAudioBeautityDialog.setTx2Connected(status);
    }

    /**
     * voiceMode must have at least two entries: index 0 is applied to Tx1 and index 1 to Tx2.
     */
    public void setVoiceMode(int[] voiceMode) {
        mAudioBeautityDialog.setTx1VoiceMode(voiceMode[0], 1);
        mAudioBeautityDialog.setTx2VoiceMode(voiceMode[1], 1);
    }

    /**
     * voiceInputState must also have at least two entries, in the same Tx1 and Tx2 order.
     */
    public void setVoiceState(int[] voiceInputState) {
        mAudioBeautityDialog.setTx1VoiceState(voiceInputState[0]);
        mAudioBeautityDialog.setTx2VoiceState(voiceInputState[1]);
    }

    public void initAudioBeautityDialog() {
        mAudioBeautityDialog.initItems();
    }

    public void resetAudioBeautyItem() {
        mAudioBeautityDialog.resetItem();
    }

    public void dismissAudioBeautyDialog() {
        if (mAudioBeautityDialog != null && mAudioBeautityDialog.isShowing()) {
            mAudioBeautityDialog.dismiss();
        }
    }

    /**
     * Turns the record-dependent options of the audio dialog on or off. Recording start and
     * PREPARE enable them; pause and INIT disable them.
     */
    private void setSubAudioBeautityBtnStatus(boolean enable) {
        mAudioBeautityDialog.setRecordEnabled(enable);
    }


    public void setAISubClick(boolean AISubClick) {
        isAISubClick = AISubClick;
    }

    private boolean isAISubClick = false;

    private boolean cameraSettingEnable = true;
    private MediaMuxerWrapper mMuxer;
    private d.a.a.c.b_2 mRecordDisposable;

    /**
     * Handed to every stopSubtitle call, so a failed stop is routed to onStopSubtitleResult.
     */
    private TransferSDKHelper.StopSubtitleListener mStopSubtitleListener = result -> onStopSubtitleResult(result);

    /**
     * Called by the host after a login finishes. If the login was started by the subtitle button
     * and subtitles are still off, the start flow runs again.
     */
    public void onLoginAction() {
        if (isAISubClick) {
            isAISubClick = false;
            if (!filmRecordSate.isSubtitleActive) {
                AiSrtPrivacy();
            }
        }
    }

    /**
     * A false result clears the session code, the SDK cache and the time points, and posts the
     * init failure error view to the main thread.
     */
    private void onStopSubtitleResult(boolean result) {
        LogUtil.info(TAG, "mStopSubtitleListener success:" + result);

        if (!result) {
            mediaCode = null;
            TransferSDKHelper.getInstance().clearCache();
            //清空翻译的内容
            clearSubtitleSegmentInfo();
            mHander.post(() -> showInitFailureErrorView());
        }
    }

    /**
     * mContext is set before obtainAttributes, because inflation and the dialogs created in
     * initViews use it.
     */
    public IRecCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        obtainAttributes(context, attrs);
    }

    private boolean isRecCameraViewInitSucc = false;

    /**
     * Inflates the layout into this view and reads the facing attribute, then builds every view
     * reference through initViews.
     */
    private void obtainAttributes(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(2131558580, this);
        view.setTag("layout/layout_camera_view_0");
        TypedArray ta = context.obtainStyledAttributes(attrs, com.elsavia.film.R.styleable.IRecCameraView);
        String string = ta.getString(0);
        // Only the lower-case name of FRONT selects the front camera; any other value, or a
        // missing attribute, gives BACK.
        mFacing = CameraFacing.FRONT.name().toLowerCase().equals(string) ? CameraFacing.FRONT : CameraFacing.BACK;
        LogUtil.debug("obtainAttributes cameraFacing=" + mFacing);
        ta.recycle();

        subtitleNonRealDialog = null;
        initViews(view);
    }


    /**
     * True only in the paused state, not during the countdown or while recording.
     */
    public boolean isCameraPause() {
        if (filmRecordSate.videoStatus == RecordStatus.RECORD_PAUSE) {
            return true;
        }
        return false;
    }


    /**
     * Called once per emitted second. Example: 125 gives "02:05", and the heartbeat is hidden on
     * even seconds and shown on odd ones, so it blinks.
     */
    private void updateRecordTime(Long recordTime) throws Throwable {
        this.recordTime.setText(String.format("%02d", recordTime / 60) + ":" + String.format("%02d", recordTime % 60));
        mStartTime = recordTime;
        if (recordTime % 2 == 0) {
            recordHeartbeat.getDrawable().setAlpha(0);
        } else {
            recordHeartbeat.getDrawable().setAlpha(255);
        }
        // The product is integer division before the float cast. Example: at 900 s, 90000 / 1801
        // is 49, so the ring shows 49 percent.
        float percent = recordTime * 100 / RECORD_MAX_TIME_SEC;
        LogUtil.debug("startRecordAnimation record percent=" + percent + ", time=" + recordTime);
        recordProgress.setProgress((int) percent);

        //空间不足
        if (recordTime % 10 == 0 && recordTime > 0) {
            // Every tenth second the disk is checked again; when it is full the take is stopped
            // and saved and a dialog explains why.
            if (!StorageUtil.hasFreeSpace(1, 1)) {
                CommonDialog commonDialog = new CommonDialog(mContext, null, "您的手机内存已满，已为您结束拍摄并保存到作品", "知道了");
                commonDialog.setConfirmColor(Color.BLUE);
                commonDialog.hideCancelButton();
                commonDialog.setClickListener(view -> commonDialog.dismiss());
                commonDialog.show();

                stopRecord();
                changeRecordStatus(RecordStatus.RECORD_INIT, true);
            }
        }
    }

    /**
     * Runs when the timer reaches the limit: the take is saved, the view returns to idle and the
     * time limit dialog is shown.
     */
    private void onRecordAnimationComplete() throws Throwable {
        LogUtil.debug("startRecordAnimation doOnComplete");
        stopRecord();
        changeRecordStatus(RecordStatus.RECORD_INIT, true);
        showMaxTimeDialog();
    }

    /**
     * Keeps the seconds left of the time limit so a resume continues from mStartTime. Example: at
     * 600 s the remainder is 1201.
     */
    private void onRecordAnimationCancelled() throws Throwable {
        mRemainTime = RECORD_MAX_TIME_SEC - mStartTime;
        LogUtil.debug("startRecordAnimation doOnCancel mRemainTime=" + mRemainTime);
    }

    /**
     * Start record.
     */

    public void startRecord() {
        // Without a MediaClient nothing happens, isRecord stays false, and
        // changeRecordStatus(PLAYING) then falls back to PAUSE.
        if (mediaClient != null) {
            mHander.removeMessages(MSG_CAMERA_VIEWS);
            setCameraViewsVisibility(GONE);

            mediaClient.setRecording(true);

            try {
                // A muxer is built only once per take. The first start creates it with both
                // encoders and prepares it; later calls after a pause reuse it.
                if (mMuxer == null) {
                    mMuxer = new MediaMuxerWrapper(".mp4");
                    MediaAudioEncoder audioEncoder = new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
                    audioEncoder.setVolumeListener(new MediaEncoder.VolumeListener() {
                        @Override
                        public void onRecordVolume(float volume) {
                        }
                    });
                    audioEncoder.setAudioConfig(mMuxer.getAudioConfig());
                    new MediaVideoEncoder(mMuxer, mMediaEncoderListener);
                    mMuxer.prepare();
                }
                // A muxer that has already started is resumed after a pause rather than started
                // again.
                if (mMuxer.isStarted()) {
                    mMuxer.resumeRecording();
                } else {
                    mMuxer.startRecording();
                }
                isRecord = true;
                //启用声音美化
                setSubAudioBeautityBtnStatus(true);
            } catch (IOException e) {
                // On IOException the muxer is dropped, so the next attempt builds a new one;
                // isRecord false makes the PLAYING step fall back to pause.
                isRecord = false;
                mMuxer = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the muxer's output path, or null when no muxer exists. Inside a recording session
     * the film is saved; outside one the file is deleted. In both cases the muxer is stopped and
     * dropped.
     */
    public String stopRecord() {

        LogUtil.info(TAG, "stopRecord");
        isRecord = false;
        if (mMuxer != null) {
            String path = mMuxer.getOutputPath();
            if (filmRecordSate.isRecording) {
                if (null != mRecordStateListener) {
                    mRecordStateListener.onStopRecord();
                }

                FilmDbData filmDbData = new FilmDbData();
                //根据当前日期，查询当前一共拍摄了多少个视频
                long count = getCurrentDayFilms(new Date().getTime());
                //在电影名称后缀加上该日的拍摄最新次数
                String postFix = count >= 10 ? "_" + count : count == 0 ? "" : "_0" + count;
                // The day's film count becomes a suffix of the key. Example: 0 gives no suffix, 3
                // gives "_03" and 12 gives "_12".
                filmDbData.setFileKey(mMuxer.getFileKey() + postFix);
                filmDbData.setName(mMuxer.getFileName());

                LogUtil.debug("stopRecord getPTSUs duration= " + mMuxer.getPTSUs() + ", mStartTime=" + mStartTime);
                // mStartTime is in seconds and becomes milliseconds; without it the muxer time is
                // divided by 1000. The saved offset is the smaller of the two. Example: 65 s gives
                // 65000, and a muxer time of 64800000 gives 64800, so 64800 is stored.
                long offset = mStartTime > 0 ? mStartTime * 1000 : mMuxer.getPTSUs() / 1000;
                //记录录制时长，不超过视频总时长
                filmDbData.setOffset(Math.min(mMuxer.getPTSUs() / 1000, offset));
                filmDbData.setDirectory(FileUtil.getVideoDir());
                filmDbData.setSuffix(".mp4");
                filmDbData.setUrl(mediaCode);
                filmDbData.setSelected(true);
                // The user id is stored through setLanguage, and the video width and height
                // through setWidth and setType.
                filmDbData.setLanguage(UserManager.getInstance().getUserId());
                filmDbData.setStartTime(new Date().getTime());
                filmDbData.setEndTime(filmDbData.getStartTime());

                filmDbData.setWidth(MediaParameters.getInstance().getVideoSize().getWidth());
                filmDbData.setType(MediaParameters.getInstance().getVideoSize().getHeight());
                LogUtil.debug("stopRecord success path= " + path);
                // The recognition language is stored through setText, and the index of a
                // translation language through setSampleRate.
                if (translateLanData != null) {
                    filmDbData.setText(translateLanData.getRecognizeLan());

                    if (translateLanData instanceof TranslateLan) {
                        filmDbData.setSampleRate(((TranslateLan) translateLanData).getIndex());
                    }
                }
                // Must run before mediaCode is cleared on the next line, since generateVideoInfo
                // passes mediaCode to SubtitleInfoHelper.
                generateVideoInfo(filmDbData);

                mediaCode = null;

                // Runs before the segment list is cleared, so the subtitle field of the event
                // reflects this take; the list is cleared 300 ms later when INIT saves the
                // segments.
                sendIDataEvent(filmDbData.getOffset());
                if (null != mRecordStateListener) {
                    mRecordStateListener.onAfterRecordSuccess();
                }
            } else {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
            LogUtil.debug("stopRecord success!");
            // The muxer is stopped only after the database work, so mMuxer still answers getPTSUs,
            // getFileKey and getFileName above.
            mMuxer.stopRecording();
            mMuxer = null;
            return path;
        }
        return null;
    }

    private long getCurrentDayFilms(long time) {
        //当天零点的时间戳
        long dayStart = time - (TimeZone.getDefault().getRawOffset() + time) % 86400000L;
        // Local midnight comes from the offset of the default time zone. Example: at +8 h and
        // 10:00 local time, (28800000 + time) % 86400000 is 36000000, so dayStart lies ten hours
        // earlier. The query over CreateTime against dayStart gives the number used as today's
        // film count.
        j.a.b.k.g_2<FilmDbData> queryBuilder = BaseApp.getInstance().getDaoSession().getFilmDbDataDao().F();
        queryBuilder.o(FilmDbDataDao.Properties.CreateTime.c(dayStart));
        return queryBuilder.i();
    }

    /**
     * Reports the duration, frame rate, ratio, resolution, filter, beauty switch and subtitle kind
     * of the saved take. subtitle is "2" when segments exist and a translation language is chosen,
     * "1" when segments exist without one, and "0" with no segments.
     */
    private void sendIDataEvent(long duration) {
        Map map = new HashMap<>();
        map.put("duration", duration + "");
        map.put("fps", MediaParameters.getInstance().videoFPS + "");
        map.put("ratio", MediaParameters.getInstance().getVideoRatio());
        map.put("size", MediaParameters.getInstance().getVideoResolution());
        if (filterDialog != null) {
            map.put("filter", filterDialog.getFilterName());
        } else {
            map.put("filter", "无滤镜");
        }

        if (beautyDialog != null) {
            map.put("beauty", beautyDialog.isBeautyEnabled() ? "1" : "0");
        } else {
            map.put("beauty", "0");
        }

        if (timeSegmentList.size() > 0) {
            if (translateLanData != null && translateLanData instanceof TranslateLan) {
                map.put("subtitle", "2");//翻译字幕
            } else {
                map.put("subtitle", "1");
            }
        } else {
            map.put("subtitle", "0");//无字幕
        }

        LogUtil.info(TAG, "idata:" + JSON.toJSONString(map));

        StatsUtil.onEvent(StatsUtil.EventId.A002_0001, map);
    }


    /**
     * Does nothing for null. The file's last modified time is read from its full path before the
     * row is inserted, and the subtitle info is then written with the current mediaCode.
     */
    public void generateVideoInfo(FilmDbData filmDbData) {
        if (filmDbData == null) {
            return;
        }
        LogUtil.debug("generateVideoInfo " + filmDbData.toString());
        filmDbData.setLastModified(FileUtil.getLastModified(filmDbData.getFullPath()));

        //插入到视频列表中
        FilmRepository.insert(filmDbData);
        SubtitleInfoHelper.generate(filmDbData, translateLanData, mediaCode, true);
    }


    /**
     * Pause record.
     */

    public void pauseRecord() {
        // Clears isRecord before pausing the muxer, and brings the camera controls back with no
        // auto-hide pending.
        isRecord = false;

        if (mMuxer != null) {
            mMuxer.pauseRecording();
        }
        mHander.removeMessages(MSG_CAMERA_VIEWS);
        setCameraViewsVisibility(VISIBLE);
        setSubAudioBeautityBtnStatus(false);
    }


    /**
     * Surface texture listener.
     */
    public TextureView.SurfaceTextureListener surfaceTextureListenerImpl = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LogUtil.info(TAG, "TextureView previewSize onSurfaceTextureAvailable w=" + width + ",h=" + height);
            // The preview starts once the surface exists, and the default render filter is then
            // added to the MediaClient.
            if (mediaClient != null) {
                mediaClient.startPreview(surface, width, height);
            }
            addListenerAndFilter();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            LogUtil.debug("TextureView onSurfaceTextureDestroyed ");
            if (mediaClient != null) {
                mediaClient.stopPreview(true);
            }
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            LogUtil.info(TAG, "TextureView onSurfaceTextureSizeChanged w=" + width + ",h=" + height);
            if (mediaClient != null) {
                mediaClient.updatePreviewSize(width, height);
            }
            // The size and position are kept for the blur animation, and the tap area is limited
            // to the preview's vertical extent.
            cameraSize = new Size(width, height);
            cameraPoint = new Point((int) camera2GLView.getX(), (int) camera2GLView.getY());
            setTapSize(camera2GLView.getY(), camera2GLView.getY() + height);
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private void addListenerAndFilter() {
        if (mediaClient != null) {
            mediaClient.addFilter(new DefaultRenderFilter());
        }
    }

    /**
     * Media encoder listener.
     */
    public MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {

        // The video encoder is handed to the MediaClient when it is prepared and taken away when
        // it stops, so frames are passed to it only while it runs.
        @Override
        public void onPrepared(MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) {
                if (mediaClient != null) {
                    mediaClient.setVideoEncoder(((MediaVideoEncoder) encoder));
                }
            }
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) {
                if (mediaClient != null) {
                    mediaClient.setVideoEncoder(null);
                }
            }
        }
    };


    public boolean isStreaming() {
        if (mediaClient != null) {
            return mediaClient.isStreaming;
        }
        return false;
    }


    public boolean isRecord() {
        return isRecord;
    }

    /**
     * True while a session is open, during the countdown, or while playing; during a pause,
     * isRecording alone keeps it true.
     */
    public boolean isRecorded() {
        if (filmRecordSate.isRecording || filmRecordSate.videoStatus == RecordStatus.RECORD_PLAYING || filmRecordSate.videoStatus == RecordStatus.RECORD_PREPARE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True from a successful startRecord until pauseRecord or stopRecord.
     */
    private boolean isRecord = false;

    public void reSetVideoBitrate(int bitrate) {
        if (null != mediaClient) {
            mediaClient.setVideoBitrate(bitrate);
        }
    }

    public void reSetVideoFPS(int fps) {
        if (null != mediaClient) {
            LogUtil.debug("reSetVideoFPS fps=" + fps);
            mediaClient.setVideoFPS(fps);
        }
    }


    public void setZoomByPercent(float percent) {
        if (mediaClient != null) {
            mediaClient.setZoomByPercent(percent);
        }
    }

    /**
     * Flips the facing, stores it in videoConfig and switches the camera, but only when a
     * MediaClient exists.
     */
    public void swapCamera() {
        if (mediaClient != null) {
            mFacing = (mFacing == CameraFacing.BACK) ? CameraFacing.FRONT
                    : CameraFacing.BACK;
            videoConfig.setCameraFacing(mFacing);
            mediaClient.swapCamera();
            StatsUtil.onEvent(StatsUtil.EventId.A002_0013, null);
        }
    }

    private OrientationEventListener orientationEventListener;

    /**
     * Skipped in the layout editor; otherwise the GL view is resumed and the screen kept on.
     */
    public void onResume() {
        LogUtil.info(TAG, "IRecCameraView onResume ");
        if (isInEditMode()) return;
        camera2GLView.onResume();
        camera2GLView.setKeepScreenOn(true);
    }

    /**
     * A running take is paused, and a running countdown is cancelled back to idle, so nothing
     * records while the host is in the background.
     */
    public void onPause() {
        LogUtil.info(TAG, "IRecCameraView onPause ");
        if (isInEditMode()) return;
        if (isRecord()) {
            pauseCamera();
        }
        if (filmRecordSate.videoStatus == RecordStatus.RECORD_PREPARE) {
            mRecordCountTimer.cancel();
            changeRecordStatus(RecordStatus.RECORD_INIT, true);
            if (null != mRecordStateListener) {
                mRecordStateListener.onStopRecord();
            }
        }
        camera2GLView.onPause();
    }

    @Override
    public void onStart() {
        // Without the video permissions nothing is set up. Coming back to a paused take keeps the
        // existing MediaClient and GL setup; any other state builds them again.
        LogUtil.info(TAG, "IRecCameraView onStart ");
        if (isInEditMode()) return;
        if (!PermissionUtil.hasPermissions(mContext, PermissionType.VIDEO_TAKE.permissions)) return;
        if (filmRecordSate.videoStatus != RecordStatus.RECORD_PAUSE) {
            initParams();
            initCamera2GLView();
        }
        // Subtitle rotation is used only above O_MR1; rotateSubtitleTxt checks the same bound.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            if (orientationEventListener == null) {
                orientationEventListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL) {

                    @Override
                    public void onOrientationChanged(int orientation) {
                        if (!RotateConfig.getInstance().isEnabled()) return;
                        //如果已经设置过旋转，等待旋转之后再改变
                        if (!canRotateSubtitle) return;

                        // The gate closes until subtitleAnimHandler applies the rotation 100 ms
                        // later, so at most one rotate message is queued.
                        canRotateSubtitle = false;
                        Message msg = subtitleAnimHandler.obtainMessage();
                        msg.what = RECORD_SUBTITLE_ROTATE_MSG;
                        msg.arg1 = orientation;
                        subtitleAnimHandler.sendMessageDelayed(msg, 100);
                    }
                };
            }
            if (orientationEventListener.canDetectOrientation()) {
                LogUtil.info(TAG, "orientationEventListener.enable");
                orientationEventListener.enable();
            } else {
                LogUtil.info(TAG, "orientationEventListener.disable");
                orientationEventListener.disable();
            }
        }
    }

    private int lastOrientation = 0;
    /**
     * Opened again by subtitleAnimHandler after each applied rotation.
     */
    private boolean canRotateSubtitle = true;

    /**
     * Places both subtitle views and the tips text for the device angle: upright or upside-down
     * angles pin them above the preview bottom or the record button, whichever is higher, and the
     * two side ranges turn them 270 or 90 degrees along the right or left edge.
     */
    private void relayoutSubtitleViews(int orientation) {

        int[] location = new int[2];
        getLocationInWindow(location);

        int[] location1 = new int[2];
        camera2GLView.getLocationInWindow(location1);
        int startX = location1[0] - location[0];
        float startY = location1[1] - location[1];
        recordContainer.getLocationInWindow(location1);
        float recordTop = location1[1] - location[1];
        int viewsWidth = camera2GLView.getWidth();
        float viewsHeight = camera2GLView.getHeight();

        // Kept so that later calls, such as a ratio change or a language change, lay out again for
        // the same angle.
        lastOrientation = orientation;

        RelativeLayout.LayoutParams recognizeParams = new RelativeLayout.LayoutParams(tsSubtitleRecognize.getLayoutParams());
        // The old alignment rules are removed first, since new rules are only added and would
        // otherwise pile up across rotations.
        resetLayoutParams(recognizeParams);

        if (tsSubtitleTranslate != null && tsSubtitleTranslate.getVisibility() == VISIBLE) {
            //上下分隔开，目前的显示在底部
            RelativeLayout.LayoutParams translateParams = new RelativeLayout.LayoutParams(tsSubtitleTranslate.getLayoutParams());
            resetLayoutParams(translateParams);

            // Angles 325 to 40 and 135 to 225 count as upright; rotateSubtitleTxt filters 41 to 50
            // and 315 to 324 out.
            if (orientation >= 325 || orientation <= 40 || (orientation >= 135 && orientation <= 225)) {
                //如果字幕view和按钮重合了，就适当上移
                float cameraBottom = startY + viewsHeight;
                // Example: height 2000, record top 1700 and preview bottom 1800 give a bottom
                // margin of 300 plus 39 dp for recognition and 300 plus 16 dp for translation, so
                // recognition sits above translation.
                if (cameraBottom > recordTop) {
                    alignBottom(recognizeParams, tsSubtitleRecognize, (int) (getHeight() - recordTop + dpToPx(39)));
                    alignBottom(translateParams, txtSubtitleTips, (int) (getHeight() - recordTop + dpToPx(16)));
                    alignBottom(translateParams, tsSubtitleTranslate, (int) (getHeight() - recordTop + dpToPx(16)));
                } else {
                    alignBottom(recognizeParams, tsSubtitleRecognize, (int) (getHeight() - cameraBottom + dpToPx(39)));
                    alignBottom(translateParams, txtSubtitleTips, (int) (getHeight() - cameraBottom + dpToPx(16)));
                    alignBottom(translateParams, tsSubtitleTranslate, (int) (getHeight() - cameraBottom + dpToPx(16)));
                }
            } else if (orientation < 135 && orientation > 50) {
                // Between 51 and 134 degrees the text runs down the right edge, turned 270 degrees
                // around a pivot near the top right.
                alignRight(recognizeParams, dpToPx(16));
                tsSubtitleRecognize.setPivotX(getWidth() - dpToPx(46));
                tsSubtitleRecognize.setPivotY(dpToPx(36));
                tsSubtitleRecognize.setRotation(270);
                // On this brand the translation view and tips text use a pivot 10 dp further in
                // than on other devices.
                if (Build.BRAND.contains("samsung")) {
                    alignRight(translateParams, 0);
                    tsSubtitleTranslate.setPivotX(getWidth() - dpToPx(36));
                    tsSubtitleTranslate.setPivotY(dpToPx(26));
                    tsSubtitleTranslate.setRotation(270);
                    txtSubtitleTips.setPivotX(getWidth() - dpToPx(36));
                    txtSubtitleTips.setPivotY(dpToPx(26));
                    txtSubtitleTips.setRotation(270);
                } else {
                    alignRight(translateParams, 0);
                    tsSubtitleTranslate.setPivotX(getWidth() - dpToPx(26));
                    tsSubtitleTranslate.setPivotY(dpToPx(16));
                    tsSubtitleTranslate.setRotation(270);

                    txtSubtitleTips.setPivotX(getWidth() - dpToPx(26));
                    txtSubtitleTips.setPivotY(dpToPx(16));
                    txtSubtitleTips.setRotation(270);
                }
            } else if (orientation < 315 && orientation > 225) {
                // Between 226 and 314 degrees the text runs along the left edge, turned 90 degrees
                // around a pivot near the top left.
                alignLeft(recognizeParams, dpToPx(-4));
                tsSubtitleRecognize.setPivotX(dpToPx(36));
                tsSubtitleRecognize.setPivotY(dpToPx(36));
                tsSubtitleRecognize.setRotation(90);

                alignLeft(translateParams, dpToPx(16));
                tsSubtitleTranslate.setPivotX(dpToPx(16));
                tsSubtitleTranslate.setPivotY(dpToPx(16));
                tsSubtitleTranslate.setRotation(90);

                txtSubtitleTips.setPivotX(dpToPx(10));
                txtSubtitleTips.setPivotY(dpToPx(16));
                txtSubtitleTips.setRotation(90);
            }

            tsSubtitleTranslate.setLayoutParams(translateParams);
            tsSubtitleTranslate.requestLayout();
            // The tips text shares the translation parameters, so it sits where the translation
            // line will appear.
            txtSubtitleTips.setLayoutParams(translateParams);
        } else {
            //参数仍然用识别的参数，显示在一个界面上
            if (orientation >= 325 || orientation <= 40 || (orientation >= 135 && orientation <= 225)) {
                //如果字幕view和按钮重合了，就适当上移
                float cameraBottom = startY + viewsHeight;
                // With translation hidden, all three views share the recognition parameters and
                // sit 16 dp above the higher of the preview bottom and the record button.
                if (cameraBottom > recordTop) {
                    alignBottom(recognizeParams, tsSubtitleRecognize, (int) (getHeight() - recordTop + dpToPx(16)));
                    alignBottom(recognizeParams, txtSubtitleTips, (int) (getHeight() - recordTop + dpToPx(16)));
                    alignBottom(recognizeParams, tsSubtitleTranslate, (int) (getHeight() - recordTop + dpToPx(16)));
                } else {
                    alignBottom(recognizeParams, tsSubtitleRecognize, (int) (getHeight() - cameraBottom + dpToPx(16)));
                    alignBottom(recognizeParams, txtSubtitleTips, (int) (getHeight() - cameraBottom + dpToPx(16)));
                    alignBottom(recognizeParams, tsSubtitleTranslate, (int) (getHeight() - cameraBottom + dpToPx(16)));
                }
            } else if (orientation < 135 && orientation > 50) {
                alignRight(recognizeParams, 0);
                tsSubtitleRecognize.setPivotX(getWidth() - dpToPx(26));
                tsSubtitleRecognize.setPivotY(dpToPx(26));
                tsSubtitleRecognize.setRotation(270);
                txtSubtitleTips.setPivotX(getWidth() - dpToPx(26));
                txtSubtitleTips.setPivotY(dpToPx(26));
                txtSubtitleTips.setRotation(270);
            } else if (orientation < 315 && orientation > 225) {
                alignLeft(recognizeParams, dpToPx(16));
                tsSubtitleRecognize.setPivotX(dpToPx(10));
                tsSubtitleRecognize.setPivotY(dpToPx(16));
                tsSubtitleRecognize.setRotation(90);
                txtSubtitleTips.setPivotX(dpToPx(10));
                txtSubtitleTips.setPivotY(dpToPx(16));
                txtSubtitleTips.setRotation(90);
            }
            txtSubtitleTips.setLayoutParams(recognizeParams);
        }

        txtSubtitleTips.requestLayout();

        tsSubtitleRecognize.setLayoutParams(recognizeParams);
        tsSubtitleRecognize.requestLayout();
    }

    private void redrawSubtitle(RelativeLayout.LayoutParams recognizeParams, RelativeLayout.LayoutParams translateParams, int orientation) {
        int[] location = new int[2];
        getLocationInWindow(location);

        int[] location1 = new int[2];
        camera2GLView.getLocationInWindow(location1);
        int startX = location1[0] - location[0];
        float startY = location1[1] - location[1];
        int viewsWidth = camera2GLView.getWidth();
        float viewsHeight = camera2GLView.getHeight();
        if (orientation == 0) {
            recognizeParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            recognizeParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            recognizeParams.leftMargin = dpToPx(16);
            recognizeParams.rightMargin = dpToPx(16);
            translateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            translateParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            translateParams.leftMargin = dpToPx(16);
            translateParams.rightMargin = dpToPx(16);
            recordContainer.getLocationInWindow(location1);
            float recordTop = location1[1] - location[1];
            recognizeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            translateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            float cameraBottom = startY + viewsHeight;
            if (cameraBottom > recordTop) {
                recognizeParams.bottomMargin = (int) (getHeight() - recordTop + dpToPx(39));
                translateParams.bottomMargin = (int) (getHeight() - recordTop + dpToPx(16));
            } else {
                recognizeParams.bottomMargin = (int) (getHeight() - cameraBottom + dpToPx(39));
                translateParams.bottomMargin = (int) (getHeight() - cameraBottom + dpToPx(16));
            }
        }
    }

    /**
     * Only angles from 0 to 360 are used, only above O_MR1, and not inside the two buffer ranges.
     * The layout is posted so it runs after the current layout pass, when the window positions are
     * valid.
     */
    private void rotateSubtitleTxt(int orientation) {
        if (orientation < 0 || orientation > 360) return;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) return;
        if (orientation > 40 && orientation <= 50) return;
        if (orientation < 325 && orientation >= 315) return;

        post(() -> {
            relayoutSubtitleViews(orientation);
        });
    }


    /**
     * The side alignments give a 375 dp wide box with fixed top and bottom margins; the overloads
     * set the height to wrap content.
     */
    private void alignRight(RelativeLayout.LayoutParams relativeLayoutParams, int margin) {
        alignRight(relativeLayoutParams, margin, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }


    private void alignLeft(RelativeLayout.LayoutParams relativeLayoutParams, int margin) {
        alignLeft(relativeLayoutParams, margin, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    private void alignBottom(RelativeLayout.LayoutParams relativeLayoutParams, View subViews, int margin) {
        alignBottom(relativeLayoutParams, subViews, margin, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    private void alignTop(RelativeLayout.LayoutParams relativeLayoutParams, View subViews, int margin) {
        alignTop(relativeLayoutParams, subViews, margin, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    private void alignBottom(RelativeLayout.LayoutParams relativeLayoutParams, int margin) {
        relativeLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayoutParams.bottomMargin = margin;
    }
    private void alignLeft(RelativeLayout.LayoutParams relativeLayoutParams, int margin, int height) {
        relativeLayoutParams.width = dpToPx(375);
        relativeLayoutParams.height = height;
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayoutParams.setMargins(margin, dpToPx(155), 0, dpToPx(100));
    }

    private void alignTop(RelativeLayout.LayoutParams relativeLayoutParams, View subViews, int margin, int height) {
        relativeLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.height = height;
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutParams.setMargins(dpToPx(16), margin, dpToPx(16), dpToPx(60));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (subViews.isPivotSet()) {
                subViews.resetPivot();
            }
        }
        subViews.setRotation(180);

    }

    /**
     * Restores an upright full-width line pinned to the bottom with the given margin; from P
     * onward a pivot left by an earlier side rotation is reset first.
     */
    private void alignBottom(RelativeLayout.LayoutParams relativeLayoutParams, View subViews, int margin, int height) {
        relativeLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.height = height;
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayoutParams.setMargins(dpToPx(16), 0, dpToPx(16), margin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (subViews.isPivotSet()) {
                subViews.resetPivot();
            }
        }
        subViews.setRotation(0);
    }

    /**
     * Passing 0 to addRule removes each of the four parent alignments.
     */
    private void resetLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
    }

    private void alignRight(RelativeLayout.LayoutParams relativeLayoutParams, int margin, int height) {
        relativeLayoutParams.width = dpToPx(375);
        relativeLayoutParams.height = height;
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayoutParams.setMargins(margin, dpToPx(155), dpToPx(16), dpToPx(60));
    }


    /**
     * The orientation listener is turned off and destroy runs; while paused, the camera and
     * MediaClient are kept for the next onStart.
     */
    public void onStop() {
        LogUtil.info(TAG, "IRecCameraView onStop ");
        if (isInEditMode()) return;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }

        camera2GLView.setKeepScreenOn(false);
        destroy();
    }


    /**
     * Always releases the subtitle SDK. The GL view and MediaClient are released only when not
     * paused, so a paused take can be resumed after the host returns.
     */
    public void destroy() {
        LogUtil.info(TAG, "destroy");
        TransferSDKHelper.getInstance().release();
        if (filmRecordSate.videoStatus != RecordStatus.RECORD_PAUSE) {
            camera2GLView.release();
            if (mediaClient != null) {
                mediaClient.setCallback(null);
                mediaClient.destroy();
                mediaClient = null;
            }
        }
    }

    /**
     * Called by the host for an incoming call; it runs the full onDestroy, which saves a running
     * or paused take.
     */
    public void shutdownonCall() {
        LogUtil.info(TAG, "shutdownonCall");
        FileLogger.info(TAG, "shutdownonCall", null);
        onDestroy();
    }

    /***
     * 网络断开处理
     *
     * @param isConnected
     */
    public void networkStateChange(boolean isConnected) {
        // When the network drops while subtitles are on, a toast is shown and the switch is
        // toggled through filmSubtitleHandler, which turns subtitles off, and the network error
        // view is posted.
        if (filmRecordSate != null && filmRecordSate.isSubtitleActive) {
            if (!isConnected) {
                ToastUtil.showText(getResources().getString(2131886541));
                Message msg = filmRecordHandler.obtainMessage();
                msg.obj = filmRecordSate;
                filmSubtitleHandler.sendMessage(msg);
                mHander.post(() -> showNetworkErrorView());
            }
        }

        // A network error view, type 0, is closed when the connection returns; other error types
        // stay.
        if (isConnected && mErrorView.getType() == 0) {
            mHander.post(() -> dismissNetworkErrorView());
        }
    }

    /**
     * A running or paused take is saved before the camera, the dialogs and the MediaClient are
     * released.
     */
    public void onDestroy() {
        LogUtil.info(TAG, "onDestroy" + ",isRecord:" + isRecord() + ",filmRecordSate.videoStatus:" + filmRecordSate.videoStatus);

        if (isRecord() || filmRecordSate.videoStatus == RecordStatus.RECORD_PAUSE) {
            stopRecord();
        }

        camera2GLView.release();
        if (beautyDialog != null) {
            beautyDialog.release();
        }
        if (filterDialog != null) {
            filterDialog.release();
        }
        if (mediaClient != null) {
            mediaClient.setCallback(null);
            mediaClient.destroy();
            mediaClient = null;
        }
    }


    /**
     * Shows or hides the controls around the preview. The top bar slides through
     * setTopViewAnimation. The audio button follows only when a device is connected with known
     * info and either its firmware check returns false or its work mode is not 0.
     */
    private void setCameraViewsVisibility(final int visibility) {
        LogUtil.info(TAG, "setCameraViewsVisibility visibility:" + visibility);
        subTextBtn.setVisibility(visibility);
        subTextLanBtn.setVisibility(visibility);
        beautyBtn.setVisibility(visibility);
        filterBtn.setVisibility(visibility);
        mFreeTipsImg.setVisibility(visibility);
        btnSetting.setVisibility(visibility);
        setTopViewAnimation(visibility);

        if (isDeviceConnected) {
            DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceInfo();
            DeviceStatus deviceStatus = DeviceManager.getInstance().getDeviceStatus();
            if (deviceInfo != null) {
                if (!DeviceManager.getInstance().checkFirmware(deviceInfo.getFwVer())) {
                    subAudioBeautityBtn.setVisibility(visibility);
                } else {
                    if (DeviceManager.getInstance().getWorkMode() != 0) {
                        subAudioBeautityBtn.setVisibility(visibility);
                    }
                }
            }
        }
    }

    /**
     * Sends the stats event by default; only the finish button passes false.
     */
    private void changeRecordStatus(@RecordStatus int status, boolean destroy) {
        changeRecordStatus(status, destroy, true);
    }

    /***
     * 改变录制按钮的状态
     *
     * @param status
     */
    private void changeRecordStatus(@RecordStatus int status, boolean destroy, boolean sendIdata) {
        // The state is written before the switch, so every method called below reads the new
        // status.
        LogUtil.trace("changeRecordStatus status=" + status);
        filmRecordSate.videoStatus = status;
        // A default background is set first; the INIT branch replaces it, and the other branches
        // fade it to alpha 0.
        recordContainer.setBackgroundResource(2131231062);
        switch (status) {
            // Ends the session: subtitles are switched off if on, the states are reset, and the
            // controls return to idle.
            case RecordStatus.RECORD_INIT: {
                filmRecordSate.isRecording = false;
                //停止录制 失效控件
                setSubAudioBeautityBtnStatus(false);
                //如果字幕是打开的状态，关闭字幕
                if (filmRecordSate.isSubtitleActive) {
                    // The flag is cleared before the subtitle change, so refreshSubtitleStatus
                    // inside it draws the switch as off.
                    filmRecordSate.isSubtitleActive = false;
                    changeSubtitleStatus(SubtitleStatus.SUBTITLE_UN_INIT, destroy, sendIdata);
                }

                //重置状态
                filmRecordSate.resetState();

                //延迟保存字幕时间段
                i_2.L(300, TimeUnit.MILLISECONDS).J(a_2.c())
                        .v(b_2.b())
                        .E(ss -> saveTimeSegments(ss));

                // The 300 ms delay runs saveTimeSegments after stopRecord, which is called before
                // this change, has sent its stats event.
                subTextBtn.setVisibility(VISIBLE);
                recordCountTimer.setVisibility(GONE);
                recordCountTimer.setText("3");
                recordTime.setText("00:00");
                recordContainer.getBackground().setAlpha(255);
                recordProgress.setProgress(0);
                recordProgress.setVisibility(GONE);
                recordBtnBg.setVisibility(GONE);
                recordContainer.setBackgroundResource(2131100341);
                recordBtn1.setVisibility(VISIBLE);
                recordBtn.setVisibility(GONE);
                finishBtn.setVisibility(GONE);
                subTextBtn.setClickable(true);
                cameraSettingEnable(true);
                modifyAudioBeautityBtnMargin(46);
                recordTitleContainer.setVisibility(INVISIBLE);
                setCameraViewsVisibility(VISIBLE);

                // The per-second timer is disposed, and the time budget resets to the full limit
                // for the next take.
                stopRecordAnimation();
                mRemainTime = RECORD_MAX_TIME_SEC;
                mStartTime = 0;
                break;
            }
            case RecordStatus.RECORD_PLAYING: {
                // A recorder that failed to start goes back to pause, so no time runs and a tap
                // retries.
                if (mediaClient != null && !isRecord) {
                    ToastUtil.showRes(R.string.str_record_error_text);
                    changeRecordStatus(RecordStatus.RECORD_PAUSE, destroy);
                    break;
                }
                // Restarts subtitles on every resume, since the PAUSE branch stops them.
                if (filmRecordSate.isSubtitleActive) {
                    changeSubtitleStatus(SubtitleStatus.SUBTITLE_INIT, destroy);
                }
                initRecordingViews();
                recordBtn1.setVisibility(GONE);
                recordBtn.setVisibility(VISIBLE);
                recordBtn.setBackgroundResource(2131231070);

                // mStartTime and mRemainTime are 0 and 1801 on the first start. After a pause at
                // 600 s they are 600 and 1201, from onRecordAnimationCancelled.
                startRecordAnimation(mStartTime, mRemainTime);

                finishBtn.setVisibility(GONE);
                modifyAudioBeautityBtnMargin(46);
                break;
            }
            // Subtitles are stopped on pause, and the timer is disposed, which stores the
            // remaining seconds.
            case RecordStatus.RECORD_PAUSE: {
                if (filmRecordSate.isSubtitleActive) {
                    changeSubtitleStatus(SubtitleStatus.SUBTITLE_UN_INIT, destroy);
                }
                initRecordingViews();
                recordBtn1.setVisibility(GONE);
                recordBtn.setVisibility(VISIBLE);
                recordBtn.setBackgroundResource(2131231071);
                stopRecordAnimation();
                recordHeartbeat.getDrawable().setAlpha(255);
                cameraSettingEnable(false);
                break;
            }
            // Opens a session before the countdown. The previous take's time points are cleared
            // and any running or stopped subtitle is reset, so the first resume starts it fresh.
            case RecordStatus.RECORD_PREPARE: {
                filmRecordSate.isRecording = true;

                setSubAudioBeautityBtnStatus(true);

                clearSubtitleSegmentInfo();

                if (filmRecordSate.isSubtitleActive || filmRecordSate.subtitleStatus == SubtitleStatus.SUBTITLE_STOP) {
                    changeSubtitleStatus(SubtitleStatus.SUBTITLE_UN_INIT, destroy);
                }
                // The countdown counters restart at 3 and 6 on each prepare, so a cancelled
                // countdown does not carry over.
                mCountDown = 3;
                mCountDownTotal = 6;
                recordContainer.getBackground().setAlpha(0);
                recordProgress.setVisibility(VISIBLE);
                recordBtnBg.setVisibility(VISIBLE);
                finishBtn.setVisibility(GONE);
                modifyAudioBeautityBtnMargin(46);
                recordTitleContainer.setVisibility(View.VISIBLE);
                recordBtn1.setVisibility(GONE);
                recordBtn.setVisibility(VISIBLE);
                recordBtn.setBackgroundResource(2131231070);
                txtSubtitleTips.setAlpha(0f);

                mRemainTime = RECORD_MAX_TIME_SEC;
                mStartTime = 0;
                break;
            }
            default:
                break;
        }
    }

    /**
     * The finish button shows only in PLAYING and PAUSE, since this is called only by those
     * branches.
     */
    private void initRecordingViews() {
        LogUtil.debug("initRecordingViews =");
        recordContainer.getBackground().setAlpha(0);
        recordProgress.setVisibility(VISIBLE);
        recordBtnBg.setVisibility(VISIBLE);
        finishBtn.setVisibility(VISIBLE);
        modifyAudioBeautityBtnMargin(16);
        recordTitleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * An error view that is already visible keeps its message; a newer error does not replace it.
     */
    private void setErrorViewContent(String contentText, int errorType) {
        if (mErrorView.getVisibility() != VISIBLE) {
            mErrorView.setErrorContent(contentText, errorType);
        }
    }

    private void showNetworkErrorView() {
        setErrorViewContent(getResources().getString(2131886541), 0);
    }

    private void showInitFailureErrorView() {
        setErrorViewContent(getResources().getString(2131886546), 1);
    }

    private void dismissNetworkErrorView() {
        closeErrorView();
    }

    private void closeErrorView() {
        mErrorView.close();
    }

    private void clearAllSubtitle() {
        tsSubtitleRecognize.setCurrentText("");
        tsSubtitleTranslate.setCurrentText("");
    }

    private void clearSubtitleSegmentInfo() {
        timeSegmentList.clear();
    }

    /**
     * Run on every engine close, so no queued or in-flight text reaches the views after the engine
     * stops.
     */
    private void clearSubtitleState() {
        //1、清除字幕的界面的消息
        subtitleAnimHandler.removeMessages(RECORD_SUBTITLE_RECOGNIZE_MSG);
        subtitleAnimHandler.removeMessages(RECORD_SUBTITLE_TRANSLATE_MSG);
        subtitleAnimHandler.removeMessages(RECORD_SUBTITLE_SHOW_MSG);
        //2、停止字幕切分任务
        if (null != translateThread && !translateThread.isDisposed()) {
            translateThread.dispose();
        }
        if (null != recognizeThread && !recognizeThread.isDisposed()) {
            recognizeThread.dispose();
        }
        //3、清空所有的内容
        recognizeSubtitleAll.setLength(0);
        translateSubtitleAll.setLength(0);
        //4、清除字幕展示列表
        clearSubtitlesList();

        tsSubtitleRecognize.setAlpha(0f);
        tsSubtitleTranslate.setAlpha(0f);
    }

    /**
     * Each list is cleared under its own lock, so a splitting task never reads half-cleared data.
     */
    private void clearSubtitlesList() {
        synchronized (translateSubtitleAsync) {
            translateSubtitles.clear();
        }
        synchronized (recognizeSubtitleAsync) {
            recognizeSubtitles.clear();
        }
    }

    /**
     * 暂停拍摄
     */
    private void pauseCamera() {
        // Used by onPause and by the scan and device prompts. The subtitle button stays usable
        // while paused.
        pauseRecord();
        changeRecordStatus(RecordStatus.RECORD_PAUSE, true);
        subTextBtn.setClickable(true);
    }

    /**
     * 检查权限后启动AI字幕
     */
    private void AiSrtPrivacy() {
        // Subtitles start only after checkPermission runs the callback.
        checkPermission(() -> startAiSubtitle());
    }


    private void startAiSubtitle() {
        // The tip and first-click flags are cleared, so their hints are not shown again.
        hideFocusViewVisibility();
        PrefUtil.putBoolean("RECORD_SUBTITLE_TIPS_SHOW", false);
        PrefUtil.putBoolean("RECORD_SUBTITLE_CLICK_FIRST", false);

        if (isRecord()) {
            mHander.removeMessages(MSG_CAMERA_VIEWS);
            mHander.sendEmptyMessageDelayed(MSG_CAMERA_VIEWS, 3000);
        }

        // Without a network or a login nothing changes; a missing login is reported to the host,
        // and onLoginAction resumes this flow afterwards.
        if (!NetworkUtil.isConnected(mContext)) {
            ToastUtil.showRes(2131886542);
            return;
        }

        //登录
        if (!hasLogin(true)) {
            return;
        }

        if (isRecord()) {
            mHander.removeMessages(MSG_CAMERA_VIEWS);
            mHander.sendEmptyMessageDelayed(MSG_CAMERA_VIEWS, 3000);
        }

        // The start is counted only when the switch is about to turn on.
        if (!filmRecordSate.isSubtitleActive) {
            StatsUtil.onEvent(StatsUtil.EventId.A002_0002, null);
        }

        // filmSubtitleHandler does the actual toggle, on the main looper.
        Message msg = filmSubtitleHandler.obtainMessage();
        msg.obj = filmRecordSate;
        filmSubtitleHandler.sendMessage(msg);
    }

    /**
     * When logged out, the click source is kept for onLoginAction and a UserInfoEvent with isLogin
     * false is handed to j.a.a.c_2.c().k.
     */
    private boolean hasLogin(boolean isAiSub) {
        boolean isLogin = UserManager.getInstance().isLogin();
        if (!isLogin) {
            setAISubClick(isAiSub);
            UserInfoEvent userInfoEvent = new UserInfoEvent();
            userInfoEvent.isLogin = false;
            j.a.a.c_2.c().k(userInfoEvent);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据字幕开关状态刷新字幕视图
     */
    private void refreshSubtitleStatus(boolean show) {
        // show decides only whether the off state is announced with a toast.
        LogUtil.info(TAG, "refreshSubtitleStatus:" + filmRecordSate.isSubtitleActive);
        if (filmRecordSate.isSubtitleActive) {
            onStartSubtitle();
        } else {
            onStopSubtitle();
            if (show) {
                ToastUtil.showRes(2131886533);
            }
        }
    }


    /**
     * Both overloads are synchronized on this view; the switch recurses into them on the same
     * thread, which the reentrant lock allows.
     */
    private synchronized void changeSubtitleStatus(@SubtitleStatus int status, boolean destroy) {
        changeSubtitleStatus(status, destroy, true);
    }

    private synchronized void changeSubtitleStatus(@SubtitleStatus int status, boolean destroy, boolean sendidata) {
        LogUtil.trace("changeSubtitleStatus status=" + status);
        filmRecordSate.subtitleStatus = status;
        switch (status) {
            case SubtitleStatus.SUBTITLE_UN_INIT: {
                // Redraws the switch; with destroy set the SDK is stopped too. Outside a session
                // stopRecord is called, which returns null and does nothing when no muxer exists.
                refreshSubtitleStatus(sendidata);

                if (destroy) {
                    TransferSDKHelper.getInstance().stopSubtitle(mStopSubtitleListener);
                }

                LogUtil.info(TAG, "changeSubtitleStatus 201 filmRecordSate.isRecording=" + filmRecordSate.isRecording);
                if (!filmRecordSate.isRecording) {
                    stopRecord();
                }
                break;
            }
            case SubtitleStatus.SUBTITLE_INIT: {
                //录制中且不在拍摄状态时，直接关闭字幕
                if (filmRecordSate.isRecording && filmRecordSate.videoStatus != RecordStatus.RECORD_PLAYING) {
                    // Inside a session subtitles start only while PLAYING; during the countdown or
                    // a pause the request falls back to UN_INIT.
                    changeSubtitleStatus(SubtitleStatus.SUBTITLE_UN_INIT, destroy);
                    break;
                }
                // The switch is greyed out and locked until init ends; success or failure redraws
                // it.
                initSubtitleBtn();

                // Cleared before init, so a code is present later only when this init succeeds
                // inside a session.
                mediaCode = null;
                TransferSDKHelper.getInstance().initSubtitle(true, filmRecordSate.isRecording, translateLanData, initSubtitleListener);
                break;
            }
            case SubtitleStatus.SUBTITLE_INIT_SUCCESS: {
                changeSubtitleStatus(SubtitleStatus.SUBTITLE_START, destroy);
                break;
            }
            case SubtitleStatus.SUBTITLE_START: {
                // The engine listener is attached before startSubtitle, so onEngineOpen is not
                // missed.
                TransferSDKHelper.getInstance().setEngineListener(subtitleEngineListener);
                TransferSDKHelper.getInstance().startSubtitle();
                break;
            }
            case SubtitleStatus.SUBTITLE_START_SUCCESS: {
                refreshSubtitleStatus(true);
                //启动成功后记录字幕时间点
                if (filmRecordSate.isRecording) {
                    // Without a muxer there is no time base for a start point, so none is
                    // recorded.
                    if (null == mMuxer) {
                        LogUtil.trace("Please startRecord first!");
                        return;
                    }
                    subtitlePoint();
                }
                break;
            }
            case SubtitleStatus.SUBTITLE_STOP: {
                if (filmRecordSate.isRecording) {
                    TransferSDKHelper.getInstance().stopSubtitle(mStopSubtitleListener);
                }
                break;
            }
            case SubtitleStatus.SUBTITLE_INIT_ERROR: {
                changeSubtitleStatus(SubtitleStatus.SUBTITLE_UN_INIT, destroy);
                break;
            }
            case SubtitleStatus.SUBTITLE_START_ERROR: {
                // Outside a session a start failure resets to UN_INIT; inside one the state is
                // kept.
                if (!filmRecordSate.isRecording) {
                    changeSubtitleStatus(SubtitleStatus.SUBTITLE_UN_INIT, destroy);
                }
                break;
            }
            default:
                break;
        }
    }

    /***
     * 启动字幕后，记录时间点
     */
    private void subtitlePoint() {
        // Records the muxer time in milliseconds when subtitles start. timeId is the list size.
        // Example: two saved points and a muxer time of 12345678 give id "2" and start "12345". A
        // start time already in the list is not added again.
        SubtitleTimeSegBody subtitleTimeSegBody = new SubtitleTimeSegBody();
        //添加 timeId 从0开始
        subtitleTimeSegBody.setTimeId("" + timeSegmentList.size());
        subtitleTimeSegBody.setStartTime("" + mMuxer.getPTSUs() / 1000);

        //如果已经存在开始点，就不再记录开始点
        boolean hasFind = false;
        for (SubtitleTimeSegBody subtitle : timeSegmentList) {
            if (subtitle.getStartTime().equals(subtitleTimeSegBody.getStartTime())) {
                hasFind = true;
                break;
            }
        }
        if (!hasFind) {
            timeSegmentList.add(subtitleTimeSegBody);
        }
    }

    /**
     * Hands the points of the finished take to TransferSDKHelper and then clears them; an empty
     * list saves nothing.
     */
    private void saveTimeSegments(Long ss) throws Throwable {
        if (timeSegmentList.size() > 0) {
            LogUtil.info(TAG, "timeSegmentList.size:" + timeSegmentList.size());
            TransferSDKHelper.getInstance().saveTimeSegments(timeSegmentList);
            clearSubtitleSegmentInfo();
        }
    }

    /**
     * 开启翻译字幕
     */
    private void onStartSubtitle() {
        // Before recording only the prompt text is visible; while recording the two subtitle views
        // are shown. The translation view is shown or hidden by language afterwards.
        LogUtil.debug("onStartSubtitle enter");
        txtSubtitleTips.setAlpha(0.68f);
        txtSubtitleTips.setTextColor(getContext().getColor(2131100372));
        clearAllSubtitle();

        if (!isRecord) {
            txtSubtitleTips.setText("请点击按钮开始拍摄");
            tsSubtitleRecognize.setAlpha(0f);
            tsSubtitleTranslate.setAlpha(0f);
        } else {
            txtSubtitleTips.setAlpha(0f);
            tsSubtitleRecognize.setAlpha(1f);
            tsSubtitleTranslate.setAlpha(1f);
        }
        updateTranslateSubtitleView();

        //更新按钮的视图
        //开启
        subTextBtn.setTitleColor(2131100372);
        subTextBtn.setButtonBackground(2131230837);
        subTextBtn.setClickable(true);
    }


    /**
     * 关闭翻译字幕
     */
    private void onStopSubtitle() {
        LogUtil.debug("onStopSubtitle enter");
        // Returns early while the views are missing.
        if (tsSubtitleRecognize == null || subTextBtn == null) return;

        txtSubtitleTips.setAlpha(0f);
        //1、清除字幕的UI内容
        clearAllSubtitle();

        //2、更新按钮的视图
        //关闭
        subTextBtn.setTitleColor(2131100372);
        subTextBtn.setButtonBackground(2131230836);
        subTextBtn.setClickable(true);
    }

    /**
     * Locked and grey while init runs; onStartSubtitle or onStopSubtitle restores it.
     */
    private void initSubtitleBtn() {
        subTextBtn.setClickable(false);
        subTextBtn.setTitleColor(2131099711);
        subTextBtn.setButtonBackground(2131230835);
    }


    private void initSubtitleViews() {
        // Each switcher builds its two children with getSwitcherView, so both pages of a switch
        // look the same.
        tsSubtitleTranslate.setFactory(this::getSwitcherView);
        tsSubtitleRecognize.setFactory(this::getSwitcherView);
    }

    /**
     * Single-line, left-aligned 16 dp stroked text filling the switcher; the splitting code
     * depends on single lines, since it measures against one line of width.
     */
    private TextView getSwitcherView() {
        TextView switcherView = new StrokeTextView(mContext);
        switcherView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        switcherView.setTextColor(getResources().getColor(2131100372));
        switcherView.setGravity(Gravity.LEFT);
        switcherView.setSingleLine();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        switcherView.setLayoutParams(layoutParams);
        return switcherView;
    }

    private void initSubtitleLanView() {
        subTextLanBtn.setImageResource(2131231072);
        updateSubtitleLanIcon();

        // Tapping the language icon opens the subtitle language dialog.
        subTextLanBtn.setOnClickListener(this::showNonRealSubtitleDialog);
    }

    private void initViews(View rootView) {
        // Order matters here: the audio dialog exists before updateAudioBeatityBtnStatus, and the
        // focus marker and top parent exist before the final changeRecordStatus(INIT), which
        // touches them.
        LogUtil.debug("obtainAttributes initViews");
        mErrorView = rootView.findViewById(R.id.error_view);
        camera2GLView = rootView.findViewById(R.id.camera_gl_view);
        mBlurImageView = new BlurImageView(rootView.findViewById(R.id.imageView));
        parentLayout = rootView.findViewById(R.id.parent);
        mBgView = rootView.findViewById(R.id.view_bg);
        animSet = new AnimatorSet();
        animSet.addListener(mAnimatorListener);

        mFreeTipsImg = rootView.findViewById(R.id.img_free);

        btnSetting = rootView.findViewById(R.id.btn_setting);
        btnSwitch = rootView.findViewById(R.id.btn_switch);
        btnSetting.setOnClickListener(this::onCameraSettingClick);
        ViewUtil.setOnSingleClick(btnSwitch, this::onSwitchCameraClick);
        recordContainer = rootView.findViewById(R.id.record_container);
        recordProgress = rootView.findViewById(R.id.record_progress);
        recordBtnBg = rootView.findViewById(R.id.record_btn_background);
        recordBtn1 = rootView.findViewById(R.id.record_btn_1);
        recordBtn = rootView.findViewById(R.id.record_btn);
        recordTitleContainer = rootView.findViewById(R.id.record_title_container);
        recordHeartbeat = rootView.findViewById(R.id.record_heartbeat);
        recordTime = rootView.findViewById(R.id.record_time);
        recordCountTimer = rootView.findViewById(R.id.record_count_timer);
        finishBtn = rootView.findViewById(R.id.finish_btn);
        recordContainer.setOnClickListener(this::onRecordContainerClick);
        finishBtn.setImageResource(2131231065);
        finishBtn.setOnClickListener(this::onFinishClick);
        beautyBtn = rootView.findViewById(R.id.btn_beauty);
        filterBtn = rootView.findViewById(R.id.btn_filter);
        subTextBtn = rootView.findViewById(R.id.btn_start_subtitle);
        subTextLanBtn = rootView.findViewById(R.id.ibtn_trans_lan);
        beautyBtn.setImgSrc(2131230983);
        beautyBtn.setOnClickListener(this::onBeautyClick);
        filterBtn.setImgSrc(2131230984);
        filterBtn.setOnClickListener(this::onFilterClick);
        subTextBtn.setButtonBackground(2131230836);
        subTextBtn.setTitle("AI字幕");
        subTextBtn.setOnClickListener(this::onAiSubtitleClick);
        txtSubtitleTips = rootView.findViewById(R.id.txt_subtitle_tips);
        tsSubtitleRecognize = (TextSwitcher) rootView.findViewById(R.id.ts_subtitle_recognize);
        tsSubtitleTranslate = (TextSwitcher) rootView.findViewById(R.id.ts_subtitle_translate);
        subAudioBeautityBtn = rootView.findViewById(R.id.btn_audio_beautity);
        subAudioBeautityBtn.setTitle("声音美化");
        mAudioBeautityDialog = new AudioBeautityDialog(getContext());
        // Dismissing the audio dialog locks its button briefly, like the other dialogs.
        mAudioBeautityDialog.setDialogOnDismissListener(() -> {
            disableAudioBeautityButtonTemporarily();
        });
        //默认取消选中
        mAudioBeautityDialog.setRecordEnabled(false);
        subAudioBeautityBtn.setOnClickListener(this::onAudioBeautityClick);
        updateAudioBeatityBtnStatus();
        initSubtitleViews();
        initSubtitleLanView();
        ivClose = rootView.findViewById(R.id.iv_close);
        llTopControlParent = findViewById(R.id.ll_top_control_parent);
        ViewUtil.setOnSingleClick(ivClose, this::onBackClick);
        deviceContainer = rootView.findViewById(R.id.llTopLeft);
        ClickHelper.bindClick(deviceContainer, v -> {
            onDeviceConnectClick(v);
        });
        deviceBatteryView = rootView.findViewById(R.id.device_battery_info);
        ClickHelper.bindClick(deviceBatteryView, v -> {
            onDeviceBatteryClick(v);
        });
        thumbAnimView = rootView.findViewById(R.id.iv_thumb_anim);
        thumbAnimView.setVisibility(GONE);
        cameraZoomTxt = rootView.findViewById(R.id.tv_zoom_factor);
        cameraZoomTxt.setVisibility(GONE);
        cameraFocusMarker = rootView.findViewById(R.id.camera_focus_marker);
        cameraFocusMarker.setWhiteProgressListener(this::onFocusProgressChanged);
        // The initial INIT passes destroy false, so no SDK stop is requested.
        // isRecCameraViewInitSucc is set only afterwards, so margin changes during this call are
        // skipped.
        changeRecordStatus(RecordStatus.RECORD_INIT, false);
        isRecCameraViewInitSucc = true;
    }

    @Override
    public void onTap(float x, float y) {
        // Tap focus runs only from O onward; the marker is drawn at the same point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            camera2GLView.onTapFocus(x, y);
            cameraFocusMarker.focus(x, y);
        }
    }


    /**
     * 手指按住屏幕后滑动的回调
     */
    @Override
    public void onScroll(float downPositionX, float movePositionX, float movePositionY) {
        // Exposure changes only while the focus marker is visible. An upward move below -0.5
        // passes false, anything else passes true.
        if (!cameraFocusMarker.isVisible()) {
            return;
        }
        LogUtil.trace("onScroll ds=" + downPositionX + ", dsx=" + movePositionX + ", dsy=" + movePositionY);
        if (movePositionY < -0.5f) {
            cameraFocusMarker.setProgress(false);
        } else {
            cameraFocusMarker.setProgress(true);
        }
    }

    @Override
    public void onDoubleTap(float x, float y) {
    }

    @Override
    public void onPinch(float factor, float dsx, float dsy) {
        LogUtil.info(TAG, "onPinch handleZoom dsx=" + dsx + ", dsy=" + dsy);
        // A step of more than 0.5 on either axis zooms in and less than -0.5 zooms out; smaller
        // moves keep the zoom.
        if (dsx > 0.5f || dsy > 0.5f) {
            // zoom++
            camera2GLView.getCameraProxy().handleZoom(true);
        } else if (dsx < -0.5f || dsy < -0.5f) {
            // zoom--
            camera2GLView.getCameraProxy().handleZoom(false);
        }
        float zoom = camera2GLView.getCameraProxy().getZoom();
        float maxZoom = MediaParameters.getInstance().getMaxZoom();
        LogUtil.info(TAG, "zoom:" + zoom);
        // The proxy zoom is divided by 5 for the label and clamped to 1 to the max zoom. Example:
        // 12 gives "2.4x", and 3 gives 0.6, shown as "1.0x".
        zoom = zoom / 5f;
        if (zoom < 1f) {
            zoom = 1f;
        } else if (zoom > maxZoom) {
            zoom = MediaParameters.getInstance().getMaxZoom();
        }
        MediaParameters.getInstance().setCameraZoom(zoom);

        cameraZoomTxt.setText(String.format("%.1f", zoom) + "x");
    }

    @Override
    public void onLongTap(float x, float y) {
    }

    private void onAiSubtitleClick(@NonNull View view) {
        // Every control action first passes the app privacy check.
        AppPrivacyHelper.checkPrivacy(mContext, () -> AiSrtPrivacy());
    }

    private void onFocusProgressChanged(int progress) {
        camera2GLView.getCameraProxy().setExposureProgress(progress);
    }

    private void onFilterClick(@NonNull View view) {
        AppPrivacyHelper.checkPrivacy(mContext, () -> filter());
    }

    private void onBackClick(@NonNull View view) {
        final Activity ac = ActivityUtil.getActivity(mContext);
        if (ac != null) ac.onBackPressed();
    }

    private void onBeautyClick(@NonNull View view) {
        AppPrivacyHelper.checkPrivacy(mContext, () -> beauty());
    }

    private void onAudioBeautityClick(@NonNull View view) {
        AppPrivacyHelper.checkPrivacy(mContext, () -> audioBeautity());
    }

    private void onSwitchCameraClick(@NonNull View view) {
        hideFocusViewVisibility();
        checkPermission(this::swapCamera);
    }

    private void onCameraSettingClick(@NonNull View view) {
        // While the settings are locked, during recording or pause, a toast is shown instead.
        if (!cameraSettingEnable) {
            ToastUtil.showText(getContext().getString(2131886511));
            return;
        }
        if (mContext == null) return;
        AppPrivacyHelper.checkPrivacy(mContext, () -> cameraSetting());
    }

    private void onRecordContainerClick(@NonNull View view) {
        if (mContext == null) return;
        AppPrivacyHelper.checkPrivacy(mContext, () -> recordStart());
    }

    private void onDeviceConnectClick(@NonNull View view) {
        AppPrivacyHelper.checkPrivacy(mContext, () -> deviceConnected());
    }

    private void onDeviceBatteryClick(@NonNull View view) {
        goDeviceInfoActivity();
    }

    /**
     * While recording, a prompt asks first; its confirm pauses the take and calls this again,
     * which then finds isRecord false and posts the device info event.
     */
    private void goDeviceInfoActivity() {
        if (isRecord()) {
            if (mDeviceCameraPauseTipsDialog == null) {
                mDeviceCameraPauseTipsDialog = new CommonDialog(getContext(), getResources().getString(2131886177),
                        getResources().getString(2131886176), getResources().getString(2131886192));
                mDeviceCameraPauseTipsDialog.setConfirmColor(getContext().getColor(2131099689));
                mDeviceCameraPauseTipsDialog.setClickListener(v -> confirmDeviceCameraPause(v));
            }
            mDeviceCameraPauseTipsDialog.show();
        } else {
            UserInfoEvent userInfoEvent = new UserInfoEvent();
            userInfoEvent.goDeviceInfo = true;
            userInfoEvent.isLogin = true;
            j.a.a.c_2.c().k(userInfoEvent);
        }
    }

    /**
     * The second call goes straight to the event because pauseCamera has cleared isRecord.
     */
    private void confirmDeviceCameraPause(View v) {
        pauseCamera();
        goDeviceInfoActivity();
        mDeviceCameraPauseTipsDialog.dismiss();
    }

    private void postLoginRequestEvent() {
        // The scan event is sent only when logged in; otherwise hasLogin posts the login event.
        if (!hasLogin(false)) return;

        UserInfoEvent userInfoEvent = new UserInfoEvent();
        userInfoEvent.goScan = true;
        userInfoEvent.isLogin = true;
        j.a.a.c_2.c().k(userInfoEvent);
    }

    /***
     * 发送录制消息，重复点击时只保留最后一次消息
     */
    private void scheduleRecordControlMessage() {
        // The message is delayed 200 ms and older ones are removed, so quick repeated taps
        // collapse into the last one.
        Message msg = filmRecordHandler.obtainMessage();
        msg.what = RECORD_CONTROL_MSG;
        msg.obj = filmRecordSate;
        filmRecordHandler.removeMessages(RECORD_CONTROL_MSG);
        filmRecordHandler.sendMessageDelayed(msg, 200);
    }

    private void recordStart() {
        LogUtil.info(TAG, "call recordStart()");
        // The host may set up its SDK first; the tap is then scheduled after the permission check.
        if (null != mSdkInitListener) {
            mSdkInitListener.init();
        }
        hideFocusViewVisibility();
        PrefUtil.putBoolean("RECORD_SUBTITLE_TIPS_SHOW", false);

        checkPermission(() -> scheduleRecordControlMessage());
    }

    private void onFinishClick(@NonNull View view) {
        // Ignored for 1.5 s after a subtitle init. The stop runs before INIT, so the stats event
        // sees the segments; INIT here neither stops the SDK nor sends the off toast.
        hideFocusViewVisibility();
        if (!canClickFinishBtn) return;
        stopRecord();
        changeRecordStatus(RecordStatus.RECORD_INIT, false, false);
    }

    public void goScanActivity() {
        hideFocusViewVisibility();
        // Same prompt flow as goDeviceInfoActivity, but with the hardware permission check before
        // the scan event.
        if (isRecord()) {
            if (mCameraPauseTipsDialog == null) {
                mCameraPauseTipsDialog = new CommonDialog(getContext(), getResources().getString(2131886172),
                        getResources().getString(2131886171), getResources().getString(2131886192));
                mCameraPauseTipsDialog.setConfirmColor(getContext().getColor(2131099689));
                mCameraPauseTipsDialog.setClickListener(v -> confirmScanCameraPause(v));
            }
            mCameraPauseTipsDialog.show();
        } else {
            checkPermission(PermissionType.HARDWARE, () -> postLoginRequestEvent());
        }
    }

    private void confirmScanCameraPause(View v) {
        pauseCamera();
        goScanActivity();
        mCameraPauseTipsDialog.dismiss();
    }

    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            LogUtil.info(TAG, "blurImage onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // When the blur animation ends, MSG_VIEW_UPDTAE hides the blur image and its
            // background.
            mHander.sendEmptyMessage(MSG_VIEW_UPDTAE);
            LogUtil.info(TAG, "blurImage onAnimationEnd");
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            LogUtil.info(TAG, "blurImage onAnimationCancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            LogUtil.info(TAG, "blurImage onAnimationRepeat");
        }
    };

    /**
     * Slides the top bar in from the left or out to the left over 600 ms.
     */
    private void setTopViewAnimation(final int visibility) {
        final View topContainer = findViewById(R.id.ll_top_container);
        if (topContainer == null) return;
        int oldVisibility = topContainer.getVisibility();
        // Nothing runs when the visibility already matches, or when hiding a bar that is already
        // invisible.
        if (oldVisibility == visibility || (visibility == GONE && oldVisibility == INVISIBLE)) return;

        TranslateAnimation animation;
        int mw = topContainer.getMeasuredWidth();
        // The bar is shown at the start of the slide in and made invisible only at the end of the
        // slide out, so each slide stays visible.
        if (visibility == VISIBLE) {
            animation = new TranslateAnimation(-mw, 0, 1.f, 1.f);
        } else {
            animation = new TranslateAnimation(0, -mw, 0f, 0f);
        }
        animation.setDuration(600);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visibility == VISIBLE) {
                    topContainer.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (visibility != VISIBLE) {
                    topContainer.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setFillAfter(true);
        // The animation runs on the parent while visibility is set on the container; fill after
        // keeps the end position.
        llTopControlParent.startAnimation(animation);
    }


    private void beauty() {
        checkPermission(() -> showBeautyDialog());
    }

    private void filter() {
        checkPermission(() -> showFilterDialog());
    }

    /**
     * The dialog opens only with a connected device, known status and mic status 0; otherwise a
     * toast says which condition failed.
     */
    private void audioBeautity() {
        if (null != mSdkInitListener) {
            mSdkInitListener.init();
        }

        DeviceStatus deviceStatus = DeviceManager.getInstance().getDeviceStatus();
        if (isDeviceConnected && deviceStatus != null && DeviceManager.getInstance().getMicStatus() == 0) {
            float parentX = subAudioBeautityBtn.getX();
            // The dialog is placed 5 dp right of the button.
            mAudioBeautityDialog.showAt((int) parentX + dp2px(mContext, 5));
        } else if (!isDeviceConnected) {
            ToastUtil.showRes(2131886124);
        } else {
            ToastUtil.showRes(2131886126);
        }
    }

    private void blurImage(float ratio, int width, int height) {
        // Needs the preview size and position from onSurfaceTextureSizeChanged. The last
        // screenshot is blurred over the preview, or a fallback image when none exists, and then
        // animated to the new ratio.
        if (cameraSize == null || cameraPoint == null || camera2GLView == null) {
            return;
        }

        mBgView.setVisibility(VISIBLE);
        mBlurImageView.setVisibility(VISIBLE);
        if (mBlurBitmap != null) {
            mBlurImageView.setBlurBitmap(mBlurBitmap);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131230833);
            mBlurImageView.setBlurBitmap(bitmap);
        }
        initAnim(ratio, width, height);
    }

    private void showBeautyDialog() {
        if (null != mSdkInitListener) {
            mSdkInitListener.init();
        }
        // A pending auto-hide is cancelled so the controls stay while the dialog is open.
        mHander.removeMessages(MSG_CAMERA_VIEWS);
        hideFocusViewVisibility();
        if (beautyDialog == null) {
            beautyDialog = new BeautyDialog(mContext);
            beautyDialog.setDialogOnDismissListener(() -> disableBeautyButtonTemporarily());
        }
        beautyDialog.show();
    }


    private void showFilterDialog() {
        if (null != mSdkInitListener) {
            mSdkInitListener.init();
        }
        mHander.removeMessages(MSG_CAMERA_VIEWS);
        hideFocusViewVisibility();
        if (filterDialog == null) {
            float parentX = filterBtn.getX();
            // The dialog is created once, offset from the filter button's x by -16 dp and +4 dp.
            filterDialog = new FilterDialog(mContext, false, (int) parentX - dp2px(mContext, 16) + dp2px(mContext, 4));
            filterDialog.setDialogOnDismissListener(() -> disableFilterButtonTemporarily());
        }
        filterDialog.show();
    }

    private void cameraSetting() {
        checkPermission(() -> showSettingDialog());
    }

    /**
     * Locked during recording and pause; the language icon also hides, since the language cannot
     * change then.
     */
    private void cameraSettingEnable(boolean enable) {
        cameraSettingEnable = enable;
        btnSetting.setImageResource(enable ? 2131230985 : 2131230987);
        subTextLanBtn.setVisibility(enable ? VISIBLE : GONE);
    }

    private void deviceConnected() {
        if (null != mSdkInitListener) {
            mSdkInitListener.init();
        }
        StatsUtil.onEvent(StatsUtil.EventId.A005_0001, null);
        goScanActivity();
    }

    private void showSettingDialog() {
        if (null != mSdkInitListener) {
            mSdkInitListener.init();
        }
        hideFocusViewVisibility();
        // The dialog is created once; its listeners apply preview size, ratio and frame rate
        // changes.
        if (settingDialog == null) {
            float parentX = btnSetting.getX();
            settingDialog = new SettingDialog(mContext, (int) parentX - dp2px(mContext, 16) + dp2px(mContext, 4));
            settingDialog.setParamChangeListener(new SettingDialog.ParamChangeListener() {
                @Override
                public void onParamSizeChanged(Size size) {
                    LogUtil.info(TAG, "onParamSizeChanged");
                    camera2GLView.setPreviewSize(MediaParameters.getInstance().getPreviewSize(), MediaParameters.getInstance().getVideoSize());
                    camera2GLView.setAspectRatio(MediaParameters.getInstance().getVideoSize().getWidth(), MediaParameters.getInstance().getVideoSize().getHeight());
                }

                @Override
                public void onParamRatioChanged(float rateParam) {
                    LogUtil.info(TAG, "onParamRatioChanged：" + rateParam);
                    // A running blur animation is hidden and cancelled before a new one starts.
                    if (animSet.isRunning()) {
                        mHander.sendEmptyMessage(MSG_VIEW_UPDTAE);
                        animSet.cancel();
                    }
                    if (cameraSize != null) {
                        blurImage(rateParam, cameraSize.getWidth(), cameraSize.getHeight());
                    }

                    LogUtil.info(TAG, "current width:" + camera2GLView.getWidth() + ", current height:" + camera2GLView.getHeight());
                    camera2GLView.setPreviewSize(MediaParameters.getInstance().getPreviewSize(), MediaParameters.getInstance().getVideoSize());
                    camera2GLView.setAspectRatio(MediaParameters.getInstance().getVideoSize().getWidth(), MediaParameters.getInstance().getVideoSize().getHeight());
                    // Subtitles are laid out again for the new preview size.
                    rotateSubtitleTxt(lastOrientation);
                }

                @Override
                public void onParamFpsChanged(int fpsParam) {
                    reSetVideoFPS(fpsParam);
                }
            });
            settingDialog.setDialogOnDismissListener(() -> disableSettingButtonTemporarily());
        }
        // The screenshot is taken before showing the dialog, so a later ratio change has a frame
        // to blur.
        screenshot(camera2GLView);
        settingDialog.show();
    }

    public void screenshot(Camera2GLSurfaceView mediaCodecGLView) {
        // The bitmap has the view's size and is filled later by PixelCopy; the result is only
        // logged, so a failed copy leaves the bitmap as it was allocated.
        mBlurBitmap = Bitmap.createBitmap(mediaCodecGLView.getWidth(), mediaCodecGLView.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(mediaCodecGLView, mBlurBitmap, (result) -> {
            if (result == PixelCopy.SUCCESS) {
                LogUtil.warn("dev", "SUCCESS ");
            } else {
                LogUtil.warn("dev", "FAILED");
            }
        }, new Handler(Looper.getMainLooper()));
    }

    private void initCamera2GLView() {
        // Registers the surface listener, through which the preview starts, and sets the preview
        // size and ratio from MediaParameters.
        camera2GLView.setVisibility(VISIBLE);
        camera2GLView.setSurfaceTextureListener(surfaceTextureListenerImpl);
        camera2GLView.setPreviewSize(MediaParameters.getInstance().getPreviewSize(), MediaParameters.getInstance().getVideoSize());
        camera2GLView.setAspectRatio(MediaParameters.getInstance().getVideoSize().getWidth(), MediaParameters.getInstance().getVideoSize().getHeight());
    }

    private Size screenSize(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Size(screenWidth, screenHeight);
    }

    /**
     * Centres the target size in the parent; a height of 1920 pins it to the top.
     */
    private Point calcPosition(Size realShownSize) {

        int parentWidth = parentLayout.getWidth();
        int parentHeight = parentLayout.getHeight();
        int x = 0;
        int y = (parentHeight - realShownSize.getHeight()) / 2;
        x = (parentWidth - realShownSize.getWidth()) / 2;
        if (realShownSize.getHeight() == 1920) {
            y = 0;
        }
        return new Point(x, y);

    }

    /**
     * Places the blur at the preview's position and size, then animates its y and height to the
     * target for 600 ms.
     */
    private void initAnim(float ratio, int width, int height) {
        LogUtil.info(TAG, "blurImage---width:height---" + width + ":" + height + "---x:y---" + cameraPoint.x + ":" + cameraPoint.y);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        mBlurImageView.setLayoutParams(params);
        mBlurImageView.setX(cameraPoint.x);
        mBlurImageView.setY(cameraPoint.y);

        Size realShownSize = calcSize(ratio);
        Point point = calcPosition(realShownSize);

        LogUtil.info(TAG, "blurImage---nWidth:nHheight---" + realShownSize.getWidth() + ":" + realShownSize.getHeight());
        LogUtil.info(TAG, "blurImage---x:y---" + point.x + ":" + point.y);
        ObjectAnimator animY = ObjectAnimator.ofFloat(mBlurImageView, "y", cameraPoint.y, point.y);
        ObjectAnimator animHeight = ObjectAnimator.ofInt(mBlurImageView, "height", height, realShownSize.getHeight());

        // A new set is built for each run; its end listener hides the blur.
        animSet = new AnimatorSet();
        animSet.addListener(mAnimatorListener);
        animSet.playTogether(animY, animHeight);
        animSet.setDuration(600);
        animSet.start();
    }

    /**
     * In portrait the screen width is kept and the height is width divided by ratio. Example: 1080
     * and 0.75 give 1440. In landscape the height is kept and the width is height times ratio.
     */
    private Size calcSize(float ratio) {
        Size realShownSize;
        Size screenSize = screenSize(getContext());
        if (screenSize.getWidth() < screenSize.getHeight()) {
            //竖屏
            realShownSize = new Size(screenSize.getWidth(), (int) (screenSize.getWidth() / ratio));
        } else {
            realShownSize = new Size((int) (screenSize.getHeight() * ratio), screenSize.getHeight());
        }
        return realShownSize;
    }


    /**
     * The added 0.5 makes the cast round to the nearest pixel.
     */
    private static int dp2px(Context context, float dpVal) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Three seconds with 500 ms ticks. mCountDownTotal counts half-seconds and mCountDown counts
     * the shown seconds.
     */
    private CountDownTimer mRecordCountTimer = new CountDownTimer(3000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            recordCountTimer.setVisibility(VISIBLE);

            // On ticks where the total is 6, 4 and 2, the label shows 3, 2 and 1 with the
            // heartbeat hidden; odd ticks, or a total of 1 or less, show it.
            if (mCountDownTotal % 2 != 0 || mCountDownTotal <= 1) {
                recordHeartbeat.getDrawable().setAlpha(255);
            } else {
                recordCountTimer.setText(mCountDown + "");
                LogUtil.trace("onTick  mCountDown=" + mCountDown);
                recordHeartbeat.getDrawable().setAlpha(0);
            }
            //每隔500ms调用一次，调用两次递减1
            if (mCountDownTotal % 2 == 0) {
                mCountDown--;
            }
            mCountDownTotal--;
        }

        @Override
        public void onFinish() {
            LogUtil.trace("mRecordCountTimer onFinish");
            recordCountTimer.setVisibility(GONE);
            mCountDown = 3;
            mCountDownTotal = 6;
            subTextBtn.setClickable(true);
            // Recording starts only if the state is still PREPARE, so a tap during the countdown
            // does not start the muxer.
            if (filmRecordSate.videoStatus == RecordStatus.RECORD_PREPARE) {
                startRecord();
                changeRecordStatus(RecordStatus.RECORD_PLAYING, true);
            }
        }
    };

    private void startRecordAnimation(long startSec, long endSec) {
        // No timer without a MediaClient and muxer. A negative remaining time shows a toast and
        // ends the take.
        if (null == mediaClient || null == mMuxer) {
            return;
        }

        if (endSec < 0) {
            ToastUtil.showRes(2131886536);
            stopRecord();
            changeRecordStatus(RecordStatus.RECORD_INIT, true);
            return;
        }

        // startSec, endSec, 0 and 1 second are passed to i_2.r. Each value goes to
        // updateRecordTime, and the two other callbacks store the remainder or finish the take.
        // The handle is kept for stopRecordAnimation.
        mRecordDisposable = i_2.r(startSec, endSec, 0l, 1l, TimeUnit.SECONDS)
                .J(a_2.c())
                .v(b_2.b())
                .l(s -> updateRecordTime(s))
                .h(() -> onRecordAnimationCancelled())
                .i(() -> onRecordAnimationComplete())
                .D();
    }

    /**
     * mStartTime is the last shown second; mRemainTime is the seconds still allowed, passed as
     * endSec on resume.
     */
    private long mStartTime = 0;
    private long mRemainTime = RECORD_MAX_TIME_SEC;
    /**
     * Volatile, since the countdown reads and writes them from timer callbacks.
     */
    private volatile int mCountDown = 3;
    private volatile int mCountDownTotal = 6;

    /**
     * Disposing the timer also triggers the handler that stores the remaining time.
     */
    private void stopRecordAnimation() {

        if (mRecordDisposable != null) {
            mRecordDisposable.dispose();
            mRecordDisposable = null;
        }
    }

    /**
     * While recording, closing the dialog also re-arms the 3 second auto-hide of the controls.
     */
    private void disableBeautyButtonTemporarily() {
        final long timeout = BTN_CLICK_TIME;
        beautyBtn.setClickable(false);
        mHander.postDelayed(() -> enableBeautyButton(), timeout);
        if (isRecord()) {
            mHander.removeMessages(MSG_CAMERA_VIEWS);
            mHander.sendEmptyMessageDelayed(MSG_CAMERA_VIEWS, 3000);
        }
    }

    private void disableAudioBeautityButtonTemporarily() {
        final long timeout = BTN_CLICK_TIME;
        subAudioBeautityBtn.setClickable(false);
        mHander.postDelayed(() -> enableAudioBeautityButton(), timeout);
    }

    private void enableAudioBeautityButton() {
        subAudioBeautityBtn.setClickable(true);
    }

    private void enableBeautyButton() {
        beautyBtn.setClickable(true);
    }

    private void disableFilterButtonTemporarily() {
        final long timeout = BTN_CLICK_TIME;
        filterBtn.setClickable(false);
        mHander.postDelayed(() -> enableFilterButton(), timeout);
        if (isRecord()) {
            mHander.removeMessages(MSG_CAMERA_VIEWS);
            mHander.sendEmptyMessageDelayed(MSG_CAMERA_VIEWS, 3000);
        }
    }

    private void enableFilterButton() {
        filterBtn.setClickable(true);
    }

    private void disableSettingButtonTemporarily() {
        final long timeout = BTN_CLICK_TIME;
        btnSetting.setClickable(false);
        mHander.postDelayed(() -> enableSettingButton(), timeout);
    }

    private void enableSettingButton() {
        btnSetting.setClickable(true);
    }

    /**
     * Stores the chosen language and updates the icon. Inside a session with subtitles on, the SDK
     * is stopped and started again with the new language.
     */
    private void onSubtitleLanSelected(View view) {
        subtitleNonRealDialog.dismiss();

        //保存选择的语言信息
        this.translateLanData = subtitleNonRealDialog.getSelectedLan();
        //更新语种图标
        updateSubtitleLanIcon();

        //更新语种后，重启识别、翻译
        if (filmRecordSate.isRecording && filmRecordSate.isSubtitleActive) {
            changeSubtitleStatus(SubtitleStatus.SUBTITLE_UN_INIT, true);
            changeSubtitleStatus(SubtitleStatus.SUBTITLE_INIT, true);
        }

        if (translateLanData instanceof TranslateLan) {
            Map map = new HashMap<>();
            TranslateLan translateLan = (TranslateLan) translateLanData;
            map.put("lang", translateLan.getLanAbb());
            LogUtil.info(TAG, "idata:" + JSON.toJSONString(map));
            StatsUtil.onEvent(StatsUtil.EventId.A002_0003, map);
        }
    }

    private void updateSubtitleLanIcon() {
        // With no language yet, Chinese recognition becomes the default, so translateLanData is
        // never null after this.
        if (translateLanData == null) {
            subTextLanBtn.setImageResource(2131231072);
            translateLanData = new RecognizeLan("cn", "中文");
        } else if (translateLanData instanceof TranslateLan) {
            // The translation index picks the icon; 1 and any unknown value give the same icon.
            switch (((TranslateLan) translateLanData).getIndex()) {
                case 2: {
                    subTextLanBtn.setImageResource(2131231077);
                    break;
                }
                case 3: {
                    subTextLanBtn.setImageResource(2131231074);
                    break;
                }
                case 4: {
                    subTextLanBtn.setImageResource(2131231079);
                    break;
                }
                case 5: {
                    subTextLanBtn.setImageResource(2131231075);
                    break;
                }
                case 6: {
                    subTextLanBtn.setImageResource(2131231081);
                    break;
                }
                case 1:
                default: {
                    subTextLanBtn.setImageResource(2131231073);
                    break;
                }
            }
        } else if (translateLanData instanceof RecognizeLan) {
            RecognizeLan recognizeLan = (RecognizeLan) translateLanData;
            if (recognizeLan.getRecognizeLan().equals("en")) {
                subTextLanBtn.setImageResource(2131231076);
            } else if (recognizeLan.getRecognizeLan().equals("ja")) {
                subTextLanBtn.setImageResource(2131231078);
            } else if (recognizeLan.getRecognizeLan().equals("ko")) {
                subTextLanBtn.setImageResource(2131231080);
            } else {
                subTextLanBtn.setImageResource(2131231072);
            }
        }

        // The translation view follows the new language, and the layout is redone.
        updateTranslateSubtitleView();
    }

    private void updateTranslateSubtitleView() {
        // The translation line shows only for a translation language and is emptied when shown.
        boolean show = false;
        if (translateLanData != null && translateLanData instanceof TranslateLan) {
            show = true;
        }
        if (show) {
            tsSubtitleTranslate.setVisibility(VISIBLE);
            tsSubtitleTranslate.setText("");
        } else {
            tsSubtitleTranslate.setVisibility(GONE);
        }

        //按当前方向刷新字幕布局
        rotateSubtitleTxt(lastOrientation);
    }

    private void showNonRealSubtitleDialog(View v) {
        // The auto-hide is stopped while the dialog opens; dismissing re-arms it when recording.
        mHander.removeMessages(MSG_CAMERA_VIEWS);
        hideFocusViewVisibility();

        if (!NetworkUtil.isConnected(mContext)) {
            ToastUtil.showRes(2131886542);
            return;
        }

        LogUtil.trace("startNonRealSubtitle subtitleNonRealDialog=" + subtitleNonRealDialog);

        if (subtitleNonRealDialog == null) {
            subtitleNonRealDialog = new SubtitleLanDialog(mContext);
            subtitleNonRealDialog.initData();
        }

        // The listeners are set on each open, so a reused dialog still calls this view.
        subtitleNonRealDialog.setClickListener(this::onSubtitleLanSelected);
        subtitleNonRealDialog.setDialogOnDismissListener(() -> {
            resetCameraViewsHideTimer();
        });
        if (!subtitleNonRealDialog.isShowing()) {
            subtitleNonRealDialog.show();
        }
    }


    /**
     * While recording, the controls hide again 3 seconds later.
     */
    private void resetCameraViewsHideTimer() {
        if (isRecord()) {
            mHander.removeMessages(MSG_CAMERA_VIEWS);
            mHander.sendEmptyMessageDelayed(MSG_CAMERA_VIEWS, 3000);
        }
    }

    /**
     * The image is shown immediately only while recording; otherwise only its resource is changed.
     */
    public void setFreeImage(int resid) {
        if (isRecord()) {
            mFreeTipsImg.setVisibility(VISIBLE);
        }
        mFreeTipsImg.setImageResource(resid);
    }

    public void updateAudioBeatityBtnStatus() {
        // Same condition as audioBeautity: enabled styling only with a connected device, known
        // status and mic status 0.
        DeviceStatus deviceStatus = DeviceManager.getInstance().getDeviceStatus();
        if (isDeviceConnected && deviceStatus != null && DeviceManager.getInstance().getMicStatus() == 0) {
            subAudioBeautityBtn.setTitleColor(2131100372);
            subAudioBeautityBtn.setButtonBackground(2131230836);
        } else {
            subAudioBeautityBtn.setTitleColor(2131099711);
            subAudioBeautityBtn.setButtonBackground(2131230835);
        }
    }

    private boolean isDeviceConnected = false;

    /**
     * Main-looper handler for the two view messages: one hides the blur, the other hides the
     * camera controls.
     */
    private Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VIEW_UPDTAE:
                    mBlurImageView.setVisibility(GONE);
                    mBgView.setVisibility(GONE);
                    break;
                case MSG_CAMERA_VIEWS:
                    setCameraViewsVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    };

    private void modifyAudioBeautityBtnMargin(float margin) {
        LogUtil.info(TAG, "enter modifyAudioBeautityBtnMargin isRecCameraViewInitSucc:" + isRecCameraViewInitSucc);
        // Skipped until initViews finishes, because the button's layout params may not exist
        // earlier.
        if (isRecCameraViewInitSucc) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) subAudioBeautityBtn.getLayoutParams();
            params.rightMargin = dp2px(mContext, margin);
        }
    }

    private void hideFocusViewVisibility() {
        cameraFocusMarker.hideFocus();
    }


    private AudioBeautityDialog mAudioBeautityDialog;
    private CommonDialog commonDialog;
    private CommonDialog mCameraPauseTipsDialog, mDeviceCameraPauseTipsDialog;
    private SettingDialog settingDialog;

    /**
     * Same setup as the other constructors: context first, then inflation.
     */
    public IRecCameraView(Context context) {
        super(context);
        this.mContext = context;
        obtainAttributes(context, null);
    }

    public IRecCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        obtainAttributes(context, attrs);
    }

    /**
     * Created once and reused; the dialog can be closed by tapping outside.
     */
    private void showMaxTimeDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(getContext(), "", getResources().getString(2131886151), "知道了");
            commonDialog.setConfirmColor(getContext().getColor(2131099689));
            commonDialog.hideCancelButton();
            commonDialog.setOutsideCancelable(true);
            commonDialog.setClickListener((v) -> dismissCommonDialog(v));
        }
        commonDialog.show();
    }

    private void dismissCommonDialog(View v) {
        commonDialog.dismiss();
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.mRecordStateListener = recordStateListener;
    }

    public void setScreenOn(boolean screenOn) {
        if (camera2GLView != null) {
            camera2GLView.setKeepScreenOn(screenOn);
        }
    }

    public void setSdkInitListener(SdkInitListener sdkInitListener) {
        this.mSdkInitListener = sdkInitListener;
    }

    /**
     * Builds a new MediaClient on each call, bound to the GL view with the stored frame rate and
     * facing. A failed prepare is only logged.
     */
    public void initParams() {
        mediaClient = new MediaClient(mContext);
        mediaClient.setPreviewView(camera2GLView);
        mediaClient.setVideoFPS(MediaParameters.getInstance().videoFPS);
        videoConfig = VideoConfig.build(mContext);
        videoConfig.setCameraFacing(mFacing);
        if (!mediaClient.prepare(videoConfig)) {
            LogUtil.trace("推流prepare方法返回false, 状态异常.");
        }
    }

}
