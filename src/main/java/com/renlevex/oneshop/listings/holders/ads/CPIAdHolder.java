/*
 * Shows an install-style ad card with a title, description, call-to-action text and an icon. When
 * the call-to-action is clicked, the card's click URL is opened with a VIEW intent. Views and the
 * click handler are wired through CPIAdHolder_ViewBinding.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ads.cpi.CPIAdCard;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CPIAdHolder extends CardHolder {

  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvDescription) TextView tvDescription;
  @BindView(R.id.btCTA) Button btCTA;
  @BindView(R.id.ivIcon) ImageView ivIcon;

  /**
   * Set by bind and read by onAdClicked, so a click uses the card most recently bound.
   */
  private CPIAdCard card;

  public CPIAdHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(Card iCard) {
    this.card = (CPIAdCard) iCard;

    tvTitle.setText(card.getTitle());
    tvDescription.setText(card.getDescription());
    btCTA.setText(card.getCtaText());
    // The icon is loaded through the image loader inherited from CardHolder.
    imageLoader.loadImage(context, card.getIconUrl(), ivIcon);
  }

  /**
   * The binding class attaches this to the btCTA button.
   */
  @OnClick public void onAdClicked() {
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(card.getClickUrl()));
    // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
    // Android refuses the launch.
    if (!(context instanceof Activity)) {
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(i);
  }
}
