/*
 * Application subclass that prepares process-wide state at launch and exposes it statically.
 * onCreate publishes the context first, starts analytics, resolves the calling-app label, installs
 * the crash handler and schedules SDK setup two seconds later, then fills a default country and
 * fetches remote config. The lazily opened database session and the helpers that register the push
 * token and cache account flags all use the stored context, so they need onCreate to have run.
 */
package com.renlevex.oneshop;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.CountryManager;
import com.renlevex.oneshop.managers.FontUtils;
import com.renlevex.oneshop.models.AppDaoSession;
import com.renlevex.oneshop.models.DaoMaster;
import com.renlevex.oneshop.models.RecentSearchDao;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.receivers.ReferrerReceiver;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.CrashHandler;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends MultiDexApplication {

    private static final String tag = BaseApplication.class.getCanonicalName();

    private static AppDaoSession daoSession;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }
    /**
     * Opens the writable database on first call and reuses the session afterwards. Passing true to
     * createTable creates the recent-search table only when it does not already exist.
     */
    public static AppDaoSession getDaoSession() {
        if (daoSession == null) {
            SQLiteDatabase sqLiteDatabase = new DaoMaster.DevOpenHelper(getContext(), "onesports-db", null).getWritableDatabase();
            daoSession = new DaoMaster(sqLiteDatabase).newSession();
            RecentSearchDao.createTable(daoSession.getDatabase(),true);
        }
        return daoSession;
    }



    public static Context getContext() {
        return appContext;
    }


    /**
     * Sends the current push token as the "fcm" parameter to the registration endpoint, without
     * handling any response.
     */
    public static void sendFcmToken() {

        String fcm = FirebaseInstanceId.getInstance().getToken();

        HashMap<String, String> params = new HashMap<>();
        params.put("fcm", fcm);
        new ApiClient(getContext()).requestWithParams(AppEndpoints.registerFcmUrl, params);
    }

    /**
     * On success, copies the pro flag, refer URL and refer text into preferences. optBoolean and
     * optString fall back to false and empty text for missing fields, and errors are ignored.
     */
    public static void loadAccountInfo() {
        new ApiClient(appContext).requestWithCallback(AppEndpoints.accountInfoUrl, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    SharedPreference pref = new SharedPreference();
                    pref.putBoolean(appContext, "pro", obj.optBoolean("pro"));
                    pref.save(appContext, "referUrl", obj.optString("referUrl"));
                    pref.save(appContext, "referText", obj.optString("referText"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    @Override
    public void onCreate() {

        // Assigned before super.onCreate and everything else, so the static getters return a
        // context during the setup below.
        appContext = this;
        super.onCreate();
        setTheme(R.style.AppTheme);

        // Must come before initThirdPartySdks, whose delayed task calls
        // AnalyticsTracker.getInstance().
        AnalyticsTracker.init(this);

        initCallingApp();
        initThirdPartySdks();


        FontUtils.overrideSystemFont(this, "SERIF", "fonts/Montserrat-Medium.otf");

        // Only fills a country when no ISO code is saved, so an existing saved code survives
        // relaunches.
        if(new SharedPreference().getString(this,"iso3").isEmpty()){
            initDefaultCountry();
        }

        com.google.firebase.remoteconfig.FirebaseRemoteConfig mRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Fetched values are activated only after the fetch completes, so they apply to reads made
        // after that point.
        mRemoteConfig.fetch().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().activateFetched();
            }
        });

    }

    /**
     * Syncs the label both ways: the first run stores the built-in default, and later runs replace
     * the static field with the stored value.
     */
    private void initCallingApp() {

        SharedPreference preference = new SharedPreference();
        String defaultSource = preference.getString(getContext(),"callingApp","");

        if(defaultSource.isEmpty()){
            preference.save(getContext(),"callingApp", AppEndpoints.callingApp);
        }else{
            AppEndpoints.callingApp  = defaultSource;
        }

    }
    private void initThirdPartySdks() {


        // Installed right away, unlike the SDK setup below, so crashes during startup already
        // reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));



        // Created on the main thread during onCreate, so the runnable runs on the main looper
        // after a 2000 ms delay.
        Handler setupHandler = new Handler();
        setupHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AnalyticsTracker.getInstance().sendRegistrationId();
                MobileAds.initialize(BaseApplication.this, getResources().getString(R.string.admob_app_id));
                AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
                io.fabric.sdk.android.Fabric.with(BaseApplication.this, new Crashlytics());

                ReferrerReceiver.pushReferrerData(appContext);

            }
        }, 2000);

    }
    public void initDefaultCountry() {
        if(new SharedPreference().getString(this,"iso3").isEmpty()){
            String code = AppUtils.getCountryCode();
            //Save iso to preferences
            new SharedPreference().save(this,"country", CountryManager.getCountryName(code));
            new SharedPreference().save(this,"iso3",code);
        }
    }






    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
