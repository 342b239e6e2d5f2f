package org.telegram.messenger;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's directory sync for Robolectric, which has no native android.system.Os: open checks
 * the path exists, fsync and close do nothing (the JVM host's writes are already on disk).
 */
@Implements(Os.class)
public class ShadowOs {

    @Implementation
    protected static FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
        if (!new File(path).exists()) {
            throw new ErrnoException("open", OsConstants.ENOENT);
        }
        return new FileDescriptor();
    }

    @Implementation
    protected static void fsync(FileDescriptor fd) {
    }

    @Implementation
    protected static void close(FileDescriptor fd) {
    }
}
