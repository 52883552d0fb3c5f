/*
 * Keeps a fixed table of 54 level definitions, 18 levels in each of worlds 1 to 3, and answers
 * lookups on it by linear search. getLevelDef finds an entry by world and level index or returns
 * null. The other queries build on it, or on getNumLevelsInWorld, to test for a following level or
 * world, count worlds and pick the level that comes next. LevelDef is the immutable pair of
 * indices each entry holds.
 */
package ndt.studio.pokemonpuzzle.GameLevels;

import ndt.studio.pokemonpuzzle.Loggers.MyLog;

public class Levels {
	/**
	 * Each pair appears once, so the first match found in getLevelDef is the only one.
	 */
	private static final LevelDef[] AvailableLevels = new LevelDef[] { new LevelDef(1, 1), new LevelDef(1, 2), new LevelDef(1, 3),
		new LevelDef(1, 4), new LevelDef(1, 5), new LevelDef(1, 6), 
		new LevelDef(1, 7), new LevelDef(1, 8), new LevelDef(1, 9), 
		new LevelDef(1, 10), new LevelDef(1, 11), new LevelDef(1, 12), 
		new LevelDef(1, 13), new LevelDef(1, 14), new LevelDef(1, 15), 
		new LevelDef(1, 16), new LevelDef(1, 17), new LevelDef(1, 18)
	,new LevelDef(2, 1), new LevelDef(2, 2), new LevelDef(2, 3), 
    new LevelDef(2, 4), new LevelDef(2, 5), new LevelDef(2, 6), 
    new LevelDef(2, 7), new LevelDef(2, 8), new LevelDef(2, 9), 
    new LevelDef(2, 10), new LevelDef(2, 11), new LevelDef(2, 12), 
    new LevelDef(2, 13), new LevelDef(2, 14), new LevelDef(2, 15), 
    new LevelDef(2, 16), new LevelDef(2, 17), new LevelDef(2, 18)
	,new LevelDef(3, 1), new LevelDef(3, 2), new LevelDef(3, 3), 
    new LevelDef(3, 4), new LevelDef(3, 5), new LevelDef(3, 6), 
    new LevelDef(3, 7), new LevelDef(3, 8), new LevelDef(3, 9), 
    new LevelDef(3, 10), new LevelDef(3, 11), new LevelDef(3, 12), 
    new LevelDef(3, 13), new LevelDef(3, 14), new LevelDef(3, 15), 
    new LevelDef(3, 16), new LevelDef(3, 17), new LevelDef(3, 18) };

    public static LevelDef getLevelDef(final int pWorldIndex, final int pLevelIndex) {
        LevelDef curLevelDef = null; // We will search for this
        for(LevelDef tmpLevel : AvailableLevels) {
            if(tmpLevel.doIndicesMatch(pWorldIndex, pLevelIndex)) {
                curLevelDef = tmpLevel;
                break;
            }
        }
        // Null when no entry matches, for example world 4 or level 0.
        return curLevelDef;
    }

    public static boolean isNextLevelInCurrentWorld(final LevelDef pCurrentLevel) {
        return Levels.getLevelDef(pCurrentLevel.mWorldIndex, pCurrentLevel.mLevelIndex + 1) != null;
    }

    /**
     * Checks whether a world follows the world of the given level.
     */
    public static boolean isThereAnotherWorldAfterCurrentWorld(final LevelDef pCurrentLevel) {
        return Levels.getLevelDef(pCurrentLevel.mWorldIndex + 1, 1) != null;
    }

    public static int getNumWorlds() {
    		int WorldCounter = 0;
    		for(LevelDef curLeveldef : AvailableLevels){
    			// An entry counts when its level index equals its world's level total, which is
    			// the last level of each world numbered from 1; here that gives 3.
    			if(curLeveldef.mLevelIndex == Levels.getNumLevelsInWorld(curLeveldef.mWorldIndex)){
    				WorldCounter++;
    			}
    		}
    		
    		MyLog.i("WorldCounter " + WorldCounter);
    		return WorldCounter;
    }

    public static int getNumLevelsInWorld(final int pWorldIndex) {
        int LevelCounter = 0;
        for(LevelDef curLeveldef : AvailableLevels) {
            // The result is 0 for a world with no entries.
            if(curLeveldef.mWorldIndex == pWorldIndex) {
            		LevelCounter++;
            }
        }
        
        return LevelCounter;
    }

    public static LevelDef getNextLevel(final int pWorldIndex, final int pLevelIndex) {
        LevelDef nextLevel = null;
        int levelsInCurrentWorld = Levels.getNumLevelsInWorld(pWorldIndex);

        // Go to next world
        if(pLevelIndex >= levelsInCurrentWorld) {
            for(LevelDef level : AvailableLevels) {
                if(level.doIndicesMatch(pWorldIndex + 1, 1)) {
                    nextLevel = level;
                    break;
                }
            }
        } 
        
        else { 
        	// Go to next level in the current world
            for(LevelDef level : AvailableLevels) {
                if(level.doIndicesMatch(pWorldIndex, pLevelIndex + 1)) {
                    nextLevel = level;
                    break;
                }
            }
        }
         // Check empty, Re-return current level
        if(nextLevel == null) {
        		// At the final level (3, 18) no world 4 exists, so the current level is returned
        		// again; for a pair not in the table the result stays null.
        		nextLevel = Levels.getLevelDef(pWorldIndex, pLevelIndex);
        }

        return nextLevel;
    }
    
	/**
	 * Stores meta level info for lookup in the Levels.getLevelDef method.
	 * Several levels may have the same world index, but a level will be uniquely identified by it's level and world index
	 */
	public static class LevelDef {

	    public final int mWorldIndex;
	    public final int mLevelIndex;
	
	    public LevelDef(final int pWorldIndex, final int pLevelIndex) {
	        this.mWorldIndex = pWorldIndex;
	        this.mLevelIndex = pLevelIndex;
	    }

	    public boolean doIndicesMatch(final int pWorldIndex, final int pLevelIndex) {
	        return (this.mWorldIndex == pWorldIndex && this.mLevelIndex == pLevelIndex);
	    }
	}
}
