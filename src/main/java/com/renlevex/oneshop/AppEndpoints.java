/*
 * Central table of backend endpoint addresses plus the calling-app label shared across the app.
 * Every URL is built by appending a path to baseUrl, and the label is sent with analytics events
 * and can be replaced from saved preferences at startup.
 */
package com.renlevex.oneshop;

import com.renlevex.oneshop.network.cache.CacheConfig;

public class AppEndpoints {

    public static final Class networkApiClass;

    static {
        networkApiClass = CacheConfig.class;
    }


    /**
     * Read from the oneshop.baseUrl system property, falling back to the default. The final URLs
     * below are concatenated once, when the class initializes, so reassigning this field later
     * does not change them.
     */
    public static String baseUrl = System.getProperty("oneshop.baseUrl", "http://api.backend.example/");

    public static final String suggestionsUrl = baseUrl + "config/v1/getSuggestions";
    public static final String affiliatesUrl = baseUrl + "config/v1/getAffilaites";
    public static final String countriesUrl = baseUrl + "config/v1/getCountries";
    public static final String trendingTermsUrl = baseUrl + "config/v1/getTrendingTerms";
    public static final String scriptsUrl = baseUrl + "config/v1/getScripts";
    public static final String homeUrl = baseUrl + "config/v1/getHome";
    public static final String deeplinkUrl = baseUrl + "config/v1/getDeeplinkRedirect";
    public static final String accountInfoUrl = baseUrl + "auth/v1/accountInfo";
    public static final String registerFcmUrl =  baseUrl + "auth/v1/registerFCM";

    public static final String tidUrl = baseUrl + "auth/v1/getTID";
    public static final String loginUrl = baseUrl + "auth/v1/login";

    public static final String orderHistoryUrl = baseUrl + "bookings/v1/orderHistory";
    public static final String saveBookingUrl = baseUrl + "bookings/v1/saveBooking";

    public static final String contactsUrl = baseUrl + "config/v1/getContacts";

    public static final String rtpUrl = baseUrl + "auth/v1/rtp";
    public static final String redeemBalanceUrl = baseUrl + "auth/v1/redeemBalance";
    public static final String earningHistoryUrl = baseUrl + "auth/v1/getEarningHistory";

    public static final String dealsUrl=baseUrl+"web/v1/getDeals";
    public static final String refUrl=baseUrl+"auth/v1/ref";


    /**
     * Overwritten in BaseApplication.initCallingApp with any saved value, and attached to each
     * tracked event as callingSource.
     */
    public static String callingApp = "onesports";

}
