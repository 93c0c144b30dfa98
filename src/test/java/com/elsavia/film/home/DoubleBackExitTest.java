package com.elsavia.film.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Job 7: a first back press only warns; a second one within two seconds leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class DoubleBackExitTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @Test
    public void secondBackPressExits() {
        MainPagerActivity main = HomeScreens.home().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
