// Stand-in for Google Play services' user-recoverable auth exception.
package com.google.android.gms.auth;

/**
 * Lacks Play services' getIntent.
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(Throwable cause) {
        super(cause);
    }
}
