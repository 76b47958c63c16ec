/*
 * Sends a fake crash to the process-wide default uncaught handler. It checks that the handler
 * starts the main screen in a new, cleared task and then exits with status 1. A security manager
 * that allows everything but exit turns System.exit into a catchable exception. The started
 * activity is read only afterwards, so the handler must start it before exiting.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivovo.documentscanner.MainActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashRestartHandlerTest {

    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionRestartsMainInFreshTaskAndExits() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler must already be the default; the test does not install it.
        assertTrue(handler instanceof CrashRestartHandler);
        SecurityManager old = System.getSecurityManager();
        // Turns the handler's System.exit into an exception this test can catch.
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the manager from blocking anything else the handler
            // or the test does, including putting the old manager back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
            // Reached only if the handler returns without calling System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Restored in finally so that later tests run with the manager they had before.
            System.setSecurityManager(old);
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking checks that both flags are set while still letting the handler add others.
        assertEquals(flags, intent.getFlags() & flags);
    }
}
