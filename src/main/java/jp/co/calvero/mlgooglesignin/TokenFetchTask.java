package jp.co.calvero.mlgooglesignin;

import android.accounts.Account;
import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.f;

import java.io.IOException;

class TokenFetchTask extends AsyncTask<Void, Void, String> {

    final MainActivity activity;

    TokenFetchTask(MainActivity activity){
        this.activity = activity;
    }

    /**
     * Runs on a background thread. The result becomes RESULT_OK only when a token arrives. Any
     * exception or a null token leaves the preset failure result.
     */
    protected String requestToken(Void... params) {
        String accessToken = null;
        try {
            Account account = new Account(activity.account.getEmail(), "com.google");
            // After the "oauth2:" prefix comes the same scope URL that startSignIn requests.
            String scopes = "oauth2:https://www.googleapis.com/auth/musicmanager";
            accessToken = com.google.android.gms.auth.b.a(activity.getApplicationContext(), account, scopes);
            if(accessToken != null){
                activity.log("OAuth2 ok");
                activity.resultIntent.putExtra("mlgooglesignin_token",accessToken);
                activity.setResult(Activity.RESULT_OK,activity.resultIntent);
            }
            else{
                activity.log("OAuth2 error");
            }

        } catch (IOException e) {
            activity.log(e.toString());
        } catch (f fe) {
            activity.log(fe.toString());
        } catch (com.google.android.gms.auth.a ge) {
            activity.log(ge.toString());
        }
        // Adds a 300 ms pause before onPostExecute. An interruption is ignored.
        try {
            Thread.sleep(300);
        }
        catch(InterruptedException e){

        }
        return accessToken;
    }

    /**
     * Runs on the main thread and finishes on both success and failure, because setResult has
     * already stored the outcome.
     */
    protected void onTokenResult(String resultString) {
            activity.log("Access token retrieved:" + resultString);
            activity.progressDialog.dismiss();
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
