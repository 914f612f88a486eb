/*
 * Shows a text message in a non-cancelable dialog with a single resume button handled by
 * GameButtonListener. If pauseDialog is already showing, the message is added to messageQueue
 * instead. The msg_btn_resume click later polls that queue, so queued messages appear one per
 * resume.
 */
package com.sytetor.letters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

class MessageDialog implements Runnable {
    final GameActivity activity;
    private final String message;
    
    MessageDialog(GameActivity act, String message){
        activity = act;
        this.message = message;
    }
    
    @Override public void run() {
        // A null or dismissed pauseDialog counts as free, so the message is shown now.
        if(activity.pauseDialog == null || !activity.pauseDialog.isShowing()){
            View content = activity.getLayoutInflater().inflate(R.layout.score_message, null);
            content.findViewById(R.id.msg_btn_resume).setOnClickListener(activity.buttonListener);

            ((TextView)content.findViewById(R.id.msg_text)).setText(message);

            // The shared pauseDialog field now points to this dialog, so resume and later checks
            // act on it.
            activity.pauseDialog = new Dialog(activity);
            // The back key cannot close it, so the resume button is the only way out.
            activity.pauseDialog.setCancelable(false);
            activity.pauseDialog.setContentView(content);
            activity.pauseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.pauseDialog.show();

            // Allow the screen to sleep while the dialog is up
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
        // Some sort of dialog is already up, but these messages shouldn't get lost
        } else {
            activity.messageQueue.add(message);
        }
    }
}
