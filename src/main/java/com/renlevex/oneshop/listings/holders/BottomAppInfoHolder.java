/*
 * Binds a bottom info panel for an app, with its name, its icon and two actions: adding a
 * home-screen shortcut and contacting the app. During bind, the title is turned into a lookup key
 * and ContactManager searches for a matching ContactCard. The contact action dials the contact's
 * number if there is one, otherwise opens an email chooser, otherwise shows a toast. Both click
 * handlers read the fields set in bind, so they depend on bind having run.
 */
package com.renlevex.oneshop.listings.holders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.BottomAppInfoCard;
import com.renlevex.oneshop.listings.cards.ContactCard;
import com.renlevex.oneshop.managers.ContactManager;
import com.renlevex.oneshop.managers.ShortcutHelper;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomAppInfoHolder extends CardHolder {

    @BindView(R.id.ivBottomAppImage)
    ImageView ivBottomAppImage;

    @BindView(R.id.tvBottomAppName)
    TextView tvBottomAppName;

    @BindView(R.id.llBottomContact)
    LinearLayout llBottomContact;

    @BindView(R.id.llBottomAddToHomeScreen)
    LinearLayout llBottomAddToHomeScreen;

    private BottomAppInfoCard infoCard;

    /**
     * Found again on every bind, so a recycled holder does not keep the previous app's contact.
     * The click handler treats null as meaning there is no contact.
     */
    private ContactCard contactCard;

    public BottomAppInfoHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card item) {

        infoCard = (BottomAppInfoCard) item;

        tvBottomAppName.setText(infoCard.getTitle());
        Glide.with(itemView.getContext())
                .load(infoCard.getIconUrl())
                .into(ivBottomAppImage);

        // Key example: the title "My Shop" is lowercased and all whitespace is removed, giving
        // "myshop".
        contactCard = ContactManager.findContactByName(infoCard.getTitle()
                .toLowerCase().replaceAll("\\s+", "")
                .replaceAll("'", "\\'"));
    }

    @OnClick(R.id.llBottomAddToHomeScreen)
    void onBottomAddToHomeScreenClicked() {
        // Passes the app card held inside the info card, not the info card itself, to the shortcut
        // helper.
        ShortcutHelper.createShortcut(infoCard.getAppCard());
    }

    @OnClick(R.id.llBottomContact)
    void onBottomContactClicked() {
        // A phone number takes priority. Email is tried only when there is no contact or the
        // number is null or empty, since TextUtils.isEmpty treats null and "" the same.
        if (contactCard != null && !TextUtils.isEmpty(contactCard.getNumber())) {

            // Leading and trailing spaces are trimmed before building the tel: URI. ACTION_DIAL
            // opens the dialer with the number filled in and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactCard.getNumber().trim()));
            context.startActivity(intent);

        } else if(contactCard != null && !TextUtils.isEmpty(contactCard.getEmail())){

            String email = contactCard.getEmail();
            // Uri.fromParts encodes the address as a mailto URI. ACTION_SENDTO with mailto limits
            // the matching apps to email clients.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Order");
            Intent chooser = Intent.createChooser(intent, "Send email...");
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
            // the intent that is started, the chooser.
            if (!(context instanceof Activity))
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);

        } else {
            // Shown when there is no contact, or when the contact has neither a number nor an
            // email.
            Toast.makeText(context, "No contact detail exist.", Toast.LENGTH_LONG).show();
        }
    }
}
