/*
 * Activity Result contract that opens the video recording screen without input and hands the
 * caller the raw result code and intent.
 */
package activitycontract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.activity.result.contract.ActivityResultContract;

import com.elsavia.film.ui.business.films.record.RecordVideoActivity;

public class RecordVideoContract extends ActivityResultContract<Void, ActivityResult> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Void input) {
        return new Intent(context, RecordVideoActivity.class);
    }

    @Override
    public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
        // The result is passed through as it is, so a cancelled recording arrives with its own
        // code and possibly a null intent.
        return new ActivityResult(resultCode, intent);
    }
}
