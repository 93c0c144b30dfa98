/*
 * Supplies an ActivityResultContract that opens MallWebActivity for a String input and returns the
 * raw result. createIntent delegates to MallWebActivity.createIntent, and parseResult wraps the
 * result code and Intent unchanged, so callers inspect both themselves.
 */
package app.provider;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import com.elsavia.film.base.config.MallProvider;
import com.elsavia.film.ui.business.webview.mall.MallWebActivity;

public class MallProviderImpl implements MallProvider {

    public static class MallWebContract extends ActivityResultContract<String, ActivityResult> {

        @Override
        public Intent createIntent(Context context, String input) {
            return MallWebActivity.createIntent(context, input);
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }

    @Override
    public ActivityResultContract<String, ActivityResult> createMallActivityForResult() {
        return new MallWebContract();
    }
}
