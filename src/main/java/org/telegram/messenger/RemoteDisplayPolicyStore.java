/*
 * Gives a single owner exclusive access to a small policy file in the no-backup directory. A
 * static flag guards it within the process and a file lock guards it across processes. Reads and
 * writes must run off the main thread and are capped at 2048 bytes. Writes go through AtomicFile,
 * are fsynced and read back for verification, and then the directory is fsynced. close releases
 * the lock and clears the flag, so another instance can then be created.
 */
package org.telegram.messenger;

import android.content.Context;
import android.os.Looper;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoteDisplayPolicyStore implements AutoCloseable{

    private static final int POLICY_STORE_MAX_BYTES=2048;
    /**
     * Allows at most one open store per process. The constructor sets it, and close or a failed
     * constructor clears it.
     */
    public static final AtomicBoolean ownerClaimed=new AtomicBoolean();

    public final RandomAccessFile lockFile;
    public final FileLock fileLock;
    public final AtomicFile policyFile;
    public final AtomicBoolean closed=new AtomicBoolean();

    public RemoteDisplayPolicyStore(Context context) throws IOException{
        ensureBackgroundThread();
        // Fails fast, before touching any file, when another instance in this process owns the
        // store.
        if(!ownerClaimed.compareAndSet(false, true)){
            throw new IOException("AD_POLICY_OWNER_BUSY");
        }
        RandomAccessFile lock=null;
        try{
            File directory=context.getNoBackupFilesDir();
            policyFile=new AtomicFile(new File(directory, "rovegram-remote-display-policy-v1.json"));
            lock=new RandomAccessFile(new File(directory, "rovegram-remote-display-policy-v1.lock"), "rw");
            // tryLock does not wait: it returns null when another process holds the lock.
            FileLock acquired=lock.getChannel().tryLock();
            if(acquired==null){
                throw new IOException("AD_POLICY_OWNER_BUSY");
            }
            lockFile=lock;
            fileLock=acquired;
        }catch(IOException | RuntimeException error){
            if(lock!=null){
                try{
                    lock.close();
                }catch(IOException ignored){
                }
            }
            ownerClaimed.set(false);
            throw new IOException("AD_POLICY_OWNER_BUSY");
        }
    }

    public static void ensureBackgroundThread(){
        // Only the main looper is rejected, so a thread without a looper passes.
        if(Looper.myLooper()==Looper.getMainLooper()){
            throw new IllegalStateException("AD_POLICY_BACKGROUND_REQUIRED");
        }
    }

    public byte[] readPolicy() throws IOException{
        ensureBackgroundThread();
        // After close the lock is no longer valid, so reads are refused.
        if(!fileLock.isValid()) throw new IOException("AD_POLICY_STORE_CLOSED");
        try(InputStream input=policyFile.openRead(); ByteArrayOutputStream output=new ByteArrayOutputStream()){
            byte[] buffer=new byte[512];
            int read;
            while((read=input.read(buffer))!=-1){
                // A 2048-byte file passes after four 512-byte reads. A 2049-byte file throws on
                // its final 1-byte read.
                if(output.size()+read>POLICY_STORE_MAX_BYTES)
                    throw new IOException("AD_POLICY_STORE_TOO_LARGE");
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        }catch(FileNotFoundException missing){
            // Returns null, meaning no policy yet, only when the base file, .bak and .new are all
            // absent. If any of them exists, the store is reported as unreadable rather than
            // empty.
            if(policyFile.getBaseFile().exists()||new File(policyFile.getBaseFile().getPath()+".bak").exists()||
                    new File(policyFile.getBaseFile().getPath()+".new").exists()){
                throw new IOException("AD_POLICY_STORE_UNREADABLE");
            }
            return null;
        }
    }

    public void writePolicy(byte[] bytes) throws IOException{
        ensureBackgroundThread();
        if(!fileLock.isValid()) throw new IOException("AD_POLICY_STORE_CLOSED");
        // Null or oversized data is rejected before any write begins.
        if(bytes==null||bytes.length>POLICY_STORE_MAX_BYTES)
            throw new IOException("AD_POLICY_STORE_TOO_LARGE");
        FileOutputStream output=null;
        try{
            output=policyFile.startWrite();
            output.write(bytes);
            // The data is synced to disk before finishWrite commits it.
            output.getFD().sync();
            policyFile.finishWrite(output);
            // the write is committed; later failures must not roll it back
            output=null;
            // Verification runs after the commit, so a mismatch throws while the new content stays
            // in place.
            byte[] written=readPolicy();
            if(!java.util.Arrays.equals(bytes, written))
                throw new IOException("AD_POLICY_STORE_VERIFY_FAILED");
            FileDescriptor directory=null;
            try{
                if(!policyFile.getBaseFile().getParentFile().isDirectory())
                    throw new IOException("AD_POLICY_STORE_PARENT_INVALID");
                // Fsyncing the parent directory makes the file replacement done by AtomicFile
                // durable.
                directory=Os.open(policyFile.getBaseFile().getParent(), OsConstants.O_RDONLY, 0);
                Os.fsync(directory);
            }catch(ErrnoException error){
                throw new IOException("AD_POLICY_STORE_SYNC_FAILED");
            }finally{
                if(directory!=null){
                    try{ Os.close(directory);}catch(ErrnoException ignored){}
                }
            }
        }catch(Throwable error){
            // output is non-null only before the commit, so failWrite can only undo an uncommitted
            // write.
            if(output!=null) policyFile.failWrite(output);
            throw error;
        }
    }

    @Override
    public void close() throws IOException{
        RandomAccessFile lock=lockFile;
        FileLock acquired=fileLock;
        // Repeat calls return without doing anything.
        if(!closed.compareAndSet(false, true)) return;
        try{
            if(acquired.isValid()) acquired.release();
        }finally{
            try{
                lock.close();
            }finally{
                // The nested finally blocks clear the claim even if releasing the lock or closing
                // the file throws.
                ownerClaimed.set(false);
            }
        }
    }
}
