/*
 * Lists one country and, on tap, makes it the selected country. The click listener is set once in
 * the constructor and reads the card stored by the latest bind. Tapping the country already saved
 * under "country" only shows a toast. Any other choice logs an analytics event; saves the ISO3
 * code, name, flag icon and an updated flag to shared preferences; clears all favourites;
 * dismisses the card; deletes all tabs; and posts the card on the default EventBus.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.CountryCard;
import com.renlevex.oneshop.managers.FavouritesManager;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CountryHolder extends CardHolder {

    @BindView(R.id.tvName)
    TextView tvName;


    CountryCard card;
    FavouritesManager manager;

    public CountryHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match ignores case, so "india" against a saved "India" counts as the same
                // country and nothing is changed.
                if (card.getName().equalsIgnoreCase(new SharedPreference().getString(context, "country"))) {
                    Toast.makeText(context, card.getName() + " is already set", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, card.getName() + " selected!", Toast.LENGTH_SHORT).show();
                    HashMap<String, Object> propertyMap = new HashMap<String, Object>();
                    propertyMap.put("iso3", card.getIso3Code());
                    propertyMap.put("name", card.getName());
                    AnalyticsTracker.getInstance().trackEventWithParams("Country Updated", propertyMap);
                    new SharedPreference().save(context
                            ,
                            "iso3", card.getIso3Code(), true);
                    new SharedPreference().save(context
                            ,
                            "country", card.getName(), true);
                    new SharedPreference().putBoolean(context, "isCountryUpdated", true,true);

                    new SharedPreference().save(context
                            ,
                            "flagIcon", card.getFlagIcon(), true);
                    // Favourites are wiped on every country change, not only the first one.
                    manager = new FavouritesManager(context);
                    manager.clearFavourites();

                    card.dismiss();
                    new TabManager().deleteAllTabs();

                    // The card itself is the event, so subscribers receive the chosen country's
                    // data after the preferences have already been written.
                    org.greenrobot.eventbus.EventBus.getDefault().post(card);
                }
            }
        });
    }

    @Override
    public void bind(Card card) {

        this.card = (CountryCard) card;

        tvName.setText(this.card.getName());
    }
}
