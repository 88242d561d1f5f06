/*
 * Answers a request for a Google OAuth2 access token from one allowed calling app and hands the
 * token back as an activity result. onCreate first sets a failure result and checks the caller's
 * package. It then either shows a description dialog or, for command 0, shows a spinner and posts
 * GetTokenRunnable. startSignIn builds an auto-managed GoogleApiClient with the music manager
 * scope and launches the sign-in screen. onActivityResult takes the chosen account and starts
 * TokenFetchTask, which sets RESULT_OK with the token extra before the activity finishes.
 */
package jp.co.calvero.mlgooglesignin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public class MainActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in startSignIn; enableAutoManage ties its connection to this activity's lifecycle.
     */
    GoogleApiClient apiClient = null;
    /**
     * Set on a successful sign-in result; onActivityResult finishes at once when it is null, and
     * TokenFetchTask reads its email.
     */
    GoogleSignInAccount account = null;
    /**
     * Created in showProgressDialog on the command 0 path, which is the path that reaches sign-in,
     * so the later dismiss calls find it set.
     */
    ProgressDialog progressDialog;
    private final Runnable tokenRunnable = new GetTokenRunnable(this);
    private final Runnable finishRunnable = new FinishRunnable(this);
    // result code reported to the caller until a token has been obtained
    static public int resultCode = 1;
    /**
     * Shared with TokenFetchTask, which adds the token extra to this same Intent before setting
     * RESULT_OK.
     */
    Intent resultIntent;
    Scope musicScope;

    /**
     * Returns without using its text, so the log calls throughout have no effect.
     */
    void log(String text) {
        return;
    }

    /**
     * True posts finishRunnable through a new Handler to run 1 ms later, after the current
     * callback returns; false calls finish() directly.
     */
    void scheduleFinish(boolean immediate){
        if(immediate){
            (new Handler()).postDelayed(finishRunnable,1);
        }
        else{
            this.finish();
        }
    }

    /**
     * The 300 ms delay lets onCreate return and the progress dialog appear before sign-in starts.
     */
    void scheduleTokenRequest(){
        log("execGetToken");
        (new Handler()).postDelayed(tokenRunnable,300);
    }


    private void showProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.txt_google_signin_title);
        progressDialog.setMessage(this.getResources().getString(R.string.txt_google_signin_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The user cannot dismiss the spinner; only onActivityResult or TokenFetchTask dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        log("onCreate");
        //parent activity setting as Failure 
        resultIntent = new Intent();
        setResult(resultCode,resultIntent);
        //check if caller is valid 
        boolean isValidCaller = false;
        // getCallingActivity is non-null only when this activity was started with
        // startActivityForResult, so a plain launch counts as an invalid caller.
        ComponentName callingActivity = this.getCallingActivity();
        if(callingActivity == null){
            log("parent package name:null");
        }
        else{
            String parentPackageName = callingActivity.getPackageName();
            log("parent package name:"+parentPackageName);
            // Only an exact package-name match is accepted.
            if(parentPackageName.equals("jp.co.calvero.usbmounter")){
                isValidCaller = true;
            }
        }
        // if caller is invalid, display the app description message.
        if(!isValidCaller){
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setCancelable(false);
            adb.setTitle(R.string.app_name);
            adb.setMessage(R.string.txt_app_description_message);
            // Pressing OK finishes the activity, which returns result code 1.
            adb.setPositiveButton(R.string.txt_ok,new DialogCloseListener(this));
            adb.show();
        }
        // if caller is valid, then process call.
        else{
            Intent launchIntent = getIntent();
            // A missing extra yields -1, which falls through to the failure path like any other
            // unknown command.
            int command = launchIntent.getIntExtra("mlgooglesignin_command",-1);
            switch(command) {
                case 0:
                    log("COMMAND_GET_TOKEN");
                    showProgressDialog();
                    scheduleTokenRequest();
                    // Returning skips the failure finish below, so the activity stays open until
                    // sign-in completes.
                    return;
            }
            //any other command, will return failure
            scheduleFinish(true);
        }
    }

    final void startSignIn() {
        musicScope = new Scope("https://www.googleapis.com/auth/musicmanager");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(musicScope)
                .requestEmail()
                .build();

        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addScope(musicScope)
                .build();

        // connect() is asynchronous, and the sign-in intent is launched straight away without
        // waiting for onConnected; the connection callbacks below only log.
        apiClient.connect();
        launchSignInIntent();
    }

    private void launchSignInIntent() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        // Request code 0 is the value onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        log("onConnectionFailed");
    }

    @Override public void onConnectionSuspended(int i) {
        log("onConnectionSuspended");
    }

    @Override public void onConnected(Bundle bundle) {
        log("onConnected");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        log("onActivityResult:" + Integer.toString(requestCode));

        if (requestCode == 0) {

/* The Activity you used for account selection has finished. */
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if(result.isSuccess()){
                /*  Connecting with Google was successful. */
                log("GoogleSignInResult Success");
                // A non-null account keeps the activity open below; TokenFetchTask finishes it
                // once the token request completes.
                account = result.getSignInAccount();
                (new TokenFetchTask(this)).execute();
            }
            else{
                log("GoogleSignInResult not Success");
            }

        }
        // Reached with no account after a failed sign-in or another request code, so the spinner
        // is closed and the activity finishes with result code 1.
        if(account == null) {
            progressDialog.dismiss();
            scheduleFinish(false);
        }
    }
}
