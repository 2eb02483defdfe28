package app.pdf.loader;


import app.theme2.RenderConfig;

import ads.request.StringDecoder;

import android.app.Activity;
import android.os.Message;

import java.io.File;

public final class LoaderContext extends RenderConfig {
    public Runnable cancelTask;
    public Runnable startTask;
    public boolean loaded;

    public final PdfLoader owner;

    public LoaderContext(PdfLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onVisibility(boolean isVisible) {
        if (isVisible && cancelTask != null) {
            cancelTask.run();
        }
    }

    @Override
    public File getCacheFolder() {
        return owner.activity.getCacheDir();
    }

    @Override
    public void onRetry() {
        if (cancelTask != null) {
            cancelTask.run();
        }
    }

    @Override
    public void onReady() {
        if (startTask != null) {
            startTask.run();
        }
        loaded = true;
    }

    @Override
    public void onStart() {
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onStop() {}

    @Override
    public void onDetach() {}

    @Override
    public void onFailure(int code, Throwable cause) {
        if (owner.handler != null) {
            Message msg = owner.handler.obtainMessage(4099);
            msg.arg1 = -2;
            msg.obj = cause;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onMessage(String content) {}

    @Override
    public Activity getActivity() {
        return owner.activity;
    }
}
