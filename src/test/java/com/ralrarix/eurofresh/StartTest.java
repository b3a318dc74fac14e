/*
 * Tests app start. A splash with no signed-in member leads to the landing screen and then
 * finishes, and one with a signed-in member leads to Home. Opening the landing screen marks the
 * member as logged out, and its sign-in button opens the login screen.
 */
package com.ralrarix.eurofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralrarix.eurofresh.Utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void splashLeadsSignedOutUsersToTheLandingAndSignedInUsersHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next screen is chosen right after setup, while the splash finishes only later, hence
        // the wait.
        assertEquals(ThirdVersionActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(splash::isFinishing);

        signIn("{\"UserId\":\"101\",\"MemberNumber\":\"4000000101\"}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void landingSignsOutAndSignInOpensLogin() throws Exception {
        signIn("{\"UserId\":\"101\",\"MemberNumber\":\"4000000101\"}");
        ThirdVersionActivity landing = launch(ThirdVersionActivity.class);
        // Opening the landing screen alone sets the logout flag, even though a member was signed
        // in.
        assertTrue(PrefUtils.getPrefIsLogout(app));
        landing.findViewById(R.id.txt_btn_signin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
