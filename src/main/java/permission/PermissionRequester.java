/*
 * Asks for runtime permissions and answers with one PermissionResult per subscription. The
 * Observable is cold: each subscription checks the permissions again and emits at once when none
 * is missing. Otherwise it commits a headless RequestFragment that carries the permissions and a
 * listener holding the emitter. The fragment asks in onCreate, passes the answer to the listener,
 * and removes itself; result() then rebuilds every permission's state.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Asks the user for runtime permissions from an activity or fragment and emits one
 * {@link PermissionResult}. Permissions already granted are not asked for again; the others are
 * asked for by a headless fragment added to the owner. Subscribe on the main thread.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private final Context context;
    /**
     * The owner's child or support fragment manager, where the headless fragment is added.
     */
    private final FragmentManager fragmentManager;

    private PermissionRequester(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public PermissionRequester(Fragment fragment) {
        // requireContext() throws when the fragment is not attached, so it must be attached when
        // this is built.
        this(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    public static PermissionRequester withFragment(Fragment fragment) {
        return new PermissionRequester(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    public static PermissionRequester withActivity(FragmentActivity activity) {
        return new PermissionRequester(activity, activity.getSupportFragmentManager());
    }

    public Observable<PermissionResult> request(String... permissions) {
        // Nothing is checked or asked for until subscription.
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                // With no grant results, result() relies only on checkSelfPermission.
                emitter.onNext(result(permissions, null));
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            // The whole array is handed over, not only the missing ones, so the grantResults
            // indexes line up with permissions in result().
            fragment.permissions = permissions;
            fragment.listener = granted -> {
                emitter.onNext(result(permissions, granted));
                emitter.onComplete();
            };
            // The transaction runs before this returns, so the fragment already has its
            // permissions and listener when onCreate asks.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        });
    }

    /** The answer for each permission, one at a time. */
    public Observable<PermissionResult.Permission> requestEach(String... permissions) {
        // Emits each permission in request order, then completes with the single result.
        return request(permissions).flatMapIterable(PermissionResult::getPermissions);
    }

    /** Each permission granted when it is now granted, or when the answer says so. */
    private PermissionResult result(String[] permissions, @Nullable int[] grantResults) {
        List<PermissionResult.Permission> list = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission counts as granted when it is granted now, even if the answer says
            // otherwise. For example, {CAMERA, RECORD_AUDIO} with answer {GRANTED, DENIED} gives
            // CAMERA true, and RECORD_AUDIO true only if the current check says granted. When
            // grantResults is shorter, the missing entries fall back to the current check.
            boolean granted = ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED
                    || (grantResults != null && i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            list.add(new PermissionResult.Permission(permissions[i], granted));
        }
        return new PermissionResult(list);
    }

    interface Listener {
        void onAnswer(int[] grantResults);
    }

    /** Asks once when created, hands the answer on and removes itself. */
    public static class RequestFragment extends Fragment {
        /**
         * Set directly by request() and not kept in arguments, so a fragment recreated by the
         * system has both fields null.
         */
        String[] permissions;
        Listener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment with no permissions removes itself without asking, and no
            // emitter gets an answer.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code is not checked when the answer arrives.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (listener != null) {
                listener.onAnswer(grantResults);
            }
            // Removal happens even with no listener, so the fragment never outlives one answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
