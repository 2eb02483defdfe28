// Stand-in for Firebase Installations' CrossProcessLock (firebase-installations is served, but the code calls these internals of it under renamed packages; no server is reached): a file
// lock that keeps two processes from reading the stored installation at once.
package app.widget.pinshortcut;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class PinShortcutManager {
    private final FileChannel channel;
    private final FileLock lock;

    private PinShortcutManager(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** The lock taken, or null when the lock file can't be opened. */
    public static PinShortcutManager acquire(Context context) {
        try {
            FileChannel channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new PinShortcutManager(channel, channel.lock());
        } catch (Exception e) {
            return null;
        }
    }

    public void release() {
        try {
            lock.release();
            channel.close();
        } catch (Exception ignored) {
        }
    }
}
