package util.tasks;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import app.annotation2.Scheduled;
import app.callbacks2.CallbackDispatcher;

import appcheck.AppCheckBase;

import core.AppInstance;

import com.google.firebase.inject.Provider;

import com.google.firebase.components.Lazy;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.b_2;

import storage.TokenStore;

import support.utils.ViewerUtils;


import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppCheckProvider extends AppCheckBase {
    public final Executor backgroundExecutor;
    public final Executor blockingExecutor;
    public AppCheckToken cachedToken;
    public final Task initTask;
    public final Executor lightweightExecutor;
    public final ArrayList listeners;
    public final ArrayList pendingListeners;
    public final ViewerUtils clock;
    public final Provider<TokenStore> tokenStorageProvider;
    public final TokenRefreshScheduler refreshScheduler;
    public final AppCheck storage;

    public AppCheckProvider(final AppInstance app, final Provider<TokenStore> storageProvider, @Lightweight final Executor lightweight, @Blocking final Executor blocking, @Background final Executor background, @Scheduled final ScheduledExecutorService scheduledExecutorService) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(storageProvider);
        this.tokenStorageProvider = storageProvider;
        this.listeners = new ArrayList();
        this.pendingListeners = new ArrayList();
        app.ensureValid();
        final String storageKey = app.getKey();
        final AppCheck appCheck = new AppCheck();
        final Context context = app.context;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotEmpty(storageKey);
        final SharedPreferencesProvider prefsProvider = new SharedPreferencesProvider(context, "com.google.firebase.appcheck.store." + storageKey);
        appCheck.provider = new Lazy<>(prefsProvider);
        this.storage = appCheck;
        app.ensureValid();
        this.refreshScheduler = new TokenRefreshScheduler(context, this, blocking, scheduledExecutorService);
        this.lightweightExecutor = lightweight;
        this.blockingExecutor = blocking;
        this.backgroundExecutor = background;
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        // util.tasks.DispatchTask stays out (kind 1: fragment SpecialEffectsController's private lists); its kind 0
        // step, here: the stored token comes back (a type it does not know drops both keys), then the task ends.
        background.execute(() -> {
            android.content.SharedPreferences prefs = appCheck.provider.get();
            String tokenType = prefs.getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
            String tokenJson = prefs.getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
            if (tokenType != null && tokenJson != null) {
                if (tokenType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                    cachedToken = AppCheckToken.fromJson(tokenJson);
                } else if (tokenType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                    cachedToken = AppCheckToken.parse(tokenJson);
                } else {
                    prefs.edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                }
            }
            taskCompletionSource.setResult(null);
        });
        this.initTask = taskCompletionSource.getTask();
        this.clock = new ViewerUtils();
    }

    @Override
    public final Task getToken() {
        return this.initTask.continueWithTask(this.blockingExecutor, new CallbackDispatcher(this));
    }

    @Override
    public final void addListener(final b_2.a listener) {
        this.listeners.add(listener);
        final TokenRefreshScheduler refreshScheduler = this.refreshScheduler;
        final int size = this.listeners.size();
        final int n = this.pendingListeners.size() + size;
        if (refreshScheduler.pendingRequestCount == 0 && n > 0) {
            refreshScheduler.pendingRequestCount = n;
        }
        else if (refreshScheduler.pendingRequestCount > 0 && n == 0) {
            refreshScheduler.executorBundle.getClass();
        }
        refreshScheduler.pendingRequestCount = n;
        if (this.isTokenFresh()) {
            TokenResult.fromToken(this.cachedToken);
        }
    }

    // Fresh when more than five minutes remain before the cached token expires.
    public final boolean isTokenFresh() {
        final AppCheckToken cachedToken = this.cachedToken;
        if (cachedToken != null) {
            final long expiresAt = cachedToken.getExpirationTimeMillis();
            this.clock.getClass();
            if (expiresAt - System.currentTimeMillis() > 300000L) {
                return true;
            }
        }
        return false;
    }
}
