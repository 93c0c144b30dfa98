/*
 * Builds and sizes the edit screen's preview for one film record: a GPU player view for video
 * records, or a black image view showing a background picture for any other media type.
 * createPreview picks the view and then posts addViewsToLayout, which fits the view inside the
 * parent's measured size with computeFitSize and reports both sizes to the SizeListener. On the
 * picture path, setAudioIcon and applySizeRatio write a new width, height, path or ratio name into
 * the shared FilmDbData record, save it through FileCounter, resize the view and notify the
 * SizeRatioListener. A newly picked picture is also copied to a thumbnail path off the main
 * thread, and the record's path is switched to that copy when the copy finishes.
 */
package com.elsavia.film.ui.business.films.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.video.VideoSize;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.MediaFilterType;
import com.elsavia.film.data.entity.media.MediaSizeRatioType;
import com.elsavia.film.widget.player.GPUPlayerView;

import io.reactivex.rxjava3.disposables.Disposable;
import app.error.ErrorLogConsumer;
import app.log.FileUtils;
import app.util.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.media2.MediaFileUtils;
import app.player.PlayerListener;
import io.reactivex.rxjava3.core.Observable;
import render.SurfaceCallback;
import io.reactivex.rxjava3.schedulers.Schedulers;
import storage.FileCounter;

import java.io.File;

///
/// 负责audio和video类型视频播放 适配多比例视频，以及封面缓存
///
public class MediaPreviewController {

    private static final String TAG = "k";
    private final Context context;
    private final View parentView;
    /**
     * Shared record that setAudioIcon, applySizeRatio and onAudioIconSaved update in place; its
     * stored video width and height drive each fit computation.
     */
    private final FilmDbData filmData;
    /**
     * Created by createPreview only for video records and null otherwise, so the player calls
     * below do nothing until then or for other media types.
     */
    private GPUPlayerView playerView;
    /**
     * Created by createPreview only for non-video records; loadIconSize returns null while it is
     * unset, which makes applySizeRatio return early.
     */
    private ImageView audioIconView;
    private SizeListener sizeListener;
    private SizeRatioListener ratioListener;
    private ReadyListener readyListener;
    /**
     * Pending thumbnail copy; each saveAudioIconAsync call disposes it before starting a new one.
     */
    private Disposable disposable;

    public MediaPreviewController(Context context, View parentView, FilmDbData filmData) {
        this.context = context;
        this.parentView = parentView;
        this.filmData = filmData;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    /** The player's video size, so the preview keeps the video's aspect. */
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (playerView != null) {
            playerView.updateVideoSize(videoSize);
        }
    }

    /**
     * Takes effect only after createPreview has built a video preview; before that, or for other
     * media types, the listener is dropped.
     */
    public void setPlayerListener(PlayerListener listener) {
        if (playerView != null) {
            playerView.setPlayerListener(listener);
        }
    }

    /**
     * Releases the player first, then detaches whichever preview views are attached.
     */
    public void release() {
        if (playerView != null) {
            playerView.release();
        }
        removeViews();
    }

