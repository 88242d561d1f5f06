// Stand-in for Google Play services' auth APIs: sign-in hands on to Android's account chooser.
package com.google.android.gms.auth.api;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.e;
import com.google.android.gms.common.api.GoogleApiClient;

public class a {
    public static final Object j = new Object();
    public static final SignInApi q = new SignInApi();

    public static class SignInApi {
        public Intent a(GoogleApiClient client) {
            return AccountManager.newChooseAccountIntent(
                    null, null, new String[] {"com.google"}, null, null, null, null);
        }

        public e a(Intent data) {
            return new e(data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        }
    }
}
