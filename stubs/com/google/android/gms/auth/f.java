// Stand-in for Google Play services' user-recoverable auth exception.
package com.google.android.gms.auth;

public class f extends a {
    public f(Throwable cause) {
        super(cause);
    }
}
