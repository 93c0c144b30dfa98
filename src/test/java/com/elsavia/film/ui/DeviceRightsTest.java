package com.elsavia.film.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

import app.account.AccountManager2;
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
 * them on the mine page and assigns them to another phone behind an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRightsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        GattManager.getInstance().disconnect();
    }

    @Test
    public void activationGrantsTheRightsToTheAccount() {
        StubServer server = StubServer.start();
        server.endpoints(AccountEndpoints.class).sessions.put("session-rights", "13800000001");
        server.endpoints(DeviceEndpoints.class).groups.clear();
        logIn("session-rights", "13800000001");
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        // the tips open over the screen in front
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        K1Link.deviceInRange();
        HardwareTool.init();
        GattManager.getInstance().connect(K1Device.ADDRESS, null);

        Intent[] grant = {null};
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
        assertEquals("13800000001", group.owner);
    }

    @Test
    public void theOwnerAssignsTheRightsFromTheMinePage() {
        StubServer server = StubServer.start();
        server.endpoints(AccountEndpoints.class).sessions.put("session-assign", "13800000002");
        DeviceEndpoints devices = server.endpoints(DeviceEndpoints.class);
        devices.groups.clear();
        DeviceEndpoints.Group group = new DeviceEndpoints.Group("g-assign", "2129A0000002", "13800000002");
        devices.groups.put(group.groupId, group);
        logIn("session-assign", "13800000002");
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);

        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.ll_microphone_equity).performClick();
        Activity rights = next(mine);
        RecyclerView list = rights.findViewById(R.id.list_my_rights);
        K1Link.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_assign).performClick();

        Activity assign = next(rights);
        ((EditText) assign.findViewById(R.id.input_to_assign_phone)).setText("13900000003");
        assign.findViewById(R.id.btn_assign_right_submit).performClick();
        K1Link.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareRightSmsDialog);
        Dialog sms = ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.tv_resend).performClick();
        K1Link.waitUntil(() -> devices.smsCodes.containsKey("13800000002"));
        ((EditText) sms.findViewById(R.id.cl_input_verify_code)).setText(devices.smsCodes.get("13800000002"));
        sms.findViewById(R.id.tv_next).performClick();
        K1Link.waitUntil(assign::isFinishing);
        assertEquals("13900000003", group.owner);
        assertEquals(1, group.assignNum);
    }

    private static void logIn(String session, String phone) {
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId(session);
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        login.getUserInfo().setPhone(phone);
        AccountManager2.getInstance().saveLoginInfo(login);
    }

    /** The page the given one started, under the title it asked for. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ProxyActivity.class, intent).setup().get();
    }
}
