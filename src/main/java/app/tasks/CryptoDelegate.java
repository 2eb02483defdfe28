/*
 * Implements CryptoCallback by forwarding each call to CryptoExecutor's static helpers.
 */
package app.tasks;

import app.pdf.actions.ActionArgs;

public final class CryptoDelegate implements CryptoCallback {
    @Override
    public final void process(ActionArgs argsRef, String pwdText, String path) {
        CryptoExecutor.postTask(argsRef, pwdText, path);
    }

    @Override
    public final boolean check(String path) {
        return CryptoExecutor.isEncryptedFile(path);
    }
}
