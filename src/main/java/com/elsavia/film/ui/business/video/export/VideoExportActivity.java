/*
 * Exports an edited video to a new mp4 under the films folder, burning in an optional color filter
 * and subtitles, and shows the progress, result and a share button. initView reads the intent and
 * works out the output size and the preview-to-output scale. onStartData then either follows an
 * export that is already running, matched by a LanraVexEvent for the same file key, or starts a
 * new one through startSave, loadAndCompose and startCompose. The MediaComposer listener drives
 * progress, completion and error handling, and every change is written into editEvent and passed
 * on by sendSubtitleEvent. The listener and the subtitle overlay share the current subtitle
 * through an AtomicReference that is updated once per decoded frame.
 */
package com.elsavia.film.ui.business.video.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.common.util.CollectionUtils;
import com.elsavia.film.common.util.DensityUtils;
import com.elsavia.film.common.util.ScreenUtil;
import com.elsavia.film.common.util.ViewUtil;
import com.elsavia.film.core.util.AppLogger;
import com.elsavia.film.core.util.FileUtil;
import com.elsavia.film.core.util.LogUtil;
import com.elsavia.film.core.util.PreferenceUtil;
import com.elsavia.film.core.util.StorageUtil;
import com.elsavia.film.data.entity.SubtitleEntity;
import com.elsavia.film.data.entity.SubtitleFontStyleEntity;
import com.elsavia.film.databinding.ActivityVideoExportBinding;
import com.elsavia.film.edit.helper.subtitle.SubtitleInfoLoader;
import com.elsavia.film.edit.helper.subtitle.SubtitleStyleConstants;
import com.elsavia.film.edit.helper.video.ExportParamsUtil;
import com.elsavia.film.event.LanraVexEvent;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.greenDao.table.SubtitleInfo;
import com.elsavia.film.tools.PercentStyle;
import com.elsavia.film.tools.ResUtil;
import com.elsavia.film.tools.ShareUtil;
import com.elsavia.film.tools.StatisticsUtil;
import com.elsavia.film.tools.UriUtil;
import com.elsavia.film.ui.business.video.subtitle.SubtitleLayerStyle;
import com.elsavia.film.ui.business.video.subtitle.SubtitleLoadResult;
import com.elsavia.film.ui.widget.FilterType;
import com.elsavia.gpuv.composer.FillMode;
import com.elsavia.gpuv.egl.filter.GlFilter;
import com.elsavia.gpuv.egl.filter.GlFilterGroup;
import com.elsavia.gpuv.egl.filter.GlOverlayFilter;
import com.elsavia.gpuv.media.composer.MediaComposer;
import com.elsavia.gpuv.media.composer.OnComposerListener;

import d.a.a.a.b.b_2;
import d.a.a.b.o;
import d.a.a.k.a_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 视频导出界面
public class VideoExportActivity extends BaseActivity {
    private static final String TAG = VideoExportActivity.class.getSimpleName();

    private ActivityVideoExportBinding binding;
    /**
     * Status record for this export. It is taken from the intent when resuming, or created in
     * onStartData for a new export, and then updated on each progress step, on success and on
     * failure.
     */
    private LanraVexEvent editEvent;
    private FilmDbData filmData;
    private String resolutionType; //分辨率
    private String frameRateType; //帧率
    /**
     * Output frame rate, derived from frameRateType by ExportParamsUtil in initView.
     */
    private int frameRate;
    /**
     * Encoded frame size. initView falls back to the source size when ExportParamsUtil yields null
     * or 0x0, so later code reads it without a null check.
     */
    private Size outputSize;
    /**
     * Counts handled composer errors. onError only acts while this is 0, so only the first error
     * shows a message and is reported.
     */
    private int retryCount = 0;
    /**
     * True when this screen only mirrors an export started earlier. It stops sendSubtitleEvent
     * from passing events on and lets onMessageEvent update the UI.
     */
    private boolean isSecondEnter = false;
    /**
     * Starts at -1 so that the first progress value, including 0, passes the strictly-increasing
     * check in setExportProgress.
     */
    private int lastProgress = -1;
    /**
     * Destination file. It is set by prepareOutputPaths for a new export, or copied from the
     * resumed event's filePath.
     */
    private String outputPath;
    private boolean isFromHomePage = false;
    /**
     * Ratio of preview height to output height, computed in initView. Subtitle sizes, offsets and
     * margins are divided by it to turn preview units into output pixels.
     */
    private float scale = 1;

    //格式化日期:日时分秒
    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("ddHHmmss", Locale.US);

