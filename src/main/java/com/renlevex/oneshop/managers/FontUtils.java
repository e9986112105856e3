package com.renlevex.oneshop.managers;

import android.content.Context;
import android.graphics.Typeface;

import com.renlevex.oneshop.util.Logger;

import java.lang.reflect.Field;

public class FontUtils {
    private static final String fontTag = FontUtils.class.getCanonicalName();

    public static Typeface loadTypeface(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    // Turns space-separated hex entities such as "&#x1F600;" into the characters they stand for
    public static String decodeHtmlEntities(String inp){
        StringBuilder sb = new StringBuilder();

        // Only whole space-separated tokens are decoded. For example, "&#x41; b" gives "A b". The
        // result is trimmed, and a bad hex part throws NumberFormatException.
        for (String val : inp.split(" ")){
            if(val.startsWith("&#x") && val.endsWith(";")) {
                String cleanString = val.replace("&#x", "");
                cleanString = cleanString.replace(";", "");
                val = new String(Character.toChars(Integer.parseInt(cleanString, 16)));
            }

            sb.append(val).append(" ");
        }

        return sb.toString().trim();
    }

    /**
     * familyName is the name of a Typeface field, and fontName is an asset path.
     */
    public static void overrideSystemFont(Context context, String familyName, String fontName) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontName);
        setSystemTypeface(familyName, typeFace);
    }

    // Replaces one of Typeface's static fields through reflection
    protected static void setSystemTypeface(String fieldName, Typeface newFont) {
        try {
            // fieldName must name a declared field of Typeface. An unknown name is only logged
            // and leaves the fonts unchanged.
            Field staticField = Typeface.class.getDeclaredField(fieldName);
            staticField.setAccessible(true);
            staticField.set(null, newFont);
        } catch (NoSuchFieldException ne) {
            Logger.log(fontTag, ne.toString());
        } catch (IllegalAccessException iae) {
            Logger.log(fontTag, iae.toString());
        }
    }
}
