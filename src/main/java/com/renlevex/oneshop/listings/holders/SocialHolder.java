package com.renlevex.oneshop.listings.holders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Facebook, Instagram and Twitter buttons; each opens the brand page in a browser or the app.
 */
public class SocialHolder extends CardHolder {

    @BindView(R.id.ibFacebook)
    ImageButton ibFacebook;

    @BindView(R.id.ibInstagram)
    ImageButton ibInstagram;

    @BindView(R.id.ibTwitter)
    ImageButton ibTwitter;

    public SocialHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The card carries no data; the buttons are static.
     */
    @Override
    public void bind(Card card) {

    }

    @OnClick(R.id.ibFacebook)
    void onIbFacebookClicked() {
        openPage("https://www.facebook.com/demostore/");
    }

    @OnClick(R.id.ibInstagram)
    void onIbInstagramClicked() {
        openPage("https://www.instagram.com/demostore/");
    }

    @OnClick(R.id.ibTwitter)
    void onIbTwitterClicked() {
        openPage("https://twitter.com/DemoStore");
    }

    /**
     * Outside an Activity context Android needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
     */
    private void openPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
