/*
 * Adds abstract reward-earned and closed hooks to the tracking base.
 */
package ads.base;

public abstract class RewardedAd extends AdTracker {

    public abstract void onRewardEarned();

    public abstract void onAdClosed();
}
