/*
 * Handles touches and per-frame updates for blocks. While a pendingBlock exists, touches on any
 * other block are refused. Touch down marks the block deferred and frees its hold slot if touched
 * in the hold row. It also highlights the block and hands it to dragController. Touch up on the
 * dragged block calls dropBlock with the event position. onUpdate forces the conveyor velocity
 * onto blocks resting on the conveyor.
 */
package com.sytetor.letters;

import android.opengl.GLES20;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.sytetor.letters.blocks.Block;
import com.sytetor.letters.blocks.BlockListener;

import org.andengine.input.a.a_2;

class GameTouchHandler implements BlockListener {
    final GameActivity activity;
    
    GameTouchHandler(GameActivity act){
        activity = act;
    }
    
    @Override 
    public boolean onSceneTouch(a_2 e,
            float pTouchX, float pTouchY, Block block){
        
        // Only the pending block can be touched while one exists.
        if(activity.pendingBlock != null && block != activity.pendingBlock){
            return false;
        }
        
        boolean dragging = false;
        int eventCode = e.e();
        // Touch down
        if(eventCode == MotionEvent.ACTION_DOWN){
            block.isDeferred = true;
            // The touch position is taken from the event, replacing the pTouchX and pTouchY passed
            // in.
            pTouchY = e.c();
            pTouchX = e.b();
            
            // A touch inside the hold row (y 62–121, x between holdXStart and nextXStart) frees
            // the hold slot the block came from. Example: holdXStart 100, nextXStart 400,
            // holdCount 3 gives slots 100 wide, so x 250 is index 1.
            if(pTouchY >= 62.0F &&
                    pTouchY <= 121.0F &&
                    pTouchX > activity.holdXStart && pTouchX < activity.nextXStart){
                int index = (int)(pTouchX - activity.holdXStart) /
                        ((activity.nextXStart - activity.holdXStart) / activity.holdCount);
                
                // The slot is cleared only if it holds this same block. Any other block in the
                // slot stays held.
                if(activity.heldBlocks[index] == block)
                    activity.heldBlocks[index] = null;
            }
            
            block.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            block.setHighlighted(true);
            activity.dragController.showBlock(block, activity.scene);
            // dragging becomes true only on touch down, so only that event returns true.
            dragging = true;
            
        // Touch up
        } else if(eventCode == MotionEvent.ACTION_UP){
            // Up events for blocks that dragController is not tracking are ignored.
            if(block == activity.dragController.activeBlock){
                activity.dropBlock(e.b(), e.c());
            }
        }
        
        return dragging;
    }
    
    @Override public void onUpdate(float dt, Block block){
        // Enforce conveyor velocity
        float top = activity.conveyor.o();
        float bottom = top + activity.conveyor.a_();
        float blockBottom = block.o() + block.a_();
        float blockRight = block.m() + block.i();
        Body b = block.getBody();
        // Applies when blockBottom lies between top - 1 and bottom and blockRight is past
        // conveyor.m(). E.g. top 100, bottom 140, blockBottom 99.5 passes (100 <= 100.5, 140 >=
        // 99.5), while blockBottom 141 fails. Only the x speed is replaced, and the vertical speed
        // is kept.
        if(top <= blockBottom + 1 && bottom >= blockBottom && blockRight > activity.conveyor.m()){
            Vector2 v = b.getLinearVelocity();
            b.setLinearVelocity(new Vector2(activity.velocity, v.y));
        }
    }
}
