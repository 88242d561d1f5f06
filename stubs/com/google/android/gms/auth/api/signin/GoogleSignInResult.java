// Stand-in for Google Play services' sign-in result: successful when an account was chosen.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    final GoogleSignInAccount account;

    public GoogleSignInResult(String accountName) {
        account = accountName == null ? null : new GoogleSignInAccount(accountName);
    }

    /**
     * Success only means a name came back.
     */
    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
