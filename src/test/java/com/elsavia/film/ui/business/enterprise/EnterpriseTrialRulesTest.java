/*
 * Checks the trial page's answer for each refusal path against the stub servers, reusing open and
 * shown from the job test. The first test commits with no name and expects the input notice. It
 * then changes the account's org field on the SI endpoints and seeds a pending application to get
 * the member notice and the under-approval notice, with the page still open and no failure dialog.
 * The second test sends a blank name, waits for the failure dialog, fills in a real name and taps
 * retry, expecting the page to finish with the application stored.
 */
package com.elsavia.film.ui.business.enterprise;

import static com.elsavia.film.ui.business.enterprise.EnterpriseTrialJobTest.open;
import static com.elsavia.film.ui.business.enterprise.EnterpriseTrialJobTest.shown;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.elsavia.film.ui.business.mine.MineScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.MineEndpoints;
import stub.SIEndpoints;
import stub.StubServer;

/**
 * The trial application's answers: no name sends nothing; an enterprise member and a pending
 * application get their own notice; any other refusal offers a retry, which sends again.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTrialRulesTest {
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    @Test
    public void knownRefusalsAreToldAndNoNameSendsNothing() {
        String session = MineScreens.logIn("13900000511");
        ApplyEnterpriseExperienceActivity apply = open();
        // No name has been typed yet, so the expected toast is the enter-name notice and nothing
        // is awaited from the server.
        tap(apply.binding.tvCommit);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());

        // With org set to "0" on the session's account the test expects the EXPERIENCED message;
        // the later change to "1", together with a stored application for the phone, is expected
        // to give UNDER_APPROVAL.
        StubServer.start().endpoints(SIEndpoints.class).account(session).org = "0";
        apply.binding.etInputEnterpriseName.setText("示例科技");
        tap(apply.binding.tvCommit);
        waitUntil(() -> ApplyEnterpriseErrorType.EXPERIENCED.errorMessage.equals(ShadowToast.getTextOfLatestToast()));
        StubServer.start().endpoints(SIEndpoints.class).account(session).org = "1";
        server.applications.put("13900000511", "示例科技");
        tap(apply.binding.tvCommit);
        waitUntil(() -> ApplyEnterpriseErrorType.UNDER_APPROVAL.errorMessage.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        assertNull(shown(apply, EnterpriseExperienceFailureDialog.class));
    }

    @Test
    public void anotherRefusalOffersARetry() {
        String phone = "13900000512";
        MineScreens.logIn(phone);
        ApplyEnterpriseExperienceActivity apply = open();
        // A whitespace-only name is expected to get past the local check and end in the failure
        // dialog rather than in a named notice.
        apply.binding.etInputEnterpriseName.setText("  ");
        tap(apply.binding.tvCommit);
        waitUntil(() -> shown(apply, EnterpriseExperienceFailureDialog.class) != null);
        EnterpriseExperienceFailureDialog failure = shown(apply, EnterpriseExperienceFailureDialog.class);
        apply.binding.etInputEnterpriseName.setText("示例科技");
        // Retry is expected to resend with the field's current text, so the name set just before
        // the tap is what the server stores.
        tap(failure.binding.tvRetry);
        waitUntil(apply::isFinishing);
        assertEquals("示例科技", server.applications.get(phone));
    }
}
