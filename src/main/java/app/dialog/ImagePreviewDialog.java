/*
 * Shows a picture from a file path. The constructor binds the view and starts loadImage, which
 * decodes the file on an RxJava io thread and sets the result on the main thread. Tapping the
 * image closes the dialog.
 */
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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import base.BaseDialog;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片预览对话框
 */
public class ImagePreviewDialog extends BaseDialog {

    public ImageView imageView;
    public ImagePreviewDialog(Context context, String path) {
        super(context);
        setContentView(R.layout.dialog_image_preview);

        imageView = findViewById(R.id.image);
        imageView.setOnClickListener(view -> onImageClicked(view));

        loadImage(path);
    }

    /**
     * Decodes as RGB_565, two bytes per pixel with no alpha; if opening or reading the file throws
     * IOException, Drawable.createFromPath is tried instead.
     */
    private Drawable decodeDrawable(String path) throws Throwable {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDensity = 80;

        try (FileInputStream inputStream = new FileInputStream(path)) {
            Bitmap bm = BitmapFactory.decodeStream(inputStream, null, options);
            return new BitmapDrawable(getContext().getResources(), bm);
        } catch (IOException e) {
            DebugLog.error(e.getMessage());
            return Drawable.createFromPath(path);
        }
    }

    private void showDrawable(Drawable drawable) throws Throwable {
        // A null drawable leaves the image view empty.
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
        // A null or empty path loads nothing, so the dialog shows no image.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Decode errors reach the error consumer and are only logged.
        Flowable.just(path).subscribeOn(Schedulers.io())
                .map(imagePath -> decodeDrawable(imagePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> showDrawable(drawable), throwable -> DebugLog.error(throwable.getMessage()));
    }
}
