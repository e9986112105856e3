/*
 * Shows a home offer banner sized to the screen. bind asks ImageLoader to fetch the card's image
 * into a custom Glide target. When the bitmap arrives, the target works out a height from the
 * screen and a width that keeps the bitmap's aspect ratio. It resizes the image's parent to fit,
 * then shows a copy of the bitmap scaled to that size. Tapping the image sends the card's offer
 * action to OfferActionHandler.
 */
package com.renlevex.oneshop.listings.holders;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.offer.OfferHomeCard;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OfferHomeHolder extends CardHolder {


  public OfferHomeHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(Card iCard) {

    final OfferHomeCard card = (OfferHomeCard) iCard;

    // A null card binds nothing, so the row keeps whatever image and click listener it had before.
    if (card != null) {
      final ImageView ivOfferHomeImage = itemView.findViewById(R.id.ivOfferHomeImage);
      // The target's callbacks run after the download finishes, so the sizing below happens later
      // than bind, not inside it.
      new ImageLoader().loadInto(context, card.getImgUrl(), new BitmapImageViewTarget(ivOfferHomeImage) {
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
          super.onLoadFailed(e, errorDrawable);
        }

        @Override public void onResourceReady(Bitmap resource,
            GlideAnimation glideAnimation) {
          super.onResourceReady(resource, glideAnimation);

          try {
            int width = resource.getWidth();
            int height = resource.getHeight();

            DisplayMetrics displayMetrics =
                context.getApplicationContext().getResources().getDisplayMetrics();

            int finalHeight;
            int finalWidth;

            // Screens whose diagonal is over 6 use a quarter of the screen height and smaller
            // screens use a third. For example, a 1920-pixel-tall screen under that size gives a
            // height of 640, and an 800x400 bitmap then gets a width of 640*800/400 = 1280.
            if (AppUtils.getScreenDiagonal(context) > 6) {
              finalHeight = displayMetrics.heightPixels / 4;
              // Multiplying by 1.0 moves the division into floating point before the result is cut
              // to int.
              finalWidth = (int) ((finalHeight * width) / (1.0 * height));
            } else {
              finalHeight = displayMetrics.heightPixels / 3;
              finalWidth = (int) ((finalHeight * width) / (1.0 * height));
            }

            // The parent, not the ImageView itself, gets the computed size, so the whole banner
            // frame follows the image's proportions.
            ViewGroup.LayoutParams layoutParams =
                ((ViewGroup) ivOfferHomeImage.getParent()).getLayoutParams();
            layoutParams.height = finalHeight;
            layoutParams.width = finalWidth;
            ((ViewGroup) ivOfferHomeImage.getParent()).setLayoutParams(layoutParams);

            BitmapDrawable scaledDrawable = new BitmapDrawable(context.getResources(),
                Bitmap.createScaledBitmap(resource, finalWidth, finalHeight, true));

            ivOfferHomeImage.setImageBitmap(scaledDrawable.getBitmap());
          } catch (Exception e) {
            Logger.error(tag, e.getMessage());
          }
        }
      });

      // The listener captures this bind's card, and the next bind replaces it.
      ivOfferHomeImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          OfferActionHandler.dispatchAction(context, card.toOfferAction());
        }
      });
    }
  }


}
