package ndt.studio.pokemonpuzzle;

/**
 * Texts shown by the game. Each world is named after an ocean.
 */
public class ConfigString {
	private static final String[] OCEAN_NAMES = { "Pacific Ocean", "Atlantic Ocean", "Indian Ocean" };

	/**
	 * The title of a world; pWorldIndex is 1-based.
	 */
	public static String getOceanName(final int pWorldIndex) {
		// Only 1 to 3 are valid; any other index throws ArrayIndexOutOfBoundsException.
		return OCEAN_NAMES[pWorldIndex - 1];
	}
}
