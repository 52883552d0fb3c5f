/*
 * A Runnable whose run simply delegates to the subclass's onLoad.
 */
package ndt.studio.pokemonpuzzle.GameLevels;

public abstract class LoadingRunnable implements Runnable {
	
	@Override
	public void run() {
		this.onLoad();
	}
	
	
	public abstract void onLoad();
}
