// Stand-in for Google Play services' auth APIs: sign-in hands on to Android's account chooser.
package com.google.android.gms.auth.api;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            // Ignores the client and opens Android's account chooser, not Play services' sign-in
            // screen.
            return AccountManager.newChooseAccountIntent(
                    null, null, new String[] {"com.google"}, null, null, null, null);
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        }
    }
}
