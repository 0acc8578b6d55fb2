/*
 * Four callbacks, one for each outcome; none has a default, so a caller must implement all four.
 */
package com.welnoren.global.remote.roku.utils.listener;

/**
 * Outcome of a reward-ad offer: the ad ran to the end, the reward was earned, the user chose
 * premium, or no ad could be shown.
 */
public interface RewardListener {
    void actionAdsDone();

    void onAdsRewarded();

    void actionPremium();

    void actionAdsFail();
}
