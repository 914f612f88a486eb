/*
 * Sets the paused flag and stores the milliseconds played since startTime in elapsedTime, which
 * resume uses to rebase startTime.
 */
package com.sytetor.letters;

class PauseGameTask implements Runnable {
    final GameActivity activity;
    
    PauseGameTask(GameActivity act){
        activity = act;
    }
    
    @Override public void run() {
        activity.paused = true;
        activity.elapsedTime = System.currentTimeMillis() - activity.startTime;
    }
}
