/*
 * Renders a film's colour filter and subtitles into exported frames. createRenderFilter wraps the
 * film's colour filter in a SubtitleFilter, which in each frame draws the picture, asks
 * findSubtitle for the subtitle at the frame's time, redraws its overlay bitmap through
 * drawSubtitle only when that subtitle changes, uploads it to a texture and blends it over the
 * picture. The outer object holds the film data, output size, subtitles and scale; each
 * SubtitleFilter owns its own overlay and texture. A SubtitleFilter's setup must run in the GL
 * context before draw, and release frees what setup made.
 */
package app.export;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Size;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.media.MediaFilterType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

import java.util.List;

import app.subtitle3.SubtitleStyles;
import filter.GlImageFilter;

/**
 * The look of one exported film: its colour filter and its subtitles, burned into each frame the
 * way the editor's preview shows them. Preview sizes and offsets are divided by previewScale, the
 * ratio of the preview to the output.
 */
public class ExportSource {
    private final FilmDbData filmData;
    private final Size outputSize;
    private final SubtitleInfo subtitleInfo;
    private final float previewScale;

    public ExportSource(FilmDbData filmData, Size outputSize, SubtitleInfo subtitleInfo, float previewScale) {
        this.filmData = filmData;
        this.outputSize = outputSize;
        this.subtitleInfo = subtitleInfo;
        // A non-positive scale falls back to 1, so the later divisions by it never divide by zero
        // or flip sizes.
        this.previewScale = previewScale > 0 ? previewScale : 1f;
    }

    public GlImageFilter createRenderFilter() {
        // A film type with no GL filter falls back to a plain GlImageFilter; each call wraps a new
        // filter with its own overlay.
        GlImageFilter colorFilter = MediaFilterType.getGlImageFilter(MediaFilterType.fromValue(filmData.getFilterType()));
        return new SubtitleFilter(colorFilter == null ? new GlImageFilter() : colorFilter);
    }

