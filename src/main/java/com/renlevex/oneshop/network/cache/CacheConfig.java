package com.renlevex.oneshop.network.cache;

import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.util.TimeUtils;

import java.util.ArrayList;

public class CacheConfig {

	public static final ArrayList<CacheRule> entries = new ArrayList<>();

	static {
		// The list order matters, since findRule returns the first matching rule. The home expiry
		// comes from TimeUtils.millisUntilNoon, cast to int, worked out again each time findRule
		// returns the home rule.
		entries.add(new CacheRule(AppEndpoints.homeUrl, (int) TimeUtils.millisUntilNoon(), true));
		// 86400000 ms is 24 hours. Below, 300000 is 5 minutes and 1800000 is 30 minutes.
		entries.add(new CacheRule(AppEndpoints.scriptsUrl, 86400000, true));
		entries.add(new CacheRule(AppEndpoints.contactsUrl, 86400000, true));
		entries.add(new CacheRule(AppEndpoints.countriesUrl, 300000, false));
		entries.add(new CacheRule(AppEndpoints.suggestionsUrl, 1800000, false));
	}

	/**
	 * Returns the first rule, in list order, whose urlPrefix begins url, or null when none
	 * does.
	 */
	public static CacheRule findRule(String url) {
		CacheRule rule = null;
		for (CacheRule r : CacheConfig.entries) {
			if (url.startsWith(r.urlPrefix)) {
				rule = r;
				break;
			}
		}
		if (rule != null && rule.urlPrefix.equals(AppEndpoints.homeUrl)) rule.maxAgeMillis = (int) TimeUtils.millisUntilNoon();
		return rule;
	}

	public static class CacheRule {
		public String urlPrefix;
		public int maxAgeMillis;
		public Boolean storeOnDisk;

		public CacheRule(String urlPrefix, int maxAgeMillis, Boolean storeOnDisk) {
			this.urlPrefix = urlPrefix;
			this.maxAgeMillis = maxAgeMillis;
			this.storeOnDisk = storeOnDisk;
		}
	}

}
