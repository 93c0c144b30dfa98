/*
 * Exports one film record to an .mp4 under the film directory, shows progress and the result on a
 * square progress bar, and mirrors its state into a SubtitleTaskEvent posted on EventBus. lazyLoad
 * reads the record from the host activity. If an unfinished event with the same title already
 * exists, it only re-attaches and waits for sticky events. Otherwise it builds a new event and
 * runs saveFilm, which validates the record and free space and then calls startFilterCodec. That
 * method either copies the video through FileUtils.composeVideo on an I/O thread, or runs
 * GPUMp4Composer with a filter group that can include an SRT subtitle overlay timed by encoder
 * progress. Success and failure both end the event, update the UI through posted runnables, and
 * post the event unless in re-attach mode.
 */
package com.elsavia.film.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.elsavia.film.R;
import com.elsavia.film.greenDao.data.FilmDbData;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.model.SrtEntity;
import com.elsavia.film.ui.LanraVexActivity;
import com.elsavia.film.ui.widget.FilterType;
import com.elsavia.film.ui.widget.SquareProgressBar;
import com.elsavia.gpuv.composer.FillMode;
import com.elsavia.gpuv.composer.GPUMp4Composer;
import com.elsavia.gpuv.egl.filter.GlFilter;
import com.elsavia.gpuv.egl.filter.GlFilterGroup;
import com.elsavia.gpuv.egl.filter.GlOverlayFilter;

