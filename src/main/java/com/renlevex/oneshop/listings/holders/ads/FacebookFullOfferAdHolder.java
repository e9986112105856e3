/*
 * Shows a Facebook NativeAd in a list row and logs each stage. bind hides the views and always
 * asks the card to load, passing this holder as the Callback. onResult shows the views, fills the
 * text, button and AdChoices from the ad, and registers the row for interaction. onDone defers to
 * the superclass and logs, and posts no event.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.ads.base.AdHolderBase;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookFullOfferAdHolder extends AdHolderBase implements Callback {

    @BindView(R.id.tvAdTitle)
    TextView tvAdTitle;

    @BindView(R.id.tvAdBody)
    TextView tvAdBody;

    @BindView(R.id.tvAdSocialContext)
    TextView tvAdSocialContext;

    @BindView(R.id.btCTA)
    Button btCTA;

    @BindView(R.id.ivAdIcon)
    AdIconView ivAdIcon;

    @BindView(R.id.mvAdMedia)
    MediaView mvAdMedia;

    @BindView(R.id.tvAdSponsoredTitle)
    TextView tvSponsoredLabel;

    @BindView(R.id.llAdChoicesContainer)
    LinearLayout llAdChoicesContainer;

    public FacebookFullOfferAdHolder(View itemView) {
        super(itemView);
        Logger.log(tag, "FacebookFullOfferAdHolder: ");
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card card) {
        super.bind(card);
        Logger.log(tag, "bindViewHolder: ");
        hideView();
        // Unlike FacebookFullAdHolder, this does not check the disableFacebookAds remote flag, so
        // every bind issues a request.
        adCard.initialize(context, this);
    }

    @Override
    public void onResult(Object data) {
        Logger.log(tag, "onAdLoaded: ");
        showView();
        // The card must deliver a NativeAd here; any other type fails the cast with
        // ClassCastException.
        NativeAd ad = (NativeAd) data;
        // Unregister last ad
        ad.unregisterView();
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        // Emptying the container first stops a recycled row from holding AdChoices views from
        // earlier ads.
        llAdChoicesContainer.removeAllViews();
        llAdChoicesContainer.addView(adChoicesView, 0);
        // Set the Text.
        tvAdTitle.setText(ad.getAdvertiserName());
        tvAdBody.setText(ad.getAdBodyText());
        tvAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space, so ads without a call to action leave the row's
        // layout unchanged.
        btCTA.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        btCTA.setText(ad.getAdCallToAction());
        tvSponsoredLabel.setText(ad.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(tvAdTitle);
        clickableViews.add(btCTA);
        // The row is the root view, and mvAdMedia and ivAdIcon are handed to the SDK as the media
        // and icon views.
        ad.registerViewForInteraction(itemView, mvAdMedia, ivAdIcon, clickableViews);
    }

    @Override
    public void onDone() {
        super.onDone();
        // No PositionedItem is posted on this path, unlike the other Facebook holders, so the row
        // is left as the superclass leaves it.
        Logger.log(tag, "onAdLoadFailure: ");
    }
}
