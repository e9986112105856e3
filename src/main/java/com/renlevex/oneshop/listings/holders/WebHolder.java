/*
 * Renders a web card in an embedded OneWebView and acts as that view's listener. The constructor
 * registers the listener and sets cache-first loading, JavaScript on and zoom off; bind loads the
 * card's URL. When the page navigates somewhere else, onUrlOverridden builds an Action from the
 * card's action and the new URL, dispatches it, and sets the view's skipNextLoad flag.
 * Page-loaded, progress and window-closed events are only logged.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.listings.cards.WebCard;
import com.renlevex.oneshop.ui.views.web.OneWebView;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Holder for Web card.
 */
public class WebHolder extends CardHolder implements OneWebView.WebListener {
    private static final String logTag = WebHolder.class.getCanonicalName();

    private WebCard card = null;

    @BindView(R.id.owvWebCard)
    OneWebView owvWebCard;

    public WebHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        owvWebCard.setListener(this);
        // LOAD_CACHE_ELSE_NETWORK uses cached content even when stale and goes to the network only
        // if nothing is cached.
        owvWebCard.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        owvWebCard.getSettings().setJavaScriptEnabled(true);
        owvWebCard.getSettings().setSupportZoom(false);
    }

    @Override
    public void bind(Card card) {
        this.card = (WebCard) card;
        owvWebCard.loadPage(this.card.getUrl());
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        Logger.log(logTag, url);
    }

    @Override
    public void onLoadProgress(int progress) {
        Logger.log(logTag, "Progress :: " + progress);
    }

    @Override
    public void onUrlOverridden(String url) {
        // Both URLs pass through AppUtils.stripUrlScheme and are compared ignoring case. Only a
        // URL that differs from the card's own is dispatched as an action.
        if (!AppUtils.stripUrlScheme(card.getUrl()).equalsIgnoreCase(AppUtils.stripUrlScheme(url))) {
            Action action = new Action(card.getAction(), url);
            OfferActionHandler.dispatchAction(context, action);
            owvWebCard.skipNextLoad = true;
        }
    }

    @Override
    public void onWindowClosed() {
        Logger.log(logTag, "closeWindow");
    }
}
