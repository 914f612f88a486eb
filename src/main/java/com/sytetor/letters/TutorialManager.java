/*
 * Records which tutorial tips have been shown as bits of one long, bit i for tip i, stored in
 * SharedPreferences under "tut_level". setup must run before the other methods, since they use the
 * static prefs and activity. showTip shows an unseen tip through the activity and saves its bit.
 * markTipsSeenOnRestore marks the early tips when a saved game is restored for a player who has
 * not yet seen tip 0.
 */
package com.sytetor.letters;

import android.content.SharedPreferences;

public class TutorialManager {
    /**
     * Bit i set means tip i was shown; e.g. value 5 means tips 0 and 2.
     */
    private static long tutorialFlags;
    private static SharedPreferences prefs;
    private static GameActivity activity;
    
    /**
     * Reads the tutorial level from the SharedPreferences
     * @param prefs shared preferences holding the tutorial flags
     */
    public static void setup(SharedPreferences prefs, GameActivity activity){
        // The flags are loaded only on the first call. Later calls keep the in-memory flags and
        // only replace the activity.
        if(TutorialManager.prefs == null){
            TutorialManager.prefs = prefs;
            tutorialFlags = prefs.getLong("tut_level", 0);
        }
        
        TutorialManager.activity = activity;
    }
    
    /**
     * duration is passed straight to showMessage. Tip 3 checks bit 8 (1L << 3). An index outside
     * 0–12 leaves message null, so nothing is shown or saved.
     */
    public static void showTip(int index, int duration){
        if((tutorialFlags & (1L << index)) != 0)
            return;
        
        String message = null;
        switch(index){
        case 0:
            message = "Welcome to Letter Drop!\nDrag letters from the conveyor at the top into the grid below.";
            break;
        case 1:
            message = "Form words horizontally or vertically to increase your level.";
            break;
        case 2:
            message = "If the entire trash bin fills up, it will be game over.";
            break;
        case 3:
            message = "You may store blocks for later in the Hold Area above.";
            break;
        case 4:
            // Also sets bit 3, so once tip 4 shows, tip 3 never appears.
            tutorialFlags |= 8;
            message = "The Hold area stores blocks for later.  A precious additional Hold slot is one of the rewards for upgrading Letter Drop.";
            break;
        case 5:
            message = "As you form words, other letters may cascade and form even more words, giving huge score bonuses.";
            break;
        case 6:
            message = "Heavy blocks crush columns, sometimes forming cascades.";
            break;
        case 7:
            message = "Also, try using two Heavy blocks in the same column!";
            break;
        case 8:
            message = "Drop a Pickaxe to clear unwanted blocks from the top of a column.";
            break;
        case 9:
            message = "Drop a Slider block to stop time!  You may then drag the block it lands on to a new column.";
            break;
        case 10:
            message = "Bombs explode diagonally when dropped. Fire!";
            break;
        case 11:
            message = "Wildcards stand in for any letter and can form many words at once.";
            break;
        case 12:
            message = "When you form enough words, you gain a level. Things get a little faster, but your scores multiply.";
            break;
        }
        
        if(message != null){
            activity.showMessage(message, duration);
            
            // Save this indicator that we've seen this tip
            tutorialFlags |= (1L << index);
            // commit() writes synchronously, and its boolean result is ignored.
            prefs.edit().putLong("tut_level", tutorialFlags).commit();
        }
    }
    
    /**
     * Runs only while tip 0 is unseen. 7 marks tips 0–2, 24 marks tips 3 and 4 when the restored
     * game holds blocks, and 4096 marks tip 12 when levels were gained.
     */
    public static void markTipsSeenOnRestore(boolean blocksHeld, boolean levelsGained){
        if((tutorialFlags & 1) == 0){
            tutorialFlags |= 7;
            
            if(blocksHeld)
                tutorialFlags |= 24;
            
            if(levelsGained)
                tutorialFlags |= 4096;
            
            prefs.edit().putLong("tut_level", tutorialFlags).commit();
        }
    }
}
