/*
 * Shows a CarouselCard's items in a paged view with a dot indicator. Each bind builds a new
 * CarouselPagerAdapter over the card's items, and the indicator is attached to the pager only
 * after the adapter is set.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.adapters.CarouselPagerAdapter;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.carousel.CarouselCard;
import com.renlevex.oneshop.ui.views.CustomViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CarouselHolder extends CardHolder {
    @BindView(R.id.shopping_indicator)
    CirclePageIndicator mIndicator;

    @BindView(R.id.shopping_pager)
    CustomViewPager viewPager;

    public static double offset = 0;
    CarouselCard card;


    public CarouselHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card card) {
        this.card = (CarouselCard) card;

        CarouselPagerAdapter carouselPagerAdapter = new CarouselPagerAdapter(context, this.card.getItems());
        viewPager.setAdapter(carouselPagerAdapter);
        // The off-screen limit equals the item count, so every page stays created once loaded
        // rather than being rebuilt while swiping.
        viewPager.setOffscreenPageLimit(this.card.getItems().size());
        // The indicator reads the pager's adapter, which is why it is linked after setAdapter.
        mIndicator.setViewPager(viewPager);
        viewPager.canScrollHorizontally(0);
    }
}
