/*
 * Static helpers and app-wide state shared across screens: Retrofit errors become localized
 * messages, server date strings of the form text(millis±offset) become formatted dates or day
 * counts, and amounts become whole-dollar strings. Images load through Picasso. The public static
 * flags are global mutable state that screens set and read, and setDefaultValue puts them back to
 * their starting values and clears the saved preferences. goToHomeScreen reads appVersion to pick
 * the start activity, so appVersion has to be set before that call or the login screen is chosen.
 */
package com.ralrarix.eurofresh.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralrarix.eurofresh.FThirdVersionActivity;
import com.ralrarix.eurofresh.FirstVersionActivity;
import com.ralrarix.eurofresh.LoginActivity;
import com.ralrarix.eurofresh.MyApplication;
import com.ralrarix.eurofresh.R;
import com.ralrarix.eurofresh.SecondVersionActivity;
import com.ralrarix.eurofresh.ThirdVersionActivity;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;

public class Utility {
    //English and Spanish language
    public static String english_local = "en";
    public static String spanish_local = "es";

    //Intent request code
    public static int KEY_COUPON_DETAILS_CODE = 100;
    /**
     * All thirteen request codes are distinct values, so a result handler can tell which screen
     * returned.
     */
    public static int KEY_DEPT_COUPON_DETAILS_CODE = 200;
    public static int KEY_COUPON_SEARCH_CODE = 3001;
    public static int KEY_PRODUCT_SEARCH_DETAILS_CODE = 2001;
    public static int KEY_WEEKLY_PRODUCT_CODE = 300;
    public static int KEY_WEEKLY_DEPT_PRODUCT_CODE = 400;
    public static int KEY_SHOPPING_LIST_CODE = 500;
    public static int KEY_PRODUCT_SEARCH_DETAILS = 600;
    public static int KEY_JUST_FOR_YOU_DETAILS = 800;
    public static int KEY_SHOPPING_PRODUCT_DETAILS = 700;
    public static int KEY_CHANGE_STORE = 900;
    public static int KEY_CHANGE_STORE_PROFILE = 1000;
    public static int KEY_SHOPPING_COUPON_DETAILS_CODE = 1001;

    // selects the home screen in goToHomeScreen
    public static double appVersion;

    //Notification variable
    public static String notification = "";

    public static String device_id = "3";

    //For Make change of Shopping List screen
    public static boolean isCouponChangedNouUpdateShopping = false;
    public static boolean isMakeMyStoreChange = false;

    //For coupon activity result
    public static boolean isCouponActivityResume = false;

    public static boolean isDisplayExistingCardLinkInWhitesFoodliner = true;
    public static boolean  isDisplayExistingCardLinkInKesslers =true;
    public static boolean isDisplayExistingCardLinkInBaeslers = true;

    //For just for you fragment resume
    public static boolean isJustForYouFragmentResume = false;

    //Set current select tab position
    public static int currentSelectTab = 0;

    //For sign up member card min length and max length
    public static Integer MemberCardMinLength, MemberCardMaxLength;

    /**
     * Within this class it is set to true only through setIsItemChanged and back to false only in
     * setDefaultValue; as a public field it can also be written directly.
     */
    public static boolean isItemChanged = false;

    //Set for rewards list change
    public static boolean isRewardsItemChanged = false;

    //this function use for error handler of retrofit call
    public static String showError(RetrofitError error, Context mContext) {
        // Only NETWORK-kind errors are logged, tagged with the calling context's class name; every
        // other kind maps to a message by HTTP status. For example, a 404 response gives the
        // unknown-error text and a 500 gives the internal-server-error text.
        String error_msg;
        if (error.getKind().equals(RetrofitError.Kind.NETWORK)) {
            // there was no response at all, more likely a NetworkError
            Log.e(mContext.getClass().getSimpleName(), "network error", error);
            error_msg = mContext.getString(R.string.un_able_to_connect_at_this_time);
        } else {
            // The null check keeps errors that carry no HTTP response from throwing here; they
            // fall through to the unknown-error text.
            if (error.getResponse() != null && error.getResponse().getStatus() == 500) {
                error_msg = mContext.getString(R.string.internal_server_error);
            } else {
                error_msg = mContext.getString(R.string.an_unknown_error_has_occurred);
            }

        }
        return error_msg;
    }

