/*
 * Shows a Facebook native ad with media in a list row. The row toggles between two areas: an ad
 * container and an image container. bind hides the ad, then asks the card to load one with this
 * holder as its callback. onResult shows the ad container and fills it from the NativeAd,
 * including media and an AdChoices view. onDone hides the ad container again, so the image
 * container is shown.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookCarousalAdCard;
import com.renlevex.oneshop.listings.holders.ads.base.SimpleAdHolder;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookCarousalAdHolder extends SimpleAdHolder implements Callback {


  @BindView(R.id.rlAdChoicesContainer) RelativeLayout adChoicesContainer;
  @BindView(R.id.tvAdTitle) TextView nativeAdTitle;
  @BindView(R.id.tvAdBody) TextView nativeAdBody;
  @BindView(R.id.tvAdSocialContext) TextView nativeAdSocialContext;
  @BindView(R.id.btCTA) Button nativeAdCallToAction;
  @BindView(R.id.tvAdSponsoredTitle) TextView sponsoredLabel;
  @BindView(R.id.ivAdIcon) AdIconView ivAdIcon;
  @BindView(R.id.fmAdsContainer) FrameLayout fmAdsContainer;
  @BindView(R.id.llImageContainer) LinearLayout llImageContainer;
  @BindView(R.id.mvAdMedia) MediaView nativeAdMedia;
  /**
   * Public, unlike the other bound views, so code outside the class can reach this image directly.
   */
  @BindView(R.id.ivImage) public ImageView ivImage;


  /**
   * Kept separately from the inherited ad card, with the narrower FacebookCarousalAdCard type, so
   * initialize can be called on it.
   */
  FacebookCarousalAdCard card;

  public FacebookCarousalAdHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(Card iCard) {
    super.bind(iCard);
    Logger.debug(tag, "bindViewHolder: ");
    this.card = (FacebookCarousalAdCard) iCard;
    // A recycled row starts on the image container until the new ad reports back.
    hideView();
    card.initialize(context, this);
  }

  @Override
  public void onResult(Object data) {
    Logger.debug(tag, "onAdLoaded: ");
    // The ad area is shown before its views are filled.
    showView();

    NativeAd nativeAd = (NativeAd) data;
    // The ad's views are unregistered before being registered again below.
    nativeAd.unregisterView();
    // Create the AdChoicesView
    AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
    // Old AdChoices views are removed first, so a rebound row holds only one.
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adChoicesView, 0);

    nativeAdTitle.setText(nativeAd.getAdvertiserName());
    nativeAdBody.setText(nativeAd.getAdBodyText());
    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
    // INVISIBLE keeps the button's space when the ad has no call to action.
    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);

    // The whole row is registered, with the MediaView and the icon passed as the ad's media and
    // icon. Only the title and the button act as clickable parts.
    nativeAd.registerViewForInteraction(itemView, nativeAdMedia, ivAdIcon, clickableViews);
  }

  @Override
  public void onDone() {
    super.onDone();
    Logger.debug(tag, "onAdLoadFailure: ");
    // Whenever onDone runs the row falls back to the image container, including after onResult has
    // already shown an ad.
    hideView();
  }

  @Override public void showView() {
    super.showView();
    Logger.debug(tag, "showView: ");
    fmAdsContainer.setVisibility(View.VISIBLE);
    // The two containers are always set opposite to each other, so exactly one of them is visible.
    llImageContainer.setVisibility(View.GONE);

  }

  @Override public void hideView() {
    super.hideView();
    Logger.debug(tag, "hideView: ");
    fmAdsContainer.setVisibility(View.GONE);
    llImageContainer.setVisibility(View.VISIBLE);
  }
}
