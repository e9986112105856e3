/*
 * Caches JSON responses in two static maps, keyed by an MD5 of the URL and its request parameters.
 * store gets the URL's rule from CacheConfig for the lifetime and whether to also write files to
 * the app cache directory, then puts the same entry in both maps. isCacheValid trusts memoryCache
 * only while the entry is unexpired; isBackupAvailable ignores expiry. Callers check one of these
 * before the matching get method.
 */
package com.renlevex.oneshop.network.cache;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ResponseCache {

	private static final String tag = ResponseCache.class.getCanonicalName();

	private static HashMap<String, CacheEntry> memoryCache = new HashMap<>();
	private static HashMap<String, CacheEntry> backupCache = new HashMap<>();

	public static void store(String url, String jsonresult, HashMap<String, String> params) {

		Logger.debug(tag, "addToCaches: " + url);

		CacheConfig.CacheRule rule = CacheConfig.findRule(url);
		String hash = generateKey(url, params);

		// Expiry is absolute: a 300000 ms rule stored at time T expires at T + 300000.
		Long expire = rule.maxAgeMillis + System.currentTimeMillis();

		if (rule.storeOnDisk) writeFiles(hash, jsonresult, expire);

		memoryCache.put(hash, new CacheEntry(jsonresult, expire));
		backupCache.put(hash, new CacheEntry(jsonresult, expire));
	}

	/**
	 * Removes user_lat, user_long and checksum from the caller's own map, so requests differing
	 * only in those share one key; the remaining pairs are appended in HashMap iteration order.
	 */
	private static String generateKey(String url, HashMap<String, String> params) {
		url = normalizeUrl(url);
		params.remove("user_lat");
		params.remove("user_long");
		params.remove("checksum");
		for (String s : params.keySet()) {
			url += s + params.get(s);
		}
		String hash = AppUtils.md5(url);
		Logger.debug(tag, "generateHash: url: " + url + "\nhash: " + hash);
		return hash;
	}

	private static void writeFiles(String key, String jsonresult, Long expire) {

		String apiprefix = "api";
		String backprefix = "backup";
		String extension = ".dat";

		// Each key gets two files, api<key>.dat and backup<key>.dat, each holding the expiry on
		// its first line and the JSON after it.
		String apifile = apiprefix + key + extension;
		String backfile = backprefix + key + extension;

		try {
			File f = new File(BaseApplication.getContext().getCacheDir(), apifile);
			if (f.exists()) f.delete();
			f.createNewFile();
			String contents = expire + "\n" + jsonresult;
			FileOutputStream fos = new FileOutputStream(f);
			fos.write(contents.getBytes());
			fos.close();
		} catch (Exception e) {
			Logger.error(tag, e.toString());
		}

		try {
			File f = new File(BaseApplication.getContext().getCacheDir(), backfile);
			if (f.exists()) f.delete();
			f.createNewFile();
			String contents = expire + "\n" + jsonresult;
			FileOutputStream fos = new FileOutputStream(f);
			fos.write(contents.getBytes());
			fos.close();
		} catch (Exception e) {
			Logger.error(tag, e.toString());
		}

	}

	private static String normalizeUrl(String url) {

		if (url == null || url.isEmpty()) {
			Logger.debug(tag, "normalize: null or empty url");
			return "";
		}

		// Only a numeric part after the last '?' is dropped, so "list?1712" becomes "list" while
		// "list?id=3" stays whole.
		if (url.contains("?")) {
			String substr = url.substring(url.lastIndexOf("?") + 1, url.length());
			if (AppUtils.isNumeric(substr)) url = url.substring(0, url.lastIndexOf("?"));
		}

		return url;
	}

	public static boolean isCacheValid(String url, HashMap<String, String> params) {
		String hash = generateKey(url, params);
		Boolean haskey = memoryCache.containsKey(hash);
		haskey = haskey && !memoryCache.get(hash).isExpired();
		Logger.debug(tag, "isCachedVersionAvailable: " + haskey + "\n" + url);
		return haskey;
	}

	public static boolean isBackupAvailable(String url, HashMap<String, String> params) {
		String hash = generateKey(url, params);
		// Expiry is not checked here, so stale data can still serve as a fallback.
		Boolean haskey = backupCache.containsKey(hash);
		Logger.debug(tag, "isCachedVersionAvailable: " + haskey + "\n" + url);
		return haskey;
	}

	public static String getCachedResponse(String url, HashMap<String, String> params) {
		String hash = generateKey(url, params);
		// Expects isCacheValid to have returned true for the same url and params, since a missing
		// key leaves no entry to read.
		return memoryCache.get(hash).getData();
	}

	public static String getBackupResponse(String url, HashMap<String, String> params) {
		String hash = generateKey(url, params);
		return backupCache.get(hash).getData();
	}

	public static Boolean shouldUseCache(String url) {
		Boolean cacheable = CacheConfig.findRule(url) != null;
		if (cacheable) {
			Logger.debug(tag, "shouldUseFromCache: " + cacheable + "\nurl: " + url);
		}
		return cacheable;
	}

}