    /**
     * The subtitle on screen at timeMs, or null between subtitles.
     */
    public SubtitleEntity findSubtitle(long timeMs) {
        List<SubtitleEntity> subtitles = subtitleInfo == null ? null : subtitleInfo.getSubtitleList();
        if (subtitles != null) {
            for (SubtitleEntity entity : subtitles) {
                // Both ends are inclusive and the first match in list order wins, so where one
                // subtitle ends at the very millisecond the next starts, the one listed first is
                // shown.
                if (timeMs >= entity.getStartTime() && timeMs <= entity.getEndTime()) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Clears the overlay and draws the subtitle into it, upside down because GL reads the rows
     * from the bottom. The language show type of the film picks the lines: 0 both, 1 the
     * original, 2 the translation.
     */
    public void drawSubtitle(Bitmap overlay, SubtitleEntity entity) {
        // Erasing first keeps the last subtitle from lingering when entity is null or nothing is
        // left to draw.
        overlay.eraseColor(Color.TRANSPARENT);
        if (entity == null) {
            return;
        }
        int showType = filmData.getSubtitleLanguageShowType();
        // With showType 1 the translation is dropped, with 2 the original; any other value keeps
        // both.
        String original = showType == 2 ? null : entity.getContent();
        String translation = showType == 1 ? null : entity.getTranslate();
        if (TextUtils.isEmpty(original) && TextUtils.isEmpty(translation)) {
            return;
        }
        SubtitleFontStyleEntity style = SubtitleStyles.resolveFontStyle(subtitleInfo, entity);
        TextPaint textPaint = SubtitleStyles.createShadowPaint(style);
        TextPaint strokePaint = SubtitleStyles.createStrokePaint(style);
        Paint backgroundPaint = SubtitleStyles.createBackgroundPaint(style);
        // Margins are given in dp, turned into pixels with the system density and then into output
        // pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The preview caps the line width at its own width less 38dp, grown with the text size.
        float previewWidth = overlay.getWidth() * previewScale;
        // Widened in preview pixels with the preview text size, then divided back to output
        // pixels: with previewScale 0.5 and a 1080-wide overlay, convertOffset gets 540 and its
        // result is doubled.
        int layoutWidth = (int) (SubtitleStyles.convertOffset((int) previewWidth, textPaint.getTextSize()) / previewScale);
        // Clamped to 1..overlay width so StaticLayout gets a positive width and the text stays
        // inside the frame.
        layoutWidth = Math.max(1, Math.min(layoutWidth, overlay.getWidth()));
        // Scaled only after layoutWidth is found, since convertOffset takes the preview text size;
        // 24px at scale 0.5 becomes 48px.
        textPaint.setTextSize(textPaint.getTextSize() / previewScale);
        if (strokePaint != null) {
            strokePaint.setTextSize(strokePaint.getTextSize() / previewScale);
        }
        // At density 3 and scale 0.5 the margin is 120px and the line spacing 18px.
        float bottomMargin = 20 * density / previewScale;
        float lineSpacing = 3 * density / previewScale;

        StaticLayout originalLayout = createLayout(original, textPaint, layoutWidth);
        StaticLayout translationLayout = createLayout(translation, textPaint, layoutWidth);
        float blockHeight = 0;
        if (originalLayout != null) {
            blockHeight += originalLayout.getHeight();
        }
        if (translationLayout != null) {
            // The spacing is counted only when a translation follows an original.
            blockHeight += translationLayout.getHeight() + (originalLayout != null ? lineSpacing : 0);
        }

        Canvas canvas = new Canvas(overlay);
        // The flip is about the centre, so the translate and rotate below still work in the
        // picture's ordinary top-down coordinates.
        canvas.scale(1, -1, overlay.getWidth() / 2f, overlay.getHeight() / 2f);
        // Centres the block horizontally and rests its bottom bottomMargin above the frame's
        // bottom, then shifts it by the style's preview offsets turned into output pixels.
        canvas.translate((overlay.getWidth() - layoutWidth) / 2f + style.getTranslationX() / previewScale,
                overlay.getHeight() - bottomMargin - blockHeight + style.getTranslationY() / previewScale);
        canvas.rotate(style.getRotation(), layoutWidth / 2f, blockHeight / 2f);
        if (originalLayout != null) {
            drawLine(canvas, original, originalLayout, textPaint, strokePaint, backgroundPaint, layoutWidth);
            // Moves down past the original and the spacing so the translation sits under it.
            canvas.translate(0, originalLayout.getHeight() + lineSpacing);
        }
        if (translationLayout != null) {
            drawLine(canvas, translation, translationLayout, textPaint, strokePaint, backgroundPaint, layoutWidth);
        }
    }

    private static StaticLayout createLayout(String text, TextPaint paint, int width) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
    }

    /**
     * The background hugs the text width, centred; the outline is drawn under the fill.
     */
    private static void drawLine(Canvas canvas, String text, StaticLayout layout, TextPaint textPaint,
                                 TextPaint strokePaint, Paint backgroundPaint, int layoutWidth) {
        if (backgroundPaint != null) {
            // measureText gives the width as one line; capping it at layoutWidth makes a wrapped
            // line's background span the whole layout.
            float textWidth = Math.min(textPaint.measureText(text), layoutWidth);
            float left = (layoutWidth - textWidth) / 2f;
            canvas.drawRect(left, 0, left + textWidth, layout.getHeight(), backgroundPaint);
        }
        if (strokePaint != null) {
            // A second layout with the stroke paint and the same width wraps the same way; drawn
            // first, it lies under the fill.
            createLayout(text, strokePaint, layoutWidth).draw(canvas);
        }
        layout.draw(canvas);
    }

    /**
     * Draws the frame through the film's colour filter, then blends the subtitle of the frame's
     * time over it. The overlay is redrawn only when the subtitle changes.
     */
    public class SubtitleFilter extends GlImageFilter {
        private final GlImageFilter colorFilter;
        private final GlImageFilter overlayFilter = new GlImageFilter();
        private Bitmap overlay;
        private int overlayTexture;
        private SubtitleEntity drawnSubtitle;

        public SubtitleFilter(GlImageFilter colorFilter) {
            this.colorFilter = colorFilter;
        }

        @Override
        public void setup() {
            // Must run with the GL context current; the overlay texture gets a transparent image
            // here, so it has storage before any subtitle is drawn.
            colorFilter.setup();
            overlayFilter.setup();
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            overlayTexture = textures[0];
            overlay = Bitmap.createBitmap(outputSize.getWidth(), outputSize.getHeight(), Bitmap.Config.ARGB_8888);
            drawSubtitle(overlay, null);
            uploadOverlay();
        }

        @Override
        public void setFrameSize(int width, int height) {
            colorFilter.setFrameSize(width, height);
        }

        @Override
        public void draw(int texName, long presentationTimeUs) {
            colorFilter.draw(texName, presentationTimeUs);
            // Presentation time is in microseconds and subtitles in milliseconds: 1500000 us looks
            // up 1500 ms.
            SubtitleEntity subtitle = findSubtitle(presentationTimeUs / 1000);
            if (subtitle == null) {
                // Frames without a subtitle skip the blend, and forgetting drawnSubtitle makes the
                // next subtitle redraw even if it is the same entity.
                drawnSubtitle = null;
                return;
            }
            // Compared by identity; drawing and uploading the bitmap happen once per subtitle, not
            // once per frame.
            if (subtitle != drawnSubtitle) {
                drawnSubtitle = subtitle;
                drawSubtitle(overlay, subtitle);
                uploadOverlay();
            }
            GLES20.glEnable(GLES20.GL_BLEND);
            // Source factor ONE suits the premultiplied alpha of Android bitmaps, so transparent
            // overlay pixels leave the picture as it is.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            overlayFilter.draw(overlayTexture, presentationTimeUs);
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        private void uploadOverlay() {
            // Binds the overlay texture, sets linear, edge-clamped sampling, copies the bitmap in
            // and unbinds so later calls don't change this texture.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, overlay, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        @Override
        public void release() {
            // Frees the inner filters, the texture and the bitmap; like setup it needs the GL
            // context, and draw must not follow without a new setup.
            colorFilter.release();
            overlayFilter.release();
            GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
            overlayTexture = 0;
            if (overlay != null) {
                overlay.recycle();
                overlay = null;
            }
        }
    }
}
