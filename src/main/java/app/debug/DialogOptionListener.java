/*
 * Handles a pick from the ad debug fragment's list dialog by loading one kind of ad for the chosen
 * index. Indexes 0 and 1 load an app-open ad with the primary or the secondary config. Index 2
 * loads a full-screen ad through the ads2 manager, but only if canShowAd allows it. Index 3 loads
 * an interstitial whose config is looked up by a localized key, and any other index does nothing.
 */
package app.debug;

import android.content.Context;
import android.content.DialogInterface;

import adconfig.AppConfig;
import app.ads2.AdLoader;
import app.ad.AdManager;
import app.ad.AppOpenAdManager;
import app.ad.InterstitialAdManager;
import app.support.LocalizedStrings;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final DebugAdConfigFragment fragment;

    public DialogOptionListener(DebugAdConfigFragment debugAdConfigFragment) {
        this.fragment = debugAdConfigFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DebugAdConfigFragment debugAdConfigFragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = debugAdConfigFragment.requireActivity();
        // The nested checks fall through. Index 1 skips both inner branches and reaches the
        // secondary app-open load after the if block.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        AdManager instance = InterstitialAdManager.getInstance();
                        Context context = debugAdConfigFragment.requireContext();
                        LocalizedStrings.INSTANCE.getClass();
                        // The interstitial config is chosen by the key that LocalizedStrings
                        // resolves from keyThree.
                        instance.loadAd(activity, AppConfig.getConfigFor(context, LocalizedStrings.resolve(LocalizedStrings.keyThree)), null);
                        return;
                    }
                    return;
                }
                // the code's adloader.AdLoaderProvider is the full-screen manager (getInstance(context), canShowAd())
                AdLoader loader = app.ads2.InterstitialAdManager.getInstance(debugAdConfigFragment.requireContext());
                loader.getClass();
                // When canShowAd is false, no load is attempted and the click has no effect.
                if (app.ads2.InterstitialAdManager.canShowAd()) {
                    loader.load(debugAdConfigFragment.requireActivity());
                    return;
                }
                return;
            }
        } else {
            AppOpenAdManager primaryManager = AppOpenAdManager.getInstance();
            Context primaryContext = debugAdConfigFragment.requireContext();
            // Both app-open branches call refreshConfig before they read their config from
            // AppConfig.
            LocalizedStrings.refreshConfig();
            primaryManager.loadAd(activity, AppConfig.getPrimaryConfig(primaryContext, false), null);
            return;
        }
        // Only index 1 reaches this point. It uses the same manager as index 0 but with the
        // secondary config.
        AppOpenAdManager secondaryManager = AppOpenAdManager.getInstance();
        Context secondaryContext = debugAdConfigFragment.requireContext();
        LocalizedStrings.refreshConfig();
        secondaryManager.loadAd(activity, AppConfig.getSecondaryConfig(secondaryContext, false), null);
    }
}
