/*
 * Presents a Yandex reward as an AdMob RewardItem, reading amount and type from the wrapped Reward
 * on each call.
 */
package com.admob.mobileads.rewarded;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.yandex.mobile.ads.rewarded.Reward;

final class RewardItemAdapter implements RewardItem {

    private final Reward reward;

    RewardItemAdapter(Reward reward) {
        this.reward = reward;
    }

    @Override
    public int getAmount() {
        return reward.getAmount();
    }

    @Override
    public String getType() {
        return reward.getType();
    }
}