    /**
     * Copies sourcePath to thumbPath on an io thread and handles the result on the main thread; an
     * empty path on either side skips the copy. Disposing the earlier subscription first means
     * only the newest request can reach onAudioIconSaved.
     */
    public final void saveAudioIconAsync(final String thumbPath, final String sourcePath) {
        if (TextUtils.isEmpty(thumbPath) || TextUtils.isEmpty(sourcePath)) {
            return;
        }

        if (disposable != null) {
            disposable.dispose();
        }
        // save audio cover image for caching
        Logger.info(TAG, "saveAudioIcon");

        disposable = Observable.fromCallable(() -> copyFile(sourcePath, thumbPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioIconSaved, new ErrorLogConsumer());
    }

    /**
     * Returns targetPath so the Rx chain can hand the copy's location on; a failed copy goes to
     * the subscriber's error consumer.
     */
    public static String copyFile(String sourcePath, String targetPath) throws Exception {
        FileUtils.copyFile(sourcePath, targetPath);
        return targetPath;
    }

    /**
     * Runs on the main thread after a successful copy and points the record at the copied
     * thumbnail instead of the picked file, then saves the record.
     */
    private void onAudioIconSaved(String path) throws Throwable {
        Logger.info(TAG, "saveAudioIcon-success");
        filmData.setAudioBackgroundIconPath(path);
        FileCounter.saveFilmData(filmData);
    }

    /**
     * With an existing file, the picture is always shown. When isDefault is false it also becomes
     * the new background: its pixel size replaces the record's video size, the view is refitted
     * and the ratio listener is told. With isDefault true and no file, a placeholder for the
     * record's ratio type is shown and its size is written to the record without saving. A missing
     * file with isDefault false changes nothing.
     */
    public void setAudioIcon(final String path, final boolean isDefault) {
        if (audioIconView == null) {
            return;
        }
        File file = null;
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        }
        if (file != null && file.exists()) {
            // icon
            Glide.with(context).load(file.getAbsolutePath()).into(audioIconView);

            if (!isDefault) {
                // Decoded only to read the picture's dimensions; the bitmap is recycled below once
                // they are taken.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    MediaFileUtils.deleteThumbnail(filmData);

                    final int width = bitmap.getWidth();
                    final int height = bitmap.getHeight();

                    // Relayout is skipped when the picture matches the stored size, for example
                    // when one 1080x1920 picture replaces another of the same size.
                    final boolean sizeChanged = filmData.getVideoHeight() != height || filmData.getVideoWidth() != width;
                    if (sizeChanged) {
                        // set bg size actual
                        filmData.setVideoWidth(width);
                        filmData.setVideoHeight(height);

                        final Size size = computeFitSize(width, height);
                        final int w = size.getWidth();
                        final int h = size.getHeight();
                        // A zero fit size means the picture or the parent had a zero side, so the
                        // current layout is kept and no listener is called.
                        if (w != 0 && h != 0) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                            audioIconView.setLayoutParams(layoutParams);
                            audioIconView.invalidate();

                            final SizeRatioListener listener = ratioListener;
                            if (listener != null) {
                                listener.onSizeRatioChanged(MediaSizeRatioType.fromSize(size), size);
                            }
                        }
                    }

                    try {
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // save path to db
                    filmData.setAudioBackgroundIconPath(path);
                    FileCounter.saveFilmData(filmData);

                    // save thumb image
                    String dstPath = MediaFileUtils.buildThumbPath(filmData, path);
                    saveAudioIconAsync(dstPath, path);
                }
            }
        } else if (isDefault) {
            // set default
            filmData.setAudioBackgroundIconPath("");

            MediaSizeRatioType ratioType = MediaSizeRatioType.fromName(filmData.getMediaSizeRatioTypeName());
            // Falls back to SIZE_9_16 when fromName returns null for the stored name.
            ratioType = ratioType == null ? MediaSizeRatioType.SIZE_9_16 : ratioType;
            final int resId = MediaFileUtils.getRatioPlaceholderRes(ratioType);
            audioIconView.setImageResource(resId);

            // The placeholder is decoded only to copy its size into the record, so later fits use
            // the placeholder's aspect.
            Bitmap bitmap = BitmapFactory.decodeResource(audioIconView.getResources(), resId);
            if (bitmap != null) {
                final int w = bitmap.getWidth();
                final int h = bitmap.getHeight();
                if (w > 0 && h > 0) {
                    filmData.setVideoWidth(w);
                    filmData.setVideoHeight(h);
                }
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public MediaPreviewController setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
        return this;
    }

    public MediaPreviewController setRatioListener(SizeRatioListener ratioListener) {
        this.ratioListener = ratioListener;
        return this;
    }

    public MediaPreviewController setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
        return this;
    }

