// Stand-in for Google Play services' API client: connecting needs nothing here.
package com.google.android.gms.common.api;

public class n {
    public void c() {
    }
}
