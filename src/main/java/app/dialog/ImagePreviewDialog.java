package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elsavia.film.R;

import app.log.DebugLog;
import di.a_2;
import fh.b_2;
import gh.f_2;
import base.BaseDialog;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片预览对话框
 */
public class ImagePreviewDialog extends BaseDialog {

    public ImageView imageView;
    /**
     * Tapping the image closes the dialog.
     */
    public ImagePreviewDialog(Context context, String path) {
        super(context);
        setContentView(R.layout.dialog_image_preview);

        imageView = (ImageView) findViewById(R.id.image);
        imageView.setOnClickListener(view -> onImageClicked(view));

        loadImage(path);
    }

    private Drawable decodeDrawable(String path) throws Throwable {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDensity = 80;

        try (FileInputStream inputStream = new FileInputStream(path)) {
            Bitmap bm = BitmapFactory.decodeStream(inputStream, null, options);
            return new BitmapDrawable(dialogContext.getResources(), bm);
        } catch (IOException e) {
            DebugLog.error(e.getMessage());
            return Drawable.createFromPath(path);
        }
    }

    private void showDrawable(Drawable drawable) throws Throwable {
        // A null drawable leaves the view unchanged.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    private void onImageClicked(View view) {
        dismiss();
    }

    /**
     * 加载图片
     */
    public final void loadImage(String path) {
        // A null or empty path loads nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The file is decoded in decodeDrawable and the result is passed to showDrawable.
        f_2.w(path).M(a_2.d())
                .x(imagePath -> decodeDrawable(imagePath))
                .y(b_2.c())
                .H(drawable -> showDrawable(drawable));
    }
}
