package com.renlevex.oneshop.network.cache;

/**
 * One cached response body with its absolute expiry time (epoch millis).
 */
public class CacheEntry {
	private String data;
	private Long expire;

	public CacheEntry(String data, Long expire) {
		this.data = data;
		this.expire = expire;
	}

	public String getData() {
		return data;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() > expire;
	}
}
