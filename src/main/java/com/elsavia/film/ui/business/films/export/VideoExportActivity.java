/*
 * Exports one film or audio item to an MP4 in the app's output directory and shows its progress
 * over a thumbnail or a generated cover. Launch extras carry the film record, an optional progress
 * event and the names of a resolution and a frame rate. initView derives the output size and
 * preview scale, then initData either follows an export already running or builds a new event and
 * starts an export. For a new export, input is prepared on an io thread and a VideoComposer is
 * configured on the main thread. Its progress, completion and errors all update the shared
 * editEvent and repost it sticky, and completion scans the file into the media store and shows the
 * share button.
 */
package com.elsavia.film.ui.business.films.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.MediaFilterType;
import com.elsavia.film.data.entity.media.MediaFrameRateType;
import com.elsavia.film.data.entity.media.MediaResolutionType;
import com.elsavia.film.data.entity.media.MediaSizeRatioType;
import com.elsavia.film.databinding.ActivityVideoExportBinding;
import com.elsavia.film.event.LanraVexEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.common.FileUriUtils;
import app.common.ResourceUtils2;
import app.common.ShareHelper;
import app.common.TextStyle;

import app.video.CompositionListener;
import app.video.VideoComposer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.log.AppLog;
import app.log.DebugLog;
import app.log.FileUtils;
import app.log.PrefsUtils;
import app.log.SpaceUtils;

import app.media2.MediaDurationReader;
import app.media2.MediaFileUtils;

import app.subtitle3.SubtitleFileHelper;

import app.export.ExportInput;
import app.export.ExportSource;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;
import exception.PollTimeoutException;
import app.edit.EditConfig;
import json.JsonUtils2;

/**
 * Export screen for one film. It either starts a new export or, when an unfinished export for the
 * same file is already running, only mirrors that export's progress through sticky LanraVexEvent
 * posts.
 */
public class VideoExportActivity extends BaseActivity {
    private static final String logTag = "VideoExportActivity";
    /**
     * Day of month, hour, minute and second as eight digits, used as the output file name suffix;
     * the 5th at 14:03:09 gives 05140309.
     */
    private static final SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddHHmmss", Locale.US);
    private ActivityVideoExportBinding binding;
    private FilmDbData filmData;
    private MediaResolutionType resolutionType;
    private MediaFrameRateType frameRateType;
    /**
     * Frames per second taken from frameRateType and passed to EditConfig.
     */
    private int frameRate;
    /**
     * Event shared with other screens: replaced by a fresh one when a new export starts, then
     * updated by progress, completion and error and reposted sticky.
     */
    private LanraVexEvent editEvent;
    private Size outputSize;
    /**
     * Path of the MP4 being written, set in startExport or copied from a mirrored event;
     * shareVideo reads it.
     */
    private String outputPath;
    private boolean comeFromHomePage;
    /**
     * Composer errors already handled; onError acts only while this is below 1.
     */
    private int retryCount = 0;
    /**
     * True while mirroring another export; postSubtitleEvent then posts nothing, and
     * onMessageEvent handles type 102 events only in this state.
     */
    private boolean secondEnter = false;
    /**
     * Highest progress shown so far; it starts at -1 so that a first report of 0 is accepted.
     */
    private int lastProgress = -1;
    /**
     * On-screen preview width divided by output width, handed to ExportSource.
     */
    private float previewScale = 1;

    /**
     * Passes no event, so initData always begins a new export for this launch.
     */
    public static void start(Activity activity, FilmDbData data, MediaResolutionType resolution, MediaFrameRateType frameRateType) {
        launchWithEvent(activity, data, null, resolution, frameRateType);
    }

