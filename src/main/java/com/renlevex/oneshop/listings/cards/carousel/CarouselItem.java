/*
 * One carousel entry: an Action plus an image URL and, under the "ad" key, an optional Facebook
 * carousel ad card that stays null when the key is absent.
 */
package com.renlevex.oneshop.listings.cards.carousel;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookCarousalAdCard;
import com.renlevex.oneshop.models.Action;

public class CarouselItem extends Action {

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("ad")
    private FacebookCarousalAdCard ad;

    public String getImgUrl() {
        return imgUrl;
    }

    public FacebookCarousalAdCard getAd() {
        return ad;
    }

}
