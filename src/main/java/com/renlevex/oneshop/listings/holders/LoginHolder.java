/*
 * Shows a login prompt card. A tap logs an analytics event and opens GoogleLoginActivity for a
 * result, so the hosting screen receives the outcome in its activity-result callback.
 */
package com.renlevex.oneshop.listings.holders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.LoginCard;
import com.renlevex.oneshop.ui.activities.GoogleLoginActivity;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class LoginHolder extends CardHolder {

  LoginCard card;

  public LoginHolder(View itemView) {
    super(itemView);
    // The listener does not depend on the bound card, so it is set once for the holder's lifetime.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("source", "Login Card");

        // Request code 1 identifies this login launch in the caller's result handling. The cast
        // means the holder's context must be an Activity, or the tap throws ClassCastException.
        AnalyticsTracker.getInstance().trackEventWithParams("Login Button Pressed", eventParams);
        ((Activity) context).startActivityForResult(new Intent(context, GoogleLoginActivity.class), 1);
      }
    });
  }

  @Override public void bind(Card iCard) {
    card = (LoginCard) iCard;
  }
}
