/*
 * Shared base for the app's screens. On creation it locks the screen to portrait and sets up
 * helpers that subclasses reach through its fields: a Gson instance, a connection detector and an
 * image loader. It also seeds a notification preference and preloads country and contact data. It
 * tracks whether the screen is stopped and offers status bar styling and a location permission
 * check, whose answer comes back through onRequestPermissionsResult as a BooleanEvent on the
 * default EventBus. CountryCard events are handled on the main thread by restarting the launcher
 * screen in a fresh task.
 */
package com.renlevex.oneshop.ui.activities.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.cards.CountryCard;
import com.renlevex.oneshop.managers.ContactManager;
import com.renlevex.oneshop.managers.CountryManager;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.models.events.BooleanEvent;
import com.renlevex.oneshop.network.ConnectionDetector;
import com.renlevex.oneshop.ui.activities.LauncherActivity;
import com.renlevex.oneshop.ui.dialogs.AskLocationDialog;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.ColorUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    private final String tag = getClass().getCanonicalName();
    public ConnectionDetector connectionDetector;
    protected ImageLoader imageLoader;
    public Gson gson;
    /**
     * True after onStop and reset to false in onStart, so it tells whether the screen is currently
     * stopped.
     */
    protected Boolean stopped = false;
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is locked to portrait before the helpers are set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initComponents();
    }

    private void initComponents() {
        gson = new Gson();
        connectionDetector = new ConnectionDetector(this);

        imageLoader = new ImageLoader();
        SharedPreference sharedPreference = new SharedPreference();
        // The default false is written only when the key is missing, so a value already stored is
        // never overwritten.
        if (!sharedPreference.getKeySet().contains("is_notification_fix_enabled")) {
            (new SharedPreference()).putBoolean(this, "is_notification_fix_enabled", false);
        }
        // Both preloads run on every creation of any subclass, because each one goes through
        // onCreate.
        CountryManager.preloadCountries(this);
        ContactManager.preloadContacts(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }


    @Override
    public void finish() {
        super.finish();
        if( ! finished){
        }
    }

    public void applyStatusBarColor(){
        // With no window, or below KitKat, nothing changes. Lollipop and later get a solid black
        // status bar, and KitKat gets a translucent one.
        if(getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setStatusBarColorLollipop();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatusBar();
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColorLollipop() {
        getWindow().setStatusBarColor(ColorUtils.parseColor("#000000"));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it returns false at once
     * and either shows AskLocationDialog, when the system says a rationale should be shown, or
     * asks for the permission with request code 1. The user's answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkLocationPermission(){
        boolean result = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            result = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AskLocationDialog().show(getFragmentManager(), AskLocationDialog.class.getCanonicalName());
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the one checkLocationPermission uses, is handled; other codes are
        // ignored.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                Boolean permitted = (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED );
                // Subscribers get true only for a non-empty result whose first entry is granted,
                // so a cancelled request gives false.
                EventBus.getDefault().post(new BooleanEvent(permitted));
                return;
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryChanged(CountryCard event){
        SharedPreference pref = new SharedPreference();
        String cc = pref.getString(this, "country");
        HashMap<String, String> params = new HashMap<>();
        params.put("country", cc);
        AnalyticsTracker.getInstance().trackEvent("EarnActivity Country Changed");
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.putExtra("is_restarted_from_country_crash", true);
        // NEW_TASK together with CLEAR_TASK empties the current task before LauncherActivity
        // starts, so every screen in it is dropped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
