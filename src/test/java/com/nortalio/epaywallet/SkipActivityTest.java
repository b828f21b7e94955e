/*
 * Robolectric tests cover SkipActivity's entry flow against a local WalletServer whose base URL is
 * passed through the "wallet.server" system property. Setup starts the server with "GOOD42" as its
 * accepted code and makes AsyncTasks run inline. Teardown stops the server and clears the
 * property. startFromStore fakes a Play Store install and sets the saved "sts" login flag before
 * building the activity. pressAndSubmit clicks the button, types a code into the latest dialog,
 * confirms it and idles the looper, then returns the next started activity's intent, or null if
 * nothing was started.
 */
package com.nortalio.epaywallet;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.hope.mylibrary.MyApp;
import com.hope.mylibrary.activity.HomeActivity;
import com.hope.mylibrary.activity.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import walletserver.WalletServer;

/** The entry screen, against the wallet server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SkipActivityTest {
    private HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from getAddress to
        // build the URL.
        server = WalletServer.start(0, "GOOD42");
        System.setProperty("wallet.server", "http://localhost:" + server.getAddress().getPort() + "/");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void answerWithError() {
        // The status is 200, so only the body tells the activity this is an error; 14 is the byte
        // length of "Internal error".
        server.createContext("/error", exchange -> {
            exchange.sendResponseHeaders(200, 14);
            exchange.getResponseBody().write("Internal error".getBytes());
            exchange.close();
        });
        // Repoints the property so that later requests from the activity reach this handler
        // instead of the normal one.
        System.setProperty("wallet.server", "http://localhost:" + server.getAddress().getPort() + "/error");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("wallet.server");
    }

    private SkipActivity startFromStore(boolean loggedIn) {
        // Recording "com.android.vending" as the installer makes the app look installed from the
        // Play Store.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // commit writes synchronously, so the flag is stored before onCreate reads the
        // preferences.
        app.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE).edit().putBoolean("sts", loggedIn).commit();
        return Robolectric.buildActivity(SkipActivity.class).setup().get();
    }

    private Button button(SkipActivity activity) {
        return activity.findViewById(R.id.btn_login);
    }

    private Intent pressAndSubmit(SkipActivity activity, String code) {
        button(activity).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void notFromStoreLinksToMarketOrToasts() {
        SkipActivity activity = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // Without a store installer, the button shows this label, and pressing it aims at the
        // market link.
        assertEquals("Installed From Google PlayStore", button(activity).getText().toString());

        button(activity).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.nortalio.epaywallet", market.getDataString());

        // With checkActivities on, an intent that no activity can handle fails to start, so this
        // second press must take the toast path.
        shadowOf(app).checkActivities(true);
        button(activity).performClick();
        assertEquals("You don't have Google Play installed or Internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningUserGetsServerTimeThenHome() {
        // Truncated to whole seconds, this lower bound can be compared with an initTime that is
        // itself in whole seconds.
        long before = System.currentTimeMillis() / 1000 * 1000;
        SkipActivity activity = startFromStore(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Welcome", button(activity).getText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A remainder of 0 shows initTime came from the server in whole seconds rather than from
        // the millisecond device clock.
        assertEquals("the server's whole seconds, not the device clock", 0, MyApp.initTime % 1000);
        assertTrue(MyApp.initTime >= before && MyApp.initTime <= MyApp.startTimeWhenInit);

        // Even when the server answers with an error, a logged-in user's press still leads to
        // HomeActivity.
        answerWithError();
        button(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserIsAskedForPhoneStateBeforeAnyDialog() {
        SkipActivity activity = startFromStore(false);
        assertEquals("Add RefferelCode", button(activity).getText().toString());

        button(activity).performClick();
        // The first request object is kept so the second press can be shown to make a new request.
        Object first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No code dialog may appear while the permission is not granted.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Denied once: a rationale is now due, and the next press must ask again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        button(activity).performClick();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void validCodeOpensLoginWithIt() {
        // With the permission granted, a press opens the code dialog directly.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        Intent login = pressAndSubmit(startFromStore(false), "GOOD42");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("GOOD42", login.getStringExtra("referral"));
    }

    @Test
    public void unknownCodeOrErrorAnswerToastsAndBlankCodeDoesNothing() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        SkipActivity activity = startFromStore(false);

        // A whitespace-only code neither starts anything nor raises a toast.
        assertNull(pressAndSubmit(activity, "  "));
        assertNull(ShadowToast.getTextOfLatestToast());

        assertNull(pressAndSubmit(activity, "NOPE"));
        assertEquals("NOPE is not Valid", ShadowToast.getTextOfLatestToast());

        answerWithError();
        // Against the error handler, even the accepted code is reported as not valid.
        assertNull(pressAndSubmit(activity, "GOOD42"));
        assertEquals("GOOD42 is not Valid", ShadowToast.getTextOfLatestToast());
    }
}
