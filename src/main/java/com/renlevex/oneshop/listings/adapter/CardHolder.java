/*
 * Base view holder for cards: it takes its Context from the item view, owns an ImageLoader for
 * subclasses, and leaves bind(Card) to them, which CardAdapter calls for each position.
 */
package com.renlevex.oneshop.listings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlevex.oneshop.managers.ImageLoader;

public abstract class CardHolder extends RecyclerView.ViewHolder {

        protected final String tag = this.getClass().getCanonicalName();
        protected Context context;

        protected ImageLoader imageLoader = new ImageLoader();

        public CardHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
        }

        abstract public void  bind(Card card);
}
