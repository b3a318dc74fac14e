/*
 * Reads and writes the app's saved settings in the private eurofresh_prefs file. Each setter uses
 * its own apply(), which updates memory at once and writes to disk in the background. The
 * signed-in user is kept as Gson JSON under user; the email and flip-details getters parse it
 * again on each call. The logout flag is set by setUser and by the landing screen.
 */
package com.ralrarix.eurofresh.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralrarix.eurofresh.models.FlipDetails;
import com.ralrarix.eurofresh.models.ResponseLogin;

/**
 * The app's saved settings, kept in one SharedPreferences file.
 */
public class PrefUtils {
    public static final String PREF_FILE = "eurofresh_prefs";
    public static final String PREF_IS_LOGOUT = "is_logout";
    public static final String PREF_IS_APP_FIRST_TIME = "is_app_first_time";
    public static final String PREF_IS_REMINDER = "is_reminder";
    public static final String PREF_USER = "user";
    public static final String PREF_USER_PIN = "user_pin";
    public static final String PREF_DEVICE_TOKEN = "device_token";
    public static final String PREF_LOCALE = "locale";
    public static final String PREF_FILTER_RESULT = "filter_result";

    /**
     * Every accessor opens the same file by name, and Android hands back one shared instance per
     * name, so an edit made through one call is seen by all the others.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    // True until a sign-in stores the user
    public static boolean getPrefIsLogout(Context context) {
        return getPrefs(context).getBoolean(PREF_IS_LOGOUT, true);
    }

    public static void setPrefIsLogout(Context context, boolean isLogout) {
        getPrefs(context).edit().putBoolean(PREF_IS_LOGOUT, isLogout).apply();
    }

    public static boolean getPrefIsAppFirstTime(Context context) {
        // Defaults to true while the key has never been written.
        return getPrefs(context).getBoolean(PREF_IS_APP_FIRST_TIME, true);
    }

    public static boolean getPrefIsReminder(Context context) {
        return getPrefs(context).getBoolean(PREF_IS_REMINDER, false);
    }

    public static void setPrefIsReminder(Context context, boolean isReminder) {
        getPrefs(context).edit().putBoolean(PREF_IS_REMINDER, isReminder).apply();
    }

    // Keeps the sign-in answer and marks the user signed in
    public static void setUser(Context context, ResponseLogin user) {
        // The JSON and the false logout flag go in one edit, so both are stored together; Gson
        // leaves null fields out of the stored JSON.
        getPrefs(context).edit().putString(PREF_USER, new Gson().toJson(user)).putBoolean(PREF_IS_LOGOUT, false).apply();
    }

    public static ResponseLogin getUser(Context context) {
        // With nothing stored, getString gives null and Gson's fromJson returns null, so callers
        // get null rather than an empty user.
        return new Gson().fromJson(getPrefs(context).getString(PREF_USER, null), ResponseLogin.class);
    }

    public static String getPrefUserEmail(Context context) {
        ResponseLogin user = getUser(context);
        // Gives "" instead of null, both when no user is stored and when the stored user has no
        // email.
        return user == null || user.getEmail() == null ? "" : user.getEmail();
    }

    public static FlipDetails getPrefFlipDetails(Context context) {
        ResponseLogin user = getUser(context);
        // Null when no user is stored or when the stored sign-in answer had no FlipDetails.
        return user == null ? null : user.getFlipDetails();
    }

    public static String getPrefUserPIN(Context context) {
        // Reads "" when no PIN is stored; storing null removes the key, so this never gives null.
        return getPrefs(context).getString(PREF_USER_PIN, "");
    }

    public static void setPrefUserPIN(Context context, String pin) {
        getPrefs(context).edit().putString(PREF_USER_PIN, pin).apply();
    }

    public static String getPrefDeviceToken(Context context) {
        return getPrefs(context).getString(PREF_DEVICE_TOKEN, "");
    }

    public static void setPrefDeviceToken(Context context, String token) {
        getPrefs(context).edit().putString(PREF_DEVICE_TOKEN, token).apply();
    }

    public static String getPrefLocale(Context context) {
        // An empty result makes LocaleHelper.onAttach keep the device's language.
        return getPrefs(context).getString(PREF_LOCALE, "");
    }

    public static void setPrefFilterResult(Context context, String filterResult) {
        getPrefs(context).edit().putString(PREF_FILTER_RESULT, filterResult).apply();
    }

    // Clears the session's settings; the user, PIN, remember flag, token and locale stay, since
    // sign-in calls this right after storing them
    public static void ClearSettingsDataWhileLogoutUser(Context context) {
        getPrefs(context).edit().remove(PREF_FILTER_RESULT).apply();
    }
}
