/*
 * Runnable that calls GameActivity.removeBlock with false, false for each element of the captured
 * list in list order, then calls n on shakeEffect and passes it to scene.a.
 */
package com.sytetor.letters;

import com.sytetor.letters.blocks.Block;

import java.util.ArrayList;

/**
 * Task that removes a list of blocks and replays the shake effect
 */
class RemoveBlocksTask implements Runnable {
    final GameActivity activity;
    /**
     * Held by reference, not copied, so changes made to the list before run are seen by run.
     */
    private final ArrayList blocks;
    
    RemoveBlocksTask(GameActivity act, ArrayList blocks){
        activity = act;
        this.blocks = blocks;
    }
    
    /**
     * The list is raw, so any element that is not a Block throws ClassCastException here.
     */
    @Override public void run() {
        for(Object o : blocks)
            activity.removeBlock((Block) o, false, false);
        
        activity.shakeEffect.n();
        activity.scene.a(activity.shakeEffect);
    }
}
