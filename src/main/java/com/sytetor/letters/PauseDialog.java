/*
 * Builds the pause screen with resume, restart and go-back buttons, all routed to the shared
 * buttonListener. It stores the dialog in activity.pauseDialog so resume can dismiss it, shows it,
 * and lets the screen sleep.
 */
package com.sytetor.letters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

class PauseDialog implements Runnable {
    final GameActivity activity;
    
    PauseDialog(GameActivity act){
        activity = act;
    }
    
    @Override public void run() {
        // Show the pause dialog
        View content = activity.getLayoutInflater().inflate(R.layout.pause_screen, null);
        content.findViewById(R.id.pause_resume).setOnClickListener(activity.buttonListener);
        content.findViewById(R.id.pause_restart_level).setOnClickListener(activity.buttonListener);
        content.findViewById(R.id.pause_go_back).setOnClickListener(activity.buttonListener);

        // The dialog is non-cancelable, so leaving it goes through one of the three buttons.
        activity.pauseDialog = new Dialog(activity);
        activity.pauseDialog.setCancelable(false);
        activity.pauseDialog.setContentView(content);
        activity.pauseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.pauseDialog.show();
        
        // Allow the screen to sleep while the dialog is up
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
