/*
 * Checks MainActivity through HostRun's helpers: the description dialog for a foreign or absent
 * caller, the chosen account's token, and failure when sign-in is cancelled, the account has no
 * token or the command is unknown. Every sign-in test keeps one order: seed accounts, start,
 * capture the progress dialog, open the chooser, answer it, then assert that the dialog is closed
 * and check the result.
 */
package jp.co.calvero.mlgooglesignin;

import static jp.co.calvero.mlgooglesignin.HostRun.CALLER;
import static jp.co.calvero.mlgooglesignin.HostRun.addAccount;
import static jp.co.calvero.mlgooglesignin.HostRun.answerChooser;
import static jp.co.calvero.mlgooglesignin.HostRun.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Failure means result code 1, which is Activity.RESULT_FIRST_USER rather than RESULT_CANCELED
     * (0), plus a result intent that is present but carries no token extra.
     */
    static void assertFinishedWithFailure(MainActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("mlgooglesignin_token"));
    }

    @Test
    public void describesTheAppToAnyOtherStart() {
        // Command 0 is the one that signs in for CALLER, so here only the caller decides; null
        // means the activity was not started for a result.
        for (String caller : new String[] {"com.example.other", null}) {
            MainActivity activity = start(caller, 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
            assertEquals(activity.getString(R.string.txt_app_description_message),
                    shadowOf(dialog).getMessage().toString());
            assertFalse(activity.isFinishing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleMainLooper();
            assertFinishedWithFailure(activity);
        }
    }

    /** The progress dialog shows, and 300 ms later the account chooser opens for request 0. */
    static ShadowActivity.IntentForResult openChooser(MainActivity activity) {
        // Right after start the progress dialog is up and no chooser has been started; the chooser
        // appears only once 300 ms of main-looper time pass.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        idleMainLooper(300, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, chooser.requestCode);
        return chooser;
    }

    @Test
    public void getsTheTokenOfTheChosenAccount() throws Exception {
        // Two accounts with different tokens show that the token follows the chosen account:
        // picking the second one must return token-2.
        addAccount("me@example.com", "token-1");
        addAccount("other@example.com", "token-2");
        MainActivity activity = start(CALLER, 0);
        // Captured before answering, because later dialogs would replace the latest one.
        Dialog progress = ShadowDialog.getLatestDialog();
        answerChooser(activity, openChooser(activity), "other@example.com");
        assertTrue(activity.isFinishing());
        assertFalse(progress.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("token-2", shadowOf(activity).getResultIntent().getStringExtra("mlgooglesignin_token"));
    }

    @Test
    public void cancelledSignInFinishesWithFailure() throws Exception {
        MainActivity activity = start(CALLER, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        answerChooser(activity, openChooser(activity), null);
        assertFalse(progress.isShowing());
        assertFinishedWithFailure(activity);
    }

    @Test
    public void accountWithoutTokenFinishesWithFailure() throws Exception {
        // The account exists but holds no cached token, so choosing it must end in failure rather
        // than in a token.
        addAccount("me@example.com", null);
        MainActivity activity = start(CALLER, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        answerChooser(activity, openChooser(activity), "me@example.com");
        assertFalse(progress.isShowing());
        assertFinishedWithFailure(activity);
    }

    @Test
    public void refusesAnyOtherCommand() {
        // A missing command extra and the value 7 both leave the activity already finishing by the
        // time setup returns.
        for (Integer command : new Integer[] {null, 7}) {
            assertFinishedWithFailure(start(CALLER, command));
        }
    }
}
