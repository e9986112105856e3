/*
 * Fans each event out to three analytics back ends and keeps user identity in step across them.
 * init, run from the application's onCreate, builds the single shared instance, and getInstance
 * returns null until then. trackEventWithParams normalizes the parameters once and pushes them to
 * CleverTap, then copies the primitive and string values into a Bundle for the Facebook and
 * Firebase loggers. updateUserProfile and sendRegistrationId push identity and the push token.
 */
package com.renlevex.oneshop.util;

import android.app.Application;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.UserProfile;

import java.util.HashMap;

public class AnalyticsTracker {

    private final AppEventsLogger facebookLogger;
    private FirebaseAnalytics firebaseAnalytics;

    private static AnalyticsTracker instance;
    private static final String tag = AnalyticsTracker.class.getCanonicalName();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    private CleverTapAPI cleverTap;

    public static void init(Application application) {
        instance = new AnalyticsTracker(application);
    }

    /**
     * CleverTap lookup failures are only printed, and construction continues to set up the other
     * loggers.
     */
    public AnalyticsTracker(Application application) {

        com.clevertap.android.sdk.ActivityLifecycleCallback.register(application);
        com.facebook.FacebookSdk.sdkInitialize(application);
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);

        try {
            cleverTap = CleverTapAPI.getInstance(application);
        } catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
            cleverTapPermissionsNotSatisfied.printStackTrace();
        }

        facebookLogger = AppEventsLogger.newLogger(BaseApplication.getContext());

    }

    public synchronized void trackEvent(String eventName) {

        trackEventWithParams(eventName, null);
    }

    /**
     * The caller's map is modified in place: null or empty values become "NA", and callingSource
     * is added. Replacing values of existing keys inside the keySet loop is not a structural
     * change, so no ConcurrentModificationException is raised.
     */
    synchronized public void trackEventWithParams(String eventName, HashMap originalEventParams) {

        HashMap<String, Object> sanitizedEventParams = null;

        if (originalEventParams != null)
            sanitizedEventParams = originalEventParams;
        else
            sanitizedEventParams = new HashMap<>();


        for (String key : sanitizedEventParams.keySet()) {
            if (sanitizedEventParams.get(key) == null || sanitizedEventParams.get(key).toString().isEmpty()) {
                sanitizedEventParams.put(key, "NA");
            }
        }

        sanitizedEventParams.put("callingSource", AppEndpoints.callingApp);
        cleverTap.event.push(eventName, sanitizedEventParams);

        // Only Integer, Boolean, Double, Float and String values are copied. Other types, such as
        // Long, reach CleverTap but are dropped for the other two loggers.
        Bundle bundle = new Bundle();
        for (String key : sanitizedEventParams.keySet()) {
            Object value = sanitizedEventParams.get(key);
            if (value instanceof Integer) {
                bundle.putInt(key, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Double) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Float) value).floatValue());
            } else if (value instanceof String) {
                bundle.putString(key, value.toString());
            }
        }

        // When any value was bundled, Firebase gets the sanitized event name; the fallback branch
        // passes the raw name.
        if (bundle.keySet().size() > 0) {
            facebookLogger.logEvent(eventName, bundle);
            firebaseAnalytics.logEvent(sanitizeEventName(eventName), bundle);
        } else {
            facebookLogger.logEvent(eventName);
            firebaseAnalytics.logEvent(eventName, new Bundle());
        }
    }

    /**
     * Lowercases and trims the name, keeps a-z and 0-9, and turns every other character into an
     * underscore. Example: "App Rater - Show" becomes "app_rater___show", one underscore for each
     * space and for the dash.
     */
    synchronized private String sanitizeEventName(String eventName) {
        eventName = eventName.trim().toLowerCase();
        String tempEventName = "";
        for (int i = 0; i < eventName.length(); i++) {
            char currentChar = eventName.charAt(i);
            if (currentChar >= 97 && currentChar <= 122 || currentChar >= 48 && currentChar <= 57) {
                tempEventName += currentChar;
                continue;
            }
            tempEventName += "_";
        }
        return tempEventName;
    }

    synchronized public void updateUserProfile() {

        // set user information

        HashMap<String, Object> userPropertyMap = new HashMap<>();
        String tid = new SharedPreference().getString(BaseApplication.getContext(), "tid");

        // Identity defaults to the tid and is overwritten with the email when a saved profile
        // exists.
        userPropertyMap.put("Tid", tid);
        userPropertyMap.put("Identity", tid);


        if (UserProfile.loadSavedUser() != null) {

            UserProfile profile = UserProfile.loadSavedUser();
            userPropertyMap.put("Identity", profile.getEmail());
            userPropertyMap.put("Name", profile.getName());
            userPropertyMap.put("Email", profile.getEmail());
            userPropertyMap.put("Photo", profile.getProfilePic());

            Crashlytics.setUserEmail(profile.getEmail());
            Crashlytics.setUserName(profile.getName());
            Crashlytics.setUserIdentifier(profile.getEmail());
            AppEventsLogger.setUserID(profile.getEmail());

        } else {

            // Without a saved profile, the tid also becomes the crash and Facebook user id.
            Crashlytics.setUserIdentifier(tid);
            AppEventsLogger.setUserID(tid);

        }

        cleverTap.profile.push(userPropertyMap);
    }

    /**
     * Runs from the application's delayed startup task; the token is logged and then forwarded to
     * CleverTap.
     */
    public void sendRegistrationId() {
        String regId = FirebaseInstanceId.getInstance().getToken();
        Logger.debug(tag, "sendRegId: " + regId);
        cleverTap.data.pushFcmRegistrationId(regId, true);

    }
}
