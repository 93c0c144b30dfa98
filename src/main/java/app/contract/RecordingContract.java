/*
 * Launch contract that opens the recording screen with no input and returns its result code and
 * data Intent inside an ActivityResult.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.contract.ActivityResultContract;
import com.elsavia.simultaneous.interpretation.ui.recording.SIRecordingActivity;

public class RecordingContract extends ActivityResultContract<Void, ActivityResult> {
    @Override
    public Intent createIntent(Context context, Void compress) {
        return SIRecordingActivity.newIntent(context);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The Intent is stored without being read, so a null data Intent stays null in the
        // returned ActivityResult.
        return new ActivityResult(resultCode, intent);
    }
}
