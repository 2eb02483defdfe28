package app.tasks;

import app.pdf.actions.ActionArgs;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Checks whether a path needs a password and processes it with the given password text.
 */
public interface CryptoCallback {
    boolean check(String path);

    void process(ActionArgs argsRef, String pwdText, String path);

    final class CryptoExecutor {
        /**
         * One thread runs all crypto work, so tasks run one at a time in the order submitted.
         */
        public static final ExecutorService executor = Executors.newSingleThreadExecutor(new CryptoThreadFactory());
        /**
         * Bound to the main looper, so posted tasks run on the main thread.
         */
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());

        public static void postToMain(Runnable task) {
            mainHandler.post(task);
        }
    
        /** AppHelpers.isEncryptedFile's step (AppHelpers is not built): an OOXML file locked with a password. */
        public static boolean isEncryptedFile(String path) {
            return com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor.isEncrypted(new java.io.File(path));
        }

        /**
         * AppHelpers.postTask's step (AppHelpers is out): the file at path is checked against the password
         * on this executor (MultiTaskRunnable kind 0, its DocumentSummary); the screen's dialog callback
         * hears the outcome on the main thread.
         */
        public static void postTask(ActionArgs args, String password, String path) {
            if (path != null) {
                executor.execute(new MultiTaskRunnable(args, path, password));
            } else {
                postToMain(new LoadTask(args, 0));
            }
        }
    }
}
