/*
 * Two helpers over server-provided data. One rewrites a shop URL with affiliate query parameters
 * taken from a JSON map saved in preferences; the other turns a booking's otherInfo array into
 * display rows. Both log JSON errors and return what they have rather than throwing.
 */
package com.renlevex.oneshop.util;

import android.net.Uri;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.booking.BookingDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AffiliateUtils {


    private static final String tag = AffiliateUtils.class.getCanonicalName();



    /**
     * Keys of the saved JSON are substrings to match against the URL, and values are query
     * strings. The first key found in the URL wins, and its pairs are merged into the existing
     * query, overriding parameters of the same name. Example: the URL ".../p?id=5&tag=x" with the
     * value "tag=aff&src=app" gives id=5, tag=aff and src=app, in HashMap order rather than the
     * original order. With no match, a null URL or unparseable JSON, the input is returned
     * unchanged.
     */
    public static String addAffiliateParams(String url) {
        String finalUrl = url;

        if (url !=null) {
            SharedPreference sharedPreference = new SharedPreference();
            String affiliateIds = sharedPreference.getString(BaseApplication.getContext(), "affilateIds");

            try {
                JSONObject json = new JSONObject(affiliateIds);
                if (json != null) {
                    Iterator<String> keysItr = json.keys();
                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        String value = json.getString(key);
                        if (url.contains(key)) {
                            Uri uri = Uri.parse(url);
                            android.net.Uri.Builder builder = uri.buildUpon();

                            HashMap<String, String> mapOfParams = new HashMap<>();
                            for (String param : uri.getQueryParameterNames()) {
                                mapOfParams.put(param,uri.getQueryParameter(param));
                            }

                            builder.clearQuery();

                            String[] params = value.split("&");
                            for (int i = 0; i < params.length; i++) {
                                String[] p = params[i].split("=");
                                // Pairs without exactly one equals sign, such as "flag" or
                                // "a=b=c", are skipped.
                                if(p.length==2){
                                    mapOfParams.put(p[0],p[1]);
                                }
                            }

                            for(String key1 : mapOfParams.keySet()){
                                builder.appendQueryParameter(key1,mapOfParams.get(key1));
                            }

                            Uri modifiedUri = builder.build();
                            return  modifiedUri.toString();

                        }
                    }
                }
            } catch (JSONException e) {
                Logger.log(tag, e.toString());
            }
        }

        return finalUrl;
    }

    public static List<BookingDetail> parseBookingInfo(JSONObject jsonObject) {

        List<BookingDetail> detailList = new ArrayList<>();

        try {
            boolean shouldShowOtherInfo = jsonObject.has("otherInfo");
            int fontType = 0;

            // Only 0 and 1 are accepted; any other number falls back to 0. The result is set as
            // the position of every row.
            if(jsonObject.has("otherInfoFontType")){
                fontType = jsonObject.getInt("otherInfoFontType");

                if(fontType!=0 && fontType !=1){
                    fontType = 0;
                }
            }

            if (shouldShowOtherInfo){

                JSONArray otherInfoArray = jsonObject.getJSONArray("otherInfo");
                // Each key/value pair of each array object becomes one row. A JSON error stops
                // parsing and returns the rows collected so far.
                for(int p=0;p<otherInfoArray.length();p++){
                    JSONObject item = otherInfoArray.getJSONObject(p);
                    Iterator<String> keys = item.keys();

                    while (keys.hasNext()) {

                        String key = keys.next();
                        String value = item.getString(key);
                        BookingDetail bookingDetail = new BookingDetail(key,value);
                        bookingDetail.setPosition(fontType);
                        detailList.add(bookingDetail);
                    }
                }

            }

        } catch (JSONException e) {
            Logger.log(tag, e.toString());
        }

        return  detailList;
    }

}
