package com.renlevex.oneshop.models.config.ads;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.models.config.ads.rules.AdMode;
import com.renlevex.oneshop.models.config.ads.rules.AdRule;

/**
 * When ads show: a per-page rule and a mode; each is null when its key is absent.
 */
public class AdRulesConfig {
    @SerializedName("adRule")
    AdRule adRule;

    @SerializedName("adMode")
    AdMode adMode;

    public AdRule getAdRule() {
        return adRule;
    }

    public AdMode getAdMode() {
        return adMode;
    }
}
