/*
 * Tests RemoteDisplayPolicyStore, a file store for a single policy blob in the no-backup directory
 * that may be opened only off the main thread and by one owner at a time. Work runs through
 * offMain on a single-thread executor. The tests check the main-thread refusal, the busy error for
 * a second opener, the write size limit, that a refused write keeps the earlier bytes, and that a
 * leftover temporary file makes the store unreadable.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowOs.class)
public class RemoteDisplayPolicyStoreTest {

    /**
     * Runs task on a new single thread and returns its result; an ExecutionException is unwrapped
     * and its cause rethrown, so assertions see the store's own exception and message.
     */
    private static <T> T offMain(Callable<T> task) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(task).get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw (Exception) e.getCause();
        } finally {
            // shutdown lets the executor's thread end once its one task has finished.
            executor.shutdown();
        }
    }

    @Test
    public void singleOwnerWritesAndReadsBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Robolectric test thread is the main looper's thread, so opening the store here
        // throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new RemoteDisplayPolicyStore(context));
        offMain(() -> {
            try (RemoteDisplayPolicyStore store = new RemoteDisplayPolicyStore(context)) {
                // A fresh store with nothing written reads back as null.
                assertNull(store.readPolicy());
                // While the first store is still open, a second opener fails with the busy
                // message.
                IOException busy = assertThrows(IOException.class, () -> new RemoteDisplayPolicyStore(context));
                assertEquals("AD_POLICY_OWNER_BUSY", busy.getMessage());
                byte[] policy = "{\"format\":2}".getBytes();
                store.writePolicy(policy);
                assertArrayEquals(policy, store.readPolicy());
                // 2049 bytes is over the size limit; the write is refused and the earlier policy
                // still reads back.
                IOException large = assertThrows(IOException.class, () -> store.writePolicy(new byte[2049]));
                assertEquals("AD_POLICY_STORE_TOO_LARGE", large.getMessage());
                assertArrayEquals(policy, store.readPolicy());
            }
            // Closing releases the claim, so a new owner can open the store.
            new RemoteDisplayPolicyStore(context).close();
            return null;
        });
    }

    @Test
    public void leftoverFileMakesStoreUnreadable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A .new file is placed next to the store's file before any store is opened.
        File leftover = new File(context.getNoBackupFilesDir(), "rovegram-remote-display-policy-v1.json.new");
        leftover.createNewFile();
        // offMain rethrows the IOException raised inside, whether it comes from opening or
        // reading, so assertThrows sees it.
        IOException error = assertThrows(IOException.class, () -> offMain(() -> {
            try (RemoteDisplayPolicyStore store = new RemoteDisplayPolicyStore(context)) {
                return store.readPolicy();
            }
        }));
        assertEquals("AD_POLICY_STORE_UNREADABLE", error.getMessage());
    }
}
