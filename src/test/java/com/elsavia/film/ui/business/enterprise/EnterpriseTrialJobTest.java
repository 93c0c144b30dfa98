/*
 * Drives the enterprise-trial application as a user would. A session is logged in through
 * MineScreens, the apply page is started from a bare host activity, and the customer card is
 * tapped. Then the name and reason are filled in and commit is tapped. The test waits for the page
 * to finish, checks that the server's applications map holds the entered name under the logged-in
 * phone, and checks that the latest toast is the submitted notice. The open and shown helpers are
 * package-level so the rules test can reuse them.
 */
package com.elsavia.film.ui.business.enterprise;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elsavia.film.ui.business.mine.MineScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.MineEndpoints;

/**
 * Job: apply for an enterprise trial. The customer-service card opens, and the application with
 * the enterprise's name reaches the server, after which the page closes with its notice.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTrialJobTest {
    /**
     * Set once per class before any test; the tests read its applications map, keyed by phone
     * number, to see what reached the server.
     */
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    /**
     * Starts the apply page from a plain host activity, so the page has a real caller, and returns
     * what next yields for that started intent.
     */
    static ApplyEnterpriseExperienceActivity open() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        mine.startActivity(new Intent(mine, ApplyEnterpriseExperienceActivity.class));
        return next(mine, ApplyEnterpriseExperienceActivity.class);
    }

    /**
     * Searches the activity's support fragment manager for the first fragment of the given type
     * and returns null when none is attached, which lets callers assert that a dialog is absent as
     * well as present.
     */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void theApplicationReachesTheServer() {
        String phone = "13900000501";
        MineScreens.logIn(phone);
        ApplyEnterpriseExperienceActivity apply = open();
        tap(apply.binding.tvCustomer);
        assertNotNull(shown(apply, EnterpriseCustomerDialog.class));

        apply.binding.etInputEnterpriseName.setText("示例科技有限公司");
        apply.binding.etInputReason.setText("会议同传");
        tap(apply.binding.tvCommit);
        // The commit answer arrives asynchronously, so the check waits for the page to start
        // finishing rather than asserting right after the tap.
        waitUntil(apply::isFinishing);
        assertEquals("示例科技有限公司", server.applications.get(phone));
        assertEquals("已提交，正在审批中", ShadowToast.getTextOfLatestToast());
    }
}
