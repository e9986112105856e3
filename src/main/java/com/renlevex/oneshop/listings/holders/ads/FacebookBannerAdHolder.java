/*
 * Shows a Facebook native banner ad inside a list row. bind shows a shimmer placeholder, then asks
 * the inherited ad card to load an ad with this holder as its callback. If the remote config flag
 * disableFacebookAds is set, it skips straight to onDone. onResult fills the views from the
 * NativeBannerAd and registers them for clicks. onDone posts the row's adapter position with an
 * AppState on EventBus. That state is marked active and carries the card's Google backup id when
 * the card has one, and is inactive otherwise. showView and hideView swap the placeholder with the
 * two banner parts.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.ads.base.SimpleAdHolder;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.AppState;
import com.renlevex.oneshop.models.events.PositionedItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookBannerAdHolder extends SimpleAdHolder {

  @BindView(R.id.rlAdChoicesContainer) RelativeLayout rlAdChoicesContainer;
  @BindView(R.id.tvAdTitle) TextView tvAdTitle;
  @BindView(R.id.tvAdSocialContext) TextView tvAdSocialContext;
  @BindView(R.id.tvAdSponsoredTitle) TextView tvAdSponsoredTitle;
  @BindView(R.id.ivAdIcon) AdIconView ivAdIcon;
  @BindView(R.id.btCTA) Button btCTA;
  @BindView(R.id.ivAdPlaceHolder) ImageView ivAdPlaceHolder;

  @BindView(R.id.flTopFbBanner) FrameLayout flTopFbBanner;
  @BindView(R.id.llBottomFbBanner) LinearLayout llBottomFbBanner;

  /**
   * Optional in the layout: the binding finds it with plain findViewById, so it is null when the
   * id is absent.
   */
  @Nullable @BindView(R.id.llCpiAdContainer) View llCpiAdContainer;

  public FacebookBannerAdHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(Card iCard) {
    super.bind(iCard);

    // Hiding first means a recycled row shows the placeholder, not the previous ad, while the new
    // one loads.
    hideView();

    if (!FirebaseRemoteConfig.getInstance().getBoolean("disableFacebookAds")) {
      adCard.initialize(context, this);
    } else {
      // With Facebook ads off no load is started, so the completion path runs at once.
      onDone();
    }

  }

  @Override public void onResult(Object data) {

    super.onResult(data);
    NativeBannerAd nativeBannerAd = (NativeBannerAd) data;
    // Clears any earlier registration on this ad before the views are registered again below.
    nativeBannerAd.unregisterView();

    AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);

    // Old AdChoices views are removed first, so a rebound row holds only one.
    rlAdChoicesContainer.removeAllViews();
    rlAdChoicesContainer.addView(adChoicesView, 0);

    btCTA.setText(nativeBannerAd.getAdCallToAction());
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when an ad
    // has no call to action.
    btCTA.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    tvAdTitle.setText(nativeBannerAd.getAdvertiserName());
    tvAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
    tvAdSponsoredTitle.setText(nativeBannerAd.getSponsoredTranslation());

    // Only the title and the button are clickable; the AdIconView is passed separately as the ad's
    // icon.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(tvAdTitle);
    clickableViews.add(btCTA);

    nativeBannerAd.registerViewForInteraction(itemView, ivAdIcon, clickableViews);
  }

  @Override public void onDone() {
    super.onDone();
    int pos = getAdapterPosition();
    // NO_POSITION: holder is no longer attached to an adapter position
    if (pos != RecyclerView.NO_POSITION && Config.getInstance().getAds().getBanner().isEnabled()) {
      AppState fbAdState = new AppState();
      // Inactive by default; a non-empty backup id switches the state to active and passes the id
      // as its message.
      fbAdState.setActive(false);
      if (!TextUtils.isEmpty(adCard.getGoogleBackupId())) {
        fbAdState.setActive(true);
        fbAdState.setMessage(adCard.getGoogleBackupId());
      }
      // Adapter position is read again here, so the posted index is the holder's position at
      // posting time.
      EventBus.getDefault().post(new PositionedItem(getAdapterPosition(), fbAdState));
    }
  }

  @Override public void showView() {
    super.showView();
    setPlaceholderVisible(false);
    flTopFbBanner.setVisibility(View.VISIBLE);
    llBottomFbBanner.setVisibility(View.VISIBLE);
  }

  @Override public void hideView() {
    setPlaceholderVisible(true);
    flTopFbBanner.setVisibility(View.GONE);
    llBottomFbBanner.setVisibility(View.GONE);
  }

  /**
   * Each time the placeholder is shown, the shimmer GIF is loaded again through the application
   * context; hiding only sets the visibility to GONE.
   */
  public void setPlaceholderVisible(boolean isVisible) {
    if (isVisible) {
      ivAdPlaceHolder.setVisibility(View.VISIBLE);
      Glide.with(BaseApplication.getContext())
          .load(R.drawable.shimmer)
          .asGif()
          .into(ivAdPlaceHolder);
    } else {
      ivAdPlaceHolder.setVisibility(View.GONE);
    }
  }

}
