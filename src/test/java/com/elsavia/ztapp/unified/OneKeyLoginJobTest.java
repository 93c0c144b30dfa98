package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.next;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.login.OneKeyLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: one-key (carrier) login, which the app prefers. The carrier SDK is not served; its stand-in
 * reports one-key login unsupported, so the one-key screen says so and hands over to the normal
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginJobTest {

    @BeforeClass
    public static void startServer() {
        AccountScreens.server();
    }

    @Test
    public void oneKeyLoginFallsBackToTheNormalLogin() throws Exception {
        HomeFragment home = AccountScreens.home();
        tap(home.binding.rbSi);
        tap(home.binding.tvLogin);
        OneKeyLoginActivity oneKey = next(home.requireActivity(), OneKeyLoginActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals("一键登录失败，已切换至其他登录方式", ShadowToast.getTextOfLatestToast());
        assertTrue(oneKey.isFinishing());
        next(oneKey, NormalLoginNewActivity.class);
        AccountScreens.closeHome();
    }
}