    //this is use for network connection available to app
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first and the method then returns false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //this function for get expire date in (month: day year) formate
    public static String getDateOFExpires(String offer_end_date) {
        // Takes the text between the first '(' and the first ')', drops any '+' or '-' offset, and
        // treats what remains as epoch milliseconds. For example, "x(1500+0100)y" gives "1500". A
        // string without both parentheses makes substring throw StringIndexOutOfBoundsException,
        // and a non-numeric remainder makes parseLong throw NumberFormatException.
        String endDateObject = offer_end_date.substring(offer_end_date.indexOf("(") + 1, offer_end_date.indexOf(")"));
        if (endDateObject.contains("+"))
            endDateObject = endDateObject.substring(0, endDateObject.indexOf("+"));
        else if (endDateObject.contains("-"))
            endDateObject = endDateObject.substring(0, endDateObject.indexOf("-"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(endDateObject));
        // SimpleDateFormat uses the device's default locale and time zone, so the month name and
        // even the calendar day can differ between devices; the offset cut off above is not
        // applied.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy");
        String dateString = simpleDateFormat.format(calendar.getTime());
        return dateString;
    }

    //this function get weekly gallery date
    public static String getDateOFWeeklyGallery(String startDate) {
        // Uses the same parsing as getDateOFExpires; only the output pattern differs, giving a
        // two-digit month and day.
        String endDateObject = startDate.substring(startDate.indexOf("(") + 1, startDate.indexOf(")"));
        if (endDateObject.contains("+"))
            endDateObject = endDateObject.substring(0, endDateObject.indexOf("+"));
        else if (endDateObject.contains("-"))
            endDateObject = endDateObject.substring(0, endDateObject.indexOf("-"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(endDateObject));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String dateString = simpleDateFormat.format(calendar.getTime());
        return dateString;
    }

    //this function set remaining days for validation
    public static String remainDays(String offer_end_date) {
        String endDateObject = offer_end_date.substring(offer_end_date.indexOf("(") + 1, offer_end_date.indexOf(")"));
        if (endDateObject.contains("+"))
            endDateObject = endDateObject.substring(0, endDateObject.indexOf("+"));
        else if (endDateObject.contains("-"))
            endDateObject = endDateObject.substring(0, endDateObject.indexOf("-"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(endDateObject));
        // The difference from now is in milliseconds, and toDays truncates toward zero. So 36
        // hours ahead (129,600,000 ms) gives "1", anything under a day on either side gives "0",
        // and past end dates give negative counts.
        long diff = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        return String.valueOf(days);
    }

    //get the drawable from resource using context
    public static Drawable getDrawable(Context mContext, int drawable) {
        // API 21 and later go through ContextCompat; earlier versions use the
        // Resources.getDrawable overload without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(mContext, drawable);
        } else {
            return mContext.getResources().getDrawable(drawable);
        }
    }

    //convert any price to dollar formate
    public static String convertAmountToString(String amount) {
        // Null or empty input returns "0" without a dollar sign.
        String convertedAmount = "0";
        if (amount != null && !amount.equalsIgnoreCase("")) {
            // The value is rounded half up to a whole number and grouped by the default locale's
            // NumberFormat, so with a US locale "1234.5" becomes "$1,235". Non-numeric text throws
            // NumberFormatException.
            Double _amount = Double.parseDouble(amount);
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(0);
            format.setMinimumFractionDigits(0);
            format.setRoundingMode(RoundingMode.HALF_UP);
            convertedAmount = "$" + format.format(_amount);
        }
        return convertedAmount;

    }

    //Track and send an analytics event
    public static void trackEvent(String category, String action, String label) {
        // Forwards to the application singleton, so MyApplication.getInstance must already return
        // an instance when this is called.
        MyApplication.getInstance().trackEvent(category, action, label);
    }

    //for set item change for making change in shopping list
    public static void setIsItemChanged() {
        // Only ever sets the flag; clearing it is left to setDefaultValue or to code that writes
        // the field.
        if (!isItemChanged)
            isItemChanged = true;
    }

    //load an image url into the view with a placeholder
    public static void bindImage(Context mContext, String url, ImageView img) {
        // The same placeholder image shows while the image loads and when the load fails.
        Picasso.get().load(url)
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(img);
    }

    //reset the state flags and clear the saved settings
    public static void setDefaultValue(Context mContext) {
        // Only these flags are reset before the saved settings are cleared; appVersion,
        // notification, device_id, the card length limits and the existing-card-link flags keep
        // their values.
        Utility.currentSelectTab = 0;
        Utility.isCouponChangedNouUpdateShopping = false;
        Utility.isMakeMyStoreChange = false;
        Utility.isCouponActivityResume = false;
        Utility.isJustForYouFragmentResume = false;
        Utility.isItemChanged = false;
        Utility.isRewardsItemChanged = false;
        PrefUtils.ClearSettingsDataWhileLogoutUser(mContext);
    }

    /**
     * Compares the literal "GroceryDepot" with each store name in turn; none of the listed names
     * equals it, so the method returns the default token.
     */
    public static String getWeeklyAdTokenBeforeLogin() {
        String token = "WEEKLY_AD_TOKEN_DEFAULT";
        if ("GroceryDepot".equals("MoonsHometownFoods")) {
            token = "WEEKLY_AD_TOKEN_1";
        } else if ("GroceryDepot".equals("DevonMarket")) {
            token = "WEEKLY_AD_TOKEN_2";
        } else if ("GroceryDepot".equals("SuperFreshMarket")) {
            token = "WEEKLY_AD_TOKEN_3";
        } else if ("GroceryDepot".equals("OrdGroceryKart")) {
            token = "WEEKLY_AD_TOKEN_4";
        } else if ("GroceryDepot".equals("GarysSuperFoods")) {
            token = "WEEKLY_AD_TOKEN_5";
        } else if ("GroceryDepot".equals("Supervalu")) {
            token = "WEEKLY_AD_TOKEN_6";
        } else if ("GroceryDepot".equals("BucheFoods")) {
            token = "WEEKLY_AD_TOKEN_7";
        } else if ("GroceryDepot".equals("EldensFreshFoods")) {
            token = "WEEKLY_AD_TOKEN_8";
        } else if ("GroceryDepot".equals("QuillinsQualityFoods")) {
            token = "WEEKLY_AD_TOKEN_9";
        } else if ("GroceryDepot".equals("TownAndCountryMarket")) {
            token = "WEEKLY_AD_TOKEN_10";
        } else if ("GroceryDepot".equals("ValliProduce")) {
            token = "WEEKLY_AD_TOKEN_11";
        } else if ("GroceryDepot".equals("VowellsMarketplace")) {
            token = "WEEKLY_AD_TOKEN_12";
        } else if ("GroceryDepot".equals("WaltsFoods")) {
            token = "WEEKLY_AD_TOKEN_13";
        } else if ("GroceryDepot".equals("WhitesFoodliner")) {
            token = "WEEKLY_AD_TOKEN_14";
        } else if ("GroceryDepot".equals("Mosers")) {
            token = "WEEKLY_AD_TOKEN_15";
        } else if ("GroceryDepot".equals("PrengerFoods")) {
            token = "WEEKLY_AD_TOKEN_16";
        } else if ("GroceryDepot".equals("LewisDrug")) {
            token = "WEEKLY_AD_TOKEN_17";
        }
        return token;
    }

    /**
     * Uses the same literal comparison pattern; "GroceryDepot" matches none of the names, so "1"
     * is returned.
     */
    public static String getStoreIdBeforeLogin() {
        String store = "1";
        if ("GroceryDepot".equals("Supervalu") || "GroceryDepot".equals("GoodHarvest")) {
            store = "2";
        } else if ("GroceryDepot".equals("JRMarket")) {
            store = "5";
        } else if ("GroceryDepot".equals("SmartSaver")) {
            store = "7";
        } else if ("GroceryDepot".equals("FranksFreshMarket")) {
            store = "2";
        }
        return store;
    }

    /**
     * "GroceryDepot" is compared against a different name, so the result is "1".
     */
    public static String getStoreIdForContactBeforeLogin() {
        String storeId = "1";
        if ("GroceryDepot".equals("SmartSaver")) {
            storeId = "6";
        }
        return storeId;
    }

    public static int dpToPx(Context context, int dp) {
        // densityDpi is an int widened to float, so density / 160 keeps its fraction. At 240 dpi,
        // 15 dp gives 22.5, which Math.round turns into 23.
        float density = context.getResources().getDisplayMetrics().densityDpi;
        // Scales by the display's density bucket over 160. At 320 dpi, 60 dp becomes 120 px.
        return Math.round(dp * (density / 160));
    }

    public static String getDetails(String item) {
        // Returns the text before the first "||", or the whole string when there is none, so
        // "Milk||2 lbs" gives "Milk". A null item throws NullPointerException.
        if(item.indexOf("||")!=-1)
            return item.substring(0, item.indexOf("||"));
        else
            return item;
    }

    //this function use to get current version select screen
    public static Intent goToHomeScreen(Context mContext) {
        Intent homeIntent;
        // The values 1.1, 1.2, 1.3 and 1.4 each pick a home activity. Any other value, including
        // the 0.0 a static double starts with, sends the user to LoginActivity.
        if (Utility.appVersion == 1.1) {
            homeIntent = new Intent(mContext, FirstVersionActivity.class);
        } else if (Utility.appVersion == 1.4) {
            homeIntent = new Intent(mContext, ThirdVersionActivity.class);
        } else if (Utility.appVersion == 1.2) {
            homeIntent = new Intent(mContext, SecondVersionActivity.class);
        } else if(Utility.appVersion == 1.3){
            homeIntent = new Intent(mContext, FThirdVersionActivity.class);
        } else {
            homeIntent = new Intent(mContext, LoginActivity.class);
        }
        // NEW_TASK with CLEAR_TASK makes the chosen activity the only one in its task, so Back
        // does not return to earlier screens; NEW_TASK also lets a non-activity context start it.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return homeIntent;
    }
}
