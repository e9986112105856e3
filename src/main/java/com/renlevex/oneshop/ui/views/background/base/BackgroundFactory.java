/*
 * Turns a JSON object of the form {"type", "data"} into a Background subclass: the "type" string
 * picks the class, and Gson fills that class from the nested "data" object.
 */
package com.renlevex.oneshop.ui.views.background.base;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlevex.oneshop.ui.views.background.ColorBackground;
import com.renlevex.oneshop.ui.views.background.GradientBackground;
import com.renlevex.oneshop.util.Logger;

public class BackgroundFactory {

    private static final String TAG = BackgroundFactory.class.getCanonicalName();

    public static Background parse(final JsonObject object) {
        Logger.debug(TAG, "getFor: " + object);
        Background background = null;
        // Only "gradient" and "color" are accepted, and any other type throws
        // IllegalStateException. A missing "type" or "data" key ends in a NullPointerException
        // instead of a null result.
        switch (object.get("type").getAsString()) {
            case "gradient":
                // The data object is turned back into a string and reparsed, so its keys must
                // match each class's @SerializedName names.
                background = new Gson().fromJson(object.getAsJsonObject("data").toString(), GradientBackground.class);
                break;
            case "color":
                background = new Gson().fromJson(object.getAsJsonObject("data").toString(), ColorBackground.class);
                break;
            default:
                throw new IllegalStateException("could not parse background: " + object);
        }
        return background;
    }

}
