/*
 * Shares one file through the system share sheet. Builder collects the activity, file URI, MIME
 * type and chooser title. build() copies these into final fields. shareBySystem then sends an
 * ACTION_SEND intent inside a chooser.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one file through the system's share sheet.
 */
public class SystemShare {
    private final Activity activity;
    private final Uri fileUri;
    private final String contentType;
    private final String title;

    private SystemShare(Builder builder) {
        activity = builder.activity;
        fileUri = builder.fileUri;
        contentType = builder.contentType;
        title = builder.title;
    }

    public void shareBySystem() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(contentType);
        send.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the app the user picks read the content URI passed in EXTRA_STREAM.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser always opens, even when only one app can take the file.
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static class Builder {
        private final Activity activity;
        private Uri fileUri;
        /**
         * Matches any MIME type if setContentType is never called.
         */
        private String contentType = "*/*";
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setShareFileUri(Uri fileUri) {
            this.fileUri = fileUri;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SystemShare build() {
            return new SystemShare(this);
        }
    }
}
