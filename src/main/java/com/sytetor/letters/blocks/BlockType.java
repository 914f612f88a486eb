package com.sytetor.letters.blocks;

/**
* The kinds of block.
*/
public enum BlockType {
	/**
	 * DragBlock.showBlock maps these, in this order, to tile indices 0 to 4.
	 */
	LETTER, HEAVY, PICKAXE, BOMB, SLIDER;
}
