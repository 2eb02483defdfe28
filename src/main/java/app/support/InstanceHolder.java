package app.support;

import android.annotation.SuppressLint;

import ads.request.StringDecoder;

@SuppressLint("NewApi")
public final class InstanceHolder {

    public static InstanceHolder instance;

    static {
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
    }

    public static synchronized InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }
}
