// Stand-in for Google Play services' auth exception.
package com.google.android.gms.auth;

public class a extends Exception {
    public a(Throwable cause) {
        super(cause);
    }
}
