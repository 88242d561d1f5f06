// Stand-in for Google Play services' sign-in options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions d = new GoogleSignInOptions();
}
