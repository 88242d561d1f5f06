// Stand-in for Google Play services' sign-in result: successful when an account was chosen.
package com.google.android.gms.auth.api.signin;

public class e {
    final GoogleSignInAccount account;

    public e(String accountName) {
        account = accountName == null ? null : new GoogleSignInAccount(accountName);
    }

    public boolean c() {
        return account != null;
    }

    public GoogleSignInAccount a() {
        return account;
    }
}
