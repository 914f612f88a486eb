/*
 * Routes clicks from the pause, message and end-of-game dialog buttons back into the shared
 * GameActivity state. Both resume buttons clear the paused flag, shift startTime forward by the
 * time spent paused, dismiss the current pauseDialog and turn the keep-screen-on flag back on. The
 * message resume also shows the next queued message. Restart deletes the save before finishing,
 * the two back buttons finish the activity, and play-again resets the game in place.
 */
package com.sytetor.letters;

import android.view.View;
import android.view.WindowManager;

class GameButtonListener implements View.OnClickListener {
    final GameActivity activity;
    
    GameButtonListener(GameActivity act){
        activity = act;
    }
    
    @Override public void onClick(View v) {
        switch(v.getId()){
        case R.id.pause_resume:
            activity.paused = false;
            
            // elapsedTime was stored when the game paused, so this makes now minus startTime equal
            // the time played before the pause; e.g. elapsedTime 30000 at now 100000 gives
            // startTime 70000. A zero elapsedTime leaves startTime as it is.
            if(activity.elapsedTime > 0)
                activity.startTime = System.currentTimeMillis() - activity.elapsedTime;

            if(activity.pauseDialog != null && activity.pauseDialog.isShowing())
                activity.pauseDialog.dismiss();
            
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            break;
            
        case R.id.pause_restart_level:
            activity.deleteSave();
            // The save is removed and saveOnPause is cleared before finish(), so the flag is
            // already off while the activity shuts down.
            activity.saveOnPause = false;
            activity.finish();
            break;

        case R.id.pause_go_back: 
            activity.finish();
            break;

        case R.id.end_go_back:
            activity.finish();
            
            if(activity.pauseDialog != null && activity.pauseDialog.isShowing())
                activity.pauseDialog.dismiss();
            
            break;
            
        case R.id.msg_btn_resume:
            activity.paused = false;
            
            if(activity.elapsedTime > 0)
                activity.startTime = System.currentTimeMillis() - activity.elapsedTime;
            
            if(activity.pauseDialog != null && activity.pauseDialog.isShowing())
                activity.pauseDialog.dismiss();
            
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
            // MessageDialog adds messages to this queue while another dialog is showing, and each
            // resume click shows only one of them, with duration 0. Each of those is shown through
            // showMessage in turn as the player resumes.
            if(activity.messageQueue.size() > 0){
                String message = activity.messageQueue.poll();
                activity.showMessage(message, 0);
            }
            break;
            
        case R.id.end_play_again:
            activity.resetGame();
            
            if(activity.pauseDialog != null && activity.pauseDialog.isShowing())
                activity.pauseDialog.dismiss();
            
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            break;
        }
    }
}
