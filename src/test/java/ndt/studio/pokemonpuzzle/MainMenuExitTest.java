/*
 * Checks that the main menu's first button ends the process with status 0. A security manager
 * turns System.exit into a SecurityException carrying the status.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.Permission;

import org.junit.Test;

/** Exit ends the process with status 0 (caught by a security manager before the JVM ends). */
public class MainMenuExitTest extends GameTestBase {

	@Test
	@SuppressWarnings("removal")
	public void exitEndsTheProcess() {
		this.startGame();
		// The empty checkPermission allows everything else, so only exit is refused; the finally
		// block removes the manager so later tests can run.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(final Permission pPermission) {
			}

			@Override
			public void checkExit(final int pStatus) {
				throw new SecurityException("exit " + pStatus);
			}
		});
		try {
			assertEquals("exit 0", assertThrows(SecurityException.class, () -> this.tap(MainMenuTest.button(0))).getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
