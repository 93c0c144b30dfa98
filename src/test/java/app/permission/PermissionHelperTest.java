/*
 * Tests PermissionHelper on a Robolectric FragmentActivity, where each request emits one
 * PermissionResult to its subscriber. When a permission still has to be asked, the request goes
 * through a fragment tagged "PermissionRequester", and the test calls that fragment's
 * onRequestPermissionsResult by hand. Refusals are recorded in PrefsUtils under the permission's
 * name, and checkPermissionsArray reads them back.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.log.PrefsUtils;
import permission.PermissionResult;

/**
 * Runtime permissions as the record and scan jobs ask for them: a permission already granted is
 * not asked again; a refused one is remembered, so that the next request offers the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void grantedPermissionIsNotAskedAgain() {
        // The grant goes on the application's shadow before the activity is built, so the helper
        // already sees it at request time.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PermissionResult> results = new ArrayList<>();

        // The result arrives before subscribe returns, which is why it is checked right away.
        PermissionHelper.requestActivityPermissionsArray(activity, Manifest.permission.CAMERA).subscribe(results::add);

        assertEquals(1, results.size());
        assertTrue(results.get(0).isAllGranted());
        // When everything is already granted, no requester fragment is added.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("PermissionRequester"));
    }

    @Test
    public void refusedPermissionIsRememberedForTheNextRequest() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PermissionResult> results = new ArrayList<>();
        // Before any request, RECORD_AUDIO has no recorded refusal.
        assertFalse(PermissionHelper.checkPermissionsArray(false, Manifest.permission.RECORD_AUDIO));

        PermissionHelper.requestActivityPermissionsArray(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(results::add);
        Fragment asking = activity.getSupportFragmentManager().findFragmentByTag("PermissionRequester");
        // Only the audio permission is refused; the camera is granted.
        asking.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        // The whole array yields a single result, not one per permission.
        assertEquals(1, results.size());
        assertFalse(results.get(0).isAllGranted());
        assertEquals(Manifest.permission.RECORD_AUDIO, results.get(0).getDeniedPermissions().get(0).getName());
        // Only the refused permission gets its flag stored, under its own name.
        assertTrue(PrefsUtils.getBoolean(Manifest.permission.RECORD_AUDIO, false));
        assertFalse(PrefsUtils.getBoolean(Manifest.permission.CAMERA, false));
        // any refused one (OR) versus all of them refused (AND)
        assertTrue(PermissionHelper.checkPermissionsArray(false, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
        // With true, every listed permission must have been refused; CAMERA was granted, so the
        // check is false.
        assertFalse(PermissionHelper.checkPermissionsArray(true, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
    }
}
