package com.sytetor.letters;

import org.andengine.c.c_2;
import org.andengine.c.d_2;

/**
* A comparator for defining the drawing order for z-indices in the Scene.
*/
class LayerComparator implements d_2 {
	final GameActivity activity;

	LayerComparator(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object object, Object object2) {
		return this.compareLayers((c_2)object, (c_2)object2);
	}

	/**
	 * Fixed precedence, where a positive result sorts layer after layer2: pendingBlock, then
	 * dimLayer, then any FireSprite, then activeBlock. Everything else ties at 0.
	 */
	public int compareLayers(c_2 layer, c_2 layer2) {
		if (layer == activity.pendingBlock) {
			return 4;
		}
		if (layer2 == activity.pendingBlock) {
			return -4;
		}
		if (layer == activity.dimLayer) {
			return 3;
		}
		if (layer2 == activity.dimLayer) {
			return -3;
		}
		if (layer instanceof FireSprite) {
			return 2;
		}
		if (layer2 instanceof FireSprite) {
			return -2;
		}
		if (layer == activity.activeBlock) {
			return 1;
		}
		if (layer2 == activity.activeBlock) {
			return -1;
		}
		return 0;
	}
}
