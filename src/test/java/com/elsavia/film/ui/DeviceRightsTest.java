/*
 * Exercises the K1 microphone rights against the StubServer's DeviceEndpoints and
 * AccountEndpoints. Each test registers a session for a phone, logs that session in and opens
 * MineActivity; most do this through owner, which also seeds one group "g-owned" owned by that
 * phone. A page is followed by taking the next intent started from the page before it and building
 * a ProxyActivity from it. Every asynchronous result is awaited with K1Link.waitUntil. tearDown
 * disconnects the link and clears the groups, the SMS codes and the sessions these tests add.
 */
package com.elsavia.film.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.tool.hardware.HardwareTool;
import com.elsavia.film.ui.business.hardware.HardwareEquityGrantDialogActivity;
import com.elsavia.film.ui.business.mine.MineActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.account.AccountManager2;
import app.dialog.CountdownDialog;
import app.dialog.ShareRightSmsDialog;
import app.ble.K1Link;
import app.log.PrefsUtils;
import app.voice.GattManager;
import k1.K1Device;
import stub.AccountEndpoints;
import stub.DeviceEndpoints;
import stub.StubServer;

/**
 * Job: the K1's rights. Connecting a new microphone activates it with a signed request; the
 * account becomes the owner of its rights and the grant tip shows what they are. The owner finds
 * them on the mine page and assigns them to another phone, or shares them with others, behind an
 * SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRightsTest {

    @BeforeClass
    public static void startServer() {
        // Started before any activity, so the app's requests have a server to reach.
        StubServer.start();
    }

    @After
    public void tearDown() {
        // Only a ready service is disconnected, so tests that never connected pass through
        // tearDown untouched.
        if (GattManager.getInstance().isServiceReady()) {
            GattManager.getInstance().disconnect();
        }
        DeviceEndpoints devices = StubServer.start().endpoints(DeviceEndpoints.class);
        devices.groups.clear();
        devices.smsCodes.clear();
        // Removes exactly the six session ids these tests register, and no others.
        StubServer.start().endpoints(AccountEndpoints.class).sessions.keySet()
                .removeAll(List.of("session-rights", "session-assign", "session-share", "session-mistakes", "session-resume", "session-cancel"));
    }

    @Test
    public void activationGrantsTheRightsToTheAccount() {
        StubServer server = StubServer.start();
        server.endpoints(AccountEndpoints.class).sessions.put("session-rights", "13800000001");
        // With no groups left, the group created by activation is the only one, which
        // iterator().next() reads below.
        server.endpoints(DeviceEndpoints.class).groups.clear();
        logIn("session-rights", "13800000001");
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        // the tips open over the screen in front
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The device is made reachable and HardwareTool initialised before connect, the call that
        // leads to activation.
        K1Link.deviceInRange();
        HardwareTool.init();
        GattManager.getInstance().connect(K1Device.ADDRESS, null);

        // A one-element array lets the lambda keep the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] grant = {null};
        // Every other started activity is read and dropped until the grant tip turns up.
        K1Link.waitUntil(() -> {
            Intent next = shadowOf(mine).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(HardwareEquityGrantDialogActivity.class.getName())) {
                grant[0] = next;
            }
            return grant[0] != null;
        });
        HardwareEquityGrantDialogActivity tip = Robolectric.buildActivity(HardwareEquityGrantDialogActivity.class, grant[0]).setup().get();
        assertEquals("实时字幕时长", ((TextView) tip.findViewById(R.id.rights_title_1)).getText().toString());
        DeviceEndpoints.Group group = server.endpoints(DeviceEndpoints.class).groups.values().iterator().next();
        // The activated group's owner is the logged-in phone.
        assertEquals("13800000001", group.owner);
    }

    @Test
    public void theOwnerAssignsTheRightsFromTheMinePage() {
        StubServer server = StubServer.start();
        server.endpoints(AccountEndpoints.class).sessions.put("session-assign", "13800000002");
        DeviceEndpoints devices = server.endpoints(DeviceEndpoints.class);
        devices.groups.clear();
        // The group is owned by the logged-in phone 13800000002, so the mine page lists it as that
        // account's rights.
        DeviceEndpoints.Group group = new DeviceEndpoints.Group("g-assign", "2129A0000002", "13800000002");
        devices.groups.put(group.groupId, group);
        logIn("session-assign", "13800000002");
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);

        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.ll_microphone_equity).performClick();
        Activity rights = next(mine);
        RecyclerView list = rights.findViewById(R.id.list_my_rights);
        // The card list loads from the server, so its first holder is awaited before its button is
        // clicked.
        K1Link.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_assign).performClick();

        Activity assign = next(rights);
        ((EditText) assign.findViewById(R.id.input_to_assign_phone)).setText("13900000003");
        assign.findViewById(R.id.btn_assign_right_submit).performClick();
        // Submitting does not assign at once; it first asks for the SMS code in
        // ShareRightSmsDialog.
        K1Link.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareRightSmsDialog);
        Dialog sms = ShadowDialog.getLatestDialog();
        // Asking for a code makes the server keep it in smsCodes under the owner's phone, which
        // the test reads back to type in.
        sms.findViewById(R.id.tv_resend).performClick();
        K1Link.waitUntil(() -> devices.smsCodes.containsKey("13800000002"));
        ((EditText) sms.findViewById(R.id.cl_input_verify_code)).setText(devices.smsCodes.get("13800000002"));
        sms.findViewById(R.id.tv_next).performClick();
        // The assign page finishing marks a successful assignment.
        K1Link.waitUntil(assign::isFinishing);
        assertEquals("13900000003", group.owner);
        // assignNum goes from nothing to 1 after a single assignment.
        assertEquals(1, group.assignNum);
    }

    @Test
    public void theOwnerSharesTheRightsFromTheMinePage() {
        DeviceEndpoints devices = owner("session-share", "13800000006");
        DeviceEndpoints.Group group = devices.groups.get("g-owned");
        Activity share = sharePage(rightsPage());

        addRowsAndSubmit(share, "13900000006", "13900000016");
        Dialog sms = codeFrom(devices, "13800000006");
        ((EditText) sms.findViewById(R.id.cl_input_verify_code)).setText(devices.smsCodes.get("13800000006"));
        sms.findViewById(R.id.tv_next).performClick();
        // The dialog closing marks that the code was accepted.
        K1Link.waitUntil(() -> !sms.isShowing());
        // Both phones are stored, in the order their rows were typed.
        assertEquals(List.of("13900000006", "13900000016"), group.shared);
        RecyclerView shared = share.findViewById(R.id.list_already_shared);
        // A holder at position 1 means the already-shared list now shows both phones.
        K1Link.waitUntil(() -> shared.findViewHolderForAdapterPosition(1) != null);
    }

    /** The phones typed on the share page are still there when the page comes back to the front. */
    @Test
    public void typedSharePhonesStayWhenTheSharePageComesBack() {
        owner("session-resume", "13800000008");
        Activity rights = rightsPage();
        ((RecyclerView) rights.findViewById(R.id.list_my_rights)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btn_share).performClick();
        // The controller is kept so the same page can be paused and resumed below.
        ActivityController<ProxyActivity> page =
                Robolectric.buildActivity(ProxyActivity.class, shadowOf(rights).getNextStartedActivity()).setup();
        Activity share = page.get();
        TextView places = share.findViewById(R.id.label_current_max_share_num);
        K1Link.waitUntil(() -> places.length() > 0);
        RecyclerView rows = share.findViewById(R.id.list_add_shared);
        share.findViewById(R.id.view_add_new_share).performClick();
        K1Link.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.input_new_shared_phone)).setText("13900000010");

        // Pausing and resuming is how the page comes back to the front without being rebuilt.
        page.pause().resume();
        K1Link.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("13900000010", ((EditText) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.input_new_shared_phone)).getText().toString());
    }

    /**
     * The rights server's mistakes show where the pages are written to show them: a phone that
     * already has the rights on its sharing row, a wrong SMS code in a countdown over the dialog
     * that stays open for the right one, and a malformed number under the assign input.
     */
    @Test
    public void rightsMistakesShowWhereThePagesShowThem() {
        DeviceEndpoints devices = owner("session-mistakes", "13800000007");
        DeviceEndpoints.Group group = devices.groups.get("g-owned");
        // A phone that already shares the rights is added first, so submitting it must fail on its
        // row.
        group.shared.add("13900000008");
        Activity rights = rightsPage();

        Activity assign = open(rights, R.id.btn_assign);
        ((EditText) assign.findViewById(R.id.input_to_assign_phone)).setText("23900000003");
        // The number begins with 2, and the assign page must show the malformed-number message
        // under its input.
        assign.findViewById(R.id.btn_assign_right_submit).performClick();
        TextView error = assign.findViewById(R.id.label_assign_right_error_message);
        K1Link.waitUntil(() -> error.length() > 0);
        assertEquals("手机号格式不正确", error.getText().toString());

        Activity share = sharePage(rights);
        addRowsAndSubmit(share, "13900000008");
        View row = ((RecyclerView) share.findViewById(R.id.list_add_shared)).findViewHolderForAdapterPosition(0).itemView;
        TextView rowError = row.findViewById(R.id.label_error_msg);
        K1Link.waitUntil(() -> rowError.length() > 0);
        assertEquals("此账号已拥有该权益", rowError.getText().toString());

        ((EditText) row.findViewById(R.id.input_new_shared_phone)).setText("13900000009");
        // The row is resubmitted with a fresh phone, which gets as far as the SMS dialog.
        share.findViewById(R.id.btn_submit_new_shared_phone).performClick();
        Dialog sms = codeFrom(devices, "13800000007");
        String code = devices.smsCodes.get("13800000007");
        ((EditText) sms.findViewById(R.id.cl_input_verify_code)).setText(code.equals("0000") ? "1111" : "0000");
        sms.findViewById(R.id.tv_next).performClick();
        K1Link.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        assertEquals("验证码错误，请重新输入",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_countdown_msg)).getText().toString());
        // After the wrong code the SMS dialog stays open, so the right code can be entered in it.
        assertTrue(sms.isShowing());
        ((EditText) sms.findViewById(R.id.cl_input_verify_code)).setText(code);
        sms.findViewById(R.id.tv_next).performClick();
        // The right code shares the new phone.
        K1Link.waitUntil(() -> group.shared.contains("13900000009"));
    }

    /** Cancelling the SMS dialog stops its countdown: no tick comes once it is closed. */
    @Test
    public void aCancelledSmsDialogStopsTicking() throws InterruptedException {
        owner("session-cancel", "13800000009");
        addRowsAndSubmit(sharePage(rightsPage()), "13900000011");
        K1Link.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareRightSmsDialog);
        ShareRightSmsDialog sms = (ShareRightSmsDialog) ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.tv_cancel).performClick();
        // Idling runs what cancelling posted before the wait.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits 1.5 s of real time, so a countdown still running would have posted another
        // message.
        Thread.sleep(1500);
        // Message 0 is what the dialog's handler would hold if the countdown were still running.
        assertFalse(sms.handler.hasMessages(0));
    }

    /**
     * Set by owner and read by rightsPage, so a test must call owner before rightsPage.
     */
    private MineActivity mine;

    /** The logged-in account owns the rights of one device, group "g-owned"; the mine page shows. */
    private DeviceEndpoints owner(String session, String phone) {
        StubServer server = StubServer.start();
        server.endpoints(AccountEndpoints.class).sessions.put(session, phone);
        DeviceEndpoints devices = server.endpoints(DeviceEndpoints.class);
        devices.groups.clear();
        // The group's owner is the given phone, so that account is the one allowed to assign or
        // share the rights.
        devices.groups.put("g-owned", new DeviceEndpoints.Group("g-owned", "2129A0000003", phone));
        logIn(session, phone);
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        // The mine page is kept in the field for rightsPage to click from.
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        return devices;
    }

    /** Mine page, my rights: the rights page with its card listed. */
    private Activity rightsPage() {
        mine.findViewById(R.id.ll_microphone_equity).performClick();
        // The rights page is built from the intent the mine page started.
        Activity rights = next(mine);
        RecyclerView list = rights.findViewById(R.id.list_my_rights);
        // The card's holder only exists once the server's answer has been bound.
        K1Link.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return rights;
    }

    /** The page that a button of the listed card opens. */
    private static Activity open(Activity rights, int button) {
        ((RecyclerView) rights.findViewById(R.id.list_my_rights)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(button).performClick();
        // The page is built from the intent that the button's click started.
        return next(rights);
    }

    /** The card's share button: the share page, its details loaded. */
    private static Activity sharePage(Activity rights) {
        Activity share = open(rights, R.id.btn_share);
        TextView places = share.findViewById(R.id.label_current_max_share_num);
        // The max-share label gets text once the share details have arrived, and the page is not
        // used before that.
        K1Link.waitUntil(() -> places.length() > 0);
        return share;
    }

    /** One input row a phone, each typed in its own row, then 提交. */
    private static void addRowsAndSubmit(Activity share, String... phones) {
        RecyclerView rows = share.findViewById(R.id.list_add_shared);
        for (int i = 0; i < phones.length; i++) {
            // Copied to a final local so the lambda can use the index.
            int row = i;
            // Each click adds one row, and its holder is awaited before its phone is typed.
            share.findViewById(R.id.view_add_new_share).performClick();
            K1Link.waitUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
            ((EditText) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.input_new_shared_phone)).setText(phones[row]);
        }
        // Submits once every row is filled, so one request carries all the phones.
        share.findViewById(R.id.btn_submit_new_shared_phone).performClick();
    }

    /** Waits for the SMS dialog and has the code sent. */
    private static Dialog codeFrom(DeviceEndpoints devices, String phone) {
        K1Link.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareRightSmsDialog);
        Dialog sms = ShadowDialog.getLatestDialog();
        // Asks for a code, which the server then keeps under the given phone.
        sms.findViewById(R.id.tv_resend).performClick();
        K1Link.waitUntil(() -> devices.smsCodes.containsKey(phone));
        return sms;
    }

    private static void logIn(String session, String phone) {
        // Unlike HomeScreens.logIn, this sets only the session and the phone; the caller registers
        // the session with the server.
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId(session);
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        login.getUserInfo().setPhone(phone);
        AccountManager2.getInstance().saveLoginInfo(login);
    }

    /** The page the given one started, under the title it asked for. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Each started intent is built into a ProxyActivity, whichever page it names, and that
        // activity is what the tests search for views.
        return Robolectric.buildActivity(ProxyActivity.class, intent).setup().get();
    }
}
