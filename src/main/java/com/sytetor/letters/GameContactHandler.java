/*
 * Box2D contact listener that turns collisions into game moves. beginContact looks for a sensor
 * fixture touching a Block body, or a Block touching wallBodies[0]. Wall contact only zeroes the
 * block's horizontal speed. A block meeting a row sensor is placed into the grid, with its row
 * taken from the sensor's index and its column from the wall positions. The active block meeting
 * leftSensorBody becomes lastBlock, and column 0 of the grid decides between game over and moving
 * on to the next block. endContact clears lastBlock when a contact with the left sensor ends.
 */
package com.sytetor.letters;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.sytetor.letters.blocks.Block;

class GameContactHandler implements ContactListener {
    final GameActivity activity;
    
    GameContactHandler(GameActivity act){
        activity = act;
    }
    
    @Override public void beginContact(Contact contact) {
        // Look for contact with sensor body
        Fixture a = contact.getFixtureA();
        Fixture b = contact.getFixtureB();
        Body bodyA = a.getBody();
        Body bodyB = b.getBody();
        
        Object data1 = bodyA.getUserData();
        Object data2 = bodyB.getUserData();
        
        // If none of the cases below match, both stay null and the contact is ignored.
        Block block = null;
        Body sensorBody = null;
        
        if(a.isSensor() && data2 instanceof Block){
            block = (Block) data2;
            sensorBody = bodyA;
        
        } else if(b.isSensor() && data1 instanceof Block){
            block = (Block) data1;
            sensorBody = bodyB;
        
        } else if(bodyA == activity.wallBodies[0] && data2 instanceof Block){
            // Stop horizontal motion at the first wall
            Vector2 v = bodyB.getLinearVelocity();
            bodyB.setLinearVelocity(new Vector2(0, v.y));
            return;
            
        } else if(bodyB == activity.wallBodies[0] && data1 instanceof Block){
            // Stop horizontal motion at the first wall
            Vector2 v = bodyA.getLinearVelocity();
            bodyA.setLinearVelocity(new Vector2(0, v.y));
            return;
        }
        
        if(block != null){
            Vector2 v = block.getBody().getPosition();
            int colIndex = -1;
            // Takes the highest wall index whose x is at or left of the block, with the walls
            // rising in x by index. Example: walls at x 0, 10, 20, 30 give a start at i=2; a block
            // at x 15 fails 20, passes 10, so col is 1. A block left of wall 0 keeps -1 and is not
            // placed.
            for(int i = activity.wallBodies.length - 2; i >= 0; i--){
                if(v.x >= activity.wallBodies[i].getPosition().x){
                    colIndex = i;
                    break;
                }
            }

            // The row sensor at index i belongs to row 5 - i
            int rowIndex = -1;
            int sensorRow = 5;
            for(Body body : activity.rowSensors){
                if(body == sensorBody){
                    // A block takes this row only if it has no row yet (negative) or its current
                    // row is at most the sensor's row. E.g. block.row 2 at sensor row 3 gives 3,
                    // while block.row 4 at sensor row 3 leaves rowIndex at -1.
                    if(block.row < 0 || block.row <= sensorRow)
                        rowIndex = sensorRow;
                    break;
                } else
                    --sensorRow;
            }

            if(rowIndex >= 0){
                // The block reached a row sensor
                if(colIndex >= 0)
                    activity.placeBlock(block, rowIndex, colIndex);
                
            } else if(sensorBody == activity.leftSensorBody && block == activity.activeBlock){
                // Held until endContact sees the block leave the left sensor.
                activity.lastBlock = block;

                boolean overlap = false;
                boolean gameOver = false;

                if(block.isDeferred){
                    // A deferred block may overlap only when the first column is completely filled
                    overlap = true;
                    // rowIndex is always -1 in this branch, so the scan covers grid[0][0] through
                    // grid[0][5]. One empty cell clears overlap.
                    for(int i=rowIndex+1; i<6; i++){
                        if(activity.grid[0][i] == null){
                            overlap = false;
                            break;
                        }
                    }
                    
                } else {
                    // A completely filled first column without deferred blocks ends the game
                    gameOver = true;
                    // Scans upward and stops at the first empty or deferred cell. Column [A, B,
                    // deferred, …] stops at index 2 with overlap set and no game over. Six filled
                    // non-deferred cells keep gameOver true.
                    for(int i=0; i<6; i++){
                        if(activity.grid[0][i] == null){
                            gameOver = false;
                            break;
                        } else if(activity.grid[0][i].isDeferred){
                            gameOver = false;
                            overlap = true;
                            break;
                        }
                    }
                }

                if(gameOver){
                    activity.onGameComplete();
                    return;
                    
                // Move on to the next block
                } else if(overlap && block == activity.activeBlock){
                    // The next block is activated first, and then the following spawn is
                    // scheduled. Both calls carry the current gameId.
                    activity.activateNextBlock(activity.gameId);
                    activity.spawnNextBlockOnSchedule(true, activity.gameId);
                }
            }
        }
    }

    @Override public void endContact(Contact contact) {
        Fixture a = contact.getFixtureA();
        Fixture b = contact.getFixtureB();
        if(a.isSensor()){
            if(a.getBody() == activity.leftSensorBody)
                activity.lastBlock = null;
            
        } else if(b.isSensor() && b.getBody() == activity.leftSensorBody){
            activity.lastBlock = null;
        }
    }

    @Override public void postSolve(Contact contact, ContactImpulse ci) {
    }

    @Override public void preSolve(Contact contact, Manifold oldManifold) {
        
        // Ignore these callbacks
    }
}
