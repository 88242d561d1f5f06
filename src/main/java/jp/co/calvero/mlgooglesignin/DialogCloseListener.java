/*
 * Closes the activity when the user presses the dialog's button, finishing at once through
 * scheduleFinish(false) with whatever result was last set.
 */
package jp.co.calvero.mlgooglesignin;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DialogCloseListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.scheduleFinish(false);
    }
}
