/*
 * Runnable holding only a GameActivity; run works entirely through that activity's shared scene,
 * scoreKeeper, conveyor and effect fields.
 */
package com.sytetor.letters;

import com.sytetor.letters.blocks.Block;

class ResetGameTask implements Runnable {
    final GameActivity activity;
    
    ResetGameTask(GameActivity act){
        activity = act;
    }
    
    /**
     * The board is cleared and the score keeper reset before the first top block is loaded for the
     * current gameId. The bounce effect is replayed last.
     */
    @Override public void run() {
        
        // Remove all blocks
        Block.removeAllFromScene(activity.scene);
        
        // Reset the score keeper
        activity.scoreKeeper.reset();
        // 25 is the value LevelChangeListener computes for level 1, so the conveyor restarts at
        // level-1 timing.
        activity.conveyor.a(25);
        activity.spawnNextBlockOnSchedule(false, activity.gameId);
        
        // Shake the screen
        activity.bounceEffect.n();
        activity.scene.a(activity.bounceEffect);
    }
}