    /**
     * Listeners must be set before this call. For non-video records the surface callback starts
     * and onReady fires inside this call, while for video both wait until the player delivers its
     * surface to bindSurface. Adding the views is posted to parentView, so it runs on the UI queue
     * after this call returns.
     */
    public void createPreview(ViewGroup containerView, SurfaceCallback surfaceCallback) {
        final Context context = containerView.getContext();
        if (filmData.getMediaTypeValue() == MediaFileType.VIDEO.getValue()) {
            // video player
            playerView = new GPUPlayerView(context);
            playerView.setOnSurfaceCallback(surface -> bindSurface(surfaceCallback, surface));
        } else {
            // audio player
            audioIconView = new ImageView(context);
            audioIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            audioIconView.setBackgroundColor(Color.BLACK);

            surfaceCallback.start();
            if (readyListener != null) {
                readyListener.onReady();
            }
        }
        parentView.post(() -> addViewsToLayout(containerView));
    }

    /**
     * Hands the player's surface to the renderer before starting it, then reports readiness.
     */
    private void bindSurface(SurfaceCallback surfaceCallback, Surface surface) {
        surfaceCallback.setSurface(surface);
        surfaceCallback.start();

        if (readyListener != null) {
            readyListener.onReady();
        }
    }

    /**
     * Whichever view exists is sized from the record's stored video size fitted into the parent; a
     * zero side on either gives 0x0 layout params.
     */
    private void addViewsToLayout(ViewGroup containerView) {
        final int viewHeight = parentView.getMeasuredHeight();
        final int viewWidth = parentView.getMeasuredWidth();
        final Size parentSize = new Size(viewWidth, viewHeight);

        final Size fitSize = computeFitSize(filmData.getVideoWidth(), filmData.getVideoHeight());
        final int width = fitSize.getWidth();
        final int height = fitSize.getHeight();

        if (playerView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            containerView.addView(playerView, layoutParams);
            // The stored filter type is reapplied each time the player view is added, before the
            // player resumes.
            final MediaFilterType filterType = MediaFilterType.fromValue(filmData.getFilterType());
            applyFilter(filterType);
            playerView.onResume();
        }

        if (audioIconView != null) {
            // add icon
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            containerView.addView(audioIconView, layoutParams);
            // Called with isDefault true, so an existing stored picture is only displayed and a
            // missing one is replaced by the ratio placeholder; nothing is saved.
            setAudioIcon(filmData.getAudioBackgroundIconPath(), true);
        }

        final SizeListener listener = sizeListener;
        if (listener != null) {
            // parentSize is the raw measured size; fitSize is the box the preview view was given.
            listener.onSizeComputed(parentSize, fitSize);
        }
    }

    /**
     * Largest box with the source's aspect that fits inside parentView's measured size, touching
     * the parent on one side. Example: a 1080x1920 parent gives ratio 1.78, and a 1920x1080 source
     * gives srcRatio 0.5625, so the width fills and the result is 1080x607 after truncation. A
     * 1000x4000 source (srcRatio 4) fills the height instead: 480x1920. A zero source side or an
     * unmeasured parent gives 0x0.
     */
    public final Size computeFitSize(int width, int height) {
        if (width == 0 || height == 0) {
            return new Size(0, 0);
        }
        final int viewHeight = parentView.getMeasuredHeight();
        final int viewWidth = parentView.getMeasuredWidth();
        if (viewHeight == 0 || viewWidth == 0) {
            return new Size(0, 0);
        }
        final float ratio = 1.0f * viewHeight / viewWidth;
        final float srcRatio = 1.0f * height / width;
        int dstWidth;
        int dstHeight;
        if (srcRatio > ratio) {
            // height full
            dstHeight = viewHeight;
            dstWidth = (int) (viewHeight / srcRatio);
        } else {
            // width full
            dstWidth = viewWidth;
            dstHeight = (int) (viewWidth * srcRatio);
        }
        return new Size(dstWidth, dstHeight);
    }

