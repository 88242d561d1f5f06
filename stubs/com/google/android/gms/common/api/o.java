// Stand-in for Google Play services' API client builder.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class o {
    public o(Context context) {
    }

    public o a(FragmentActivity activity, r listener) {
        return this;
    }

    public o a(Object api, GoogleSignInOptions options) {
        return this;
    }

    public o a(Scope scope) {
        return this;
    }

    public n b() {
        return new n();
    }
}
