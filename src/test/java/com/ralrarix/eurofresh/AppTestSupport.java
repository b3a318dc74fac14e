package com.ralrarix.eurofresh;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;
import com.ralrarix.eurofresh.models.ResponseLogin;
import com.ralrarix.eurofresh.webapi.PetesFreshApiService;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import storestub.StoreServer;

/** Runs the store stand-in for each test and does the host's part: looper, frames, next screen. */
public abstract class AppTestSupport {
    protected StoreServer store;
    protected JsonObject storeData;
    protected Application app;

    @Before
    public void startStore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers as the app starts
        Robolectric.setupContentProvider(PicassoProvider.class);
        Utility.appVersion = 1.4;
        BaseActivity.isHomeScreenOpen = false;
        storeData = StoreServer.loadData();
        store = new StoreServer(storeData);
        System.setProperty(PetesFreshApiService.BASE_URL_PROPERTY, store.start());
    }

    @After
    public void stopStore() {
        store.stop();
        System.clearProperty(PetesFreshApiService.BASE_URL_PROPERTY);
    }

    /** Signs in as the program does on the store's answer for this user. */
    protected void signIn(String userJson) {
        PrefUtils.setUser(app, new Gson().fromJson(userJson, ResponseLogin.class));
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next screen that the app starts, waiting for it. */
    protected static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static AlertDialog latestDialog() throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message(AlertDialog dialog) {
        assertNotNull(dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Draws frames as a device does, so that animations such as the drawer's settle. */
    protected static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(bitmap));
        }
    }
}
