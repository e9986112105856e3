/*
 * Shows a section header whose text comes from a HeaderCard and whose icon is picked by the card's
 * integer icon type. The switch maps each listed type to one drawable resource, loaded with
 * ContextCompat through the holder's context.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.HeaderCard;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class HeaderHolder extends CardHolder {

    @BindView(R.id.tvTitle)
    TextView tvText;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    /**
     * Holds the card from the last bind; nothing else in this class reads it after bind returns.
     */
    HeaderCard card;

    public HeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every path through bind sets both the text and the image, so a recycled holder never keeps
     * the icon of the header it showed before.
     */
    @Override
    public void bind(Card item) {
        // The cast throws ClassCastException if any other Card subclass reaches this holder.
        card = (HeaderCard) item;
        tvText.setText(card.getText());
        // Case order does not matter. 11 and 12 share the offer icon. Any type not listed gets the
        // mic icon, as 15 does.
        switch (card.getIconType()) {
            // Example: a card with icon type 10 stops at case 10 and shows favorite_red, while
            // type 23, placed out of numeric order, still gives ic_latest_videos.
            case 1:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_promoted));
                break;
            case 2:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_all_apps));
                break;
            case 8:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_groceries));
                break;
            case 9:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_reservation));
                break;
            case 10:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favorite_red));
                break;
            case 11:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_offer));
                break;
            case 23:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_latest_videos));
                break;
            case 12:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_offer));
                break;
            case 13:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_top_apps));
                break;
            case 14:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_live));
                break;
            case 15:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mic));
                break;
            case 16:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recent));
                break;
            case 22:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recipe));
                break;
            case 24:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_standings));
                break;
            case 45:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shopping_search));
                break;
            case 81:
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train));
                break;
            // Type 0, negative types and unlisted numbers such as 3, 17 or 100 all land here.
            default:
                // No break follows because default is the last branch, so nothing can fall through
                // from it.
                ivHeader.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mic));
        }
    }

}
