/*
 * Opens the region sheet from the login screen's phone input, lays out its list so that the rows
 * exist, and picks the second row. With the new dialling code it logs in by SMS code with an
 * eight-digit number. It then checks the code stored on the server's account and the code in the
 * account manager.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.sendCodeLink;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityNormalLoginNewBinding;
import com.elsavia.ztapp.unified.ui.dialog.RegionSelectBottomFragment;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager2;
import stub.AccountEndpoints;

/**
 * Job: choose the dialling code on the login screen. The region sheet lists the regions of
 * unified_region_list.json; the chosen code shows by the phone and goes to the server without "+".
 */
@RunWith(RobolectricTestRunner.class)
public class RegionChoiceJobTest {
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void chooseHongKongThenLogInWithItsCode() throws Exception {
        NormalLoginNewActivity login = AccountScreens.loginFromHome(AccountScreens.home());
        UnifiedActivityNormalLoginNewBinding screen = login.binding;
        // +86 is the code shown before any choice is made.
        assertEquals("+86", screen.containerPhone.getRegionText());
        tap(screen.containerPhone.findViewById(R.id.ll_region_group));
        RegionSelectBottomFragment sheet = (RegionSelectBottomFragment)
                login.getSupportFragmentManager().findFragmentByTag("chooseRegionBottomFragment");
        RecyclerView list = sheet.rootView.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand so that its rows exist as children, which
        // getChildAt(1) below needs. The 1080 by 2400 box leaves room for those rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        assertEquals(8, list.getAdapter().getItemCount());
        TextView second = list.getChildAt(1).findViewById(R.id.unified_region_name);
        assertEquals("中国香港 +852", second.getText().toString());
        // The choice is made by the row's action view, not by its name.
        tap(list.getChildAt(1).findViewById(R.id.unified_region_action));
        ShadowLooper.idleMainLooper();
        assertEquals("+852", screen.containerPhone.getRegionText());

        type(screen.containerPhone, "61234567");
        tap(sendCodeLink(screen.containerVerifyCode));
        // The code key holds the bare number, without the dialling code.
        waitFor(() -> server.codes.containsKey("login:61234567"));
        type(screen.containerVerifyCode, server.codes.get("login:61234567"));
        tap(screen.includeLoginBtn.doLogin);
        waitFor(() -> AccountManager2.getInstance().isLoggedIn());
        // Both the server and the account manager keep 852 without its plus sign.
        assertEquals("852", server.accounts.get("61234567").ccode);
        assertEquals("852", AccountManager2.getInstance().getCountryCode());
        AccountScreens.closeHome();
        SharePreferencesUtils.remove("unified_account_phone");
    }
}
