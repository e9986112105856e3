/*
 * Reports a user as logged in when a non-empty user profile JSON is stored under UserProfile's
 * canonical class name.
 */
package com.renlevex.oneshop.managers;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.UserProfile;

public class LoginState {
    private static final String loginTag = LoginState.class.getCanonicalName();

    public static Boolean isLoggedIn() {
        String userJson = new SharedPreference().getString(BaseApplication.getContext(), UserProfile.class.getCanonicalName());
        return !userJson.isEmpty();
    }
}
