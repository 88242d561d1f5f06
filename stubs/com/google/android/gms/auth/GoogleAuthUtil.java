// Stand-in for Google Play services' auth utility: tokens come from Android's AccountManager.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {
    public static String getToken(Context context, Account account, String scope)
            throws IOException, GoogleAuthException {
        try {
            // Never throws UserRecoverableAuthException, unlike Play services; reads
            // AccountManager instead.
            return AccountManager.get(context).blockingGetAuthToken(account, scope, true);
        } catch (OperationCanceledException | AuthenticatorException e) {
            throw new GoogleAuthException(e);
        }
    }
}
