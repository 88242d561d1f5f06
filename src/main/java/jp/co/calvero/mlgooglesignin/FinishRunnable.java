/*
 * Finishes the given activity when run; MainActivity posts it through a Handler.
 */
package jp.co.calvero.mlgooglesignin;

class FinishRunnable implements Runnable {
    final MainActivity activity;
    FinishRunnable(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.finish();
    }
}
