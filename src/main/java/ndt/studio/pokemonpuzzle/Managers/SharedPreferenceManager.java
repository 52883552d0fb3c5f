/*
 * Stores the game's settings and progress in one private Android SharedPreferences file, named by
 * SHARED_PREFS_MAIN, through a single instance built when the class loads. Each public getter or
 * setter joins a fixed key, or a key ending in "world.level", with the private getInt/writeInt or
 * getString/writeString helpers. Those helpers fetch the activity from ResourceManager on every
 * call, so that activity must exist before any method here runs. The coin count is the one value
 * stored as text after passing through AES256Cipher. The furthest unlocked level is kept as one
 * integer made by encodeLevelDef and read back through decodeLevelDef and Levels.getLevelDef.
 */
package ndt.studio.pokemonpuzzle.Managers;

import android.content.Context;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.Levels;
import ndt.studio.pokemonpuzzle.Loggers.MyLog;
import ndt.studio.pokemonpuzzle.Utilities.AES256Cipher;

public class SharedPreferenceManager {
	public static final String SHARED_PREFS_MAIN = "GameSettings";

	public static final String SHARED_PREFS_HIGH_QUALITY_GRAPHICS = "quality";
	/**
	 * Key for the furthest level reached, stored as world*1000+level; a missing key reads as 0,
	 * which getLevelDefMax treats as no progress yet.
	 */
	public static final String SHARED_PREFS_LEVEL_MAX_REACHED = "levels.reached.";
	public static final String SHARED_PREFS_MUSIC_MUTED = "mute.music";
	public static final String SHARED_PREFS_SOUNDS_MUTED = "mute.sounds";
	// game specific data; only the coin value is stored AES encrypted
	public static final String SHARED_PREFS_CANNON = "game.cannon.";
	public static final String SHARED_PREFS_BULLET = "game.bullet.";
	public static final String SHARED_PREFS_COIN = "game.coin.";
	public static final String SHARED_PREFS_EXIT_NUMBER = "game.exit.";
	public static final String SHARED_PREFS_SHORTCUT = "game.shortcut.";
	public static final String SHARED_PREFS_WORLD = "game.currentWorld.";
	
	public static final String SHARED_PREFS_LEVEL_STARS = "level.stars.";
	public static final String SHARED_PREFS_LEVEL_HIGHSCORE = "level.highscore.";
	public static final String SHARED_PREFS_RATING_SUCCESS = "rating";

	private static final SharedPreferenceManager INSTANCE = new SharedPreferenceManager();

	public static SharedPreferenceManager getInstance() {
		return INSTANCE;
	}

	private SharedPreferenceManager() {

	}
	
	public int getRate() {
		return getInt(SHARED_PREFS_RATING_SUCCESS, 0);
	}
	
	/**
	 * Returns pRate unchanged, because writeInt passes back the value it was given; the other int
	 * setters here do the same.
	 */
	public int setRate(final int pRate) {
		return this.writeInt(SHARED_PREFS_RATING_SUCCESS, pRate);
	}
	
	public int getExit() {
		return getInt(SHARED_PREFS_EXIT_NUMBER, 0);
	}
	
	public int setExit(final int pExit) {
		return this.writeInt(SHARED_PREFS_EXIT_NUMBER, pExit);
	}
	
	public int getCreateShortCut() {
		return getInt(SHARED_PREFS_SHORTCUT, 0);
	}
	
	public int setCreateShortCut(final int shortcut) {
		return this.writeInt(SHARED_PREFS_SHORTCUT, shortcut);
	}
	
	/**
	 * Defaults to world 1 when nothing has been stored.
	 */
	public int getWorldResearched() {
		return getInt(SHARED_PREFS_WORLD, 1);
	}
	
	public int setWorldResearched(final int pWorld) {
		return this.writeInt(SHARED_PREFS_WORLD, pWorld);
	}
	
	/**
	 * If decrypt throws, the exception is swallowed and decrypted stays "0", so the method returns
	 * 0. Integer.parseInt still throws NumberFormatException when the decrypted text is not a
	 * decimal integer.
	 */
	public int getCoin() {
		String decrypted = "0";
		try {
			decrypted = AES256Cipher.decrypt(this.getString(SHARED_PREFS_COIN));
		} catch (Exception e) {
		}
		MyLog.i("decryted " + decrypted);
		return Integer.parseInt(decrypted);
	}

	/**
	 * Encrypts the decimal text of pCoin and stores the ciphertext as a string. If encryption
	 * throws, the literal "0" is written in its place. The timing only logs how long encryption
	 * took, in milliseconds.
	 */
	public void setCoin(final int pCoin) {
		String encrypted = "0";
		try {
			long startTime = System.currentTimeMillis();
			encrypted = AES256Cipher.encrypt(Integer.toString(pCoin));
			long endTime = System.currentTimeMillis();
			long duration = endTime - startTime;
			MyLog.i("enctyed " + encrypted);
			MyLog.i(Long.toString(duration) + " ms");
		} catch (Exception e) {
		}
		this.writeString(SHARED_PREFS_COIN, encrypted);
	}
	
	public int getCannonLevel() {
		return getInt(SHARED_PREFS_CANNON, 1);
	}
	
	public int setCannonLevel(final int pLevel) {
		return this.writeInt(SHARED_PREFS_CANNON, pLevel);
	}
	
	public int getBulletLevel() {
		return getInt(SHARED_PREFS_BULLET, 1);
	}
	
	public int setBulletLevel(final int pLevel) {
		return this.writeInt(SHARED_PREFS_BULLET, pLevel);
	}

