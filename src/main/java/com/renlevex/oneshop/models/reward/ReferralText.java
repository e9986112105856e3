/*
 * Holds two HTML strings read by Gson and turns one into styled text with Html.fromHtml each time
 * its getter is called.
 */
package com.renlevex.oneshop.models.reward;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

public class ReferralText {

   @SerializedName("onReferText")
   String referText;

    @SerializedName("onAppOpenText")
    String appOpenText;

   public Spanned getReferText(){
      return  Html.fromHtml(referText);
   }

   public Spanned getAppOpenText(){
      return Html.fromHtml(appOpenText);
   }
}
