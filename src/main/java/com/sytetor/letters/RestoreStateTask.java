/*
 * Rebuilds the board from a JSON array of saved blocks. Existing blocks are first removed from the
 * scene. Each entry creates a block from its letter code and restores its flags, physics position,
 * velocity and active state. The block then goes into a hold slot, or into the grid and the active
 * or next slot. Blocks for which j() is false are added to the scene and physicsWorld. Tutorial
 * tips are then marked by whether a block was held and the level is above 1. Any exception, such
 * as a missing key or unparsable number, prints the trace and resets the game.
 */
package com.sytetor.letters;

import com.badlogic.gdx.physics.box2d.Body;
import com.sytetor.letters.blocks.Block;
import com.sytetor.letters.blocks.BombBlock;
import com.sytetor.letters.blocks.HeavyBlock;
import com.sytetor.letters.blocks.PickaxeBlock;
import com.sytetor.letters.blocks.SliderBlock;
import com.sytetor.letters.blocks.StandardBlock;

import org.andengine.c.c_2;
import org.andengine.d.a.a.b;
import org.json.JSONArray;
import org.json.JSONObject;

class RestoreStateTask implements Runnable {
    final GameActivity activity;
    private final JSONArray savedBlocks;
    
    RestoreStateTask(GameActivity act, JSONArray savedBlocks){
        activity = act;
        this.savedBlocks = savedBlocks;
    }
    
    @Override public void run() {
        try {
            // Remove blocks if they exist
            Block.removeAllFromScene(activity.scene);
            boolean heldBlockFound = false;
            for(int i=0; i<savedBlocks.length(); i++){
                JSONObject data = savedBlocks.getJSONObject(i);
                // The first character picks the type: '/', '#', '*' and '=' select the four
                // special blocks, and anything else is a StandardBlock. An empty letter string
                // makes charAt throw, which ends in resetGame.
                char c = data.getString("letter").charAt(0);
                Block block;
                if(c == '/'){
                    block = PickaxeBlock.obtain();
                    
                } else if(c == '#'){
                    block = HeavyBlock.obtain(); 
                    ((HeavyBlock)block).lastRow = data.optInt("lastRow", -1);
                    
                } else if(c == '*') {
                    block = BombBlock.obtain();
                    
                } else if(c == '=') {
                    block = SliderBlock.obtain();
                    
                } else {
                    // The first argument is true only when the letter is '?'.
                    block = StandardBlock.obtain(c == '?', c);
                }
                
                block.isDeferred = data.getBoolean("isDeferred");
                block.hasDropped = data.getBoolean("hasDropped");
                block.isSleeping = data.getBoolean("isSleeping");
                // Sleeping blocks are left as they are, and only awake ones are woken into the
                // scene.
                if(!block.isSleeping)
                    block.wake(activity.scene);
                
                // Update the block's physics body
                Body body = block.getBody();
                // Coordinates and velocities are stored as strings, so a bad value throws
                // NumberFormatException into the catch. The angle is always reset to 0.
                body.setTransform(
                        Float.parseFloat(data.getString("x")),
                        Float.parseFloat(data.getString("y")), 0);
                body.setLinearVelocity(
                        Float.parseFloat(data.getString("vx")),
                        Float.parseFloat(data.getString("vy")));
                body.setActive(data.getBoolean("active"));

                // Grid position
                int col = data.getInt("col");
                int row = data.getInt("row");
                int pos = data.getInt("position");
                // Positions 1 to holdCount are hold slots (index pos - 1). Other blocks go into the grid when
                // col and row are non-negative, and -2 marks the active block, -1 the next. Any
                // held block marks the hold tips as seen below.
                if(pos >= 1 && pos <= activity.holdCount){
                    activity.heldBlocks[pos - 1] = block;
                    heldBlockFound = true;

                } else {
                    // A negative row or col leaves the block out of the grid.
                    if(row >= 0 && col >= 0)
                        activity.grid[col][row] = block;

                    if(pos == -2)
                        activity.activeBlock = block;
                    else if(pos == -1)
                        activity.nextBlock = block;
                }
                
                if(!block.j()){
                    activity.scene.b((c_2) block);
                    // The block is registered with physicsWorld through a new b built from the
                    // block, its body and two true flags.
                    activity.physicsWorld.a(new b(block, body, true, true));
                }
            }
            
            // The layer comparator is applied only when a next block was restored.
            if(activity.nextBlock != null)
                activity.scene.a(activity.layerComparator);
            activity.conveyor.a(25);
            TutorialManager.markTipsSeenOnRestore(heldBlockFound, activity.level > 1);
            
        } catch (Exception e) {
            e.printStackTrace();
            // Blocks restored before the failure are still in the scene when resetGame runs.
            activity.resetGame();
        }
    }
}
