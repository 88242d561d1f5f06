/*
 * MainActivity posts it with a 300 ms delay, and it starts the Google sign-in flow on that
 * activity.
 */
package jp.co.calvero.mlgooglesignin;

class GetTokenRunnable implements Runnable {

    final MainActivity activity;

    GetTokenRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.log("getToken");
        activity.startSignIn();
    }
}
