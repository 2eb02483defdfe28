package app.helpers;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.support.ReferrerHelper;

/**
 * The install-referrer connection's listener (StartupPermissionRunnable starts the connection with
 * it): the setup's response code goes to ReferrerHelper, which reads the referrer or closes the
 * connection.
 */
public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final Context context;

    public ReferrerStateListener(InstallReferrerClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        new ReferrerHelper(client, context).handleReferrerState(responseCode);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
