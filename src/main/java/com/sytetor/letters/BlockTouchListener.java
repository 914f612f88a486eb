/*
 * Drags a block under the finger and, while it moves, highlights either one grid column or one
 * hold slot depending on where the touch is; on release it hands the final point to the activity's
 * dropBlock. It reads and updates state owned by GameActivity: dropColumn, where -1 means no
 * column is lit, draggedSprite for the lit hold slot, and the gridCells, holdSprites and
 * heldBlocks arrays. It only acts when pBlock.d_() is true, and otherwise returns false so the
 * touch is not consumed.
 */
package com.sytetor.letters;

import android.view.MotionEvent;

import com.sytetor.letters.blocks.Block;
import com.sytetor.letters.blocks.TouchHandler;

import org.andengine.input.a.a_2;

/**
 * Handles touch events for blocks that are being dragged around the screen.
 */
class BlockTouchListener implements TouchHandler {
	final GameActivity activity;

	BlockTouchListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Block pBlock) {
		if (pBlock.d_()) {
			final float x = pSceneTouchEvent.b();
			final float y = pSceneTouchEvent.c();

			// The block is placed at the touch point minus half of i() and half of a_(), and this
			// happens on every event, including the release.
			pBlock.a_(x - pBlock.i() / 2.0F, y - pBlock.a_() / 2.0F);
			// Release hands the final touch point to dropBlock. The column and hold-slot
			// highlights are not reset here.
			if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
				activity.dropBlock(x, y);
			} else {
				// update columns
				boolean foundColumn = false;
				// Column band: entering it first clears any lit hold slot, so at most one kind of
				// target is lit.
				if (y >= 225.0F && y <= 579.0F) {
					if (activity.draggedSprite != null) {
						activity.draggedSprite.c(0);
						activity.draggedSprite = null;
					}
					// Walls are scanned from the second-to-last downward, so the chosen column is
					// the highest index whose wall x, scaled by 32, lies at or left of the touch.
					// The six cells of the previous column are unlit only when the column changes.
					for (int i = activity.wallBodies.length - 2; i >= 0; i--) {
						if (x >= activity.wallBodies[i].getPosition().x * 32.0F) {
							if (activity.dropColumn != -1 && activity.dropColumn != i) {
								for (int j = 0; j < 6; j += 1) {
									activity.gridCells[activity.dropColumn][j].c(0);
								}
							}
							activity.dropColumn = i;
							for (int j = 0; j < 6; j += 1) {
								activity.gridCells[activity.dropColumn][j].c(1);
							}
							foundColumn = true;
							break;
						}
					}
					// The touch is left of every scanned wall, so no column is targeted.
					if (!foundColumn && activity.dropColumn != -1) {
						for (int i = 0; i < 6; i += 1) {
							activity.gridCells[activity.dropColumn][i].c(0);
						}
						activity.dropColumn = -1;
					}
				} else if (y >= 62.0F && y <= 121.0F && x > activity.holdXStart && x < activity.nextXStart) {
					if (activity.dropColumn != -1) {
						for (int i = 0; i < 6; i += 1) {
							activity.gridCells[activity.dropColumn][i].c(0);
						}
						activity.dropColumn = -1;
					}
					// Slot width uses integer division. For example, holdXStart 0, nextXStart 100
					// and holdCount 3 give a width of 33, so x = 99 yields 3, which is clamped
					// below to 2.
					int index = (int)(x - activity.holdXStart) / ((activity.nextXStart - activity.holdXStart)/activity.holdCount);
					if (index >= activity.holdCount) {
						index = activity.holdCount -1;
					}
					// if that slot already holds a block, clear the highlight instead
					if (activity.heldBlocks[index] == null) {
						if (activity.draggedSprite != null && activity.draggedSprite != activity.holdSprites[index]) {
							activity.draggedSprite.c(0);
						}
						activity.draggedSprite = activity.holdSprites[index];
						activity.draggedSprite.c(1);
					} else if (activity.draggedSprite != null) {
						activity.draggedSprite.c(0);
						activity.draggedSprite = null;
					}
				} else {
					// Outside both areas, both highlights are cleared.
					if (activity.dropColumn != -1) {
						for (int i = 0; i < 6; i += 1) {
							activity.gridCells[activity.dropColumn][i].c(0);
						}
						activity.dropColumn = -1;
					}
					if (activity.draggedSprite != null) {
						activity.draggedSprite.c(0);
						activity.draggedSprite = null;
					}
				}
			}
			// The event is consumed whether or not a target was found.
			return true;
		}
		return false;
	}
}
