/*
 * Tests the sign-in screen. open clears Utility.MemberCardMinLength and waits for it to be filled
 * again, which signals that the company settings request made at launch has returned; enter fills
 * the form, and signIn clicks the button and expects Home next. The tests cover what is stored
 * after signing in, the form checks that stop a request, the dialogs for server and network
 * failures, refilling a remembered PIN, how company settings shape registration, the links, and
 * the saved language.
 */
package com.ralrarix.eurofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    private LoginActivity open() throws InterruptedException {
        // The value is cleared first so the wait below ends only when this launch's settings reply
        // sets it, not on a value left over from an earlier launch.
        Utility.MemberCardMinLength = null;
        LoginActivity login = launch(LoginActivity.class);
        waitFor(() -> Utility.MemberCardMinLength != null);
        return login;
    }

    private static void enter(LoginActivity login, String user, String pin, boolean remember) {
        ((EditText) login.findViewById(R.id.edt_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_pin)).setText(pin);
        ((CheckBox) login.findViewById(R.id.check_remember_me)).setChecked(remember);
    }

    private static void signIn(LoginActivity login, String user, String pin, boolean remember) throws InterruptedException {
        enter(login, user, pin, remember);
        login.findViewById(R.id.txt_btn_signin).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Waits for an alert that is showing with exactly this message, then dismisses it. A later
     * wait therefore needs a new dialog, since a dismissed one no longer counts as showing.
     */
    private static void waitForDialog(String text) throws InterruptedException {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && text.equals(message(dialog));
        });
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void signingInOpensHomeAndStoresTheUser() throws Exception {
        LoginActivity login = open();
        String token = PrefUtils.getPrefDeviceToken(app);
        // A device token is already stored when the screen opens, before any sign-in.
        assertFalse(token.isEmpty());

        signIn(login, "jane", "1234", false);
        assertTrue(login.isFinishing());
        assertFalse(PrefUtils.getPrefIsLogout(app));
        assertEquals("jane@example.com", PrefUtils.getPrefUserEmail(app));
        // With remember-me off, the stored PIN is empty.
        assertEquals("", PrefUtils.getPrefUserPIN(app));
        // No log line may contain the PIN as a quoted JSON value.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("\"1234\""));
        }
        // The server keeps the DeviceInfo sent with the login, which must equal the token stored
        // on the device.
        assertEquals(token, storeData.getAsJsonArray("Users").get(0).getAsJsonObject().get("DeviceInfo").getAsString());
        // The last entry under the app's tag names the user as UserId_MemberNumber, here
        // "101_4000000101".
        String event = ShadowLog.getLogsForTag(MyApplication.TAG).get(ShadowLog.getLogsForTag(MyApplication.TAG).size() - 1).msg;
        assertTrue(event, event.contains("user=101_4000000101"));
    }

    @Test
    public void formChecksStopTheRequest() throws Exception {
        LoginActivity login = open();
        EditText username = login.findViewById(R.id.edt_username);
        EditText pin = login.findViewById(R.id.edt_pin);
        // This is the baseline count of shown dialogs. It must be unchanged at the end, which
        // shows that none of the checks below reached the server.
        int dialogs = ShadowDialog.getShownDialogs().size();
        View signIn = login.findViewById(R.id.txt_btn_signin);

        // A username of a single space is treated as empty.
        enter(login, " ", "1234", false);
        signIn.performClick();
        assertEquals(login.getString(R.string.errror_username), String.valueOf(username.getError()));
        enter(login, "jane", "", false);
        signIn.performClick();
        assertEquals(login.getString(R.string.error_pin), String.valueOf(pin.getError()));
        // A five-digit PIN is refused with its own error, while "1234" passes in the sign-in test.
        // The Done action on the keyboard runs the same checks as the button.
        enter(login, "jane", "12345", false);
        pin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(login.getString(R.string.error_login_pin), String.valueOf(pin.getError()));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void failedSignInsShowWhy() throws Exception {
        LoginActivity login = open();
        enter(login, "jane", "9999", false);
        ((EditText) login.findViewById(R.id.edt_pin)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForDialog("The PIN you entered is incorrect.");

        // An address that matches no user shows the app's member_no_error string rather than the
        // server's text.
        enter(login, "sam@example.com", "4321", false);
        login.findViewById(R.id.txt_btn_signin).performClick();
        waitForDialog(login.getString(R.string.member_no_error));

        // With the server stopped, the request fails at the network level. The member stays logged
        // out, no screen is started, and the server is restarted at the end.
        store.stop();
        login.findViewById(R.id.txt_btn_signin).performClick();
        waitForDialog(login.getString(R.string.un_able_to_connect_at_this_time));
        assertTrue(PrefUtils.getPrefIsLogout(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        store.start();
    }

    @Test
    public void rememberMeRefillsThePinOnlyWhenTicked() throws Exception {
        // After a sign-in with remember-me ticked, reopening the screen fills both fields. After a
        // later sign-in with it unticked, the username is kept but the PIN is left empty.
        signIn(open(), "jane", "1234", true);
        LoginActivity login = open();
        assertEquals("jane@example.com", ((EditText) login.findViewById(R.id.edt_username)).getText().toString());
        assertEquals("1234", ((EditText) login.findViewById(R.id.edt_pin)).getText().toString());

        signIn(login, "jane", "1234", false);
        login = open();
        assertEquals("jane@example.com", ((EditText) login.findViewById(R.id.edt_username)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.edt_pin)).getText().toString());
    }

    @Test
    public void companySettingsDecideRegister() throws Exception {
        JsonObject settings = storeData.getAsJsonArray("Stores").get(0).getAsJsonObject().getAsJsonObject("CompanySettings");
        // With new registration turned off, the register link is hidden; MemberCardMinLength is
        // read from the same settings as 10.
        settings.addProperty("AllowNewRegistration", false);
        assertEquals(View.GONE, open().findViewById(R.id.txt_btn_register).getVisibility());
        assertEquals(10, (int) Utility.MemberCardMinLength);

        settings.addProperty("AllowNewRegistration", true);
        settings.addProperty("AllowLinkCardRegistration", true);
        // A missing MemberCardMaxLength becomes -1.
        settings.remove("MemberCardMaxLength");
        LoginActivity login = open();
        assertEquals(-1, (int) Utility.MemberCardMaxLength);
        login.findViewById(R.id.txt_btn_register).performClick();
        // With link-card registration on, Register first asks about a loyalty card. The positive
        // button leads to the card registration screen and the negative button to plain
        // registration.
        AlertDialog question = latestDialog();
        assertEquals(login.getString(R.string.loyalty_card), message(question));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RegisterWithMyCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        LoginActivity login = open();
        // With the settings unchanged, Register goes straight to RegisterActivity without asking.
        login.findViewById(R.id.txt_btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        login.findViewById(R.id.txt_btn_forgot_pin).performClick();
        assertEquals(ForgotPinActivity.class.getName(), nextStarted().getComponent().getClassName());
        login.findViewById(R.id.txtBack).performClick();
        assertEquals(ThirdVersionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedLocaleNamesTheLanguage() throws Exception {
        // The saved locale "es" is applied to the screen's configuration and named in the language
        // label.
        app.getSharedPreferences(PrefUtils.PREF_FILE, 0).edit().putString(PrefUtils.PREF_LOCALE, "es").commit();
        LoginActivity login = open();
        assertEquals("Español", ((TextView) login.findViewById(R.id.lblChooseLan)).getText().toString());
        assertEquals("es", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
