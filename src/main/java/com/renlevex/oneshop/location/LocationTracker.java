/*
 * Gets one location fix from the fused location provider and saves it as an enabled UserLocation.
 * requestLocation shows AskLocationDialog if fine-location permission is missing, and otherwise
 * calls fetchLastLocation. That method builds the callback, the request and the settings request
 * in that order, then checks the device settings. If the settings pass, updates start. If a
 * resolvable failure occurs, the system resolution dialog starts. The fix arrives later in the
 * callback, so fetchLastLocation returns whatever lastLocation held when it was called.
 */
package com.renlevex.oneshop.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.renlevex.oneshop.models.UserLocation;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.dialogs.AskLocationDialog;
import com.renlevex.oneshop.util.Logger;

public class LocationTracker {
    private static final String tag = LocationTracker.class.getCanonicalName();
    private Context context;
    private AppCompatActivity activity;
    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    private LocationCallback locationCallback;
    /**
     * Written by the location callback and read by fetchLastLocation. It stays null until the
     * first fix arrives.
     */
    private Location lastLocation;

    public LocationTracker(Context context) {
        this.context = context;
        // The cast requires the context to be a HomeGridActivity, or the constructor throws
        // ClassCastException. The activity is needed for the resolution dialog and for the
        // fragment manager.
        activity = (HomeGridActivity) context;

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        settingsClient = LocationServices.getSettingsClient(context);
    }

    private void createLocationCallback() {
        // Only the first non-null location is used, and this callback's updates are removed right
        // after it is saved.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                if (locationResult != null) {
                    lastLocation = locationResult.getLastLocation();

                    if (lastLocation != null) {
                        UserLocation userLocation = new UserLocation(lastLocation.getLatitude(), lastLocation.getLongitude());

                        userLocation.setEnabled(true);
                        // The expiry time is set to the current time in milliseconds.
                        userLocation.setExpiresAt(System.currentTimeMillis());
                        // The fix is saved through a new empty UserLocation instance.
                        new UserLocation().save(context, userLocation);

                        removeLocationUpdates(this);
                    }
                }
            }
        };
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Updates are asked for every 10 s, and accepted no faster than every 5 s.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

        // Depends on createLocationRequest having run first, because it adds the current
        // locationRequest.
        builder.addLocationRequest(locationRequest);

        settingsRequest = builder.build();
    }

    @SuppressLint("MissingPermission")
    private void checkLocationSettings() {
        // The check runs asynchronously, so neither listener has run when this method returns.
        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Logger.d(tag, "All location settings are satisfied");

                        //noinspection MissingPermission
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // The cast assumes the failure is an ApiException.
                        int statusCode = ((ApiException) exception).getStatusCode();

                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Logger.d(tag, "Location settings not satisfied. Attempting to upgrade");

                                try {
                                    ResolvableApiException rae = (ResolvableApiException) exception;
                                    // Request code 2000. The outcome goes to the activity's
                                    // onActivityResult.
                                    rae.startResolutionForResult(activity, 2000);
                                } catch (IntentSender.SendIntentException sie) {
                                    Logger.d(tag, "Pending intent unable to execute request");
                                }
                                break;
                            // Status codes other than these two are ignored.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate and cannot be fixed here";

                                Logger.e(tag, errorMessage);
                                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
    }

    private void removeLocationUpdates(LocationCallback callback) {
        // The completion listener only logs, whether or not the removal succeeded.
        fusedLocationClient.removeLocationUpdates(callback)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Logger.d(tag, "Location updates removed");
                    }
                });
    }

    public void requestLocation() {
        if (!hasLocationPermission()) {
            showPermissionRationale();
        } else fetchLastLocation();
    }

    private void showPermissionRationale() {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        // The dialog is shown whatever the rationale check returns. It uses the activity's
        // platform fragment manager.
        new AskLocationDialog().show(activity.getFragmentManager(), tag);
    }

    private boolean hasLocationPermission() {
        // Only fine location is checked.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    public Location fetchLastLocation() {
        Location savedLocation;

        // The permission is checked again because this method is public and can be called
        // directly.
        if (!hasLocationPermission()) {
            Logger.e(tag, "Location permission not granted");
            savedLocation = null;
        } else {
            // This order is required: the settings request uses locationRequest, and updates use
            // locationCallback.
            createLocationCallback();
            createLocationRequest();
            buildSettingsRequest();
            checkLocationSettings();

            // This is the previous fix, or null on the first call. The fix for this request is
            // saved by the callback later.
            savedLocation = lastLocation;
        }

        return savedLocation;
    }
}