    /**
     * Starts the export screen with explicit resolution and frame-rate types. A null activity is
     * ignored.
     */
    public static void launch(Activity activity, FilmDbData data, LanraVexEvent event,
                              String resolutionType, String frameRateType) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, VideoExportActivity.class);
        intent.putExtra("videoDataExtras", data);
        intent.putExtra("videoEditEventExtras", event);
        intent.putExtra("videoResolutionTypeExtras", resolutionType);
        intent.putExtra("videoFrameRateTypeExtras", frameRateType);
        activity.startActivity(intent);
    }

    public static void launchWithoutEvent(Activity activity, FilmDbData data, String resolutionType, String frameRateType) {
        launch(activity, data, null, resolutionType, frameRateType);
    }

    /**
     * Starts the screen from a fragment. No resolution or frame-rate extras are set, so initView
     * reads null for both and passes null to ExportParamsUtil.
     */
    public static void launchFromFragment(Fragment fragment, FilmDbData data,
                                          LanraVexEvent event, boolean isFromHomePage) {
        if (null == fragment) {
            return;
        }

        Context context = fragment.getContext();
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context, VideoExportActivity.class);
        intent.putExtra("videoDataExtras", data);
        intent.putExtra("videoEditEventExtras", event);
        intent.putExtra("isComeFromHomePageExtras", isFromHomePage);
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onMessageEvent is a sticky subscriber, so registering may deliver an earlier sticky
        // LanraVexEvent at once. That handler ignores it if filmData is not set yet.
        EventBus.getDefault().register(this);
        binding = ActivityVideoExportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // Reads the film record, optional event and export settings from the intent, then sizes
        // the preview and sets up the progress view before any export starts.
        Intent intent = getIntent();
        if (intent != null) {
            filmData = intent.getParcelableExtra("videoDataExtras");
            editEvent = intent.getParcelableExtra("videoEditEventExtras");

            resolutionType = intent.getStringExtra("videoResolutionTypeExtras");
            if (filmData != null) {
                // filmData.getSort() is used as the source width here, paired with getHeight(), as
                // it is again in the fallback below and in reportException.
                Size inputSize = new Size(filmData.getSort(), filmData.getHeight());
                outputSize = ExportParamsUtil.getOutputSize(resolutionType, inputSize);
            }

            frameRateType = intent.getStringExtra("videoFrameRateTypeExtras");
            frameRate = ExportParamsUtil.getFrameRate(frameRateType);

            isFromHomePage = intent.getBooleanExtra("isComeFromHomePageExtras", false);
        }

        if (filmData != null) {
            int windowH = ScreenUtil.getScreenHeight(this);
            int windowW = ScreenUtil.getScreenWidth(this);
            // Falls back to the source dimensions when the requested resolution gave no size,
            // which keeps the ratio division below from dividing by zero.
            if (outputSize == null || (outputSize.getWidth() == 0 && outputSize.getHeight() == 0)) {
                outputSize = new Size(filmData.getSort(), filmData.getHeight());
            }
            // The preview fills the window height when the video is relatively taller, otherwise
            // the width. For example, a 1080x2340 window and 1920x1080 output give windowRatio
            // 2.17 and videoRatio 0.5625, so previewH = 607 and scale is about 0.562.
            float windowRatio = windowH * 1f / windowW;
            float videoRatio = outputSize.getHeight() * 1f / outputSize.getWidth();
            int previewH = videoRatio > windowRatio ? windowH : (int) (windowW * videoRatio);
            scale = previewH * 1f / outputSize.getHeight();
            String scaleMsg = "mScale=" + scale;

            ViewUtil.setText(binding.tvVideoName, filmData.getFileKey());
        }

        // Initial state: no suggestion line, a saving message, and the share button hidden until
        // showSuccessState reveals it.
        binding.tvFilmSaveSuggestion.setVisibility(View.GONE);
        initProgressView();
        binding.tvFilmSaveMsg.setText("保存相册中");
        binding.llShareVideo.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        // The confirm button both leaves the screen and, while its text is the background-process
        // label, hands the film off for background processing (see onConfirmClick).
        binding.tvFilmSaveConfirm.setOnClickListener(this::onConfirmClick);
        ViewUtil.setClickListener(binding.llShareVideo, v -> onShareClick(v));
    }

    @Override
    public void onStartData() {
        // Resumes instead of restarting when the passed event is unfinished and belongs to the
        // same file key. It reuses that event's output path and progress and then waits for
        // onMessageEvent updates.
        if (null != editEvent && !editEvent.finished && editEvent.fileKey.equals(filmData.getFileKey())) {
            isSecondEnter = true;
            outputPath = editEvent.filePath;
            showSavingMessage();
            setExportProgress(editEvent.progress);
        } else {
            isSecondEnter = false;
            // A fresh export gets type 102, which onMessageEvent also requires, and carries the
            // file key used to match later events.
            editEvent = new LanraVexEvent();
            editEvent.type = 102;

            editEvent.parentPath = filmData.getParentPath();
            editEvent.fileKey = filmData.getFileKey();
            editEvent.fromHomePage = isFromHomePage;
            startSave();
        }
    }

    // 返回滤镜效果,若不支持，则返回null
    private GlFilter createFilter(int position) {
        // A position of 0 or less means no filter and yields null. Other positions index
        // FilterType.createFilterList().
        if (position <= 0) {
            return null;
        }
        return FilterType.createGlFilter(FilterType.createFilterList().get(position), this);
    }

    /**
     * Name recorded in editEvent.filterName for analytics. It uses the same position rule as
     * createFilter.
     */
    private String getFilterName(int position) {
        if (position <= 0) {
            return "无滤镜";
        } else {
            return FilterType.getGlFilterName(FilterType.createFilterList().get(position));
        }
    }

    /**
     * 提取字幕数据
     */
    private SubtitleLoadResult loadSubtitleInfo() throws Exception {
        SubtitleLoadResult result = null;
        // Runs through loadAndCompose's callable. A missing SubtitleInfo yields an all-null
        // result, which startCompose treats as having no subtitles.
        SubtitleInfo subtitleInfo = SubtitleInfoLoader.load(filmData);
        if (subtitleInfo == null) {
            return new SubtitleLoadResult(null, null, null);
        }
        List<SubtitleEntity> subtitles = subtitleInfo.getSubtitles();
        SubtitleFontStyleEntity subtitleStyle = subtitleInfo.getFontStyle();
        // The stored font style is only used when its update time matches the one recorded on
        // SubtitleInfo. Otherwise it is dropped, and the overlay resolves a style per subtitle
        // through SubtitleStyleConstants.getFontStyle.
        boolean validSubtitleStyle = subtitleStyle != null && subtitleInfo.getStyleUpdateTime() == subtitleStyle.getUpdateTime();
        result = new SubtitleLoadResult(subtitleInfo, subtitles, validSubtitleStyle ? subtitleStyle : null);
        return result;
    }

    /**
     * 提取解析字幕文件得到的字幕列表，构建迭代器，供传递给字幕滤镜使用
     */
    private static Iterator<Map.Entry<Long, SubtitleEntity>> buildSubtitleIterator(List<SubtitleEntity> subtitles) {
        // A null or empty list gives a null iterator, which makes the composer listener's seek
        // step a no-op.
        if (CollectionUtils.isEmpty(subtitles)) {
            return null;
        }
        // Keyed by start time in list order. A duplicate start time replaces the earlier entry's
        // value but keeps its original position, so only one subtitle per start time reaches the
        // overlay.
        LinkedHashMap<Long, SubtitleEntity> subtitleMap = new LinkedHashMap<>();
        for (SubtitleEntity entity : subtitles) {
            subtitleMap.put(entity.getStartTime(), entity);
        }
        return subtitleMap.entrySet().iterator();
    }

    // 配置GlFilter
    private void startCompose(SubtitleLoadResult bean) throws Throwable {
        // prepareOutputPaths has to run first because outputPath is used below as the composer
        // target and in the listener's error and finish handlers.
        prepareOutputPaths();
        showSavingMessage();
        //创建视频滤镜
        List<GlFilter> filterList = new ArrayList<>();
        GlFilter videoPlayFilter = createFilter(filmData.getStatus());
        GlFilter firstFilter = null;
        // The color filter is only applied for the listed container suffixes. Otherwise the export
        // runs without it and is recorded as unfiltered.
        if (videoPlayFilter != null
                && isSupportedFormat(filmData.getSuffix().toLowerCase())) {
            filterList.add(videoPlayFilter);
            firstFilter = new GlFilterGroup(filterList);
            editEvent.filterName = getFilterName(filmData.getStatus());
        } else {
            editEvent.filterName = "无滤镜";
        }
        //创建字幕滤镜
        List<SubtitleEntity> subtitles = bean.getSubtitles();
        SubtitleInfo subtitleInfo = bean.getSubtitleInfo();
        // Subtitles need both a non-empty list and the SubtitleInfo, since the overlay may look up
        // per-subtitle styles from it.
        boolean hasSubtitle = !CollectionUtils.isEmpty(subtitles) && null != subtitleInfo;
        //设置当前字幕的指针
        AtomicReference<SubtitleEntity> currentSubtitleWrap = new AtomicReference<>();
        //当前字幕列表迭代器
        Iterator<Map.Entry<Long, SubtitleEntity>> subtitleIterator = buildSubtitleIterator(subtitles);
        // Without a color filter, the subtitle overlay alone becomes the composer's filter.
        // Otherwise it is appended to filterList, the list handed to the GlFilterGroup.
        if (hasSubtitle) {
            editEvent.subtitleFlag = "1";
            GlFilter subtitleFilter = createSubtitleFilter(currentSubtitleWrap, subtitleInfo, bean.getFontStyle());
            if (CollectionUtils.isEmpty(filterList)) {
                firstFilter = subtitleFilter;
            } else {
                filterList.add(subtitleFilter);
            }
        } else {
            editEvent.subtitleFlag = "0";
        }
        // Stored so that reportSaveAnalytics can report the elapsed compose time as suppresstime.
        editEvent.composeStartTime = System.currentTimeMillis();
        // Crops to fill the output size at the chosen frame rate, keeps audio, and applies no
        // flips. The listener below feeds progress, per-frame subtitle selection, errors and
        // completion back into this screen.
        new MediaComposer(this, filmData.getFullPath(), outputPath)
                .fillMode(FillMode.PRESERVE_ASPECT_CROP)
                .filter(firstFilter)
                .size(outputSize.getWidth(), outputSize.getHeight())
                .setFrameRate(frameRate)
                .mute(false)
                .flipHorizontal(false)
                .flipVertical(false)
                .setOnListener(new OnComposerListener() {
                    private final long startTime = System.currentTimeMillis();
                    // The first subtitle in start-time order, or null when there are none. The
                    // seek step moves forward from here and never goes back.
                    private SubtitleEntity currentSubtitle = null != subtitleIterator && subtitleIterator.hasNext() ? subtitleIterator.next().getValue() : null;
                    private double playTime = 0;
                    // 设置当前字幕的指针
                    private final Runnable seekRunnable = null != subtitleIterator ? () -> {
                        // Runs before each frame decode. It publishes the current subtitle while
                        // playTime is inside its start..end range, and clears it once past the
                        // end, moving to the next entry. For example, with 2000–3000 and
                        // 4000–5000, a playTime of 2500 shows the first entry, 3100 advances to
                        // the second and shows nothing, and 4000 shows the second.
                        if (null == currentSubtitle) {
                            currentSubtitleWrap.set(null);
                        } else if (playTime >= currentSubtitle.getStartTime() && playTime <= currentSubtitle.getEndTime()) {
                            currentSubtitleWrap.set(currentSubtitle);
                        } else if (playTime >= currentSubtitle.getEndTime()) {
                            currentSubtitle = subtitleIterator.hasNext() ? subtitleIterator.next().getValue() : null;
                            currentSubtitleWrap.set(null);
                        }
                    } : () -> {
                    };

                    @Override
                    public void onProgress(double progress) {
                        // The composer reports a fraction. For example, 0.427 becomes 42; values
                        // that reach 100 are ignored by setExportProgress, and completion is shown
                        // by onSaveCompleted instead.
                        int newProgress = (int) (progress * 100);
                        setExportProgress(newProgress);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Handles only the first error. It shows a 4K-specific toast when that
                        // resolution was requested, records a failed save, shows the failure
                        // state, deletes the partial output and reports the exception with the
                        // export settings.
                        if (retryCount < 1) {
                            retryCount++;
                            LogUtil.print("GPUMp4Composer onFailed");
                            if (TextUtils.equals(resolutionType, "4K")) {
                                showToast("视频导出失败，当前设备不支持4K，请切换到其它分辨率");
                            } else {
                                showToast("视频导出失败，请确认视频格式是否支持后重试");
                            }
                            reportSaveAnalytics(false);
                            showMessageRes(R.string.film_save_failure);
                            FileUtil.deleteFile(outputPath);//文件可能存在，删除
                            reportException(e);
                        }
                    }

                    @Override
                    public void onPrepareDecodeOneFrame(long frameTime) {
                        // Converts the frame time by dividing by 1000 before comparing it with
                        // subtitle times. For example, 2,500,000 becomes 2500.0.
                        playTime = frameTime / 1000d;
                        seekRunnable.run();
                    }

                    @Override
                    public void onFinish() {
                        // The logged speed divides filmData.getOffset(), which reportSaveAnalytics
                        // reports as the duration, by the elapsed milliseconds.
                        String msg = "compose finished, file:" + filmData.getFullPath() + ", target:" +
                                outputPath + " ,time cost: " + (System.currentTimeMillis() - startTime) +
                                " @speed: x" + filmData.getOffset() * 1.0d / (System.currentTimeMillis() - startTime);
                        AppLogger.logInfo(TAG, msg);
                        reportSaveAnalytics(true);
                        onSaveCompleted(outputPath);
                    }
                })
                .start();

        AppLogger.logDebug(TAG, "compose started,file: " + filmData.getFullPath());
    }

    /**
     * The success field is "0" on success and "1" on failure. The event id depends on whether the
     * export started from the home page.
     */
    private void reportSaveAnalytics(boolean isSuccess) {
        if (editEvent != null) {
            Map<String, String> idata = new HashMap<>();
            idata.put("duration", "" + filmData.getOffset());
            idata.put("subtitle", editEvent.subtitleFlag);
            idata.put("filter", editEvent.filterName);
            idata.put("suppresstime", (System.currentTimeMillis() - editEvent.composeStartTime) + "");
            idata.put("success", isSuccess ? "0" : "1");
            LogUtil.debug(TAG, "idata:" + JSON.toJSONString(idata));
            //埋点
            if (editEvent.fromHomePage) {
                StatisticsUtil.onEvent(StatisticsUtil.EventId.A003_0004, idata);
            } else {
                StatisticsUtil.onEvent(StatisticsUtil.EventId.A004_0009, idata);
            }

        }
    }

    //发送字幕事件.
    private void sendSubtitleEvent() {
        // Exports with no file key are never passed on, because receivers match events by that
        // key.
        if (TextUtils.isEmpty(editEvent.fileKey)) {
            return;
        }

        LogUtil.info(TAG, "sendSubtitleEvent! isSecondEnter=" + isSecondEnter);

        // A resumed screen only mirrors the running export, so it does not pass the event on
        // again.
        if (isSecondEnter) {
            return;
        }

        EventBus.getDefault().n(editEvent);
    }

    private boolean isSupportedFormat(String ext) {
        // Expects a lower-cased suffix that includes the leading dot, as startCompose passes it.
        return !TextUtils.isEmpty(ext)
                && (ext.equals(".mp4") || ext.equals(".mov") || ext.equals(".3gp")
                || ext.equals(".vp8") || ext.equals(".vp9"));
    }

    private void shareVideo() {
        if (TextUtils.isEmpty(outputPath)) {
            showToast("未能找到分享文件，请重试");
            return;
        }
        File shareFile = new File(outputPath);
        if (!shareFile.exists()) {
            showToast("未能找到分享文件，请重试");
            return;
        }
        ShareUtil.Builder builder = new ShareUtil.Builder(this);
        builder.setUri(UriUtil.getUriForFile(this, shareFile));
        builder.setType("video/*");
        builder.setTitle("分享我的作品：" + filmData.getFileKey());
        ShareUtil shareIntentWrap = builder.build();
        shareIntentWrap.share();
        StatisticsUtil.onEvent(StatisticsUtil.EventId.A004_0010, null);
    }


    private void prepareOutputPaths() {
        String compositePath;
        // Spaces are removed from the file key. A temp file is created under the film directory's
        // tmp folder, then the real output path is built under the root films folder.
        String cacheName = filmData.getFileKey().replaceAll(" ", "");
        compositePath = filmData.getDirectory() + "tmp/" + cacheName + filmData.getSuffix();
        FileUtil.createFile(compositePath);
        LogUtil.debug(TAG, "startFilterCodec =" + compositePath + filmData.toString());
        String exportPath = FileUtil.getRootPath() + "/films/";
        // For example, the key "My Film" gives "MyFilm_" plus the eight-digit
        // day-hour-minute-second stamp and ".mp4", so repeated exports of one film within a month
        // get distinct names.
        String fileName = filmData.getFileKey().replaceAll(" ", "") + "_"
                + fileNameFormat.format(new Date()) + ".mp4";
        outputPath = exportPath + fileName;
        FileUtil.createFile(outputPath);
    }

    //布局文字字幕
    private SubtitleLayerStyle buildTextStyle(SubtitleFontStyleEntity styleEntity) {
        // Converts a font style from preview units to output pixels by dividing the text size,
        // stroke size and offsets by scale. For example, a scale of 0.5 turns a 36px preview size
        // into 72px.
        SubtitleLayerStyle textLayer = new SubtitleLayerStyle();
        TextPaint subtitleTextPaint = SubtitleStyleConstants.createTextPaint(styleEntity);
        float originTextSize = subtitleTextPaint.getTextSize();
        subtitleTextPaint.setTextSize(originTextSize * 1 / scale);
        textLayer.setTextPaint(subtitleTextPaint);
        //描边
        TextPaint strokeTextPaint = SubtitleStyleConstants.createStrokePaint(styleEntity);
        if (strokeTextPaint != null) {
            strokeTextPaint.setTextSize(strokeTextPaint.getTextSize() * 1 / scale);
        }
        textLayer.setStrokePaint(strokeTextPaint);
        textLayer.setBackgroundPaint(SubtitleStyleConstants.createBackgroundPaint(styleEntity));
        // The wrap width is based on the output width and the unscaled text size, not the enlarged
        // paint size.
        textLayer.setLayoutWidth(SubtitleStyleConstants.getLayoutWidth(outputSize.getWidth(), originTextSize));
        float originOffsetX = styleEntity.getTranslationX();
        float originOffsetY = styleEntity.getTranslationY();
        float newOffsetX = originOffsetX * 1 / scale;
        float newOffsetY = originOffsetY * 1 / scale;
        textLayer.setOffsetX(newOffsetX);
        textLayer.setOffsetY(newOffsetY);
        textLayer.setRotation(styleEntity.getRotation());
        return textLayer;
    }

    // 将字幕作为水印滤镜应用
    private GlFilter createSubtitleFilter(AtomicReference<SubtitleEntity> subtitleRef,
                                          SubtitleInfo subtitleInfo, SubtitleFontStyleEntity styleEntity) {
        // With a valid saved style, one layer style is built up front. When it is null,
        // addOverlayContent builds a style for each new subtitle.
        SubtitleLayerStyle textLayer = styleEntity != null ? buildTextStyle(styleEntity) : null;
        // Margins are given in dp divided by scale, so they keep their on-screen proportion at
        // output resolution.
        int defaultBottomMargin = DensityUtils.dp2px(20 / scale); // 离屏幕底边的间距
        int defaultItemMargin = DensityUtils.dp2px(4 / scale);
        int defaultBgPadding = DensityUtils.dp2px(17 / scale);
        int defaultLineVerticalSpacing = DensityUtils.dp2px(3 / scale); // 原文和译文的上下间距
        // getEndIndex selects the languages: 1 hides translations, 2 hides the original text, and
        // any other value allows both.
        int subtitleType = filmData.getEndIndex();
        boolean allowRawSubtitle = subtitleType != 2;
        boolean allowTranslation = subtitleType != 1;
        return new GlOverlayFilter() {

            private SubtitleEntity lastSubtitle;

            @Override
            public boolean addOverlayContent(Bitmap bmp) {
                // Called with the overlay bitmap. A null current subtitle clears it to fully
                // transparent so that nothing is burned into the frame.
                SubtitleEntity currentSubtitle = subtitleRef.get();
                if (currentSubtitle == null) {
                    //不展示, 透明背景
                    bmp.eraseColor(Color.argb(0, 0, 0, 0));
                    return true;
                }
                // The same subtitle object as the previous call skips redrawing, so text is only
                // laid out when the subtitle changes.
                if (currentSubtitle == lastSubtitle) {
                    return true;
                }
                lastSubtitle = currentSubtitle;
                String subtitleStr = currentSubtitle.getContent();
                String subtitleTranslationStr = currentSubtitle.getTranslate();
                // If neither allowed text has content, the overlay is cleared instead of drawing
                // an empty box.
                if ((TextUtils.isEmpty(subtitleStr) || !allowRawSubtitle)
                        && (TextUtils.isEmpty(subtitleTranslationStr) || !allowTranslation)) {
                    //如果原文和译文两者都为空或者只展示一种且展示的那种为空
                    bmp.eraseColor(Color.argb(0, 0, 0, 0));
                    return true;
                }
                // Falls back to the style resolved for this subtitle when no shared style was
                // valid.
                SubtitleLayerStyle style = textLayer;
                if (style == null) {
                    SubtitleFontStyleEntity tempSubtitleFontStyle = SubtitleStyleConstants.getFontStyle(subtitleInfo, currentSubtitle);
                    style = buildTextStyle(tempSubtitleFontStyle);
                }
                TextPaint textPaint = style.getTextPaint();
                TextPaint strokPaint = style.getStrokePaint();
                Paint bgPaint = style.getBackgroundPaint();
                int bitmapWidth = style.getLayoutWidth();
                float offsetX = style.getOffsetX();
                float offsetY = style.getOffsetY();
                float rotation = style.getRotation();
                Canvas canvas = createCanvas(bmp);
                int canvasWidth = canvas.getWidth();
                int canvasHeight = canvas.getHeight();
                StaticLayout staticLayout = null;
                if (!TextUtils.isEmpty(subtitleStr) && allowRawSubtitle) {
                    staticLayout = new StaticLayout(subtitleStr, textPaint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                }
                StaticLayout swStaticLayout = null;
                if (!TextUtils.isEmpty(subtitleTranslationStr) && allowTranslation) {
                    swStaticLayout = new StaticLayout(subtitleTranslationStr, textPaint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                }
                //确定绘制起始位置、矩形框宽高等信息
                float staticLayoutStartX = (canvasWidth - bitmapWidth) / 2F;
                int bitmapNeedWidth = bitmapWidth;
                // The block is anchored above the bottom margin, item margin and padding, then
                // raised by each layout's height. For example, a 1080 canvas with margins of 60,
                // 12 and 51 starts at 957; a 100px original moves it to 857, and a 9px gap plus an
                // 80px translation moves it to 768.
                float staticLayoutStartY = canvasHeight - defaultBottomMargin - defaultItemMargin - defaultBgPadding;
                int bitmapNeedHeight = defaultBottomMargin + defaultItemMargin * 2 + defaultBgPadding * 2;
                if (staticLayout != null) {
                    staticLayoutStartY -= staticLayout.getHeight();
                    bitmapNeedHeight += staticLayout.getHeight();
                }
                if (swStaticLayout != null) {
                    staticLayoutStartY = staticLayoutStartY - defaultLineVerticalSpacing - swStaticLayout.getHeight();
                    bitmapNeedHeight += defaultLineVerticalSpacing + swStaticLayout.getHeight();
                }
                // Moves to the block's top-left plus the style offset, then rotates around the
                // block's center, so the offset and rotation apply to both lines together.
                canvas.translate(staticLayoutStartX + offsetX, staticLayoutStartY + offsetY);
                canvas.rotate(rotation, bitmapNeedWidth / 2F, bitmapNeedHeight / 2F);
                if (staticLayout != null) {
                    if (bgPaint != null) {
                        // The background is as wide as the measured text, capped at the layout
                        // width and centered. For example, a 500px text in an 800px layout spans
                        // 150..650, and a 1000px text spans 0..800.
                        float subtitleBgWidth = textPaint.measureText(subtitleStr);
                        float bgLeft = Math.max((bitmapWidth - subtitleBgWidth) / 2, 0);
                        float bgRight = bgLeft + Math.min(subtitleBgWidth, bitmapWidth);
                        Path bgPath = new Path();
                        bgPath.addRect(bgLeft, 0, bgRight, staticLayout.getHeight(), Path.Direction.CW);
                        canvas.drawPath(bgPath, bgPaint);
                    }
                    //描边
                    if (strokPaint != null) {
                        // The stroke layout is drawn first so that the filled text is painted over
                        // it.
                        StaticLayout strokeStaticLayout = new StaticLayout(subtitleStr, strokPaint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                        strokeStaticLayout.draw(canvas);
                    }
                    // 绘制原文
                    staticLayout.draw(canvas);
                }
                if (swStaticLayout != null) {
                    if (staticLayout != null) {
                        // Moves below the original text plus the line gap so that the translation
                        // draws under it. With no original text the translation starts at the
                        // block top.
                        canvas.translate(0,
                                staticLayout.getHeight() + defaultLineVerticalSpacing);
                    }
                    if (bgPaint != null) {
                        float subtitleBgWidth = textPaint.measureText(subtitleTranslationStr);
                        float bgLeft = Math.max((bitmapWidth - subtitleBgWidth) / 2, 0);
                        float bgRight = bgLeft + Math.min(subtitleBgWidth, bitmapWidth);
                        Path bgPath = new Path();
                        bgPath.addRect(bgLeft, 0, bgRight, swStaticLayout.getHeight(), Path.Direction.CW);
                        canvas.drawPath(bgPath, bgPaint);
                    }
                    //描边
                    if (strokPaint != null) {
                        StaticLayout strokeStaticLayout = new StaticLayout(subtitleTranslationStr, strokPaint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                        strokeStaticLayout.draw(canvas);
                    }
                    // 绘制译文
                    swStaticLayout.draw(canvas);
                }
                return true;
            }
        };
    }

    //显示保存中的提醒
    private void showSavingMessage() {
        // Posted to the view so that it can be called from composer callbacks. The confirm button
        // switches to the background-process label, which onConfirmClick checks.
        if (binding != null) {
            binding.tvFilmSaveMsg.post(() -> {
                binding.tvFilmSaveMsg.setText(ResUtil.getString(R.string.film_saving_text));
                binding.tvFilmSaveConfirm.setText(ResUtil.getString(R.string.enter_background_process));
            });
        }
    }

    /**
     * Sends the error text, source size, suffix and requested export settings as one analytics
     * event. Missing pieces are left out.
     */
    private void reportException(Exception e) {
        HashMap<String, String> value = new HashMap<>();
        if (e != null) {
            value.put("errorMessage", e.toString());
        }
        if (filmData != null) {
            value.put("height", filmData.getHeight() + "");
            value.put("width", filmData.getSort() + "");
            value.put("mimeType", filmData.getSuffix());
        }
        value.put("videoResolutionType", resolutionType);
        value.put("videoFrameRateType", frameRateType);
        StatisticsUtil.onEvent(StatisticsUtil.EventId.A008_0001, value);
    }

    private void setExportProgress(int progress) {
        // Ignores 100 and above and any value not above the last one, so the ring only moves
        // forward. For example, after 42 a repeated 42 or a 40 is dropped.
        if (progress >= 100 || this.lastProgress >= progress) {
            return;
        }
        this.lastProgress = progress;
        if (binding != null) {
            binding.tvFilmSaveMsg.post(() -> updateProgressView(progress));
        }

        // Records the progress on the shared event and passes it on, unless this screen is a
        // resumed one.
        editEvent.progress = progress;
        editEvent.message = "保存相册中";
        editEvent.finished = false;
        editEvent.filePath = outputPath;
        sendSubtitleEvent();
    }

    /**
     * Shared by the composer's finish handler and a resumed screen's finished event. It shows
     * success, makes the file known to the media scanner and marks the event finished.
     */
    private void onSaveCompleted(String outputPath) {
        AppLogger.logWithThrowable(TAG, "save end:" + filmData.getFileKey(), null);
        binding.tvFilmSaveMsg.post(() -> showSuccessState("已经保存至本地相册和作品"));
        scanMediaFile(outputPath);

        editEvent.success = true;
        editEvent.finished = true;
        editEvent.message = "已经保存至本地相册和作品";
        editEvent.filePath = outputPath;
        sendSubtitleEvent();
    }

    private void startSave() {
        // Fails early without source data, a source path or a subtitle path, or when either
        // StorageUtil space check fails. The second check is given twice
        // filmData.getLastModified().
        if (null == filmData) {
            showMessageRes(R.string.film_save_failure);
            return;
        }
        if (TextUtils.isEmpty(filmData.getFullPath()) || TextUtils.isEmpty(filmData.getSrtPath())) {
            showMessageRes(R.string.film_save_failure);
            return;
        }
        if (!StorageUtil.hasEnoughSpace(1L, 1) || !StorageUtil.hasEnoughSpace(filmData.getLastModified() * 2L, 4)) {
            showMessageResWithDetail(R.string.film_save_album_failure, "手机内存已满，保存相册失败。\n请清理手机内存后重试");
            return;
        }
        AppLogger.logWithThrowable(TAG, "save start:" + filmData.getFileKey(), null);
        loadAndCompose();
    }

    private void initProgressView() {
        if (filmData != null && filmData.getPngPath() != null) {
            // The preview frame is fetched at no less than 540 in each dimension, or at the output
            // size when that is larger.
            int width = 540;
            int height = 540;
            if (outputSize != null) {
                width = Math.max(outputSize.getWidth(), width);
                height = Math.max(outputSize.getHeight(), height);
            }
            Bitmap bitmap = FileUtil.getVideoFrame(filmData.getFullPath(), width, height);

            if (bitmap != null) {
                binding.imageFilmSaveProgress.setImageDrawable(new BitmapDrawable(binding.imageFilmSaveProgress.getResources(), bitmap));
            }
            LogUtil.print("setImageDraw from video! videoId=" + filmData.getVideoId());
        }

        // The ring shows a bold white centered percentage over the dimmed preview frame.
        // showSuccessState and showErrorState later change its color and hide the percentage.
        binding.imageFilmSaveProgress.setRoundedCorners(true, 2);
        binding.imageFilmSaveProgress.setWidth(2);
        PercentStyle style = new PercentStyle();
        style.setAlign(Paint.Align.CENTER);
        style.setTextColor(Color.WHITE);
        style.setTextSize(DensityUtils.dp2px(24));
        style.setSuffix("%");
        style.setBold(true);
        binding.imageFilmSaveProgress.setPercentStyle(style);
        binding.imageFilmSaveProgress.showProgress(true);
        binding.imageFilmSaveProgress.setColor("#FFFFFFFF");
        binding.imageFilmSaveProgress.drawOutline(true);
        binding.imageFilmSaveProgress.setImageAlpha(0.3f);
    }

    /**
     * 分享按钮
     */
    private void onShareClick(View v) {
        shareVideo();
    }

    private void onConfirmClick(View v) {
        // The button's text shows the state. While it reads the background-process label, the film
        // is marked transcribed and handed to the default EventBus before the screen closes. In
        // every state the screen then finishes.
        String txt = binding.tvFilmSaveConfirm.getText().toString();
        LogUtil.debug(TAG, "text：" + txt);
        if (ResUtil.getString(R.string.enter_background_process).equals(txt)) {
            LogUtil.debug(TAG, "进入后台处理");
            Intent intent = new Intent();
            intent.putExtra("key_operation_type", "type_background_deal");
            filmData.setTranscribed(true);
            EventBus.getDefault().n(filmData);
        }
        this.finish();
    }

    private void showErrorState(final String msg, String detail) {
        // Shows the failure state. A detail line is only shown when detail is non-empty, and the
        // button offers a return to the works list.
        binding.imageFilmSaveProgress.showProgress(false);
        binding.imageFilmSaveProgress.setColor("red");
        binding.tvFilmSaveMsg.setText(msg);
        if (!TextUtils.isEmpty(detail)) {
            binding.tvFilmSaveSuggestion.setText(detail);
            binding.tvFilmSaveSuggestion.setVisibility(View.VISIBLE);
        }
        binding.tvFilmSaveConfirm.setText("返回作品");
        binding.imageFilmSaveProgress.setColor("#FFFF525E");
    }

    private void showSuccessState(final String text) {
        // Completes the ring at 100, since setExportProgress never sets it, and reveals the share
        // button.
        binding.imageFilmSaveProgress.showProgress(false);
        binding.imageFilmSaveProgress.setColor(getResources().getColor(R.color.text_color_5584FF));
        binding.imageFilmSaveProgress.setImageAlpha(1.0f);
        binding.tvFilmSaveMsg.setText(text);
        binding.tvFilmSaveConfirm.setText("完成");
        binding.imageFilmSaveProgress.setProgress(100.0);
        binding.llShareVideo.setVisibility(View.VISIBLE);
    }

    private void updateProgressView(int progress) {
        binding.imageFilmSaveProgress.setProgress(progress);
    }

    private void showMessageText(final String message) {
        showErrorMessage(message, "");
    }

    private void showMessageResWithDetail(@StringRes int message, final String detail) {
        showErrorMessage(ResUtil.getString(message), detail);
    }

    private void showMessageRes(@StringRes int message) {
        showMessageResWithDetail(message, "");
    }

    /**
     * Changes the view through a post so that it can be called from background callbacks. It also
     * marks the shared event failed and finished with progress -1 and passes it on.
     */
    private void showErrorMessage(final String message, String detail) {
        binding.tvFilmSaveMsg.post(() -> showErrorState(message, detail));

        editEvent.progress = -1;
        editEvent.success = false;
        editEvent.finished = true;
        editEvent.message = message;
        sendSubtitleEvent();
    }

    private void loadAndCompose() {
        if (null == filmData) {
            return;
        }
        // loadSubtitleInfo is passed as the callable, startCompose as the success handler, and a
        // failure message as the handler for any throwable.
        o.fromCallable(this::loadSubtitleInfo)
                .subscribeOn(a_2.c())
                .observeOn(b_2.b())
                .subscribe(this::startCompose, throwable -> showMessageRes(R.string.film_save_failure));

    }

    /**
     * 扫描媒体文件
     *
     * @param path 文件路径
     */
    private void scanMediaFile(String path) {
        // Only existing files are scanned, so a missing output is logged and skipped.
        File mediaFile = new File(path);
        if (!mediaFile.exists()) {
            LogUtil.info(TAG, "updatePhotos outputFile is null!");
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{mediaFile.toString()}, null,
                (newPath, uri) -> LogUtil.info(TAG, "onScanCompleted uri=" + uri + ", path=" + newPath));
    }

    /**
     * 字幕事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LanraVexEvent event) {
        // Only events for this film's key with type 102 are used, and only on a resumed screen. A
        // new export already updates the UI directly.
        if (event == null || filmData == null || !filmData.getFileKey().equals(event.fileKey)) {
            return;
        }

        LogUtil.debug(TAG, "onMessageEvent:" + event.toString());
        if (event.type != 102) {
            return;
        }
        if (!isSecondEnter) {
            return;
        }
        //接收事件
        if (event.finished) {
            // A finished export clears the stored single-task record before showing success or the
            // event's failure message.
            PreferenceUtil.putString("RECORD_SAVE_SINGLE_TASK", "");
            if (event.success) {
                onSaveCompleted(event.filePath);
            } else {
                showMessageText(event.message);
            }
        } else {
            setExportProgress(event.progress);
        }
    }
}
