/*
 * Renders a card's HTML string in a OneWebView with JavaScript enabled and a cache-first load
 * mode. The holder is the view's listener: it logs page loads, load progress and window closes
 * under TAG, and turns link taps into app actions.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.HtmlCard;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.ui.views.web.OneWebView;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class HtmlHolder extends CardHolder implements OneWebView.WebListener {

    public static final String TAG = HtmlHolder.class.getCanonicalName();

    @BindView(R.id.owvWebCard)
    OneWebView owvWebCard;
    private HtmlCard card;

    public HtmlHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Listener and settings are applied once per holder rather than in bind, since the same
        // web view is reused for every card bound here.
        owvWebCard.setListener(this);
        owvWebCard.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        owvWebCard.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void bind(Card item) {
        card = (HtmlCard) item;
        // With a null base URL, Android loads the markup with about:blank as its base, so relative
        // links in it have nothing to resolve against.
        owvWebCard.loadDataWithBaseURL(null, card.getHtmlCode(), "text/html", "utf-8", null);
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        Logger.log(TAG, url);
    }

    @Override
    public void onLoadProgress(int progress) {
        Logger.log(TAG, "Progress :: " + progress);
    }

    /**
     * A tapped link is opened as an open-url action, and skipNextLoad is then set on the web view.
     */
    @Override
    public void onUrlOverridden(String url) {
        OfferActionHandler.dispatchAction(context, new Action("open-url", url));
        owvWebCard.skipNextLoad = true;
    }

    @Override
    public void onWindowClosed() {
        Logger.log(TAG, "closeWindow");
    }
}
