/*
 * Runs the login screen end to end against canned replies for the SMS, login, WeChat login and
 * bind endpoints. Each test checks the requests sent, the toasts shown, the session held by
 * AppPreferences and the next screen started. LOGIN_OK is a single login reply template filled by
 * String.format, so each test picks its own user id, token, binding flag and new-user flag. The
 * WeChat tests pass a login identity through the ft.umeng_installed and ft.umeng_identity system
 * properties, the second pointing at a JSON file in a TemporaryFolder. clearUmeng removes the
 * identity property after each test.
 */
package com.midezo.ft.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.login.ActivityBeginnerGuidance;
import com.midezo.ft.activity.login.ActivityLogin;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** ActivityLogin: phone + SMS code login, WeChat login with phone binding, the agreement pages. */
public class ActivityLoginTest extends JobTestCase {

    /**
     * Placeholders in order: userid, token suffix (the token becomes "tk" plus it), is_bind,
     * is_new_user as an unquoted int, and the chat username suffix. For example, format(LOGIN_OK,
     * "42", "42", "1", 0, "42") gives userid 42, token tk42, is_bind 1, is_new_user 0 and username
     * hx42, which the first test reads back from AppPreferences.
     */
    private static final String LOGIN_OK = "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":{\"userid\":\"%s\","
            + "\"token\":\"tk%s\",\"is_bind\":\"%s\",\"is_new_user\":%d,\"hxuser\":{\"username\":\"hx%s\",\"password\":\"pw\"}}}";

    /**
     * JUnit creates and deletes this folder around each test, so each test writes its own identity
     * file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Robolectric's device has no ANDROID_ID: give it one, then let the app's push registration report its token. */
    @Before
    public void giveTheDeviceAnId() {
        // Writing through the content resolver makes reads of Settings.Secure.ANDROID_ID return
        // this non-null value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5f3c9a01d2e4b678");
        // Runs main-thread work posted so far before the test begins; the first test later
        // requires a non-empty deviceToken in the login request.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clearUmeng() {
        System.clearProperty("ft.umeng_identity");
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(ActivityLogin activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void phoneAndSmsCodeLogInAnExistingUserAndCloseTheScreen() {
        // need_invite_code 0 keeps the invitation field hidden.
        replies.put("v1.1.6/sendsms.php", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":{\"need_invite_code\":0}}");
        replies.put("v1.1.6/login.php", String.format(LOGIN_OK, "42", "42", "1", 0, "42"));
        ActivityLogin activity = start(ActivityLogin.class, null);

        type(activity, R.id.et_login_phone, "13800000000");
        click(activity, R.id.rl_login_get);
        assertEquals(1, requests("v1.1.6/sendsms.php").size());
        assertTrue(requests("v1.1.6/sendsms.php").get(0).contains("mobile=13800000000"));
        // With need_invite_code 0 the expected toast ends with a space; the invitation test
        // expects the same text without it.
        assertEquals("验证码发送成功 ", ShadowToast.getTextOfLatestToast());
        // The countdown label reads 59 seconds right after sending, and a second tap during the
        // countdown must not send again, so the count stays 1.
        assertEquals("59S重新获取", text(activity, R.id.tv_login_yzm));
        click(activity, R.id.rl_login_get);
        assertEquals(1, requests("v1.1.6/sendsms.php").size());

        type(activity, R.id.et_login_yzm, "1234");
        click(activity, R.id.rl_login_confirm);
        List<String> login = requests("v1.1.6/login.php");
        assertEquals(1, login.size());
        // The login request is expected to list mobile, code and invite in that order, separated
        // by spaces, with an empty invite.
        assertTrue(login.get(0), login.get(0).contains("mobile=13800000000 code=1234 invite="));
        // The regex requires a deviceToken of non-whitespace characters followed by another field,
        // so it can be neither empty nor last.
        assertTrue(login.get(0), login.get(0).matches(".* deviceToken=\\S+ .*"));
        // An existing user (is_new_user 0) just closes the screen.
        assertTrue(activity.isFinishing());
        AppPreferences preferences = AppPreferences.getInstance();
        assertTrue(preferences.isLoginSuccess());
        assertEquals("42", preferences.getUserId());
        assertEquals("tk42", preferences.getToken());
        assertEquals("hx42", preferences.getHxUserId());
    }

    @Test
    public void aNewUserGoesOnToTheBeginnerGuidance() {
        // is_new_user 1 sends the user on to ActivityBeginnerGuidance.
        replies.put("v1.1.6/login.php", String.format(LOGIN_OK, "7", "7", "1", 1, "7"));
        ActivityLogin activity = start(ActivityLogin.class, null);
        type(activity, R.id.et_login_phone, "13800000001");
        type(activity, R.id.et_login_yzm, "5678");
        click(activity, R.id.rl_login_confirm);

        Intent next = nextStarted(activity);
        assertEquals(ActivityBeginnerGuidance.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Both extras must be present even though this login reply carries no name or head image.
        assertTrue(next.hasExtra("headImage"));
        assertTrue(next.hasExtra("nickName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        ActivityLogin activity = start(ActivityLogin.class, null);
        // Empty phone field: the SMS tap is refused with a toast; then, with a phone but no code,
        // the login tap is refused too.
        click(activity, R.id.rl_login_get);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_login_phone, "13800000000");
        click(activity, R.id.rl_login_confirm);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server.
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void aServerThatAsksForAnInvitationCodeShowsItsFieldAndTheTypedCodeIsSent() {
        replies.put("v1.1.6/sendsms.php", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":{\"need_invite_code\":1}}");
        replies.put("v1.1.6/login.php", String.format(LOGIN_OK, "8", "8", "1", 1, "8"));
        ActivityLogin activity = start(ActivityLogin.class, null);
        // The invitation field starts hidden and appears only after an SMS reply with
        // need_invite_code 1.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login_yqm).getVisibility());
        type(activity, R.id.et_login_phone, "13800000000");
        click(activity, R.id.rl_login_get);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login_yqm).getVisibility());
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_login_yzm, "1357");
        click(activity, R.id.rl_login_confirm);
        // With the field shown, an empty invitation code blocks the login request.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.1.6/login.php").isEmpty());
        type(activity, R.id.et_login_yqm, "INV42");
        click(activity, R.id.rl_login_confirm);
        List<String> login = requests("v1.1.6/login.php");
        assertEquals(1, login.size());
        assertTrue(login.get(0), login.get(0).contains("code=1357 invite=INV42"));
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndLeavesNoSession() {
        // An older session is set first, so the test proves a refused login clears it: afterwards
        // token and user id read as empty strings, not the old values.
        logIn("old", "1");
        // A non-zero rescode is a refusal, and resmsg must appear verbatim as the toast.
        replies.put("v1.1.6/login.php", "{\"rescode\":\"1003\",\"resmsg\":\"验证码错误\",\"resdata\":null}");
        ActivityLogin activity = start(ActivityLogin.class, null);
        type(activity, R.id.et_login_phone, "13800000000");
        type(activity, R.id.et_login_yzm, "0000");
        click(activity, R.id.rl_login_confirm);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(AppPreferences.getInstance().isLoginSuccess());
        assertEquals("", AppPreferences.getInstance().getToken());
        assertEquals("", AppPreferences.getInstance().getUserId());
    }

    @Test
    public void weChatAccountWithoutPhoneBindsOneOnTheSameScreenAndIsLoggedInAsItsUser() throws Exception {
        File identity = folder.newFile("wx.json");
        // url("head.png") is what the test expects back later as the headImage extra.
        Files.write(identity.toPath(), ("{\"openid\":\"op1\",\"unionid\":\"un1\",\"name\":\"Wei\","
                + "\"iconurl\":\"" + url("head.png") + "\"}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("ft.umeng_installed", "WEIXIN");
        System.setProperty("ft.umeng_identity", identity.getPath());
        // The WeChat reply has an empty userid and is_bind "0", which switches the screen into
        // phone binding while keeping token tk9 for the bind request.
        replies.put("v1.1.6/wx_login.php", String.format(LOGIN_OK, "", "9", "0", 0, "9"));
        replies.put("v1.1.6/bind.php", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"userid\":\"9\",\"is_bind\":\"1\",\"is_new_user\":1,"
                + "\"hxuser\":{\"username\":\"hx9\",\"password\":\"pw\"}}}");
        ActivityLogin activity = start(ActivityLogin.class, null);

        click(activity, R.id.iv_login_wx);
        List<String> wx = requests("v1.1.6/wx_login.php");
        assertEquals(1, wx.size());
        assertTrue(wx.get(0), wx.get(0).contains("openId=op1") && wx.get(0).contains("unionid=un1"));
        // In binding mode the title changes and the WeChat row is hidden.
        assertEquals("绑定手机号", text(activity, R.id.tv_login_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login_wx).getVisibility());

        type(activity, R.id.et_login_phone, "13800000002");
        type(activity, R.id.et_login_yzm, "2468");
        click(activity, R.id.rl_login_confirm);
        // In binding mode the confirm button calls bind.php instead of login.php.
        assertTrue(requests("v1.1.6/login.php").isEmpty());
        List<String> bind = requests("v1.1.6/bind.php");
        assertEquals(1, bind.size());
        // The bind request carries the token from the WeChat reply together with the typed phone.
        assertTrue(bind.get(0), bind.get(0).contains("token=tk9") && bind.get(0).contains("mobile=13800000002"));
        Intent next = nextStarted(activity);
        assertEquals(ActivityBeginnerGuidance.class.getName(), next.getComponent().getClassName());
        // The name and head image come from the identity file, since the bind reply has neither.
        assertEquals("Wei", next.getStringExtra("nickName"));
        assertEquals(url("head.png"), next.getStringExtra("headImage"));
        assertTrue(AppPreferences.getInstance().isLoginSuccess());
        assertEquals("9", AppPreferences.getInstance().getUserId());
    }

    @Test
    public void aNewWeChatUserWithAPhoneGoesOnToTheBeginnerGuidance() throws Exception {
        File identity = folder.newFile("wx.json");
        Files.write(identity.toPath(), "{\"openid\":\"op1\",\"unionid\":\"un1\",\"name\":\"Wei\"}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("ft.umeng_installed", "WEIXIN");
        System.setProperty("ft.umeng_identity", identity.getPath());
        // is_bind "1" with is_new_user 1 goes straight to the guidance screen with no binding
        // step.
        replies.put("v1.1.6/wx_login.php", String.format(LOGIN_OK, "9", "9", "1", 1, "9"));
        ActivityLogin activity = start(ActivityLogin.class, null);

        click(activity, R.id.iv_login_wx);
        Intent next = nextStarted(activity);
        // The null check turns a missing start into an assertion mismatch instead of a
        // NullPointerException.
        assertEquals(ActivityBeginnerGuidance.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void weChatLoginNeedsTheWeChatApp() {
        ActivityLogin activity = start(ActivityLogin.class, null);
        // Without an installed WeChat client the tap shows an install toast and sends nothing.
        click(activity, R.id.iv_login_wx);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        ActivityLogin activity = start(ActivityLogin.class, null);
        click(activity, R.id.tx_login_hint_one);
        Intent agreement = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The first agreement link opens WebViewActivity on infoId 5; the second, checked below,
        // opens infoId 4.
        assertTrue(agreement.getStringExtra("url").endsWith("h5/info.php?infoId=5"));
        // The page is started with the same intent to check that its WebView loads exactly that
        // url.
        WebViewActivity page = start(WebViewActivity.class, agreement);
        assertEquals(agreement.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        click(activity, R.id.tx_login_hint_two);
        assertTrue(nextStarted(activity).getStringExtra("url").endsWith("h5/info.php?infoId=4"));
    }
}
