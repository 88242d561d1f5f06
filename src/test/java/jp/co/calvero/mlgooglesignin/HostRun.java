/*
 * Runs MainActivity under Robolectric as a calling app would, steered by the system properties
 * account, token, caller and command, and prints what comes back. run seeds AccountManager and
 * starts the activity, then advances the main looper 300 ms. It clicks through a dialog that
 * offers a positive button and answers any account chooser with the seeded account. Finally it
 * prints the finishing state, the result code and the token extra, and its static helpers also
 * serve MainActivityTest.
 */
package jp.co.calvero.mlgooglesignin;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The README's start: plays the calling app under Robolectric and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class HostRun {
    static final String CALLER = "jp.co.calvero.usbmounter";

    /**
     * Adds a com.google account with no password; a non-null token is cached for the musicmanager
     * OAuth2 scope so a later token lookup for that account returns it, while a null token leaves
     * the account with none.
     */
    static void addAccount(String name, String token) {
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account(name, "com.google");
        accountManager.addAccountExplicitly(account, null, null);
        if (token != null) {
            accountManager.setAuthToken(account, "oauth2:https://www.googleapis.com/auth/musicmanager", token);
        }
    }

    /** Starts MainActivity for a result from caller (null: not for a result). */
    static MainActivity start(String caller, Integer command) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (command != null) {
            intent.putExtra("mlgooglesignin_command", command);
        }
        var controller = Robolectric.buildActivity(MainActivity.class, intent);
        // Set before setup() runs the create, start and resume steps, so they already see the
        // caller; a null caller leaves getCallingActivity null, as for a plain start.
        if (caller != null) {
            shadowOf(controller.get()).setCallingActivity(new ComponentName(caller, caller + ".Caller"));
        }
        return controller.setup().get();
    }

    /** Answers the account chooser with accountName (null: cancelled), then waits for TokenFetchTask. */
    static void answerChooser(MainActivity activity, ShadowActivity.IntentForResult chooser, String accountName)
            throws Exception {
        // A null name replays a dismissed chooser: RESULT_CANCELED with no data.
        Intent data = accountName == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
        shadowOf(activity).receiveResult(chooser.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        // AsyncTask's serial executor runs tasks one at a time in order, so once this empty task
        // completes, any task queued earlier by the result handler has done its background work;
        // idling the main looper afterwards runs that task's completion.
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        queued.get();
        idleMainLooper();
    }

    @Test
    public void run() throws Exception {
        String account = System.getProperty("account");
        if (account != null) {
            addAccount(account, System.getProperty("token"));
        }
        MainActivity activity = start(System.getProperty("caller", CALLER), Integer.getInteger("command"));
        idleMainLooper(300, TimeUnit.MILLISECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a showing dialog whose positive button is visible is clicked, as for the app
        // description; other dialogs are left up.
        if (dialog != null && dialog.isShowing()
                && dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleMainLooper();
        }
        // Null when the activity ended without asking for an account, as after the description
        // dialog or an unknown command.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        if (chooser != null) {
            System.out.println("account chooser: " + (account == null ? "cancelled" : account));
            answerChooser(activity, chooser, account);
        }
        System.out.println("finished: " + activity.isFinishing());
        System.out.println("result code: " + shadowOf(activity).getResultCode());
        System.out.println("mlgooglesignin_token: "
                + shadowOf(activity).getResultIntent().getStringExtra("mlgooglesignin_token"));
    }
}
