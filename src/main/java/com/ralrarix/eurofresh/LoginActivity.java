/*
 * Runs the sign-in screen: setContent wires the views, loads saved credentials, fetches a push
 * token if none is stored and starts a company-settings request whose answer decides which
 * registration paths are offered. onResume then calls setLocalization, which redraws every label
 * in the stored locale. Sign-in goes through checkValidation, then loginAsync, which posts the
 * credentials and, on success, stores the user and opens HomeActivity. The three inner tasks share
 * one pattern: onPreExecute shows a non-cancelable progress dialog, and both callbacks dismiss it
 * before handling the result. The settings tasks write card-length limits into static Utility
 * fields and set isvisible_btn_registerwith_card, which onClick reads later.
 */
package com.ralrarix.eurofresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrarix.eurofresh.Utils.AlertUtil;
import com.ralrarix.eurofresh.Utils.LocaleHelper;
import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;
import com.ralrarix.eurofresh.async.BaseRestAsyncTask;
import com.ralrarix.eurofresh.async.Result;
import com.ralrarix.eurofresh.models.GetContactInfo;
import com.ralrarix.eurofresh.models.RequestGetCompanySettingsByStoreGroup;
import com.ralrarix.eurofresh.models.RequestLogin;
import com.ralrarix.eurofresh.models.ResponseLogin;
import com.ralrarix.eurofresh.webapi.EnvironmentConfig;
import com.ralrarix.eurofresh.webapi.PetesFreshApiService;

import java.util.Map;
import java.util.Set;

import retrofit.RetrofitError;

