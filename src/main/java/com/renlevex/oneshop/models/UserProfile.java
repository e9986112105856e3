/*
 * Holds the user's name, email, picture and token as Gson reads them from JSON. The whole profile
 * is stored through SharedPreference under the class's canonical name. loadSavedUser reads it back
 * only while LoginState reports a login, and save also writes name and email under keys of their
 * own.
 */
package com.renlevex.oneshop.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.LoginState;

public class UserProfile {
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("profilePic")
    private String profilePic;
    @SerializedName("token")
    private String token;

    public static UserProfile loadSavedUser(){
        // Stays null when LoginState reports no login, so a stored profile is ignored while logged
        // out.
        UserProfile u = null;
        if (LoginState.isLoggedIn()) {
            SharedPreference sp = new SharedPreference();
            u = new Gson().fromJson(sp.getString(BaseApplication.getContext(), UserProfile.class.getCanonicalName()), UserProfile.class);
        }
        return u;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getToken() {
        return token;
    }

    public void save() {
        SharedPreference sp = new SharedPreference();
        sp.save(BaseApplication.getContext(), UserProfile.class.getCanonicalName(), new Gson().toJson(this));
        // MessageTemplate fills a site's ##userName and ##userEmail from these.
        sp.save(BaseApplication.getContext(), "user_name", name);
        sp.save(BaseApplication.getContext(), "user_email", email);
    }
}
