/*
 * Exercises BaseMvpFragment and BasePresenterImpl with a small counting screen. CountFragment is
 * its own CountView and records the last count shown and how many lazy loads ran. CountPresenter
 * adds nothing of its own. Each test adds a fragment to a Robolectric FragmentActivity with
 * commitNow and drives the activity through ActivityController. It then checks what reaches the
 * fragment through presenter.view, whether added work is disposed, and whether the loading dialog
 * is gone.
 */
package com.android.elsavia.framework.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialog3.LoadingDialog2;
import base.BaseMvpFragment;
import io.reactivex.rxjava3.disposables.Disposable;
import mvp.BaseView;

/**
 * The MVP screens' lifecycle: the presenter reaches its view through the view proxy while the
 * screen lives, loads lazily once, and when the screen is destroyed it drops its calls to the view
 * and disposes the work it added.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpLifecycleTest {

    public interface CountView extends BaseView {
        void showCount(int count);
    }

    /**
     * Empty, so all the behavior under test comes from BasePresenterImpl.
     */
    public static class CountPresenter extends BasePresenterImpl<CountView> {
    }

    public static class CountFragment extends BaseMvpFragment<CountView, CountPresenter> implements CountView {
        /**
         * -1 marks that showCount has not run; the tests only show 3, 4 and 5.
         */
        int shown = -1;
        int lazyLoads;

        @Override
        public CountPresenter createPresenter() {
            return new CountPresenter();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain View is enough, since the tests need no layout.
            return new View(inflater.getContext());
        }

        @Override
        public void onLazyLoad() {
            lazyLoads++;
        }

        @Override
        public void showCount(int count) {
            shown = count;
        }
    }

    /** A screen that gets its view interface from the class it extends. */
    public static class SubCountFragment extends CountFragment {
    }

    @Test
    public void presenterReachesAViewWhoseInterfaceIsInherited() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SubCountFragment fragment = new SubCountFragment();
        // commitNow attaches the fragment at once, so its presenter is ready on the next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // SubCountFragment does not name CountView itself, yet the call still reaches showCount.
        fragment.presenter.view.showCount(4);
        assertEquals(4, fragment.shown);
        controller.pause().stop().destroy();
    }

    @Test
    public void presenterReachesItsViewUntilTheScreenIsDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CountFragment fragment = new CountFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CountPresenter presenter = fragment.presenter;

        presenter.view.showCount(3);
        assertEquals(3, fragment.shown);
        // setup has already resumed the fragment once; after this second resume the count is still
        // 1, so lazy loading happens only once.
        controller.pause().resume();
        assertEquals(1, fragment.lazyLoads);

        // An empty Disposable starts out not disposed, so the check after destroy shows that the
        // presenter disposed it.
        Disposable work = Disposable.empty();
        presenter.addDisposable(work);
        controller.pause().stop().destroy();

        assertTrue(work.isDisposed());
        // After destroy the call is dropped, so shown keeps 3 instead of becoming 5.
        presenter.view.showCount(5);
        assertEquals(3, fragment.shown);
    }

    @Test
    public void loadingThatEndsWhileTheScreenIsInTheBackgroundIsHidden() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CountFragment fragment = new CountFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.showLoading();
        // Runs the dialog's pending show transaction so the child fragment exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.getChildFragmentManager().getFragments().get(0) instanceof LoadingDialog2);

        // Saving state before stop puts the fragment manager in its saved state, so the hide below
        // is requested while transactions cannot be committed normally.
        controller.pause().saveInstanceState(new Bundle()).stop();
        fragment.hideLoading();
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the screen is back and the looper has run, the dialog is gone, so the hide
        // requested in the background still took effect.
        assertTrue(fragment.getChildFragmentManager().getFragments().isEmpty());
        controller.pause().stop().destroy();
    }
}
