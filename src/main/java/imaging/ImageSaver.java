package imaging;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

import app.util.Logger;

/** Saves a bitmap as a PNG into the shared Pictures collection (the photo album). */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** Saves under the name "image"; returns whether the image was written. */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        return saveImage(context, bitmap, "image");
    }

    /** Returns whether the image was written. */
    public static boolean saveImage(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + "_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            Logger.error("ImageSaver", "saveImage", e);
            return false;
        }
    }
}
