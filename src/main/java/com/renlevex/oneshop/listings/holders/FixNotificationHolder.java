/*
 * Shows a switch tied to the stored "is_notification_fix_enabled" flag and tells
 * ForegroundNotificationService its state through intents that carry a start or stop action. Each
 * bind reads the flag, sets the switch and sends the matching action, then attaches a listener
 * that, on every change, stores the new value and sends the action again.
 */
package com.renlevex.oneshop.listings.holders;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.notifications.ForegroundNotificationService;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FixNotificationHolder extends CardHolder {

    @BindView(R.id.swEnable)
    SwitchCompat swEnable;

    public FixNotificationHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card item) {
        boolean isEnable = new SharedPreference().getBoolean(context, "is_notification_fix_enabled");
        updateSwitch(isEnable);

        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new SharedPreference().putBoolean(context, "is_notification_fix_enabled", true);
                    sendForegroundAction("com.renlevex.oneshop.extras.constant.startforeground");
                } else {
                    new SharedPreference().putBoolean(context, "is_notification_fix_enabled", false);
                    sendForegroundAction("com.renlevex.oneshop.extras.constant.stopforeground");
                }
            }
        });
    }

    /**
     * Called on every bind, so a start or stop intent goes out each time a card is bound, even
     * when the user has not touched the switch.
     */
    private void updateSwitch(boolean isEnable) {
        if (isEnable) {
            swEnable.setChecked(true);
            sendForegroundAction("com.renlevex.oneshop.extras.constant.startforeground");
        } else {
            swEnable.setChecked(false);
            sendForegroundAction("com.renlevex.oneshop.extras.constant.stopforeground");
        }
    }

    /**
     * Names ForegroundNotificationService explicitly; the action string is the only difference
     * between a start request and a stop request.
     */
    private void sendForegroundAction(String action) {
        Intent intent = new Intent(context, ForegroundNotificationService.class);
        intent.setAction(action);
        context.startService(intent);
    }
}
