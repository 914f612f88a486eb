package com.sytetor.letters;

import android.opengl.GLES20;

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
        
        // While a block is pending, touches on any other block are ignored.
        if(activity.pendingBlock != null && block != activity.pendingBlock){
            return false;
        }
        
        boolean dragging = false;
        int eventCode = e.e();
        // Touch down
        if(eventCode == 0){
            block.isDeferred = true;
            pTouchX = e.c();
            pTouchY = e.b();
            
            // A touch inside the hold column (x 62–121, y between holdXStart and nextXStart) frees
            // the hold slot the block came from. Example: holdXStart 100, nextXStart 400,
            // holdCount 3 gives slots 100 high, so y 250 is index 1.
            if(pTouchX >= 62.0F &&
                    pTouchX <= 121.0F &&
                    pTouchY > activity.holdXStart && pTouchY < activity.nextXStart){
                int index = (int)(pTouchY - activity.holdXStart) /
                        ((activity.nextXStart - activity.holdXStart) / activity.holdCount);
                
                if(activity.heldBlocks[index] == block)
                    activity.heldBlocks[index] = null;
            }
            
            block.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            block.setHighlighted(true);
            activity.dragController.showBlock(block, activity.scene);
            dragging = true;
            
        // Touch up
        } else if(eventCode == 1){
            if(block == activity.dragController.activeBlock){
                activity.dropBlock(e.b(), e.c());
            }
        }
        
        // Only touch-down claims the event. Touch-up returns false even when it places the block.
        return dragging;
    }
    
    /**
     * While the block overlaps the conveyor by these bounds, its horizontal speed is forced to
     * activity.velocity and its vertical speed is kept.
     */
    @Override public void onUpdate(float dt, Block block){
        // Enforce conveyor velocity
        float l = activity.conveyor.o();
        float r = l + activity.conveyor.a_();
        float bl = block.o() + block.a_();
        float t = block.m() + block.i();
        Body b = block.getBody();
        if(l <= bl + 1 && r >= bl && t > activity.conveyor.m()){
            Vector2 v = b.getLinearVelocity();
            b.setLinearVelocity(new Vector2(activity.velocity, v.y));
        }
    }
}
