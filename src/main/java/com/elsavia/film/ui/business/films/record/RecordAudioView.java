/*
 * Recording-screen panel showing a background image with two subtitle lines, recognized text and
 * translated text. setBackgroundImage loads the image with Glide and, for a custom image whose
 * pixel size changed, resizes the rlSizeParent container to the largest aspect-correct box inside
 * this view. Default mode shows a 9:16 placeholder sized the same way. The first time the view
 * becomes visible with no background set, the default is shown after layout via post.
 * applyLanguageLayout sets which subtitle lines show and how many lines each gets.
 */
package com.elsavia.film.ui.business.films.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.elsavia.film.R;
import com.elsavia.film.data.entity.media.MediaSizeRatioType;
import com.elsavia.film.databinding.LayoutRecordAudioBinding;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import java.io.File;

import app.media2.MediaFileUtils;

public class RecordAudioView extends RelativeLayout {
    public final Context context;
    public final LayoutRecordAudioBinding binding;
    /**
     * Pixel size of the last decoded background, used to skip resizing when the size is unchanged.
     */
    public int backgroundWidth;
    public int backgroundHeight;
    /**
     * Null until any background is set, "" for the placeholder, otherwise the custom image path.
     * Null is what triggers the default in setVisibility.
     */
    public String backgroundFilePath;

    public RecordAudioView(Context context) {
        this(context, null);
    }

    public RecordAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RecordAudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        inflate(context, R.layout.layout_record_audio, this);
        binding = LayoutRecordAudioBinding.bind(this);
    }

    private void clearSubtitles() {
        binding.tvAudioSubtitleRecognize.setText("");
        binding.tvAudioSubtitleTranslate.setText("");
    }

    public void clearSubtitlesLater() {
        post(this::clearSubtitles);
    }

    private void showDefaultBackground() {
        setBackgroundImage("", true);
    }

    /**
     * An existing file in default mode is only displayed, with no resize and no path change. A
     * missing file outside default mode does nothing.
     */
    public void setBackgroundImage(String imagePath, boolean defaultMode) {
        File imageFile = null;
        if (!TextUtils.isEmpty(imagePath)) {
            imageFile = new File(imagePath);
        }

        if (imageFile != null && imageFile.exists()) {
            Glide.with(context).load(imageFile.getAbsolutePath()).into(binding.ivAudioBackground);
            if (!defaultMode) {
                // The full bitmap is decoded only to read its size and is recycled right after.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap != null) {
                    int currentWidth = bitmap.getWidth();
                    int currentHeight = bitmap.getHeight();
                    boolean changed = backgroundHeight != currentHeight || backgroundWidth != currentWidth;
                    if (changed) {
                        backgroundHeight = currentHeight;
                        backgroundWidth = currentWidth;
                        Size size = computeFitSize(currentWidth, currentHeight);
                        int width = size.getWidth();
                        int height = size.getHeight();
                        // A zero size means the view was not measured yet, and the container then
                        // keeps its current params.
                        if (width != 0 && height != 0) {
                            LayoutParams params = new LayoutParams(width, height);
                            params.addRule(CENTER_IN_PARENT);
                            binding.rlSizeParent.setLayoutParams(params);
                            invalidate();
                        }
                    }
                    try {
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                backgroundFilePath = imagePath;
            }
        } else if (defaultMode) {
            backgroundFilePath = "";
            MediaSizeRatioType ratioType = MediaSizeRatioType.SIZE_9_16;
            int placeholderResId = MediaFileUtils.getRatioPlaceholderRes(ratioType);
            binding.ivAudioBackground.setImageResource(placeholderResId);
            // 获取预览的bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), placeholderResId);
            if (bitmap != null) {
                int currentWidth = bitmap.getWidth();
                int currentHeight = bitmap.getHeight();
                if (currentWidth > 0 && currentHeight > 0) {
                    backgroundHeight = currentHeight;
                    backgroundWidth = currentWidth;
                    Size size = computeFitSize(currentWidth, currentHeight);
                    int width = size.getWidth();
                    int height = size.getHeight();
                    if (width != 0 && height != 0) {
                        LayoutParams params = new LayoutParams(width, height);
                        params.addRule(CENTER_IN_PARENT);
                        binding.rlSizeParent.setLayoutParams(params);
                        invalidate();
                    }
                }
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getAudioBackgroundFilePath() {
        return backgroundFilePath;
    }

    public int getAudioBackgroundHeight() {
        return backgroundHeight;
    }

    public int getAudioBackgroundWidth() {
        return backgroundWidth;
    }

    /**
     * translated chooses which of the two lines receives the text.
     */
    public void setSubtitle(String subtitle, boolean clear, boolean translated) {
        if (translated) {
            binding.tvAudioSubtitleTranslate.setText(subtitle);
        } else {
            binding.tvAudioSubtitleRecognize.setText(subtitle);
        }
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Posted because computeFitSize needs measured sizes, which may not exist yet at this
        // point.
        if (backgroundFilePath == null && visibility == View.VISIBLE) {
            // 必须在view初始化后进行一些操作
            post(this::showDefaultBackground);
        }
    }

    /**
     * Fits the image inside the measured view while keeping its ratio. A 1080×1920 view (ratio
     * 1.78) and a 1000×2000 image (ratio 2.0) limit the height, giving 960×1920. A 1920×1080 image
     * (ratio 0.5625) limits the width, giving 1080×607. Any zero input or unmeasured view gives
     * 0×0.
     */
    public final Size computeFitSize(int currentWidth, int currentHeight) {
        if (currentWidth == 0 || currentHeight == 0) {
            return new Size(0, 0);
        }
        // 显示区域的宽高
        int layoutHeight = getMeasuredHeight();
        int layoutWidth = getMeasuredWidth();
        if (layoutHeight == 0 || layoutWidth == 0) {
            return new Size(0, 0);
        }
        // 图片的高宽比例
        float imageRatio = 1.0F * currentHeight / currentWidth;
        // 显示区域的高宽比例
        float layoutRatio = 1.0F * layoutHeight / layoutWidth;
        // 计算图片缩放后的宽高
        boolean scaleHeight = imageRatio > layoutRatio;
        if (scaleHeight) {
            layoutWidth = (int) (layoutHeight / imageRatio);
        } else {
            layoutHeight = (int) (layoutWidth * imageRatio);
        }
        return new Size(layoutWidth, layoutHeight);
    }

    public void applyLanguageLayout(FilmLanguage language) {
        // The translated line shows, emptied, only when a translate language is set. Without one,
        // the recognized line gets 2 lines. With one, each line gets 1 line when its
        // isOriginalCNLan() or isTranslateCNLan() check is true, and 2 otherwise.
        boolean translate = language != null && language.getTranslateLanguage() != null;
        if (translate) {
            binding.tvAudioSubtitleTranslate.setVisibility(View.VISIBLE);
            binding.tvAudioSubtitleTranslate.setText("");
        } else {
            binding.tvAudioSubtitleTranslate.setVisibility(View.GONE);
        }
        if (!translate) {
            binding.tvAudioSubtitleRecognize.setLines(2);
        } else {
            binding.tvAudioSubtitleRecognize.setLines(language.isOriginalCNLan() ? 1 : 2);
            binding.tvAudioSubtitleTranslate.setLines(language.isTranslateCNLan() ? 1 : 2);
        }
    }
}
