// Stand-in for Google Play services' signed-in account: the name the account chooser returned.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