	/**
	 * Reads the key "level.stars.<world>.<index>", for example "level.stars.2.5" for world 2 level
	 * 5; the result is 0 when unset.
	 */
	public int getLevelStars(final int pWorld, final int pIndex) {
		return getInt(SHARED_PREFS_LEVEL_STARS
				+ this.appendWorldLevelString(pWorld, pIndex), 0);
	}

	/**
	 * Writes only when stars is above the stored count, and caps the stored value at 3. With 1
	 * stored and stars 5, it writes 3 and returns 3. With 2 stored and stars 2, nothing is written
	 * and the requested 2 is returned.
	 */
	public int setLevelStars(final int pWorld, final int pIndex, final int stars) {
		if (this.getLevelStars(pWorld, pIndex) < stars) {
			return writeInt(
					SHARED_PREFS_LEVEL_STARS
							+ this.appendWorldLevelString(pWorld, pIndex),
					Math.min(stars, 3));
		} else
			return stars;
	}
	
	public void setIsMusicMuted(final int pValue) {
		this.writeInt(SHARED_PREFS_MUSIC_MUTED, pValue);
	}

	public int getIsMusicMuted() {
		return this.getInt(SHARED_PREFS_MUSIC_MUTED, 0);
	}

	public void setIsSoundMuted(final int pValue) {
		this.writeInt(SHARED_PREFS_SOUNDS_MUTED, pValue);
	}

	public int getIsSoundMuted() {
		return this.getInt(SHARED_PREFS_SOUNDS_MUTED, 0);
	}

	/**
	 * Writes mCurrentScore under "level.highscore.<world>.<level>" with no comparison against the
	 * stored score, and returns the score.
	 */
	public int setLevelHighScore(final GameLevel pGameLevel) {
		return writeInt(
				SHARED_PREFS_LEVEL_HIGHSCORE
						+ appendWorldLevelString(pGameLevel.getLevelDef().mWorldIndex,
								pGameLevel.getLevelDef().mLevelIndex),
				pGameLevel.mCurrentScore);
	}

	public int getLevelHighScore(final GameLevel pGameLevel) {
		return getInt(SHARED_PREFS_LEVEL_HIGHSCORE
						+ appendWorldLevelString(pGameLevel.getLevelDef().mWorldIndex,
								pGameLevel.getLevelDef().mLevelIndex), 0);
	}
	
	/**
	 * A stored 0 means no progress, so world 1 level 1 is returned. A value such as 3012 decodes
	 * to world 3, level 12 and is resolved through Levels.getLevelDef.
	 */
	public Levels.LevelDef getLevelDefMax() {
		int levelDefEncoded = getInt(SHARED_PREFS_LEVEL_MAX_REACHED, 0);
		if (levelDefEncoded != 0) {
			return Levels.getLevelDef(decodeLevelDef(levelDefEncoded).mWorldIndex,
					decodeLevelDef(levelDefEncoded).mLevelIndex);
		} else {
			this.encodeLevelDef(Levels.getLevelDef(1, 1));
			return Levels.getLevelDef(1, 1);
		}
	}

	/**
	 * Writes only when the encoding is positive, and it writes whatever the current stored maximum
	 * is.
	 */
	public void setLevelDefMax(final Levels.LevelDef pLevelDef) {
		if (this.encodeLevelDef(pLevelDef) > 0) {
			writeInt(SHARED_PREFS_LEVEL_MAX_REACHED,
					 this.encodeLevelDef(pLevelDef));
		}
	}

	/**
	 * Locked means a later world than the stored maximum, or the same world with a higher level
	 * index. With maximum world 2 level 4, (2,5) and (3,1) are locked while (2,4) and (1,9) are
	 * not. Each comparison reads the maximum from preferences again.
	 */
	public boolean checkLevelIsLocked(final Levels.LevelDef pLevelDef) {
		boolean result = false;
		if (pLevelDef.mWorldIndex >= this.getLevelDefMax().mWorldIndex) {
				if (pLevelDef.mWorldIndex == this.getLevelDefMax().mWorldIndex) {
					if (pLevelDef.mLevelIndex > this.getLevelDefMax().mLevelIndex) {
						result = true;
					}
				} else {
					result = true;
				}
		}
		return result;
	}

	/**
	 * Packs both indices into one int, so world 2 level 7 gives 2007. Decoding splits by 1000, so
	 * level indices must stay below 1000 to survive the round trip.
	 */
	public int encodeLevelDef(final Levels.LevelDef pLevelDef) {
		return pLevelDef.mWorldIndex * 1000 + pLevelDef.mLevelIndex;
	}

	public Levels.LevelDef decodeLevelDef(final int pInt) {
		return Levels.getLevelDef(pInt / 1000, pInt % 1000);
	}

	private String appendWorldLevelString(final int pWorld, final int pIndex) {
		return Integer.toString(pWorld) + "."
				+ Integer.toString(pIndex);
	}
	
	/**
	 * apply() writes to disk asynchronously, so the value is returned at once without waiting for
	 * storage.
	 */
	private int writeInt(final String pStr, final int pValue) {
		ResourceManager.getActivity()
				.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE)
				.edit().putInt(pStr, pValue).apply();
		return pValue;
	}

	private int getInt(final String pStr, final int pDefaultValue) {
		return ResourceManager.getActivity()
				.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE)
				.getInt(pStr, pDefaultValue);
	}

	private String writeString(final String pStr, final String pValue) {
		ResourceManager.getActivity()
				.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE)
				.edit().putString(pStr, pValue).apply();
		return pValue;
	}

	/**
	 * Returns null when the key is absent.
	 */
	private String getString(final String pStr) {
		return ResourceManager.getActivity()
				.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE)
				.getString(pStr, null);
	}
}
