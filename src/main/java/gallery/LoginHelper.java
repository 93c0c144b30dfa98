package gallery;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/** Opens the gallery to pick a picture; the result comes back to the activity with requestCode. */
public class LoginHelper {
    public static void startGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
