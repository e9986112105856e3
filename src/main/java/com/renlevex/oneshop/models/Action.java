/*
 * Gson model holding an action name and an optional data string under the JSON keys "action" and
 * "actionData". The three constructors set none, the name only, or both.
 */
package com.renlevex.oneshop.models;

import com.google.gson.annotations.SerializedName;

public class Action {
    private static final String TAG = Action.class.getCanonicalName();
    @SerializedName("action")
    String action;

    @SerializedName("actionData")
    String actionData;

    public Action() {

    }

    public Action(String action) {
        this.action = action;
    }

    public Action(String action, String actionData) {
        this.action = action;
        this.actionData = actionData;
    }

    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
