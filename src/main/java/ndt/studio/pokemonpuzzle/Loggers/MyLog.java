/*
 * Static wrappers that pass a message to Android's Log at one of five levels, each level with its
 * own fixed tag. Nothing is written unless the compile-time switch LOG_ENABLED is true.
 */
package ndt.studio.pokemonpuzzle.Loggers;

import android.util.Log;

public final class MyLog {
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------

	// Allow to EnableDisable all Log at one code piece
	public static final boolean LOG_ENABLED = true;

    //---------------------------------------------
    // PUBLIC METHODS
    //---------------------------------------------
	public static void i(String pString) {
		if (LOG_ENABLED) {
			Log.i("Info", pString);
		}
	}

	public static void e(String pString) {
		if (LOG_ENABLED) {
			Log.e("Error", pString);
		}
	}

	public static void d(String pString) {
		if (LOG_ENABLED) {
			Log.d("Debug", pString);
		}
	}

	public static void w(String pString) {
		if (LOG_ENABLED) {
			Log.w("Warning", pString);
		}
	}

	public static void wtf(String pString) {
		if (LOG_ENABLED) {
			Log.wtf("What the hex", pString);
		}
	}

	/**
	 * The numeric overloads convert the value to text and route it through the String version, so
	 * the same switch and the "Info" tag apply.
	 */
	public static void i(int pInt) {
		if (LOG_ENABLED) {
			MyLog.i(Integer.toString(pInt));
		}
	}

	public static void i(float pFloat) {
		if (LOG_ENABLED) {
			MyLog.i(Float.toString(pFloat));
		}
	}
}
