/*
 * Runs SwitchTask kind 21 and the LaunchActivity resume path against app-wide singletons. With a
 * passcode hash stored, run() sets the lock flag in memory and in the main settings and starts the
 * background service. Without the Play services package, a registration error marker is recorded
 * once the queued work has run. With Play services installed and an account that has a user, the
 * Firebase token reaches the messaging server and the registration time is stamped. tearDown
 * resets the account, the push state and the server, because they outlive each test.
 */
package app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AccountController;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BackgroundService;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.PushSettings;
import org.telegram.messenger.Utilities;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class SwitchTaskTest {

    @After
    public void tearDown() {
        AccountRegistry.getInstance(0).setClientUserId(0);
        PushSettings.registrationError = null;
        PushSettings.appLocked = false;
        MessagingServer.reset();
    }

    /**
     * Waits up to 5 seconds for a marker posted to Utilities.globalQueue to run, and fails if it
     * does not.
     */
    private static void drainGlobalQueue() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        Utilities.globalQueue.postRunnable(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void startLocksWithPasscodeStartsPushAndFallsBackWithoutPlayServices() throws Exception {
        // Draining first lets work queued during startup finish before the test sets its own
        // state.
        drainGlobalQueue();
        // commit() writes the settings synchronously, so the values are in place when run() reads
        // them.
        MessagesController.getGlobalMainSettings().edit().putString("passcodeHash", "abc").putBoolean("appLocked", false).commit();
        PushSettings.registrationError = null;
        new SwitchTask(21).run();
        assertTrue(PushSettings.appLocked);
        assertTrue(MessagesController.getGlobalMainSettings().getBoolean("appLocked", false));
        assertTrue(BackgroundService.instance.running);
        drainGlobalQueue();
        // The marker appears only after the queue is drained again, so it is set by queued work
        // and not inside run().
        assertEquals("__NO_GOOGLE_PLAY_SERVICES__", PushSettings.registrationError);
    }

    @Test
    public void theServiceTokenIsSentAtStartWhenPlayServicesArePresent() throws Exception {
        drainGlobalQueue();
        // Giving account 0 a user id lets it take part in push registration.
        AccountRegistry.getInstance(0).setClientUserId(42);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        // Installing a package entry under the Play services name makes the package manager report
        // it as present.
        shadowOf(ApplicationLoader.applicationContext.getPackageManager()).installPackage(info);
        // Starting from 0 makes the later assertNotEquals show that a new registration time was
        // written.
        PushSettings.lastRegistrationTime = 0;
        new SwitchTask(21).run();
        drainGlobalQueue();
        String token = Tasks.await(FirebaseMessaging.getInstance().getToken(), 5, TimeUnit.SECONDS);
        // Polls at most 500 times at 10 ms each while idling the main looper, until the server has
        // a token for account 0.
        for (int i = 0; i < 500 && MessagingServer.pushToken(0) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(token, MessagingServer.pushToken(0));
        assertNotEquals(0, PushSettings.lastRegistrationTime);
    }

    @Test
    public void resumingTheScreenResumesOnlyActivatedAccounts() throws Exception {
        // Only account 0 gets a user id, so after the activity resumes only its resume time moves
        // away from 0.
        AccountRegistry.getInstance(0).setClientUserId(42);
        AccountController.getInstance(0).lastResumeTime = 0;
        AccountController.getInstance(1).lastResumeTime = 0;
        Robolectric.buildActivity(LaunchActivity.class).setup();
        drainGlobalQueue();
        assertNotEquals(0, AccountController.getInstance(0).lastResumeTime);
        assertEquals(0, AccountController.getInstance(1).lastResumeTime);
    }
}
