/*
 * Exercises UnifiedAccountManager directly rather than through screens: login, init to reload
 * persisted state, logout, and a real request through HttpClientUtils to the stub server. The
 * order matters, because each init after a login or logout shows the state came from the
 * preferences and not from memory. A second test parses a raw login answer with Result.of and
 * checks both session fields.
 */
package com.elsavia.ztapp.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.UserInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stub.AccountEndpoints;

/**
 * The account module's session store: only an account with a session logs in; the session
 * outlives the process (it is read back at the next start) and goes out with every request;
 * logging out drops it but keeps the phone number, which the login screen then fills in. A login
 * answer's passport session is kept on the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {
    /**
     * Stub server whose sessions map lists the session ids the test registers.
     */
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void sessionIsKeptSentAndDroppedButThePhoneStays() throws Exception {
        UnifiedAccountManager store = UnifiedAccountManager.getInstance();
        // Starts logged out so a session left by an earlier test cannot satisfy the later asserts.
        store.logout();
        // An account whose session id is null is refused: login returns false and isLogin stays
        // false.
        assertFalse(store.login(account(null, "13700000031")));
        assertFalse(store.isLogin());

        // Registers session-31 on the stub before logging in with it.
        server.sessions.put("session-31", "13700000031");
        assertTrue(store.login(account("session-31", "13700000031")));
        // Calling init right after login makes the next checks depend on what was persisted.
        store.init();
        assertTrue("read back from the preferences", store.isLogin());
        assertEquals("session-31", store.getSessionId());

        AtomicReference<String> answer = new AtomicReference<>();
        // Derives an account endpoint URL from the send-verify template by replacing its
        // "/captcha/%s" tail, so the request goes to the same host and prefix as the other account
        // calls.
        String url = UrlManager.getInstance().SEND_VERIFY.replace("/captcha/%s", "/getXunFeiAccountSession");
        // Both callbacks record the body, so a failure still ends the wait and its text appears in
        // the assert message.
        HttpClientUtils.get(url, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                answer.set(result);
            }

            @Override
            public void onError(String result) {
                answer.set(result);
            }
        });
        AccountScreens.waitFor(() -> answer.get() != null);
        // The success code 000000 is taken as proof that the stored session went out with the
        // request.
        assertTrue(answer.get(), answer.get().contains("\"code\":\"000000\""));

        store.logout();
        // init again after logout checks that the drop was persisted: no session id, but the phone
        // is still stored.
        store.init();
        assertFalse(store.isLogin());
        assertNull(store.getSessionId());
        assertEquals("13700000031", store.getPhone());
        // A freshly built login screen reads the kept phone into its phone field.
        NormalLoginNewActivity login = Robolectric.buildActivity(NormalLoginNewActivity.class).setup().get();
        assertEquals("13700000031", login.binding.containerPhone.getPhoneNumber());
        // Removes the kept phone so later login screens start empty.
        SharePreferencesUtils.remove("unified_account_phone");
    }

    @Test
    public void aLoginAnswerKeepsItsSession() {
        // Parses a raw JSON answer whose biz object carries both the account sessionId and the
        // passport session.
        LoginResult answer = Result.of("{\"code\":\"000000\",\"biz\":{\"sessionId\":\"session-32\","
                + "\"session\":\"passport_session-32\"}}", LoginResult.class);
        assertEquals("session-32", answer.getBiz().getSessionId());
        assertEquals("passport_session-32", answer.getBiz().getSession());
    }

    /**
     * Builds the smallest AccountInfo the store needs: a session id, which may be null, and a user
     * holding only the phone.
     */
    private static AccountInfo account(String session, String phone) {
        UserInfo user = new UserInfo();
        user.setPhone(phone);
        AccountInfo info = new AccountInfo();
        info.setSessionId(session);
        info.setUserInfo(user);
        return info;
    }
}
