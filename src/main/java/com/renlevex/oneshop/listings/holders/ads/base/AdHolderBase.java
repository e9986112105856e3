/*
 * Shared base for ad rows in the card list: it keeps the bound ad card, shows or collapses the
 * row, and relays load results to an optional Callback listener. Subclasses call onResult when an
 * ad arrives and onDone when none will, and both paths adjust the row before forwarding to the
 * listener. FacebookCarousalAdHolder rows are never resized here; for them showView and hideView
 * only log.
 */
package com.renlevex.oneshop.listings.holders.ads.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ads.BaseAdCard;
import com.renlevex.oneshop.listings.holders.ads.FacebookCarousalAdHolder;
import com.renlevex.oneshop.util.Logger;

public abstract class AdHolderBase extends CardHolder implements Callback {

    protected BaseAdCard adCard;
    protected Callback listener;
    /**
     * Read by onResult to choose between showing and hiding; it starts false and changes only
     * through setVisible.
     */
    protected Boolean visible=false;

    public AdHolderBase(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(Card card) {
        adCard = (BaseAdCard) card;
    }

    public void bindItem(Card card) { bind(card); }

    @Override
    public void onResult(Object results) {
        // While visible is false a result shows the row, and once it is true a result hides it;
        // for example, after setVisible(true) an arriving ad collapses the row.
        if (!getVisible())
            showView();
        else
            hideView();

        if (listener != null) listener.onResult(results);
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void showView() {
        if(this instanceof FacebookCarousalAdHolder){
            Logger.debug(tag, "showView: carousal interface ");
        }else {
            // A row whose card has not loaded stays as it is, so a card must be marked loaded
            // before onResult for its ad to appear.
            if (adCard == null || adCard.getLoaded()) {
                itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // WRAP_CONTENT undoes the zero height that hideView sets.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

    public void hideView() {
        if(this instanceof FacebookCarousalAdHolder){
            Logger.debug(tag, "hideView: carousal interface ");
        }else {
            itemView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Height 0 together with GONE collapses the row so it takes no space in the list.
            layoutParams.height = 0;
            itemView.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onDone() {
        hideView();
        if(listener!=null) listener.onDone();
    }

    public void setListener(Callback listener){
        this.listener=listener;
    }
}