    /**
     * Resolution and frame rate travel as names and are turned back into types with fromName in
     * initView; a null type leaves its extra unset.
     */
    public static void launchWithEvent(Activity activity, FilmDbData data, LanraVexEvent event, MediaResolutionType resolution, MediaFrameRateType frameRateType) {

        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, VideoExportActivity.class);
        intent.putExtra("videoDataExtras", data);
        intent.putExtra("videoEditEventExtras", event);
        if (resolution != null) {
            intent.putExtra("resolutionTypeNameExtras", resolution.getName());
        }
        if (frameRateType != null) {
            intent.putExtra("frameRateTypeNameExtras", frameRateType.getName());
        }
        activity.startActivity(intent);
    }

    /**
     * Puts no resolution or frame-rate extras; the home-page flag later chooses which stats event
     * id sendExportStats uses.
     */
    public static void launchFromFragment(Fragment fragment, FilmDbData data, LanraVexEvent event, boolean fromHomePage) {

        if (fragment == null) {
            return;
        }

        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, VideoExportActivity.class);
        intent.putExtra("videoDataExtras", data);
        intent.putExtra("videoEditEventExtras", event);
        intent.putExtra("isComeFromHomePageExtras", fromHomePage);
        fragment.startActivity(intent);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives LanraVexEvent
        // posts, including the latest sticky one, while the activity lives.
        EventBus.getDefault().register(this);
        binding = ActivityVideoExportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            filmData = intent.getParcelableExtra("videoDataExtras");
            editEvent = intent.getParcelableExtra("videoEditEventExtras");
            resolutionType = MediaResolutionType.fromName(intent.getStringExtra("resolutionTypeNameExtras"));

            if (filmData != null) {
                Size originalSize = new Size(filmData.getVideoWidth(), filmData.getVideoHeight());
                // Output size is derived from the chosen resolution and the source's own
                // dimensions.
                outputSize = MediaDurationReader.computeOutputSize(resolutionType, originalSize);
            }

            frameRateType = MediaFrameRateType.fromName(intent.getStringExtra("frameRateTypeNameExtras"));
            frameRate = frameRateType.getFpsValue();

            comeFromHomePage = intent.getBooleanExtra("isComeFromHomePageExtras", false);
        }

        if (filmData != null) {
            int screenWidth = ScreenUtils.getScreenWidth(this);
            int screenHeight = ScreenUtils.getScreenHeight(this);

            // Falls back to the source dimensions when no size was computed or when both sides are
            // zero.
            if (outputSize == null || (outputSize.getWidth() == 0 && outputSize.getHeight() == 0)) {
                outputSize = new Size(filmData.getVideoWidth(), filmData.getVideoHeight());
            }

            float screenAspect = screenWidth * 1f / screenHeight;
            // videoAspect is width over height. With a 1080x2340 screen and a 1080x1920 output,
            // videoAspect is 0.5625 and screenAspect is 0.46, so vw is 1080 and previewScale is
            // 1080/1080 = 1.
            float videoAspect = outputSize.getWidth() * 1f / outputSize.getHeight();

            int vw;
            // Fits the preview inside the screen. An output relatively wider than the screen is
            // width-limited; for example, 1920x1080 on a 1080x2340 screen gives an aspect of 1.78,
            // which is above 0.46, so vw is 1080 and previewScale is 0.5625.
            if (videoAspect > screenAspect) {
                vw = screenWidth;
            } else {
                // Height-limited case. A 1080x2400 output (0.45) on a 1080x2340 screen (about
                // 0.4615) gives vw = (int) (0.45 * 2340) = 1053, so previewScale is about 0.975.
                vw = (int) (videoAspect * (float) screenHeight);
            }
            previewScale = vw * 1f / outputSize.getWidth();

            ViewUtils.setText(binding.tvVideoName, filmData.getTitle());
        }
        // The suggestion stays hidden until showSaveErrorUi has one to show.
        binding.tvFilmSaveSuggestion.setVisibility(View.GONE);

        initProgressView();

        binding.tvFilmSaveMsg.setText("保存相册中");
        // The share button appears only in showSaveSuccessUi.
        binding.llShareVideo.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Matching is by realName. In this case the instance adopts the running export's
        // outputPath, so sharing still works once the mirrored export finishes.
        if (editEvent != null && !editEvent.finished && editEvent.realName.equals(filmData.getRealName())) {
            secondEnter = true;
            outputPath = editEvent.outputPath;
            postSavingMessage();
            // lastProgress is still -1 here, so the first mirrored value is shown unless it is 100
            // or more.
            updateProgress(editEvent.progress);
        } else {
            secondEnter = false;
            // Type 102 is the only event type onMessageEvent reacts to.
            editEvent = new LanraVexEvent();
            editEvent.type = 102;
            editEvent.createTime = filmData.getCreateTime();
            editEvent.realName = filmData.getRealName();
            editEvent.fromHomePage = comeFromHomePage;
            checkAndStartSave();
        }
    }

    @Override
    public void onViewReady() {
        binding.tvFilmSaveConfirm.setOnClickListener(this::onConfirmClick);
        ViewUtils.setOnClickListener(binding.llShareVideo, this::onShareClick);
    }

    private void showSavingUi() {
        binding.tvFilmSaveMsg.setText(ResourceUtils2.getString(R.string.film_save_progress_hint));
        // The confirm button's text doubles as state: onConfirmClick compares it with this string
        // to decide whether the export is left running in the background.
        binding.tvFilmSaveConfirm.setText(ResourceUtils2.getString(com.elsavia.film.base.R.string.film_save_task_background));
    }

    private void updateProgress(int progress) {
        // Drops values of 100 or more and any value not above the last one shown, so the ring
        // never moves backward; for example, 37 after 40 is ignored. Full completion is drawn only
        // by showSaveSuccessUi.
        if (progress >= 100 || lastProgress >= progress) {
            return;
        }
        lastProgress = progress;
        if (binding != null) {
            // Posted through the view, so the widget is changed on the UI thread whichever thread
            // reports progress.
            binding.tvFilmSaveMsg.post(() -> setProgressUi(progress));
        }
        editEvent.progress = progress;
        editEvent.message = "保存相册中";
        editEvent.finished = false;
        editEvent.outputPath = outputPath;
        // Each accepted value is republished sticky, except while mirroring.
        postSubtitleEvent();
    }

    private void setProgressUi(int progress) {
        binding.imageFilmSaveProgress.setProgress(progress);
    }

    private void showSaveSuccessUi(String savePath) {
        binding.imageFilmSaveProgress.showProgress(false);
        binding.imageFilmSaveProgress.setColor(getResources().getColor(com.elsavia.film.base.R.color.color_5577ff));
        binding.imageFilmSaveProgress.setImageAlpha(1.0f);
        binding.tvFilmSaveMsg.setText(savePath);

        binding.tvFilmSaveConfirm.setText("完成");
        // Set directly, because updateProgress never lets 100 through.
        binding.imageFilmSaveProgress.setProgress(100.0);

        binding.llShareVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onConfirmClick(View view) {
        String text = binding.tvFilmSaveConfirm.getText().toString();
        DebugLog.debugWithTag(logTag, "text：" + text);
        // The background label means the export is still running, so the film is marked changed
        // and posted sticky before closing. After success or error the label has been replaced, so
        // the button only closes the screen.
        if (ResourceUtils2.getString(com.elsavia.film.base.R.string.film_save_task_background).equals(text)) {
            DebugLog.debugWithTag(logTag, "进入后台处理");
            filmData.setChanged(true);
            EventBus.getDefault().postSticky(filmData);
        }
        finish();
    }

    private void onShareClick(View view) {
        shareVideo();
    }

    private void checkAndStartSave() {

        if (filmData == null) {
            showErrorResId(R.string.film_edit_save_failed_msg);
            return;
        }

        String filePath = MediaFileUtils.getMediaFilePath(filmData);
        if (TextUtils.isEmpty(filePath)) {
            showErrorResId(R.string.film_edit_save_failed_msg);
            return;
        }

        // Both SpaceUtils checks must pass, the second asking for twice getMemSize(). If either
        // fails, the no-space error with its tip is shown and nothing starts.
        if (!SpaceUtils.hasEnoughSpace(1L, 1) || !SpaceUtils.hasEnoughSpace(filmData.getMemSize() * 2L, 4)) {
            showErrorResIdWithTip(R.string.film_save_no_space_msg, "手机内存已满，保存相册失败。\n请清理手机内存后重试");
            return;
        }
        AppLog.info(logTag, "save start:" + filmData.getTitle());

        startSaveTask();
    }

    private void startSaveTask() {

        if (filmData == null) {
            return;
        }

        // File checks and any audio extraction run on an io thread; startExport and onExportError
        // then run on the main thread. An exception thrown by prepareExportInput reaches
        // onExportError.
        Observable.fromCallable(this::prepareExportInput)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startExport, this::onExportError);
    }

    private ExportInput prepareExportInput() throws Exception {
        SubtitleInfo subtitleInfo = SubtitleFileHelper.getSubtitleInfo(filmData);
        String clipPath = MediaFileUtils.getMediaFilePath(filmData);
        // An audio item whose extension has no known audio MIME type is converted into a file at
        // the transfer path, and an existing file there is reused.
        if (filmData.getMediaTypeValue() == MediaFileType.AUDIO.getValue()) {
            // Keeps the text before the first dot of getMimeType(); "mp3" stays "mp3" and "m4a.x"
            // gives "m4a".
            String audioExt = filmData.getMimeType().split("\\.")[0];
            if (MediaDurationReader.getAudioMimeType(audioExt) == null) {
                String transferRecordPath = MediaFileUtils.getTransferAudioPath(filmData);
                if (!new File(transferRecordPath).exists()) {
                    if (MediaFileUtils.separateWavFromVideo(clipPath, transferRecordPath)) {
                        clipPath = transferRecordPath;
                    } else {
                        // Thrown when extraction fails; it ends in onExportError.
                        throw new PollTimeoutException("音频信息识别异常");
                    }
                } else {
                    clipPath = transferRecordPath;
                }
            }
        }
        return new ExportInput(subtitleInfo, clipPath);
    }

    private void startExport(ExportInput input) throws Throwable {
        // Spaces are removed from the title, so "My Film" exported on the 5th at 14:03:09 becomes
        // MyFilm_05140309.mp4 in the output directory.
        String videoName = filmData.getTitle().replaceAll(" ", "");
        outputPath = AppCachePathConstants.getOutputPathDir() + videoName + "_" + timeStampFormat.format(new Date()) + ".mp4";
        FileUtils.ensureParentDir(outputPath);

        postSavingMessage();

        MediaFilterType filterType = MediaFilterType.fromValue(filmData.getFilterType());
        editEvent.filterName = filterType.getFilterName();
        // A "1" or "0" flag reported as the subtitle stat.
        editEvent.subtitleName = input.hasSubtitle() ? "1" : "0";
        // Start time used for the suppresstime stat.
        editEvent.startTime = System.currentTimeMillis();

        EditConfig editConfig = new EditConfig();
        editConfig.setOutputSize(outputSize);
        editConfig.setFrameRate(frameRate);
        editConfig.setSource(new ExportSource(filmData, outputSize, input.getSubtitleInfo(), previewScale));
        if (filmData.getMediaTypeValue() == MediaFileType.AUDIO.getValue()) {
            // An audio item gets a still background image at output size to serve as its picture.
            editConfig.setBackgroundBitmap(createAudioBackgroundBitmap(filmData, outputSize));
        }

        VideoComposer videoComposer = new VideoComposer(this, input.getPath(), outputPath);
        videoComposer.setEditConfig(editConfig);
        videoComposer.setListener(new CompositionListener() {
            // This listener's own start time, used only for the completion log and separate from
            // editEvent.startTime.
            final long startTime = System.currentTimeMillis();

            @Override
            public void onComplete() {
                // The logged speed is the item's duration divided by the elapsed milliseconds.
                AppLog.debug(logTag, "MediaMP4Composer finished, filmInfo:" + JsonUtils2.toJsonString(filmData) + ", saveFilePath:" + outputPath + " ,time cost: " + (System.currentTimeMillis() - startTime) + " @speed: x" + filmData.getDuration() * 1.0 / (System.currentTimeMillis() - startTime));
                sendExportStats(true);
                onSaveComplete(outputPath);
            }

            @Override
            public void onProgress(double progress) {
                updateProgress((int) (progress * 100.0));
            }

            @Override
            public void onError(Exception exception) {
                // Only the first error is acted on; later onError calls change nothing.
                if (retryCount < 1) {
                    retryCount++;
                    DebugLog.error("GPUMp4Composer onFailed");
                    // The 4K resolution gets its own message.
                    if (resolutionType == MediaResolutionType.P4K) {
                        showMessage("视频导出失败，当前设备不支持4K，请切换到其它分辨率");
                    } else {
                        showMessage("视频导出失败，请确认音视频格式是否支持后重试");
                    }
                    sendExportStats(false);
                    showErrorResId(R.string.film_edit_save_failed_msg);
                    // The partly written output is deleted after the failure is reported to the UI
                    // and to stats.
                    FileUtils.deleteFile(outputPath);
                    reportExportFailure(exception);
                }
            }
        });
        videoComposer.start();
    }

    /**
     * Covers failures in prepareExportInput and any exception thrown inside startExport before the
     * composer starts; unlike onError, it deletes no file and sends no failure report.
     */
    private void onExportError(Throwable throwable) throws Throwable {
        showMessage("视频导出失败，请确认音视频格式是否支持后重试");
        sendExportStats(false);
        showErrorResId(R.string.film_edit_save_failed_msg);
    }

    private Bitmap createAudioBackgroundBitmap(FilmDbData filmDbData, Size videoSize) {
        // Black canvas at the requested size; the icon or placeholder is drawn centred on it.
        Bitmap bitmap = Bitmap.createBitmap(videoSize.getWidth(), videoSize.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(bitmap);

        File iconFile = null;
        String iconPath = filmDbData.getAudioBackgroundIconPath();
        if (!TextUtils.isEmpty(iconPath)) {
            iconFile = new File(iconPath);
        }

        Bitmap iconBitmap = null;
        if (iconFile != null && iconFile.exists()) {
            iconBitmap = BitmapFactory.decodeFile(iconPath);
        }
        // With no usable icon file, the placeholder for the item's size ratio is used, defaulting
        // to 9:16.
        if (iconBitmap == null) {
            MediaSizeRatioType ratioType = MediaSizeRatioType.fromName(filmDbData.getMediaSizeRatioTypeName());
            if (ratioType == null) {
                ratioType = MediaSizeRatioType.SIZE_9_16;
            }
            int resId = MediaFileUtils.getRatioPlaceholderRes(ratioType);
            iconBitmap = BitmapFactory.decodeResource(getResources(), resId);
        }

        int iconWidth = 0, iconHeight = 0;
        if (iconBitmap != null) {
            iconWidth = iconBitmap.getWidth();
            iconHeight = iconBitmap.getHeight();
        }
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // Scales the icon down only when one of its sides exceeds the canvas, keeping its aspect
        // (height over width here); smaller icons are drawn at their own size.
        if ((iconHeight > canvasHeight || iconWidth > canvasWidth) && iconBitmap != null) {
            float iconAspect, canvasAspect;
            iconAspect = iconHeight * 1.0f / iconWidth;
            canvasAspect = canvasHeight * 1.0f / canvasWidth;

            float scaleX, scaleY;
            // A 1000x2000 icon (aspect 2.0) on a 540x540 canvas (1.0) takes this branch: target
            // height 540, width (int) (540 / 2) = 270.
            if (canvasAspect < iconAspect) {
                scaleY = canvasHeight;
                scaleX = (int) (scaleY / iconAspect);
            } else {
                scaleX = canvasWidth;
                scaleY = (int) (scaleX * iconAspect);
            }

            // Turns target dimensions into factors: 270/1000 and 540/2000 both give 0.27, so the
            // icon becomes 270x540.
            scaleX /= iconWidth;
            scaleY /= iconHeight;

            // 创建操作图片用的Matrix对象
            Matrix matrix = new Matrix();
            // 执行图片的缩放
            matrix.postScale(scaleX, scaleY);
            // 得到新的图片
            iconBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, iconWidth, iconHeight, matrix, true);
        }

        if (iconBitmap != null) {
            // Centred: the 270x540 icon lands at x 135, y 0. The icon is recycled after drawing,
            // and the returned canvas bitmap belongs to the caller.
            canvas.drawBitmap(iconBitmap, (canvasWidth - iconBitmap.getWidth()) / 2F, (canvasHeight - iconBitmap.getHeight()) / 2F, new Paint());
            iconBitmap.recycle();
        }

        return bitmap;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LanraVexEvent event) {
        // Events for other files are ignored by comparing realName.
        if (event == null || filmData == null) {
            return;
        }
        if (!filmData.getRealName().equals(event.realName)) {
            return;
        }
        DebugLog.debugWithTag(logTag, "onMessageEvent:" + event.toString());

        switch (event.type) {
            case 102:
                // A non-mirroring instance also receives its own sticky posts and ignores them
                // here.
                if (!secondEnter) {
                    return;
                }
                if (event.finished) {
                    // The stored single-task key is cleared once the mirrored export ends, whether
                    // it succeeded or failed.
                    PrefsUtils.putString("RECORD_SAVE_SINGLE_TASK", "");

                    if (event.success) {
                        onSaveComplete(event.outputPath);
                    } else {
                        showErrorText(event.message);
                    }
                } else {
                    updateProgress(event.progress);
                }
                break;
        }

    }

    private void initProgressView() {
        if (filmData != null) {
            // Each side of the cover is at least 540; a 1920x1080 output gives 1920x1080, and a
            // 480x270 output gives 540x540.
            int width = 540;
            int height = 540;

            if (outputSize != null) {
                width = Math.max(outputSize.getWidth(), width);
                height = Math.max(outputSize.getHeight(), height);
            }

            Bitmap bitmap;
            if (filmData.getMediaTypeValue() == MediaFileType.AUDIO.getValue()) {
                bitmap = createAudioBackgroundBitmap(filmData, new Size(width, height));
            } else {
                bitmap = MediaFileUtils.getVideoThumbnail(filmData, width, height);
            }

            if (bitmap != null) {
                binding.imageFilmSaveProgress.setImageBitmap(bitmap);
            }
        }

        binding.imageFilmSaveProgress.setRoundedCorners(true, 2.0F);
        binding.imageFilmSaveProgress.setWidth(2);
        TextStyle textStyle = new TextStyle();
        textStyle.setAlign(Paint.Align.CENTER);
        textStyle.setColor(Color.WHITE);
        textStyle.setSize(DensityUtils.dp2px(24.0F));
        textStyle.setSuffix("%");
        textStyle.setBold(true);
        binding.imageFilmSaveProgress.setPercentStyle(textStyle);
        binding.imageFilmSaveProgress.showProgress(true);
        binding.imageFilmSaveProgress.setColor("#FFFFFFFF");
        binding.imageFilmSaveProgress.drawOutline(true);
        binding.imageFilmSaveProgress.setImageAlpha(0.3f);
    }

    private void sendExportStats(boolean success) {
        if (editEvent != null) {
            Map<String, String> params = new HashMap<>();
            params.put("duration", filmData.getDuration() + "");
            params.put("subtitle", editEvent.subtitleName);
            params.put("filter", editEvent.filterName);
            params.put("suppresstime", (System.currentTimeMillis() - editEvent.startTime) + "");
            // Reported as "0" on success and "1" on failure.
            params.put("success", success ? "0" : "1");

            DebugLog.debugWithTag(logTag, "idata:" + JSON.toJSONString(params));

            // The event id depends on whether the export began from the home page.
            if (editEvent.fromHomePage) {
                IDataUtils.sendWithMap(IDataEvent.A003_0004, params);
            } else {
                IDataUtils.sendWithMap(IDataEvent.A004_0009, params);
            }
        }
    }

    /**
     * Sends the exception text, source dimensions, MIME type and the chosen resolution and
     * frame-rate names.
     */
    private void reportExportFailure(Exception exception) {

        Map<String, String> params = new HashMap<>();
        if (exception != null) {
            params.put("errorMessage", exception.toString());
        }
        if (filmData != null) {
            params.put("height", filmData.getVideoHeight() + "");
            params.put("width", filmData.getVideoWidth() + "");
            params.put("mimeType", filmData.getMimeType());
        }
        params.put("videoResolutionType", resolutionType.getName());
        params.put("videoFrameRateType", frameRateType.getName());

        IDataUtils.sendWithMap(IDataEvent.A008_0001, params);
    }

    private void postSavingMessage() {
        if (binding != null) {
            binding.tvFilmSaveMsg.post(this::showSavingUi);
        }
    }

    private void postSubtitleEvent() {

        // Nothing is posted without a realName, since subscribers match events by it.
        if (TextUtils.isEmpty(editEvent.realName)) {
            return;
        }

        DebugLog.errorWithTag(logTag, "sendSubtitleEvent! isSecondEnter=" + secondEnter);
        // A mirroring instance never reposts, leaving the running export's sticky event in place.
        if (secondEnter) {
            return;
        }

        EventBus.getDefault().postSticky(editEvent);
    }

    private void showErrorResId(int errorResId) {

        showErrorResIdWithTip(errorResId, "");
    }

    private void showErrorResIdWithTip(int errorResId, String suggestion) {

        String msg = ResourceUtils2.getString(errorResId);
        showSaveError(msg, suggestion);
    }

    private void showErrorText(String text) {
        showSaveError(text, "");
    }

    /**
     * Error text is drawn on the UI thread, while the event is marked finished and failed with
     * progress -1 and then reposted.
     */
    private void showSaveError(String message, String suggestion) {

        binding.tvFilmSaveMsg.post(() -> showSaveErrorUi(message, suggestion));

        editEvent.progress = -1;
        editEvent.success = false;
        editEvent.finished = true;
        editEvent.message = message;
        postSubtitleEvent();
    }

    private void showSaveErrorUi(String message, String suggestion) {

        binding.imageFilmSaveProgress.showProgress(false);
        binding.imageFilmSaveProgress.setColor("red");
        binding.tvFilmSaveMsg.setText(message);
        if (!TextUtils.isEmpty(suggestion)) {
            binding.tvFilmSaveSuggestion.setText(suggestion);
            binding.tvFilmSaveSuggestion.setVisibility(View.VISIBLE);
        }
        binding.tvFilmSaveConfirm.setText("返回作品");

        binding.imageFilmSaveProgress.setColor("#FFFF525E");
    }

    /**
     * The parameter hides the field; the mirror path passes event.outputPath here.
     */
    private void onSaveComplete(String outputPath) {
        AppLog.info(logTag, "save end:" + filmData.getTitle());

        binding.tvFilmSaveMsg.post(() -> showSaveSuccessUi("已保存到本地相册和音视频记录"));
        scanMediaFile(outputPath);

        editEvent.success = true;
        editEvent.finished = true;
        editEvent.message = "已保存到本地相册和音视频记录";
        editEvent.outputPath = outputPath;
        postSubtitleEvent();
    }

    private void scanMediaFile(String outputPath) {
        File outputFile = new File(outputPath);
        if (!outputFile.exists()) {
            DebugLog.errorWithTag(logTag, "updatePhotos outputFile is null!");
            return;
        }

        // Scanning registers the MP4 with the media store so that gallery apps list it.
        MediaScannerConnection.scanFile(this, new String[]{outputFile.toString()}, null, VideoExportActivity::onScanCompleted);
    }

    private static void onScanCompleted(String path, Uri uri) {
        DebugLog.errorWithTag(logTag, "onScanCompleted uri=" + uri + ", path=" + path);
    }

    private void shareVideo() {
        // Uses the field set at export start or copied from the mirrored event.
        if (TextUtils.isEmpty(outputPath)) {
            showMessage("未能找到分享文件，请重试");
            return;
        }

        File outputFile = new File(outputPath);

        if (!outputFile.exists()) {
            showMessage("未能找到分享文件，请重试");
            return;
        }

        // FileUriUtils supplies the content uri that the share intent carries.
        new ShareHelper.Builder(this)
                .setStreamUri(FileUriUtils.getUri(this, outputFile))
                .setMimeType("video/*")
                .setTitle("分享我的作品：" + filmData.getTitle())
                .build()
                .launchShare();

        IDataUtils.sendWithMap(IDataEvent.A004_0010, null);
    }
}
