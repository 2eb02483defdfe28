package state;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.cache.BitmapCache;

/** Shared conversion state: the cached page bitmaps and whether a conversion is loading. */
public final class LoadingState {
    public static final MutableLiveData<ArrayList<BitmapCache>> cacheList = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private LoadingState() {
    }
}
