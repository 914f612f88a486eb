package com.sytetor.letters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

class GameOverDialog implements Runnable {
    final GameActivity activity;
    
    GameOverDialog(GameActivity act){
        activity = act;
    }
    
    @Override public void run() {
        // The game's score is read before the dialog is built, then compared with the stored top
        // score.
        long score = activity.scoreKeeper.getScore();
        
        // Show the game over dialog
        View content = activity.getLayoutInflater().inflate(R.layout.end_screen, null);
        content.findViewById(R.id.end_play_again).setOnClickListener(activity.buttonListener);
        content.findViewById(R.id.end_go_back).setOnClickListener(activity.buttonListener);
        ((TextView)content.findViewById(R.id.end_level)).setText("Level " + activity.level);
        ((TextView)content.findViewById(R.id.end_score)).setText(activity.scoreKeeper.getScoreText());
        ((TextView)content.findViewById(R.id.end_time_elapsed)).setText("TIME: " +
                GameActivity.formatTime(System.currentTimeMillis() - activity.startTime));
        
        ((TextView)content.findViewById(R.id.end_longest_cascade)).setText("LONGEST CASCADE: " + 
                activity.scoreKeeper.getLongestCascade());
        
        // The marker appears only when score is nonzero and equals the stored top score.
        if(score > 0 && UserScore.queryBestScore(activity.getApplicationContext()) == score){
            TextView tv = (TextView) content.findViewById(R.id.end_high_score_marker);
            tv.setText("NEW PERSONAL BEST!");
            tv.setVisibility(View.VISIBLE);
        }
        
        // Other code checks pauseDialog to learn whether a dialog is up, so the reference is
        // replaced here.
        activity.pauseDialog = new Dialog(activity);
        // Not cancelable, so Back cannot close it and only the buttons can.
        activity.pauseDialog.setCancelable(false);
        activity.pauseDialog.setContentView(content);
        // A transparent background leaves only the inflated layout visible.
        activity.pauseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.pauseDialog.show();
        
        // Game is over, so the screen can now go to sleep
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.adManager.requestFullScreenAd();
    }
}
