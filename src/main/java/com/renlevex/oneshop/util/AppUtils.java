/*
 * Static helpers for number checks, hashing, device and locale facts, raw resource text, entity
 * decoding, screen measures and URL trimming. They are independent of each other. Those that need
 * resources or system services get the application context from BaseApplication. readRawResource
 * keeps its results in a static per-resource cache for the life of the process.
 */
package com.renlevex.oneshop.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.renlevex.oneshop.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

public class AppUtils {

    /**
     * Maps a raw resource id to its full text, and entries are never evicted.
     */
    private static HashMap<Integer, String> rawCache = new HashMap<>();

    public static Boolean isNumeric(String num) {
        try {
            // Accepts anything Long.parseLong does: "-7" is numeric, while "12.5", "" and values
            // beyond the long range are not; null also gives false.
            Long.parseLong(num);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            //not a valid integer
            return false;
        }
    }

    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // Hashes the string's bytes in the platform default charset, so for non-ASCII text the
            // result depends on that encoding.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String (bytes below 0x10 are zero-padded)
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                if (h.length() < 2) hexString.append('0');
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no MD5 provider exists, and callers then get an empty string.
        return "";
    }

    public static String getCountryCode() {

        String countryCode = "";
        // The network country is a two-letter code, which Locale.getISO3Country turns into the
        // three-letter form.
        String countryIso = ((TelephonyManager)BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        if(!TextUtils.isEmpty(countryIso)) {
            countryCode = new Locale("", countryIso).getISO3Country();
        }
        // Falls back to "IND" when there is no network country or no three-letter form.
        return TextUtils.isEmpty(countryCode) ? "IND" : countryCode;
    }

    public static boolean isLightColor(int color) {
        // Weighted luminance in 0..1, where white gives 1.0. Returns true only when lum exceeds
        // 0.8, and false otherwise.
        double lum = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // Example: pure red (255, 0, 0) gives lum 0.299, so it is not light, while a grey of 230
        // on each channel gives about 0.90 and is light.
        if (1 - lum < 0.2) {
            return true;
        }
        return false;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive: maker "maker" with model "maker M1" gives "Maker
        // M1", and with model "M1" it also gives "Maker M1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Only the first character is changed, and the rest keeps its case.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        // Example: SDK level 28 with release "9" gives "28 - 9".
        return "" + Build.VERSION.SDK_INT + " - " + release;
    }

    public static String readRawResource(int resourceId) {

        // A cached entry is returned without touching resources. A failed read returns null and is
        // not cached, so it is tried again on the next call.
        if(rawCache.containsKey(resourceId)) {
            return rawCache.get(resourceId);
        }

        InputStream inputStream = BaseApplication.getContext().getResources().openRawResource(resourceId);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        StringBuilder text = new StringBuilder();

        try {
            while ((line = buffreader.readLine()) != null) {
                text.append(line);
                // Each line, including the last, gets a trailing newline, since readLine strips
                // the original terminators.
                text.append('\n');
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                buffreader.close();
            } catch (IOException e) {
            }
        }
        rawCache.put(resourceId, text.toString());
        return text.toString();
    }

    public static String decodeHtmlEntities(final String input) {

        StringBuilder sb = new StringBuilder();
        // Splits on single spaces and decodes only tokens that are wholly a hex entity, so "&#x41;
        // b" gives "A b" while "&#x41;," is left as typed; a non-hex body throws
        // NumberFormatException.
        for(String token : input.split(" ")) {
            if(token.startsWith("&#x") && token.endsWith(";")) {
                String hex = token.replace("&#x", "").replace(";","");
                token = new String(Character.toChars(Integer.parseInt(hex, 16)));
            }
            sb.append(token);
            sb.append(" ");
        }
        // trim drops the separator appended after the last token, along with any leading or
        // trailing spaces from the input.
        return sb.toString().trim();
    }

    public static float dpToPx(float dp){
        Resources r = BaseApplication.getContext().getResources();
        // Example: a density of 2.0 turns 16 dp into 32 px.
        return dp * r.getDisplayMetrics().density;
    }

    public static double getScreenDiagonal(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        double widthDpi = dm.xdpi;
        double heightDpi = dm.ydpi;

        // Uses the physical dpi on each axis: 1080x1920 pixels at 480 dpi gives 2.25 by 4.0
        // inches, a diagonal of about 4.59.
        double widthInches = widthPixels / widthDpi;
        double heightInches = heightPixels / heightDpi;
        return Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
    }

    public static String stripUrlScheme(String url) {
        if(TextUtils.isEmpty(url)) {
            return "";
        }
        String urlWithoutScheme = url.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)","");
        if(urlWithoutScheme.endsWith("/")) {
            // Only one trailing slash is removed.
            urlWithoutScheme = urlWithoutScheme.substring(0, urlWithoutScheme.length() - 1);
        }
        return urlWithoutScheme;
    }
}