    /**
     * reset size ratio
     */
    public void applySizeRatio(MediaSizeRatioType ratioType) {
        if (ratioType == null) {
            return;
        }
        final Size size = loadIconSize(ratioType);// may return null, so the result is checked
        if (size == null) {
            return;
        }

        final int h = size.getHeight();
        final int w = size.getWidth();
        if (h == 0 || w == 0) {
            return;
        }
        final float srcRatio = 1.0f * h / w;
        final float ratio = ratioType.getHeightRatio() / ratioType.getWidthRatio();
        int dstWidth;
        int dstHeight;
        if (srcRatio > ratio) {
            // height full
            dstHeight = h;
            dstWidth = (int) (h / ratio);
        } else {
            // width full
            dstWidth = w;
            dstHeight = (int) (w * ratio);
        }

        // An unchanged size ends the call before anything is saved, so the ratio name is not
        // rewritten either.
        final boolean sizeChanged = filmData.getVideoHeight() != dstHeight || filmData.getVideoWidth() != dstWidth;
        if (!sizeChanged) {
            return;
        }

        // set bg size actual
        filmData.setVideoWidth(dstWidth);
        filmData.setVideoHeight(dstHeight);
        // save ratio type
        filmData.setMediaSizeRatioTypeName(ratioType.getName());
        FileCounter.saveFilmData(filmData);

        final Size fitSize = computeFitSize(dstWidth, dstHeight);
        // If the parent has not been measured yet, the record is still saved, but the view keeps
        // its old layout and the listener is not told.
        if (fitSize.getWidth() == 0 || fitSize.getHeight() == 0) {
            return;
        }

        final int width = fitSize.getWidth();
        final int height = fitSize.getHeight();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        audioIconView.setLayoutParams(layoutParams);
        audioIconView.invalidate();

        final SizeRatioListener listener = ratioListener;
        if (listener != null) {
            listener.onSizeRatioChanged(ratioType, fitSize);
        }
    }

    /**
     * Reads the size of the stored background picture, or of the ratio's placeholder when that
     * file does not exist; the placeholder branch also puts the placeholder on screen. The bitmap
     * is recycled right after its size is read. Returns null without an icon view, on a failed
     * decode, or when a side is not positive.
     */
    public final Size loadIconSize(MediaSizeRatioType ratioType) {
        if (audioIconView == null) {
            return null;
        }
        final String path = filmData.getAudioBackgroundIconPath();
        File file = null;
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        }
        Bitmap bitmap;
        if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(path);
        } else {
            final int resId = MediaFileUtils.getRatioPlaceholderRes(ratioType);
            audioIconView.setImageResource(resId);
            bitmap = BitmapFactory.decodeResource(audioIconView.getResources(), resId);
        }
        if (bitmap != null) {
            final int w = bitmap.getWidth();
            final int h = bitmap.getHeight();
            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (w > 0 && h > 0) {
                return new Size(w, h);
            }
        }
        return null;
    }

    /**
     * A null type keeps the current filter; without a player (non-video records) the call is
     * ignored.
     */
    public void applyFilter(MediaFilterType filterType) {
        if (filterType != null && playerView != null) {
            playerView.setGlFilter(MediaFilterType.getGlImageFilter(filterType));
        }
    }

    /**
     * Detaches each created view from the ViewGroup holding it; a view that was never added has a
     * null parent and is skipped.
     */
    public void removeViews() {
        if (playerView != null) {
            ViewParent parentView = playerView.getParent();
            if (parentView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parentView;
                group.removeView(playerView);
            }
        }
        if (audioIconView != null) {
            ViewParent parentView = audioIconView.getParent();
            if (parentView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parentView;
                group.removeView(audioIconView);
            }
        }
    }

    /**
     * Receives the parent's measured size and the fitted preview size once addViewsToLayout has
     * added the views.
     */
    public interface SizeListener {
        /**
         * size listener
         *
         * @param parentSize parent size
         * @param fitSize    fit size
         */
        void onSizeComputed(Size parentSize, Size fitSize);
    }

    /**
     * Called when a new background picture or a chosen ratio changes the fitted size; setAudioIcon
     * derives the type from the size with fromSize.
     */
    public interface SizeRatioListener {

        /**
         * size ratio listener
         *
         * @param sizeRatio size ratio
         * @param fitSize   fit size
         */
        void onSizeRatioChanged(MediaSizeRatioType sizeRatio, Size fitSize);
    }

    /**
     * Fires once the preview can start: within createPreview for non-video records, or when the
     * surface arrives for video.
     */
    public interface ReadyListener {
        void onReady();
    }
}
