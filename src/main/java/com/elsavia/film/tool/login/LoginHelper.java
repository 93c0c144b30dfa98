package com.elsavia.film.tool.login;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Picks a picture from the album for a screen; the result comes back to its onActivityResult.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    public static void pickPhoto(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, requestCode);
    }
}
