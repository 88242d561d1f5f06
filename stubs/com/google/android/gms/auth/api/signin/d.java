// Stand-in for Google Play services' sign-in options builder.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class d {
    public d(GoogleSignInOptions options) {
    }

    public d a(Scope scope) {
        return this;
    }

    public d b() {
        return this;
    }

    public GoogleSignInOptions d() {
        return new GoogleSignInOptions();
    }
}
