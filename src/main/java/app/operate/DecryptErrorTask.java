package app.operate;

import ads.request.StringDecoder;

import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper;

/**
 * target's type must match mode. value is used as the step index or appended to the error message.
 */
public final class DecryptErrorTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    public DecryptErrorTask(int id, int code, Object context) {
        this.mode = code;
        this.target = context;
        this.value = id;
    }

    @Override
    public final void run() {
        // Mode 0 drives the operate panel; any other mode reports an error to the encryption helper.
        switch (this.mode) {
            case 0:
                OperatePanel panel = (OperatePanel) this.target;
                panel.playDoneAnimation(false);
                panel.showStepState(this.value, false);
                break;
            default:
                // Runs the encryption helper error callback with a synthesized throwable.
                EncryptionAndDecryptionHelper helper =
                        (EncryptionAndDecryptionHelper) this.target;
                // Fails early if the helper is null.
                helper.getClass();
                Throwable t = new Throwable(StringDecoder.decode("KnIlbzAg", "IXoWBV9K") + this.value);
                helper.onFailure(t);
        }
    }
}
