/*
 * Holds a GameActivity and a long; run passes that long to spawnNextBlock unchanged, however late
 * run executes.
 */
package com.sytetor.letters;

/**
 * Spawns the next block with the time captured at construction.
 */
class SpawnBlockTask implements Runnable {
    final GameActivity activity;
    private final long time;
    
    SpawnBlockTask(GameActivity act, long time){
        activity = act;
        this.time = time;
    }
    
    @Override public void run() {
        activity.spawnNextBlock(time);
    }
}
