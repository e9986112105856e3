/*
 * Starts Google Sign-In as soon as the screen opens, then exchanges the returned ID token with the
 * app's login endpoint. On success it stores the user profile and session token; either way it
 * finishes with a result code the caller reads. Control flows from onCreate to the sign-in
 * chooser, to onActivityResult, to loginWithToken, to the server callback, and ends in
 * loginSuccess or loginFailed. Analytics events mark the page opening, success and each kind of
 * failure. A reason field on failures tells whether Google Sign-In or the app's server failed.
 */
package com.renlevex.oneshop.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.UserProfile;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLoginActivity extends BaseActivity {

    GoogleSignInOptions signInOptions;
    private GoogleSignInClient signInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        HashMap<String, String> params = new HashMap<>();
        params.put("provider", "google");
        AnalyticsTracker.getInstance().trackEventWithParams("Login Page Opened", params);

        initViews();

        // Requesting an ID token for the server client id, plus the email, makes the returned
        // account carry a token issued for that id, which loginWithToken sends on.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.server_client_id)).requestEmail().build();
        signInClient = GoogleSignIn.getClient(this, signInOptions);
        Intent intent = signInClient.getSignInIntent();
        // Request code 1 is never checked in onActivityResult, which treats any returned result as
        // the sign-in result.
        startActivityForResult(intent, 1);
    }

    private void initViews() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // getResult throws ApiException when sign-in did not succeed, and that is the only outcome
        // checked; resultCode is not consulted.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            loginWithToken(account.getIdToken());
        } catch (ApiException e) {
            loginFailed();
            HashMap<String, String> params = new HashMap<>();
            params.put("provider", "google");
            params.put("reason", "Google Server End");
            params.put("error", e.toString());
            AnalyticsTracker.getInstance().trackEventWithParams("Login Failed", params);
        }
    }

    private void loginWithToken(final String token) {
        SharedPreference sharedPreference = new SharedPreference();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", "google");
        // Attribution values read from SharedPreference travel with the token. What getString
        // returns for a key never saved depends on SharedPreference.
        params.put("utmSource", sharedPreference.getString(this, "utm_source"));
        params.put("utmContent", sharedPreference.getString(this, "utm_content"));
        new ApiClient(BaseApplication.getContext()).request(AppEndpoints.loginUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status key throws JSONException and reaches the catch below. Any
                    // value other than ok, in any letter case, goes to onFailure directly, so both
                    // paths log and finish the same way.
                    if (!jsonObject.getString("status").equalsIgnoreCase("ok")) {
                        onFailure("status not ok");
                        return;
                    }

                    // The user object is turned back into a string so Gson can map it onto
                    // UserProfile. save persists it, and its token is also stored under tid.
                    UserProfile userProfile = new Gson().fromJson(jsonObject.getJSONObject("user").toString(), UserProfile.class);
                    userProfile.save();

                    SharedPreference sharedPreference = new SharedPreference();
                    sharedPreference.save(BaseApplication.getContext(), "tid", userProfile.getToken());

                    loginSuccess();
                } catch (JSONException e) {
                    onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(String error) {
                loginFailed();
                HashMap<String, String> params = new HashMap<>();
                params.put("provider", "google");
                params.put("reason", "Examplecorp Internal");
                params.put("error", error);
                AnalyticsTracker.getInstance().trackEventWithParams("Login Failed", params);
            }
        }, Request.Method.POST);
    }

    /**
     * Result code 3 signals failure and 2 signals success to the activity that started this one.
     * Both paths finish this screen, so a retry means launching it again.
     */
    private void loginFailed() {
        setResult(3);
        Toast.makeText(this, "Login Failed! Please Try Again", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void loginSuccess() {
        HashMap<String, String> params = new HashMap<>();
        params.put("provider", "google");
        AnalyticsTracker.getInstance().trackEventWithParams("Login Success", params);
        AnalyticsTracker.getInstance().updateUserProfile();

        // loadAccountInfo runs only after the profile and tid are stored, and before finish
        // returns control to the caller.
        BaseApplication.loadAccountInfo();

        setResult(2);
        finish();
    }
}
