/*
 * Shows a title card's text, color and size in a TextView root. When the card asks to fade, the
 * holder subscribes to FloatEvent on the default EventBus and uses each event's value as the
 * title's alpha.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.TextView;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.TitleCard;
import com.renlevex.oneshop.models.events.FloatEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TitleHolder extends CardHolder {

  /**
   * Kept so the attach listener can tell whether the current card fades when the view returns to
   * the window.
   */
  private TitleCard card;

  /**
   * The root view itself, cast once, so the inflated layout must be a TextView.
   */
  TextView titleView;

  public TitleHolder(View itemView) {
    super(itemView);
    titleView = (TextView) itemView;
    // A fading title leaves the bus while its view is off the window, as when its list or screen
    // is gone, and joins again when the view comes back.
    itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
        if (card != null && Boolean.TRUE.equals(card.getShouldFade()) && !EventBus.getDefault().isRegistered(TitleHolder.this)) {
          EventBus.getDefault().register(TitleHolder.this);
        }
      }

      @Override public void onViewDetachedFromWindow(View v) {
        if (EventBus.getDefault().isRegistered(TitleHolder.this)) {
          EventBus.getDefault().unregister(TitleHolder.this);
        }
      }
    });
  }

  @Override public void bind(Card iCard) {

    this.card = (TitleCard) iCard;

    titleView.setText(card.getText());
    titleView.setTextColor(card.getColor());
    titleView.setTextSize(card.getTextSize());

    // Recycled holders may still be subscribed from an earlier card. Unregistering first avoids
    // the EventBus error on a second registration, and also stops a non-fading card from following
    // scroll events.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    // A null fade flag counts as no fade.
    if(card.getShouldFade()!=null && card.getShouldFade()) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Delivery is forced onto the main thread because the handler changes a view.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScrollEvent(FloatEvent event){
    // The event value becomes the alpha directly, so 0 hides the title and 1 shows it fully.
    titleView.setAlpha(event.getValue());
  }
}
