/*
 * Reward data read from JSON: a coin count, a rupee value, a redeem rule and the earning texts.
 */
package com.renlevex.oneshop.models.reward;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.models.MinVersionInfo;

public class RewardInfo {
    @SerializedName("coins")
    private int coins;
    @SerializedName("rupees")
    private float rupees;
    @SerializedName("redeem")
    private MinVersionInfo redeem;
    @SerializedName("earnPoints")
    private ReferralText earnPoints;

    public ReferralText getEarnRules() {
        return earnPoints;
    }

    public int getCoins() {
        return coins;
    }

    public String getAmountText() {
        // Truncates rupees to an int and adds a "~" prefix when that drops a fraction: 12.0 gives
        // "12" and 12.5 gives "~12".
        return (this.rupees == (int) rupees ? "" : "~") + (int) rupees;
    }

    public MinVersionInfo getRedeemRule() {
        return redeem;
    }
}