import d.b.a.EncodeStatistics;
import d.f.a.d.m.AppLog;
import d.f.a.d.m.FileUtils;
import d.f.a.d.m.LogWriter;
import d.f.a.d.m.SpUtils;
import d.f.a.d.m.StorageUtils;
import d.f.a.d.m.ToastUtils;
import d.f.a.e.FilmSaveBinding;
import d.f.a.g.SubtitleTaskEvent;
import d.f.a.j.a.BaseView;
import d.f.a.l.m1.BaseFragment;
import d.f.a.m.Analytics;
import d.f.a.m.PercentStyle;
import d.f.a.m.ResUtils;
import d.f.a.m.ResourceUtils;
import d.f.a.m.ShareIntent;
import d.f.a.m.StringUtils;
import d.f.a.m.UriUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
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
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilmSaveFragment extends BaseFragment implements BaseView {
    /**
     * Output path of the export: built in startFilterCodec, or copied from the running event on
     * re-entry; the share actions and the composers read it.
     */
    private String shareFilePath;
    /**
     * Set to true only in the GPU composer's onCompleted callback, and reset to false before each
     * start or on failure.
     */
    private boolean isFilterSuccess = false;
    /**
     * Decided once per start from whether the subtitle file exists; it controls SRT parsing, the
     * overlay filter and the "subtitle" analytics value.
     */
    private boolean hasSubtitle = false;
    private EncodeStatistics statistics;
    private static final String TAG = FilmSaveFragment.class.getSimpleName();
    /**
     * Day-hour-minute-second stamp appended to the output name, e.g. the 5th at 14:03:09 gives
     * "05140309", so saves of one title in different seconds get different files.
     */
    private static final SimpleDateFormat mMmSsFormat = new SimpleDateFormat("ddHHmmss", Locale.US);
    private FilmSaveBinding binding;
    /**
     * Assigned only in lazyLoad when the activity returns a record; most later methods dereference
     * it without a null check.
     */
    private FilmDbData filmDbData;
    /**
     * When true, this instance starts no composer, only reflects events from the save already
     * running, and sendSubtitleEvent returns before posting.
     */
    private boolean isSecondEnter = false;//是否进入过此页面
    public LanraVexActivity editActivity;
    /**
     * Shared progress and result record, mutated by updateProgress, resultSuccess and resultError
     * and posted as the whole object each time.
     */
    private SubtitleTaskEvent lanraVexEvent;
    /**
     * Copied into the event, where sendIdata uses it to pick which analytics event is reported.
     */
    private boolean isFromFilmSaveEnevt;
    /**
     * Starts at -1 so a first progress of 0 passes the strictly-increasing guard in
     * updateProgress.
     */
    private int lastProgress = -1;
    /**
     * Listener handed to FileUtils.composeVideo on the no-filter path; it routes progress into the
     * same guarded updateProgress as the GPU path.
     */
    private FileUtils.ProgressListener fileListener = progress -> {
        onProgressChanged(progress);
    };

    @Override
    public void lazyLoad() {
        // Assumes the weak reference still holds a LanraVexActivity; the cast and later calls on
        // editActivity run without a null check.
        editActivity = (LanraVexActivity) mWeakReference.get();
        // The local shadows the field, and the field is assigned only inside the null check, so a
        // null record leaves the screen as inflated.
        FilmDbData filmDbData = editActivity.getFilmDbData();
        isFromFilmSaveEnevt = editActivity.isFromFilmSave();
        if (filmDbData != null) {
            this.filmDbData = filmDbData;
            binding.titleText.setText(filmDbData.getTitle());
            binding.detailText.setVisibility(View.GONE);
            //设置视频封面
            setImageDraw(filmDbData, binding.progressBar);

            // Progress bar styling: outline, rounded corners, width 2, and a centered white
            // percent label of 24dp with a "%" unit; the later setColor("white") is the color that
            // stays.
            binding.progressBar.setColor("#FFFFFFFF");
            binding.progressBar.setRoundedCorners(true, 2);
            binding.progressBar.setWidth(2);
            binding.progressBar.showProgress(true);
            PercentStyle percentStyle = new PercentStyle();
            percentStyle.setAlign(Paint.Align.CENTER);
            percentStyle.setColor(Color.WHITE);
            percentStyle.setSize(dpToPx(24));
            percentStyle.setUnit("%");
            percentStyle.setDrawPercent(true);
            binding.progressBar.setPercentStyle(percentStyle);
            binding.progressBar.showProgress(true);
            binding.progressBar.setColor("white");
            binding.progressBar.drawOutline(true);

            // Dims the cover image to 30% while saving; showSuccessState raises it back to 1.
            binding.progressBar.setImageAlpha((float) 0.3);
            binding.statusText.setText("保存相册中");
            binding.primaryButton.setOnClickListener(this::onPrimaryButtonClick);
            binding.shareView.setVisibility(View.GONE);
            binding.shareView.setOnClickListener(this::onShareViewClick);
            binding.shareAction.setVisibility(View.GONE);
            binding.shareAction.setOnClickListener(this::onShareActionClick);
            lanraVexEvent = editActivity.getLanraVexEvent();
            // Re-attach only when the activity's event is still running and belongs to this same
            // title; any other case starts a fresh save.
            if (lanraVexEvent != null && !lanraVexEvent.isEnd && lanraVexEvent.filmName.equals(filmDbData.getTitle())) {//判断当前文件是否已经在转码中
                this.isSecondEnter = true;
                shareFilePath = lanraVexEvent.filePath;
                // No encoding starts on this path; progress and the result arrive through
                // onMessageEvent from the save already in progress.
                initViewStartSave();
            } else {
                this.isSecondEnter = false;
                // editType 102 is the only type onMessageEvent accepts, so the new event must
                // carry it to be recognized on a later re-entry.
                lanraVexEvent = new SubtitleTaskEvent();
                lanraVexEvent.editType = 102;
                lanraVexEvent.createTime = filmDbData.getCreateTime();
                lanraVexEvent.filmName = filmDbData.getTitle();
                lanraVexEvent.isFromFilmSaveEnevt = isFromFilmSaveEnevt;
                editActivity.setOperationType("type_background_deal");
                saveFilm();
            }

        }
    }


    public void enableStatisticsCallback() {
    }


    @Override
    public void initData() {

    }

    //执行保存
    private void saveFilm() {
        // Every failure exit goes through resultError, which ends the event and shows the error
        // state instead of starting a composer.
        if (filmDbData == null) {
            resultError(R.string.film_composed_error);
            return;
        }
        //校验文件是否存在
        if (TextUtils.isEmpty(filmDbData.getVideoPath()) || TextUtils.isEmpty(filmDbData.getSubtitlePath())) {
            resultError(R.string.film_composed_error);
            return;
        }

        //校验存储空间
        if (!StorageUtils.hasEnoughSpace(1L, 1)
                || !StorageUtils.hasEnoughSpace(filmDbData.getMemSize() * 2L, 4)) {
            resultError(R.string.memory_not_enough, "请清理手机内存后重试");
            return;
        }
        LogWriter.write(TAG, "save start:" + filmDbData.getTitle(), null);
        startFilterCodec();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding created here must exist before lazyLoad runs, since lazyLoad writes to its
        // views directly.
        binding = DataBindingUtil.inflate(inflater, R.layout.film_save, container, false);
        return binding.getRoot();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(UseCaseException useCaseException) {
    }

    /**
     * 保存成功
     */
    private void resultSuccess(String filePath) {
        // Can run on the composer's callback thread, so view changes are posted to the status
        // text's handler while the event update runs immediately.
        LogWriter.write(TAG, "save end:" + filmDbData.getTitle(), null);
        binding.statusText.post(() -> showSuccessState("已经保存至本地相册和作品"));
        updatePhotos(filePath);
        LanraVexActivity editActivity = (LanraVexActivity) mWeakReference.get();
        if (editActivity != null) {
            editActivity.setOperationType("type_normal");
        }
        // Marks the shared event finished and successful with the output path before posting it,
        // so a re-attached screen can show the same result.
        lanraVexEvent.isSuccess = true;
        lanraVexEvent.isEnd = true;
        lanraVexEvent.resultMsg = "已经保存至本地相册和作品";
        lanraVexEvent.filePath = filePath;
        sendSubtitleEvent();
    }

    public void updatePhotos(String path) {
        File outputFile = new File(path);

        // The media scan is skipped when the output file is absent or the host context is gone;
        // both cases are only logged.
        if (!outputFile.exists()) {
            AppLog.w(TAG, "updatePhotos outputFile is null!");
            return;
        }
        if (mWeakReference == null || mWeakReference.get() == null) {
            AppLog.w(TAG, "updatePhotos mWeakReference is null!");
            return;
        }

        // 通知图库更新
        MediaScannerConnection.scanFile(mWeakReference.get(), new String[]{outputFile.toString()}, null, (path1, uri1) -> AppLog.w(TAG, "onScanCompleted uri=" + uri1 + ", path=" + path1));

    }

    private void onShareViewClick(View view) {
        startShareFilm();
    }

    private void onShareActionClick(View view) {
        startShareFilm();
    }

    private void onPrimaryButtonClick(View view) {
        // Behavior depends on the current button label: resetStatusTexts sets it to
        // main_background while saving, and the success and error states replace it with other
        // labels.
        String text = binding.primaryButton.getText().toString();
        AppLog.i(TAG, "text：" + text);

        // Sending to background marks the record changed, posts it on EventBus and sets result
        // code 201 with the operation-type extra; every branch finishes the activity.
        if (ResUtils.getString(R.string.main_background).equals(text)) {
            AppLog.i(TAG, "进入后台处理");
            Intent intent = new Intent();
            intent.putExtra("key_operation_type", "type_background_deal");
            filmDbData.setChanged(true);
            EventBus.getDefault().post(filmDbData);
            editActivity.setResult(201, intent);
        } else {
            editActivity.setOperationType("type_normal");
        }
        editActivity.finish();
    }

    private void onProgressChanged(int progress) {
        updateProgress(progress);
    }

    private void setImageDraw(FilmDbData filmDbData, SquareProgressBar imageView) {
        // Returns when getThumbPath() is null, but the frame itself is always taken from the video
        // path, not from the thumbnail path.
        if (imageView == null || filmDbData.getThumbPath() == null) {
            return;
        }
        //视频文件尺寸取的宽高度小于540时，提升分辨率
        int videoWidth = filmDbData.getVideoWidth() >= 540 ? filmDbData.getVideoWidth() : 540;
        int videoHeight = filmDbData.getVideoHeight() >= 540 ? filmDbData.getVideoHeight() : 540;
        Bitmap bitmap = FileUtils.getVideoThumbnail(filmDbData.getVideoPath(), videoWidth, videoHeight);
        if (bitmap != null) {
            imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
        }
        AppLog.d("setImageDraw from video! videoId=" + filmDbData.getVideoId());
    }

    /**
     * 是否存在缩略图
     */
    private boolean hasThumbnail(String path, SquareProgressBar imageView) {
        AppLog.d("hasThumbnail path=" + path);
        File file = new File(path);
        if (file.exists()) {
            Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
            return true;
        }
        return false;
    }

    private void showErrorState(String resultMsg, String location) {
        // The later setColor("#FFFF525E") is the color that stays; the detail line appears only
        // when a non-empty location is given.
        binding.progressBar.showProgress(false);
        binding.progressBar.setColor("red");

        binding.statusText.setText(resultMsg);
        if (!TextUtils.isEmpty(location)) {
            binding.detailText.setText(location);
            binding.detailText.setVisibility(View.VISIBLE);
        }
        binding.primaryButton.setText("返回作品");
        binding.progressBar.setColor("#FFFF525E");
    }

    private void showSuccessState(String resultMsg) {
        binding.progressBar.showProgress(false);
        binding.progressBar.setColor(getContext().getColor(R.color.orange_text));
        binding.progressBar.setImageAlpha(1);
        binding.statusText.setText(resultMsg);
        binding.primaryButton.setText("完成");
        // Progress 100 is set directly here because updateProgress ignores values of 100 or more.
        binding.progressBar.setProgress(100);
        binding.shareView.setVisibility(View.VISIBLE);
        binding.shareAction.setVisibility(View.VISIBLE);
    }

    private void resultError(int resultMsg) {
        // The int overloads resolve the string resource first; all of them end in
        // resultError(String, String) with an empty location by default.
        resultError(resultMsg, "");
    }

    private void resultError(String resultMsg) {
        resultError(resultMsg, "");
    }

    private void resultError(int resultMsg, String location) {
        resultError(ResUtils.getString(resultMsg), location);
    }

    private void resultError(String resultMsg, String location) {
        // The view update is posted because failures can be reported from composer or Rx threads;
        // the event fields are set immediately and then posted.
        binding.statusText.post(() -> showErrorState(resultMsg, location));
        LanraVexActivity editActivity = (LanraVexActivity) mWeakReference.get();
        if (editActivity != null) {
            editActivity.setOperationType("type_normal");
        }
        // Progress -1 together with isEnd and isSuccess false is what listeners receive as the
        // failure state.
        lanraVexEvent.progress = -1;
        lanraVexEvent.isSuccess = false;
        lanraVexEvent.isEnd = true;
        lanraVexEvent.resultMsg = resultMsg;
        sendSubtitleEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.i("oversea", "FragmentName: " + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart with a sticky subscriber delivers the most recently posted
        // SubtitleTaskEvent right away, which lets a re-attached screen catch up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(SubtitleTaskEvent event) {
        // Filters by title first, then by editType 102, and acts only in re-attach mode; a fresh
        // save handles its own results directly.
        if (event == null || !filmDbData.getTitle().equals(event.filmName)) {
            return;
        }
        AppLog.i(TAG, "onMessageEvent:" + event.toString());
        if (event.editType != 102) {
            return;
        }
        if (!isSecondEnter) {
            return;
        }
        if (event.isEnd) {
            // Clears the stored running-task record once the watched save ends, whether it
            // succeeded or failed.
            SpUtils.put("RECORD_SAVE_SINGLE_TASK", "");//清除正在转码的任务记录
            if (event.isSuccess) {
                resultSuccess(event.filePath);
            } else {
                resultError(event.resultMsg);
            }
        } else {
            updateProgress(event.progress);
        }
    }

    private void initViewStartSave() {
        // Clears the cached encode statistics and FFmpegKit's accumulated statistics before a save
        // is shown as starting.
        statistics = null;
        FFmpegKitConfig.resetStatistics();
        if (binding != null && binding.statusText != null) {
            binding.statusText.post(() -> resetStatusTexts());
        }
    }

    //开始转码
    private void startFilterCodec() {
        // Spaces are stripped from the title for file names, e.g. "My Film" becomes "MyFilm".
        String title = filmDbData.getTitle().replaceAll(" ", "");
        String tmpPath = filmDbData.getFilmDir() + "tmp/" + title + filmDbData.getMimeType();
        FileUtils.ensureParentDir(tmpPath);
        AppLog.i(TAG, "startFilterCodec =" + tmpPath + filmDbData.toString());
        isFilterSuccess = false;
        initViewStartSave();
        // Start timestamp for the "suppresstime" analytics value, measured in sendIdata as elapsed
        // milliseconds.
        lanraVexEvent.suppressstart = System.currentTimeMillis();
        File subtitleFile = new File(filmDbData.getSubtitlePath());
        if (subtitleFile.exists()) {
            hasSubtitle = true;
            lanraVexEvent.subtitle = "1";//存在字幕
        } else {
            hasSubtitle = false;
            lanraVexEvent.subtitle = "0";//不存在字幕
        }
        List<GlFilter> filterCodecs = new ArrayList<>();
        // A color filter is used only if the record's filter index yields one and the lower-cased
        // extension is supported, e.g. ".MOV" passes as ".mov".
        GlFilter glFilter = getGLFilter(filmDbData.getFilterType());
        if (glFilter == null || !supportFilterVideoType(filmDbData.getMimeType().toLowerCase())) {//无滤镜或格式不支持滤镜压制
            lanraVexEvent.filter = "无滤镜";
        } else {
            filterCodecs.add(glFilter);
        }

        // Holders written by the composer listener's syncSubtitle and read by the overlay's
        // drawCanvas; a null original text means no subtitle is drawn.
        AtomicReference<String> original = new AtomicReference<>();
        AtomicReference<String> translate = new AtomicReference<>();
        // The iterator walks cues in file order; because the map is keyed by begin time, a later
        // cue with the same begin replaces the earlier one's text.
        Iterator<Map.Entry<Long, SrtEntity>> srtIterator = hasSubtitle ? parseSrtFile(filmDbData.getSubtitlePath()).entrySet().iterator() : null;
        // Geometry is computed once from the record's size, e.g. 1080x1920 (9:16) gives fontSize
        // 22.5/667*1920 ≈ 64.77, baseLine 1920 - 24/667*1920 ≈ 1850.9 and centerX 540.
        float fontSize = calcSubtitleFontSize(filmDbData.getVideoWidth(), filmDbData.getVideoHeight());
        int centerX = filmDbData.getVideoWidth() / 2;
        float baseLine = calcSubtitleBottom(filmDbData.getVideoWidth(), filmDbData.getVideoHeight());
        float strokeWidth = calcSubtitleFontStroke(filmDbData.getVideoWidth(), filmDbData.getVideoHeight());
        // paint1 draws a dark grey outline and paint2 a white fill; both use 0.8 of fontSize,
        // while line spacing uses the full fontSize.
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.HINTING_ON);
        paint1.setTextSize(fontSize * .8f);
        paint1.setTypeface(Typeface.DEFAULT);
        paint1.setTextAlign(Paint.Align.CENTER);
        paint1.setStrokeWidth(strokeWidth);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(0xFF333333);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.HINTING_ON);
        paint2.setTextSize(fontSize * .8f);
        paint2.setTypeface(Typeface.DEFAULT);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.WHITE);

        if (hasSubtitle) {
            try {
                // If the font cannot be prepared, the error is logged and both paints keep
                // Typeface.DEFAULT set above.
                Typeface tf = Typeface.createFromFile(initFont());
                paint1.setTypeface(tf);
                paint2.setTypeface(tf);
            } catch (IOException e) {
                String msg = "设置字幕字体出现异常：" + e.getMessage();
                LogWriter.info(TAG, msg);
            }
            GlOverlayFilter glFilter1 = new GlOverlayFilter() {
                // Characters that may not begin a wrapped line; splitByWidth pulls them onto the
                // end of the previous line.
                private static final String PUNCTUATION = "，。！：；,.!:;";
                // Cached wrapped lines, rebuilt only when a different text object is set, so
                // unchanged frames skip measuring.
                final List<String> lines = new ArrayList<>();
                String lastOriginalStr;
                String lastTranslateStr;

                //按宽度拆分字幕行，标点不放在行首，英文单词断开处补连字符
                private void splitByWidth(List<String> lines, Paint paint, String text, float maxWidth) {
                    if (StringUtils.isNullOrEmpty(text)) {
                        return;
                    }
                    int end = text.length();
                    int start = 0;
                    while (start < text.length()) {
                        if (paint.measureText(text, start, end) > maxWidth) {
                            end--;
                            continue;
                        }
                        char lastChar = text.charAt(end - 1);
                        char nextChar = end < text.length() ? text.charAt(end) : '\0';
                        String line;
                        // A punctuation mark right after the cut is moved onto this line even if
                        // that makes it wider than maxWidth.
                        if (nextChar != '\0' && PUNCTUATION.indexOf(nextChar) != -1) {
                            end++;
                            if (start != 0 || end != text.length()) {
                                line = text.substring(start, end);
                            } else {
                                line = text;
                            }
                            start = end;
                        } else if ((nextChar >= 'a' && nextChar <= 'z' || nextChar >= 'A' && nextChar <= 'Z')
                                && (lastChar >= 'a' && lastChar <= 'z' || lastChar >= 'A' && lastChar <= 'Z')) {
                            line = text.substring(start, end) + "-";
                            start = end;
                        } else if (start != 0 || end != text.length()) {
                            line = text.substring(start, end);
                            start = end;
                        } else {
                            start = end;
                            line = text;
                        }
                        // end is reset to the full length so the next line again starts by
                        // measuring all remaining text.
                        end = text.length();
                        if (!StringUtils.isNullOrEmpty(line)) {
                            lines.add(line);
                        }
                    }
                }

                @Override
                public void drawCanvas(Canvas canvas) {
                    String originalStr = original.get();
                    String translateStr = translate.get();
                    if (StringUtils.isNullOrEmpty(originalStr)) {
                        return;
                    }
                    // Compares references rather than contents, so any new String object set by
                    // syncSubtitle triggers a re-split.
                    if (originalStr != lastOriginalStr || translateStr != lastTranslateStr) {
                        lines.clear();
                        // Available width is the video width minus padding on both sides, e.g.
                        // 1080x1920 gives 1080 - 2*69.12 = 941.76.
                        splitByWidth(lines, paint1, originalStr, filmDbData.getVideoWidth() - calcSubtitlePadding(filmDbData.getVideoWidth(), filmDbData.getVideoHeight()) * 2);
                        if (!StringUtils.isNullOrEmpty(translateStr)) {
                            splitByWidth(lines, paint1, translateStr, filmDbData.getVideoWidth() - calcSubtitlePadding(filmDbData.getVideoWidth(), filmDbData.getVideoHeight()) * 2);
                        }
                        // A single line is padded with an empty second line, so it is drawn at the
                        // same height as the top line of a two-line subtitle.
                        if (lines.size() == 1) {
                            lines.add("");
                        }
                        lastOriginalStr = originalStr;
                        lastTranslateStr = translateStr;
                    }
                    int size = lines.size();
                    for (int i = 0; i < size; i++) {
                        // Lines stack upward from baseLine. With two lines at 1080x1920, i=0 lands
                        // at 1850.9 - 64.77 - 32.38 ≈ 1753.8 and i=1 at ≈ 1818.5.
                        final float y = baseLine - (lines.size() - i - 1) * fontSize - fontSize * 0.5f;
                        canvas.drawText(lines.get(i), centerX, y, paint1);
                        canvas.drawText(lines.get(i), centerX, y, paint2);
                    }
                }
            };
            filterCodecs.add(glFilter1);
        }
        // The filter's name is recorded only when the color filter actually made it into the list.
        if (glFilter != null && filterCodecs.contains(glFilter)) {
            lanraVexEvent.filter = getGLFilterName(filmDbData.getFilterType());
        }
        shareFilePath = FileUtils.getFilmDir() + "/films"  + "/" + title + "_" + mMmSsFormat.format(new Date()) + ".mp4";
        FileUtils.ensureParentDir(shareFilePath);
        // With no color filter and no subtitle, the video goes through FileUtils.composeVideo on
        // an I/O thread, and results are handled on the main thread.
        if (filterCodecs.size() == 0) {
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .map(integer -> runComposeTask(integer))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onComposeComplete(result), throwable -> {
                        AppLog.d("composeVideo failed: " + throwable.getMessage());
                        sendIdata(false);
                        resultError(R.string.film_composed_error);
                    });
        } else {
            // Every filter, including the subtitle overlay, runs as one GlFilterGroup;
            // PRESERVE_ASPECT_CROP fills the frame and may crop its edges.
            new GPUMp4Composer(filmDbData.getVideoPath(), shareFilePath)
                    .fillMode(FillMode.PRESERVE_ASPECT_CROP)
                    .filter(new GlFilterGroup(filterCodecs))
                    .mute(false)
                    .flipHorizontal(false)
                    .flipVertical(false)
                    .listener(new GPUMp4Composer.Listener() {
                        private final long startTime = System.currentTimeMillis();
                        private double currentTime = 0;
                        // Without subtitles this is a no-op, so onProgress can always run it.
                        private final Runnable updateSubtitle = hasSubtitle ? () -> syncSubtitle(original, translate, srtIterator) : () -> {
                        };
                        // The first cue is taken when the listener is built; a null entity means
                        // no more subtitles.
                        private SrtEntity entity = srtIterator != null && srtIterator.hasNext() ? srtIterator.next().getValue() : null;

                        // currentTime is compared directly with cue times parsed in milliseconds,
                        // so getDuration() must use the same unit. It advances at most one cue per
                        // call and clears the text after a cue ends, until the next cue's begin is
                        // reached.
                        private void syncSubtitle(AtomicReference<String> original, AtomicReference<String> translate, Iterator<Map.Entry<Long, SrtEntity>> iterator) {
                            if (entity == null) {
                                return;
                            }
                            // Example: a cue 1000–3000 with duration 20000; progress 0.1 gives
                            // 2000 and shows the cue, and a later time of 3100 moves to the next
                            // cue and clears the text.
                            if (currentTime >= entity.getBegin() && currentTime <= entity.getEnd()) {
                                original.set(entity.getLine1());
                                translate.set(entity.getLine2());
                            } else if (currentTime >= entity.getEnd()) {
                                entity = iterator.hasNext() ? iterator.next().getValue() : null;
                                original.set(null);
                                translate.set(null);
                            }
                        }

                        @Override
                        public void onProgress(double progress) {
                            currentTime = progress * filmDbData.getDuration();
                            // The fraction becomes a truncated percent, e.g. 0.456 gives 45; the
                            // guard in updateProgress drops repeated values.
                            updateProgress((int) (progress * 100));
                            updateSubtitle.run();
                        }

                        @Override
                        public void onCompleted() {
                            // Speed is media duration divided by elapsed wall time, both in the
                            // same milliseconds scale if duration is in ms.
                            String str = "compose finished, file:" + filmDbData.getVideoPath() + ", target:" + shareFilePath + " ,time cost: " + (System.currentTimeMillis() - startTime) + " @speed: x" + (filmDbData.getDuration() * 1.0 / (System.currentTimeMillis() - startTime));
                            LogWriter.debug(TAG, str);
                            isFilterSuccess = true;
                            sendIdata(true);
                            resultSuccess(shareFilePath);
                        }

                        @Override
                        public void onCanceled() {
                            // Cancellation is only logged; the event is neither ended nor posted
                            // here.
                            LogWriter.write(TAG, "filter Canceled：" + filmDbData.getTitle(), null);
                        }

                        @Override
                        public void onFailed(Exception exception) {
                            AppLog.d("GPUMp4Composer onFailed");
                            // The toast is posted to the main thread because this callback can
                            // come from the encoder thread.
                            binding.statusText.post(() -> ToastUtils.show("滤镜压制失败，请确认视频格式是否支持后重试"));
                            isFilterSuccess = false;
                            sendIdata(false);
                            resultError(R.string.film_composed_error);
                        }
                    })
                    .start();
            LogWriter.info(TAG, "compose started,file: " + filmDbData.getVideoPath());
        }
    }

    /**
     * Blocks the I/O thread until composeVideo returns; the Integer is ignored, and any exception
     * reaches the subscribe error handler.
     */
    private Boolean runComposeTask(Integer integer) throws Throwable {
        FileUtils.composeVideo(filmDbData.getVideoPath(), shareFilePath, fileListener);
        return true;
    }

    private void onComposeComplete(Boolean result) throws Throwable {
        // Runs on the main thread through observeOn; it reports success analytics before the
        // success state.
        sendIdata(true);
        resultSuccess(shareFilePath);
    }

    /**
     * Nothing is reported when there is no event; "success" is "0" on success and "1" on failure.
     */
    private void sendIdata(boolean isSuccess) {
        if (lanraVexEvent != null) {
            Map<String, String> map = new HashMap<>();
            map.put("duration", filmDbData.getDuration() + "");
            map.put("subtitle", lanraVexEvent.subtitle);
            map.put("filter", lanraVexEvent.filter);
            map.put("suppresstime", (System.currentTimeMillis() - lanraVexEvent.suppressstart) + "");
            map.put("success", isSuccess ? "0" : "1");
            AppLog.i(TAG, "idata:" + JSON.toJSONString(map));
            // Picks between two analytics events by the save-scene flag copied from the activity.
            if (lanraVexEvent.isFromFilmSaveEnevt) {//影片编辑单独保存场景
                Analytics.report(Analytics.AnalyticsEvent.A003_0004, map);
            } else {
                Analytics.report(Analytics.AnalyticsEvent.A004_0009, map);
            }
        }
    }

    //计算字幕的位置信息
    private float calcSubtitleBottom(float vw, float vh) {
        // The design offset of 24 is scaled by calcAbsoluteHeight and measured up from the bottom
        // edge of the video.
        final float designSubtitleBottomDpi = 24f;
        return vh - calcAbsoluteHeight(designSubtitleBottomDpi, vw, vh);
    }

    private float calcSubtitleFontSize(int vw, int vh) {
        final float designSubtitleFontSizeDpi = 22.5f;
        return calcAbsoluteHeight(designSubtitleFontSizeDpi, vw, vh);
    }

    private float calcSubtitleFontStroke(int vw, int vh) {
        final float designStrokeWidth = 0.4f;
        return calcAbsoluteHeight(designStrokeWidth, vw, vh);
    }

    private float calcSubtitlePadding(int vw, int vh) {
        final float designPaddingDpi = 24f;
        return calcAbsoluteWidth(designPaddingDpi, vw, vh);
    }

    /**
     * Converts a design height to pixels against a reference screen height: 500 for 3:4, 667 for
     * 9:16 and 375 otherwise. Ratios must match exactly by cross-multiplying, so 1366x768 is not
     * treated as 16:9 and falls to the 375 default.
     */
    private float calcAbsoluteHeight(float heightDesign, float vw, float vh) {
        float actualHeight;
        if (vw * 3 == vh * 4) {// 4：3
            actualHeight = heightDesign / 375 * vh;
        } else if (vw * 4 == vh * 3) {// 3：4
            actualHeight = heightDesign / 500 * vh;
        } else if (vw == vh) { // 1：1
            actualHeight = heightDesign / 375 * vh;
        } else if (vw * 9 == vh * 16) {// 16：9
            actualHeight = heightDesign / 375 * vh;
        } else if (vw * 16 == vh * 9) {// 9：16
            actualHeight = heightDesign / 667 * vh;
        } else {
            actualHeight = heightDesign / 375 * vh;
        }
        return actualHeight;
    }

    /**
     * Same scaling for widths: reference 500 for 4:3, 667 for 16:9 and 375 otherwise, e.g.
     * 1920x1080 padding is 24/667*1920 ≈ 69.08.
     */
    private float calcAbsoluteWidth(float widthDesign, float vw, float vh) {
        float actualWidth;
        if (vw * 3 == vh * 4) {// 4：3
            actualWidth = widthDesign / 500 * vw;
        } else if (vw * 4 == vh * 3) {// 3：4
            actualWidth = widthDesign / 375 * vw;
        } else if (vw == vh) {// 1：1
            actualWidth = widthDesign / 375 * vw;
        } else if (vw * 9 == vh * 16) {// 16：9
            actualWidth = widthDesign / 667 * vw;
        } else if (vw * 16 == vh * 9) {// 9：16
            actualWidth = widthDesign / 375 * vw;
        } else {
            actualWidth = widthDesign / 375 * vw;
        }
        return actualWidth;
    }

    private void deleteTmpFile(String tmpPath) {
        if (!isFilterSuccess) {
            return;
        }
        File tmpFile = new File(tmpPath);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
    }

    private GlFilter getGLFilter(int i) {
        // An index of 0 or below means no filter; other values index
        // FilterType.createFilterList().
        if (i <= 0) {
            return null;
        }
        return FilterType.createGlFilter(FilterType.createFilterList().get(i), mWeakReference.get());
    }

    private String getGLFilterName(int i) {
        // Uses the same indexing as getGLFilter, so the name and the filter come from the same
        // list entry.
        if (i <= 0) {
            return "无滤镜";
        }
        return FilterType.getGlFilterName(FilterType.createFilterList().get(i));
    }

    private void resetStatusTexts() {
        binding.statusText.setText(ResUtils.getString(R.string.saving_to_local_album_and_works));
        // The label set here is the one onPrimaryButtonClick matches to choose the background
        // branch.
        binding.primaryButton.setText(ResUtils.getString(R.string.main_background));
    }

    public final HashMap<String, String> fontNameMapping = new HashMap<>();

    private String initFont() throws IOException {
        String fontDir = FileUtils.getFontDir();
        File fontFile = new File(fontDir + "notosanshans.ttc");
        boolean exists = fontFile.exists();
        // The bundled font is copied from raw resources only when missing, so later saves reuse
        // the file.
        if (!exists) {
            ResourceUtils.copyRawFile(editActivity.getResources(), R.raw.notosanshans, new File(fontDir, "notosanshans.ttc"));
        }
        return fontFile.getAbsolutePath();
    }

    private LinkedHashMap<Long, SrtEntity> parseSrtFile(String srtFilePath) {
        LinkedHashMap<Long, SrtEntity> entityList = new LinkedHashMap<>();

        // On an IOException the stack trace is printed and the cues read so far are returned,
        // possibly none.
        try (BufferedReader reader = new BufferedReader(new FileReader(srtFilePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only timing lines start a cue; index numbers and blank lines are skipped. The
                // next one or two lines become line1 and the optional line2.
                if (srtTimePattern.matcher(line).matches()) {
                    SrtEntity entity = new SrtEntity();
                    String[] timeParts = line.split("-->");
                    long beginTime = parseTime(timeParts[0]);
                    long entTime = parseTime(timeParts[1]);
                    entity.setBegin(beginTime);
                    entity.setEnd(entTime);
                    String text1 = reader.readLine();
                    String text2 = reader.readLine();
                    entity.setLine1(text1);
                    // An empty second line means the cue has no translation, so line2 keeps its
                    // default.
                    if (text2 != null && !text2.isEmpty()) {
                        entity.setLine2(text2);
                    }
                    entityList.put(beginTime, entity);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return entityList;
    }

    /**
     * Timing line with at least two hour digits, spaces around the arrow and comma-separated
     * milliseconds, e.g. "00:00:01,500 --> 00:00:04,000".
     */
    private static final Pattern srtTimePattern = Pattern.compile("\\d{2,}:\\d{2}:\\d{2},\\d{3}[ ]+-->[ ]+\\d{2,}:\\d{2}:\\d{2},\\d{3}");

    /**
     * Converts "HH:MM:SS,mmm" to milliseconds; trim absorbs the spaces split off around the arrow,
     * e.g. "01:02:03,045 " gives 3723045.
     */
    private long parseTime(String timeStr) {
        String[] timeParts = timeStr.split(",");
        String[] timeUnits = timeParts[0].split(":");
        return Integer.parseInt(timeUnits[0].trim()) * 60 * 60 * 1000L +
                Integer.parseInt(timeUnits[1].trim()) * 60 * 1000L +
                Integer.parseInt(timeUnits[2].trim()) * 1000L +
                Integer.parseInt(timeParts[1].trim());

    }

    private void sendSubtitleEvent() {
        // Posting is skipped without a film name and in re-attach mode, so only the instance that
        // runs the save broadcasts it.
        if (TextUtils.isEmpty(lanraVexEvent.filmName)) {
            return;
        }
        AppLog.w(TAG, "sendSubtitleEvent! isSecondEnter=" + isSecondEnter);
        if (isSecondEnter) {
            return;
        }
        EventBus.getDefault().post(lanraVexEvent);
    }

    private void updateProgress(int i) {
        // Drops values of 100 or more and any value not above the last one, e.g. 45, 45, 44 posts
        // only the first 45; completion sets 100 elsewhere.
        if(i >= 100) {
            return;
        }
        if(lastProgress >= i) {
            return;
        }
        lastProgress = i;
        if (binding != null && binding.statusText != null) {
            binding.statusText.post(() -> showProgressValue(i));
        }
        // Every accepted step also refreshes the shared event as running, with the output path,
        // and posts it.
        lanraVexEvent.progress = i;
        lanraVexEvent.resultMsg = "保存相册中";
        lanraVexEvent.isEnd = false;
        lanraVexEvent.filePath = shareFilePath;
        sendSubtitleEvent();
    }

    private void showProgressValue(int i) {
        binding.progressBar.setProgress(i);
    }

    private void updateBurnView() {
        AppLog.i("FilmFragment", "updateBurnView");
        if (statistics == null) {
            return;
        }
        int currentTime = statistics.getTime();
        int duration = (int) filmDbData.getDuration();
        BigDecimal bigDecimal = new BigDecimal(currentTime).multiply(new BigDecimal(100)).divide(new BigDecimal(duration), 0, 4);
        if (!isFilterSuccess) {
            updateProgress(bigDecimal.intValue());
        } else {
            updateProgress(bigDecimal.intValue() / 2 + 50);
        }
    }

    private boolean isMP4(String path) {
        return path.endsWith("mp4") || path.endsWith("MP4") || path.endsWith("Mp4") || path.endsWith("mP4");
    }

    private boolean supportFilterVideoType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // Exact, case-sensitive match on five dotted extensions; the caller lower-cases the value
        // first.
        if (mimeType.equals(".mp4")) {
            return true;
        }
        if (mimeType.equals(".mov")) {
            return true;
        }
        if (mimeType.equals(".3gp")) {
            return true;
        }
        if (mimeType.equals(".vp8")) {
            return true;
        }
        if (mimeType.equals(".vp9")) {
            return true;
        }
        return false;
    }

    private void startShareFilm() {
        // Sharing needs an existing output file; an empty path and a missing file show the same
        // toast.
        if (TextUtils.isEmpty(shareFilePath)) {
            ToastUtils.show("未能找到分享文件，请重试");
            return;
        }
        File file = new File(shareFilePath);
        if (!file.exists()) {
            ToastUtils.show("未能找到分享文件，请重试");
            return;
        }
        ShareIntent.Builder builder = new ShareIntent.Builder(mWeakReference.get());
        // The file is shared through a content uri with the generic video type and a text line
        // that includes the film title.
        builder.setStream(UriUtils.getUriForFile(mWeakReference.get(), file));
        builder.setType("video/*");
        builder.setText("分享我的作品：" + filmDbData.getTitle());
        builder.build().start();
        Analytics.report(Analytics.AnalyticsEvent.A004_0010,null);
    }
}
