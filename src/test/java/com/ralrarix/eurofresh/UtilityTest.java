/*
 * Tests Utility's static helpers: date strings in the /Date(millis±offset)/ form, days remaining,
 * dollar amounts, detail text, error messages for Retrofit failures, the home screen for each app
 * version, and the session reset. The default time zone and locale are set to UTC and US before
 * each test and restored afterwards, because the formatted dates and grouped amounts depend on
 * them.
 */
package com.ralrarix.eurofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private TimeZone zone;
    private Locale locale;

    @Before
    public void fixZoneAndLocale() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreZoneAndLocale() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void datesReadTheMillisAndDropTheOffset() {
        // 1700000000000 ms is 22:13:20 UTC on 14 November 2023. The -0500 form gives the same
        // date, so adding the offset's five hours, which would reach the next day, is ruled out.
        assertEquals("November 14, 2023", Utility.getDateOFExpires("/Date(1700000000000+0000)/"));
        assertEquals("November 14, 2023", Utility.getDateOFExpires("/Date(1700000000000-0500)/"));
        assertEquals("11/14/2023", Utility.getDateOFWeeklyGallery("/Date(1700000000000+0000)/"));
        assertEquals("11/14/2023", Utility.getDateOFWeeklyGallery("/Date(1700000000000-0500)/"));
    }

    @Test
    public void remainDaysCountsWholeDaysAheadAndPast() {
        long now = System.currentTimeMillis();
        // 36 hours ahead gives "1", so part of a day is dropped. Three days back gives "-3".
        assertEquals("1", Utility.remainDays("/Date(" + (now + 36 * 3600000L) + "+0000)/"));
        assertEquals("-3", Utility.remainDays("/Date(" + (now - 3 * 86400000L) + "-0500)/"));
    }

    @Test
    public void amountsRoundHalfUpToGroupedDollars() {
        // Both null and empty input give "0" without a dollar sign.
        assertEquals("0", Utility.convertAmountToString(null));
        assertEquals("0", Utility.convertAmountToString(""));
        // Half rounds up, so 12.50 gives $13 and 12.49 gives $12. 1234.4 gives $1,234, grouped
        // with a comma under Locale.US.
        assertEquals("$13", Utility.convertAmountToString("12.50"));
        assertEquals("$12", Utility.convertAmountToString("12.49"));
        assertEquals("$1,234", Utility.convertAmountToString("1234.4"));
    }

    @Test
    public void detailsStopAtTheFirstSeparator() {
        // Only the text before the first "||" is kept; without a separator the whole string comes
        // back.
        assertEquals("Fresh bread", Utility.getDetails("Fresh bread||Baked today||Whole wheat"));
        assertEquals("Fresh bread", Utility.getDetails("Fresh bread"));
    }

    @Test
    public void errorsNameTheirCause() {
        // The URL only labels the error; no request is sent.
        String url = "http://127.0.0.1/Services/SSWebRestApi.svc/CreateUserLogin";
        assertEquals(context.getString(R.string.un_able_to_connect_at_this_time),
                Utility.showError(RetrofitError.networkError(url, new IOException("refused")), context));
        // Status 500 maps to internal_server_error, and 404 maps to the generic unknown-error
        // message.
        for (int status : new int[]{500, 404}) {
            Response response = new Response(url, status, "status", Collections.emptyList(), null);
            assertEquals(context.getString(status == 500 ? R.string.internal_server_error : R.string.an_unknown_error_has_occurred),
                    Utility.showError(RetrofitError.httpError(url, response, null, null), context));
        }
    }

    @Test
    public void homeScreenFollowsTheVersionAndClearsTheTask() {
        // Versions 1.1 to 1.4 each pick their own screen, and 1.0 falls to LoginActivity.
        double[] versions = {1.1, 1.2, 1.3, 1.4, 1.0};
        Class<?>[] screens = {FirstVersionActivity.class, SecondVersionActivity.class, FThirdVersionActivity.class,
                ThirdVersionActivity.class, LoginActivity.class};
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        for (int i = 0; i < versions.length; i++) {
            Utility.appVersion = versions[i];
            Intent home = Utility.goToHomeScreen(context);
            assertEquals(screens[i].getName(), home.getComponent().getClassName());
            // The masked comparison requires all three flags and allows any others.
            assertEquals(flags, home.getFlags() & flags);
        }
    }

    @Test
    public void setDefaultValueResetsTheSessionAndKeepsTheVersion() {
        // Values are set beforehand so the reset can be seen to zero the tab and the change flags
        // and to clear the filter, while it keeps appVersion and the stored PIN.
        Utility.appVersion = 1.2;
        Utility.currentSelectTab = 3;
        Utility.isItemChanged = true;
        Utility.isRewardsItemChanged = true;
        Utility.isJustForYouFragmentResume = true;
        PrefUtils.setPrefFilterResult(context, "dairy");
        PrefUtils.setPrefUserPIN(context, "1234");
        Utility.setDefaultValue(context);
        assertEquals(0, Utility.currentSelectTab);
        assertTrue(!Utility.isItemChanged && !Utility.isRewardsItemChanged && !Utility.isJustForYouFragmentResume);
        assertEquals(1.2, Utility.appVersion, 0);
        assertNull(context.getSharedPreferences(PrefUtils.PREF_FILE, 0).getString(PrefUtils.PREF_FILTER_RESULT, null));
        assertEquals("1234", PrefUtils.getPrefUserPIN(context));
    }
}