/**
 * Handles every tappable view itself through onClick, so each clickable view gets this activity as
 * its listener in setContent.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    EditText edt_username, edt_pin;
    TextView txt_btn_forgot_pin, txt_btn_signin, txt_btn_register, txt_btn_registerwith_card;
    CheckBox check_remember_me;
    TextView txt_btn_location, txt_btn_contact, txt_btn_weekly_ad;
    Toolbar loginToolbar;
    TextView txtToolbarTitle;
    ImageView txtBack;
    LinearLayout linLocalization;
    TextView lblChooseLan;
    Context context;
    /**
     * Starts false and is changed only by the settings responses; while true, tapping register
     * opens a link-card confirmation dialog instead of RegisterActivity.
     */
    boolean isvisible_btn_registerwith_card = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setContent();
    }

    /**
     * Reads the views and sets their starting state; onCreate calls it once, after setContentView,
     * because every findViewById here needs the inflated layout.
     */
    public void setContent() {
        context = LoginActivity.this;
        // Reaching this screen records the user as logged out in preferences, and the shared tab
        // index goes back to the first tab.
        PrefUtils.setPrefIsLogout(context, true);
        Utility.currentSelectTab = 0;
        loginToolbar = (Toolbar) findViewById(R.id.loginToolbar);
        loginToolbar.setVisibility(View.GONE);
        txtBack = (ImageView) findViewById(R.id.txtBack);
        txtBack.setOnClickListener(this);
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_pin = (EditText) findViewById(R.id.edt_pin);
        txt_btn_forgot_pin = (TextView) findViewById(R.id.txt_btn_forgot_pin);
        txt_btn_forgot_pin.setOnClickListener(this);
        txt_btn_signin = (TextView) findViewById(R.id.txt_btn_signin);
        txt_btn_signin.setOnClickListener(this);
        txt_btn_register = (TextView) findViewById(R.id.txt_btn_register);
        txt_btn_register.setOnClickListener(this);

        String str_new_user = getString(R.string.new_user);
        String str_register_here = getString(R.string.register_here);
        String st = str_new_user + "<u>" + str_register_here + "</u>";

        txt_btn_register.setText(Html.fromHtml(st));
        linLocalization = (LinearLayout) findViewById(R.id.linLocalization);
        linLocalization.setVisibility(View.GONE);
        linLocalization.setOnClickListener(this);
        if ("GroceryDepot".equals("BuyForLess") || "GroceryDepot".equals("SmartSaver")) {
            linLocalization.setVisibility(View.VISIBLE);
        }
        check_remember_me = (CheckBox) findViewById(R.id.check_remember_me);
        Typeface font = Typeface.createFromAsset(getAssets(), "roboto_light.ttf");
        check_remember_me.setTypeface(font);
        txt_btn_location = (TextView) findViewById(R.id.txt_btn_location);
        txt_btn_location.setOnClickListener(this);
        txt_btn_contact = (TextView) findViewById(R.id.txt_btn_contact);
        txt_btn_contact.setOnClickListener(this);
        txt_btn_registerwith_card = (TextView) findViewById(R.id.txt_btn_registerwith_card);
        txt_btn_registerwith_card.setVisibility(View.GONE);
        txt_btn_weekly_ad = (TextView) findViewById(R.id.txt_btn_weekly_ad);
        if ("GroceryDepot".equals("SunsetFoods")) {
            txt_btn_weekly_ad.setVisibility(View.VISIBLE);
            txt_btn_weekly_ad.setOnClickListener(this);
        } else {
            txt_btn_weekly_ad.setVisibility(View.GONE);
        }
        // Only starts the request here; its callbacks run later on the UI thread and may change
        // register visibility and the link-card flag after the rest of this method has finished.
        new GetGlobalContactSettingsAsync().execute();
        String str_link_with = getString(R.string.lbl_link_with);
        String str_reward_card = getString(R.string.lbl_reward_card);
        String rewardcard = str_link_with + context.getString(R.string.app_name) + str_reward_card;
        txt_btn_registerwith_card.setText(rewardcard);
        if ("GroceryDepot".equals("Kesslers")) {
            txt_btn_registerwith_card.setText(R.string.lbl_pump_card);
        }
        txt_btn_registerwith_card.setOnClickListener(this);
        // Pressing the keyboard's Done key on the PIN field runs the same validate-then-login path
        // as the sign-in button. The event is reported as handled even when validation fails.
        edt_pin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (checkValidation()) {
                        new loginAsync().execute();
                    }
                    return true;
                }
                return false;
            }
        });
        // With remember-me saved, both the email and the PIN are restored; otherwise only the
        // email is filled and the PIN stays blank.
        if (PrefUtils.getPrefIsReminder(context)) {
            check_remember_me.setChecked(true);
            edt_username.setText(PrefUtils.getPrefUserEmail(context));
            edt_pin.setText(PrefUtils.getPrefUserPIN(context));
        } else {
            edt_username.setText(PrefUtils.getPrefUserEmail(context));
        }
        // A token is requested only when none is stored. The listener is bound to this activity,
        // so the result is dropped if the activity stops first. A login sent before it arrives
        // carries the empty stored token.
        if (PrefUtils.getPrefDeviceToken(context).equalsIgnoreCase("")) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String newToken = instanceIdResult.getToken();
                            PrefUtils.setPrefDeviceToken(context, newToken);
                            Log.d("Registration id", newToken);
                        }
                    });
        }
        Log.v("TAG", "Utility.appVersion ==>" + Utility.appVersion);
        // When the shared version value matches one of these, the toolbar is shown and the three
        // pre-login shortcuts are hidden; onBackPressed then goes to the home-screen intent
        // instead of finishing.
        if (Utility.appVersion == 1.4 || Utility.appVersion == 1.1 || Utility.appVersion == 1.2 || Utility.appVersion == 1.3) {
            loginToolbar.setVisibility(View.VISIBLE);
            txt_btn_weekly_ad.setVisibility(View.GONE);
            txt_btn_contact.setVisibility(View.GONE);
            txt_btn_location.setVisibility(View.GONE);
        }
        lblChooseLan = (TextView) findViewById(R.id.lblChooseLan);
        txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        if ("GroceryDepot".equals("Countryfairfoods")) {
            txt_btn_location.setTextColor(ContextCompat.getColor(context, R.color.white));
            txt_btn_contact.setTextColor(ContextCompat.getColor(context, R.color.white));
            txt_btn_register.setTextColor(ContextCompat.getColor(context, R.color.white));
            txt_btn_forgot_pin.setTextColor(ContextCompat.getColor(context, R.color.white));
            check_remember_me.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }


    /**
     * Dispatches on the clicked view's id; every tracked action logs an event before it navigates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtBack:
                onBackPressed();
                break;
            case R.id.txt_btn_forgot_pin:
                Utility.trackEvent(getClass().getSimpleName(), "Forgot PIN", "Press On Forgot Pin");
                startActivity(new Intent(context, ForgotPinActivity.class));
                break;
            case R.id.txt_btn_register:
                Utility.trackEvent(getClass().getSimpleName(), "Register", "Press On Register");
                // Chooses between the link-card confirmation dialog and the plain registration
                // screen, using the flag set by the settings response; before that response
                // arrives the flag is false.
                if (isvisible_btn_registerwith_card) {
                    if ("GroceryDepot".equals("Kesslers")) {
                        AlertUtil.createConfirmDialogForLinkCard(context, getString(R.string.have_pump_perks_card));
                    } else if ("GroceryDepot".equals("Baeslers")) {
                        AlertUtil.createConfirmDialogForLinkCard(context, getString(R.string.have_perks_card));
                    } else if ("GroceryDepot".equals("GoodHarvest")) {
                        AlertUtil.createConfirmDialogForLinkCard(context, getString(R.string.have_ECO_card));
                    } else if ("GroceryDepot".equals("MillersMarkets")) {
                        AlertUtil.createConfirmDialogForLinkCard(context, getString(R.string.have_Miller_card));
                    } else {
                        AlertUtil.createConfirmDialogForLinkCard(context, getString(R.string.loyalty_card));
                    }
                } else {
                    startActivity(new Intent(context, RegisterActivity.class));
                }
                break;
            case R.id.txt_btn_signin:
                Utility.trackEvent(getClass().getSimpleName(), "Sign In", "Press On Sign In");
                // The request is created only after validation passes, so loginAsync always reads
                // a non-empty username and a four-character PIN.
                if (checkValidation()) {
                    new loginAsync().execute();
                }
                break;
            case R.id.txt_btn_location:
                Utility.trackEvent(getClass().getSimpleName(), "Location", "Press on location tab in login screen");
                startActivity(new Intent(context, LocationWithoutLoginActivity.class));
                break;
            case R.id.txt_btn_contact:
                Utility.trackEvent(getClass().getSimpleName(), "Contact", "Press on contact tab in login screen");
                Intent iContact;
                if ("GroceryDepot".equals("BrinksMarket")) {
                    iContact = new Intent(context, BrinksContactActivity.class);
                } else {
                    iContact = new Intent(context, DynimicContactActivity.class);
                }
                // Tells the contact screen it was opened without a logged-in user.
                iContact.putExtra("WithoutLogin", true);
                startActivity(iContact);
                break;
            case R.id.linLocalization:
                Intent loc = new Intent(context, ChooseLanguageActivity.class);
                // Tells the language screen it was opened from login rather than from home.
                loc.putExtra("fromHome", false);
                startActivity(loc);
                overridePendingTransition(R.anim.slide_in_top, R.anim.stay);
                break;
            case R.id.txt_btn_registerwith_card:
                startActivity(new Intent(context, RegisterWithMyCardActivity.class));
                break;
            case R.id.txt_btn_weekly_ad:
                Utility.trackEvent(getClass().getSimpleName(), "Weekly Ad Before Login", "Press on weekly ad before login in login screen");
                startActivity(new Intent(context, WeeklyAdBeforeLoginActivity.class));
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, putting the error and
     * focus on that field. Both values are trimmed first, so " 1234 " passes, while "12345" passes
     * the empty checks and fails on length 5.
     */
    private boolean checkValidation() {
        String username = edt_username.getText().toString().trim();
        String pin = edt_pin.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            edt_username.setError(getString(R.string.errror_username));
            edt_username.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(pin)) {
            edt_pin.setError(getString(R.string.error_pin));
            edt_pin.requestFocus();
            return false;
        } else if (pin.length() != 4) {
            edt_pin.setError(getString(R.string.error_login_pin));
            edt_pin.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Passes the base context through LocaleHelper.onAttach before the activity attaches it, so
     * resources loaded during onCreate already follow the locale LocaleHelper supplies.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Runs after onCreate and again whenever the user comes back, for example from
     * ChooseLanguageActivity, so a newly chosen language shows without recreating the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLocalization();
    }

    /**
     * Builds a context for the stored locale and reads every label from its resources, so the
     * texts follow the saved language even where the activity's own resources differ. Because it
     * runs after setContent, its texts replace the ones set there.
     */
    private void setLocalization() {
        Context mContext = LocaleHelper.setLocale(this, PrefUtils.getPrefLocale(context));
        Resources mResources = mContext.getResources();
        // The two known locales show their language name; any other value shows the localized
        // prompt to choose a language.
        if (Utility.english_local.equals(PrefUtils.getPrefLocale(context))) {
            lblChooseLan.setText("English");
        } else if (Utility.spanish_local.equals(PrefUtils.getPrefLocale(context))) {
            lblChooseLan.setText("Español");
        } else {
            lblChooseLan.setText(mResources.getString(R.string.lbl_choose_language));
        }
        edt_username.setHint(mResources.getString(R.string.username_e_mail_address));
        edt_pin.setHint(mResources.getString(R.string.pin));
        check_remember_me.setText(mResources.getString(R.string.remember_me));
        String forgetPin = "<u>" + mResources.getString(R.string.forgot_pin) + "</u>";
        txt_btn_forgot_pin.setText(Html.fromHtml(forgetPin));
        txt_btn_signin.setText(mResources.getString(R.string.sign_in));
        String new_user = mResources.getString(R.string.new_user);
        String register_now = mResources.getString(R.string.register_here);
        // The underlined part is rendered by Html.fromHtml; unlike setContent, a space separates
        // the two strings.
        String st = new_user + " <u>" +register_now + "</u>";
        txt_btn_register.setText(Html.fromHtml(st));
        String link_with = mResources.getString(R.string.lbl_link_with);
        String app_name = mResources.getString(R.string.app_name);
        String reward_card = mResources.getString(R.string.lbl_reward_card);
        String rewardcard = link_with + app_name + reward_card;
        txt_btn_registerwith_card.setText(rewardcard);
        txt_btn_location.setText(mResources.getString(R.string.locations));
        txt_btn_weekly_ad.setText(mResources.getString(R.string.weekly_ad));
        txt_btn_contact.setText(mResources.getString(R.string.contact));
        txtToolbarTitle.setText(mResources.getString(R.string.txt_signin));
    }

    // Login Async Task
    public class loginAsync extends BaseRestAsyncTask<Void, ResponseLogin> {
        /**
         * progressbarfull lives from onPreExecute until one of the callbacks dismisses it and sets
         * it to null.
         */
        Dialog progressbarfull;
        RequestLogin requestLogin;

        /**
         * Reads the fields when the task is constructed on the UI thread, so later edits do not
         * change the request that doInBackground sends.
         */
        public loginAsync() {
            String username = edt_username.getText().toString().trim();
            String pin = edt_pin.getText().toString().trim();
            RequestLogin request = new RequestLogin();
            request.setUserName(username);
            request.setPassword(pin);
            request.setDeviceInfo(PrefUtils.getPrefDeviceToken(context));
            request.setDeviceId(Utility.device_id);
            request.setCustomerId("1");
            request.setMobileOS("android");
            request.setDeviceRegistrationId("1.1");
            // Combines the kernel version from the system property with the build's incremental
            // id, for example "4.9.1(12345)".
            request.setMobileOSVersion(System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")");
            request.setMobileModel(Build.MODEL + " (" + Build.PRODUCT + ")");
            this.requestLogin = request;
        }

        /**
         * Shows a full-screen progress dialog with no title and no dim. requestWindowFeature runs
         * before setContentView because Android requires window features to be set before content
         * is added.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbarfull = new Dialog(context);
            progressbarfull.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressbarfull.setContentView(R.layout.full_process_dialog);
            progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Not cancelable, so the user cannot dismiss it by touch or back press while the
            // request runs; only the callbacks close it.
            progressbarfull.setCancelable(false);
            progressbarfull.show();
        }

        @Override
        public void onFailure(RetrofitError error) {
            error.printStackTrace();
            if (progressbarfull != null) {
                try {
                    progressbarfull.dismiss();
                    progressbarfull = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
            // Utility.showError turns the network error into text; a null result means no dialog
            // is shown.
            String errorMessage = Utility.showError(error, context);
            if (errorMessage != null) {
                AlertUtil.showInfoDialog(context, errorMessage);
            }
        }

        /**
         * Dismisses the dialog first, then branches on the server error code: "1" is treated as
         * success; any other code shows the server's details when they are present and non-empty.
         */
        @Override
        public void onSuccess(ResponseLogin responseLogin) {
            if (progressbarfull != null) {
                try {
                    progressbarfull.dismiss();
                    progressbarfull = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
            // A success code alone is not enough: an empty member number shows the member error
            // and keeps the user on this screen.
            if (responseLogin.getErrorMesasge().getErrorCode().equalsIgnoreCase("1")) {
                if (!TextUtils.isEmpty(responseLogin.getMemberNumber())) {
                    // Builds the tracking id from the user id and member number, for example user
                    // 42 and member "1001" give "42_1001".
                    MyApplication.getInstance().setUserId(responseLogin.getUserId() + "_" + responseLogin.getMemberNumber());
                    Utility.trackEvent("Set is Remember", "is Remember " + check_remember_me.isChecked(), "set remember login credentials");
                    PrefUtils.setPrefIsReminder(context, check_remember_me.isChecked());
                    PrefUtils.setUser(context, responseLogin);
                    // Saves the PIN only when remember-me is checked, and an empty string
                    // otherwise, so the next visit fills only the email. The value is the field's
                    // raw text, not the trimmed value sent in the request.
                    PrefUtils.setPrefUserPIN(context, check_remember_me.isChecked() ? edt_pin.getText().toString() : "");
                    Utility.setDefaultValue(context);
                    Intent intent = new Intent(context, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    AlertUtil.showInfoDialog(context, getString(R.string.member_no_error));
                }
            } else {
                // Errors while reading the error details are printed and swallowed, so a malformed
                // failure response shows nothing.
                try {
                    if (responseLogin.getErrorMesasge().getErrorDetails() != null) {
                        if (!responseLogin.getErrorMesasge().getErrorDetails().equalsIgnoreCase("")) {
                            AlertUtil.showInfoDialog(context, responseLogin.getErrorMesasge().getErrorDetails());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs off the UI thread and only sends the request built in the constructor.
         */
        @Override
        protected Result<ResponseLogin> doInBackground(Void... params) {
            return PetesFreshApiService.getInstance().createUserLogin(requestLogin);
        }
    }


    // GetGlobalContactSettings Async Task
    public class GetGlobalContactSettingsAsync extends BaseRestAsyncTask<Void, JsonElement> {
        /**
         * Same progress-dialog lifecycle as in loginAsync.
         */
        Dialog progressbarfull;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbarfull = new Dialog(context);
            progressbarfull.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressbarfull.setContentView(R.layout.full_process_dialog);
            progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            progressbarfull.setCancelable(false);
            progressbarfull.show();
        }

        @Override
        public void onFailure(RetrofitError error) {
            error.printStackTrace();
            if (progressbarfull != null) {
                try {
                    progressbarfull.dismiss();
                    progressbarfull = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
            String errorMessage = Utility.showError(error, context);
            if (errorMessage != null) {
                AlertUtil.showInfoDialog(context, errorMessage);
            }
        }

        /**
         * Looks only at the top-level entry named CompanySettings, matched case-insensitively,
         * whose value is an object. Any other shape is skipped, and a non-object response throws
         * inside the outer try and is only printed.
         */
        @Override
        public void onSuccess(JsonElement jsonElement) {
            if (progressbarfull != null) {
                try {
                    progressbarfull.dismiss();
                    progressbarfull = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
            try {
                // Example:
                // {"CompanySettings":{"AllowNewRegistration":true,"MemberCardMinLength":"x"}}
                // shows register, leaves the link-card flag false, and sets the minimum to -1
                // because "x" fails getAsInt.
                Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
                for (Map.Entry<String, JsonElement> entry : entries) {
                    String key1 = entry.getKey();
                    Log.v("list key", key1);
                    if (key1.equalsIgnoreCase("CompanySettings")) {
                        if (entry.getValue().isJsonObject()) {
                            JsonObject jsonObject = entry.getValue().getAsJsonObject();
                            boolean isnewregistration = false;
                            try {
                                // A missing key makes get return null, so the call throws, the
                                // catch runs, and the default false hides the register button.
                                isnewregistration = jsonObject.get("AllowNewRegistration").getAsBoolean();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isnewregistration) {
                                txt_btn_register.setVisibility(View.VISIBLE);
                            } else {
                                txt_btn_register.setVisibility(View.GONE);
                            }
                            boolean isnewregistration_card = false;
                            try {
                                isnewregistration_card = jsonObject.get("AllowLinkCardRegistration").getAsBoolean();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isnewregistration_card) {
                                // Only stores the flag; onClick reads it when register is tapped.
                                isvisible_btn_registerwith_card = true;
                            } else {
                                isvisible_btn_registerwith_card = false;
                            }
                            try {
                                // Stores the limits in static Utility fields for other screens; a
                                // missing or non-numeric value becomes -1.
                                Utility.MemberCardMinLength = jsonObject.get("MemberCardMinLength").getAsInt();
                            } catch (Exception e) {
                                Utility.MemberCardMinLength = -1;
                                e.printStackTrace();
                            }
                            try {
                                Utility.MemberCardMaxLength = jsonObject.get("MemberCardMaxLength").getAsInt();
                            } catch (Exception e) {
                                Utility.MemberCardMaxLength = -1;
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the request from the app name and client id string resources, the store group
         * from EnvironmentConfig and the store id from Utility.
         */
        @Override
        protected Result<JsonElement> doInBackground(Void... params) {
            RequestGetCompanySettingsByStoreGroup request = new RequestGetCompanySettingsByStoreGroup();
            request.setClientAppName(getString(R.string.app_name));
            request.setClientId(getString(R.string.client_id));
            request.setStoreGroupId(EnvironmentConfig.GetClientStore());
            request.setStoreId(Utility.getStoreIdForContactBeforeLogin());
            return PetesFreshApiService.getInstance().GetCompanySettingsAndContactInfoByStoreGroup(request);
        }
    }

    // GetContactInfo Async Task
    public class GetContactInfoAsync extends BaseRestAsyncTask<Void, GetContactInfo> {
        /**
         * Uses the same dialog lifecycle as the other tasks, but this response carries its values
         * as strings.
         */
        Dialog progressbarfull;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbarfull = new Dialog(context);
            progressbarfull.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressbarfull.setContentView(R.layout.full_process_dialog);
            progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            progressbarfull.setCancelable(false);
            progressbarfull.show();
        }

        @Override
        public void onFailure(RetrofitError error) {
            error.printStackTrace();
            if (progressbarfull != null) {
                try {
                    progressbarfull.dismiss();
                    progressbarfull = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
            String errorMessage = Utility.showError(error, context);
            if (errorMessage != null) {
                AlertUtil.showInfoDialog(context, errorMessage);
            }
        }

        @Override
        public void onSuccess(GetContactInfo getContactInfo) {
            if (progressbarfull != null) {
                try {
                    progressbarfull.dismiss();
                    progressbarfull = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
            // A null or empty length becomes -1, and any other text goes to Integer.parseInt, so
            // "8" gives 8.
            if (getContactInfo.getMemberCardMinLength() != null && !getContactInfo.getMemberCardMinLength().equals("")) {
                Utility.MemberCardMinLength = Integer.parseInt(getContactInfo.getMemberCardMinLength());
            } else {
                Utility.MemberCardMinLength = -1;
            }
            if (getContactInfo.getMemberCardMaxLength() != null && !getContactInfo.getMemberCardMaxLength().equals("")) {
                Utility.MemberCardMaxLength = Integer.parseInt(getContactInfo.getMemberCardMaxLength());
            } else {
                Utility.MemberCardMaxLength = -1;
            }
            // Registration is offered only when the text equals "true", ignoring case; null or any
            // other value hides the button.
            if (getContactInfo.getAllowNewRegistration() != null && getContactInfo.getAllowNewRegistration().equalsIgnoreCase("true")) {
                txt_btn_register.setVisibility(View.VISIBLE);
            } else {
                txt_btn_register.setVisibility(View.GONE);
            }
            if (getContactInfo.getAllowLinkCardRegistration() != null && getContactInfo.getAllowLinkCardRegistration().equalsIgnoreCase("true")) {
                isvisible_btn_registerwith_card = true;
            } else {
                isvisible_btn_registerwith_card = false;
            }
        }

        /**
         * Fetches contact info with no request body.
         */
        @Override
        protected Result<GetContactInfo> doInBackground(Void... params) {
            return PetesFreshApiService.getInstance().GetContactInfo();
        }
    }

    /**
     * With the toolbar visible, Back starts the home-screen intent and leaves this activity open;
     * otherwise it closes the login screen.
     */
    @Override
    public void onBackPressed() {
        if (loginToolbar.getVisibility() == View.VISIBLE) {
            startActivity(Utility.goToHomeScreen(context));
        } else {
            finish();
        }
    }
}
