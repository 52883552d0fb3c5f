/*
 * Shows short or long Android toasts by posting them to the UI thread of the activity held by
 * ResourceManager, so they can be called from the engine's update thread. Only show() checks
 * TOAST_ENABLED.
 */
package ndt.studio.pokemonpuzzle.Loggers;

import android.widget.Toast;

import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

public class MyToast {
	
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------
	public static final boolean TOAST_ENABLED = false;

    //---------------------------------------------
    // PUBLIC METHODS
    //---------------------------------------------
    public static void show(final String pString) {
    	// While TOAST_ENABLED is false, show() returns at once. showShort and showLong ignore the
    	// switch and always post.
    	if (!TOAST_ENABLED) return;
    	
    	MyToast.showShort(pString);
    }

    public static void showShort(final String pString) {
    	ResourceManager.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Toast toast = Toast.makeText(ResourceManager.getContext(), pString, Toast.LENGTH_SHORT);
		        toast.show();
			}
		});
    }

    public static void showLong(final String pString) {
    	ResourceManager.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Toast toast = Toast.makeText(ResourceManager.getContext(), pString, Toast.LENGTH_LONG);
		        toast.show();
			}
		});
    }
}
