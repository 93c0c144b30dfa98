/*
 * Launches an Android ACTION_SEND share of a stream URI from an activity. The Builder collects the
 * activity, URI, MIME type and chooser title, build passes them to the private constructor, and
 * launchShare or launchShareWithData builds the intent, optionally wraps it in a chooser and
 * starts it.
 */
package app.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareHelper {
    private Uri streamUri;
    private Activity activity;
    private String text;
    private String chooserTitle;
    /**
     * An explicit target is set only when both packageName and className are non-empty; otherwise
     * the system picks one.
     */
    private String packageName;
    private String className;
    private String mimeType;
    /**
     * -1, the Builder default, means startActivity; any other value uses startActivityForResult
     * with that code.
     */
    private int requestCode;
    /**
     * True by default, wrapping the intent in a system chooser titled chooserTitle.
     */
    private boolean useChooser;

    private ShareHelper(Builder builder) {
        activity = builder.activity;
        chooserTitle = builder.title;
        streamUri = builder.streamUri;
        text = builder.text;
        packageName = builder.packageName;
        className = builder.className;
        requestCode = builder.requestCode;
        useChooser = builder.useChooser;
        mimeType = builder.mimeType;
    }

    public static class Builder {
        private final Activity activity;
        private Uri streamUri;
        private String text, title, packageName, className;
        private String mimeType;
        private int requestCode = -1;
        private boolean useChooser = true;

        /**
         * The activity is fixed here; every other value has a default or may stay null.
         */
        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public ShareHelper build() {
            return new ShareHelper(this);
        }

        public Builder setStreamUri(Uri streamUri) {
            this.streamUri = streamUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

    }

    private boolean hasActivity() {
        if (activity != null) {
            return true;
        }
        return false;
    }

    /**
     * @return Android Intent. Please see more on {@link Intent}
     */
    @Nullable
    private Intent createIntent() {
        // Sends the URI only as EXTRA_STREAM with the MIME type as type;
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read that URI.
        Intent sharingIntent = new Intent();
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            ComponentName comp = new ComponentName(packageName, className);
            sharingIntent.setComponent(comp);
        }
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sharingIntent.setType(mimeType);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, streamUri);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return sharingIntent;
    }

    /**
     * Like launchShare, but the URI is also the intent's data, paired with the MIME type, and a
     * null chooser title is passed to the chooser unchanged.
     */
    public void launchShareWithData() {
        if (!hasActivity()) {
            return;
        }
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            ComponentName comp = new ComponentName(packageName, className);
            intent.setComponent(comp);
        }
        intent.setAction(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(streamUri, mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, streamUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (useChooser) {
            intent = Intent.createChooser(intent, chooserTitle);
        }
        // Nothing starts if no activity resolves the intent; with a chooser wrapped around it, the
        // chooser is what must resolve.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {

                Log.getStackTraceString(e);

            }
        }
    }

    public void launchShare() {
        if (!hasActivity()) {
            return;
        }
        Intent intent = createIntent();
        if (intent == null) {
            return;
        }
        // The empty title is written to the field, so it stays after this call.
        if (chooserTitle == null) {
            chooserTitle = "";
        }
        if (useChooser) {
            intent = Intent.createChooser(intent, chooserTitle);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {

                Log.getStackTraceString(e);

            }

        }
    }
}
