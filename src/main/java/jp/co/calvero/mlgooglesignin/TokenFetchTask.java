/*
 * Fetches the OAuth2 access token for the signed-in account off the main thread and then ends
 * MainActivity. doInBackground delegates to requestToken, which stores a non-null token in the
 * activity's result Intent and sets RESULT_OK. onPostExecute delegates to onTokenResult on the
 * main thread, which dismisses the spinner and finishes the activity.
 */
package jp.co.calvero.mlgooglesignin;

import android.accounts.Account;
import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

class TokenFetchTask extends AsyncTask<Void, Void, String> {

    final MainActivity activity;

    TokenFetchTask(MainActivity activity){
        this.activity = activity;
    }

    protected String requestToken(Void... params) {
        String accessToken = null;
        try {
            // The token is requested for the account chosen on the sign-in screen, identified by
            // its email and the Google account type.
            Account account = new Account(activity.account.getEmail(), "com.google");
            // The oauth2: prefix followed by the scope URL is the scope form
            // GoogleAuthUtil.getToken takes; it matches the scope requested at sign-in.
            String scopes = "oauth2:https://www.googleapis.com/auth/musicmanager";
            accessToken = GoogleAuthUtil.getToken(activity.getApplicationContext(), account, scopes);
            if(accessToken != null){
                activity.log("OAuth2 ok");
                activity.resultIntent.putExtra("mlgooglesignin_token",accessToken);
                activity.setResult(Activity.RESULT_OK,activity.resultIntent);
            }
            else{
                activity.log("OAuth2 error");
            }

        } catch (IOException e) {
            // On any of these failures the token stays null and the preset result code 1 remains.
            activity.log(e.toString());
        } catch (UserRecoverableAuthException fe) {
            activity.log(fe.toString());
        } catch (GoogleAuthException ge) {
            activity.log(ge.toString());
        }
        try {
            // Waits 300 ms before returning; an interrupt only ends the wait early.
            Thread.sleep(300);
        }
        catch(InterruptedException e){

        }
        return accessToken;
    }

    protected void onTokenResult(String resultString) {
            activity.log("Access token retrieved:" + resultString);
            activity.progressDialog.dismiss();
            // Finishes whether or not a token was obtained; the result set earlier decides what
            // the caller receives.
            activity.scheduleFinish(false);
    }



    @Override
    protected String doInBackground(Void... params) {
        return requestToken(params);
    }

    @Override
    protected void onPostExecute(String resultString) {
        onTokenResult(resultString);
    }
}
