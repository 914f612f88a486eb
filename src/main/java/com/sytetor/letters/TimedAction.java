package com.sytetor.letters;

/**
 * Spawns the next block with the time captured at construction.
 */
class TimedAction implements Runnable {
    final GameActivity activity;
    private final long time;
    
    TimedAction(GameActivity act, long time){
        activity = act;
        this.time = time;
    }
    
    @Override public void run() {
        activity.spawnNextBlock(time);
    }
}
