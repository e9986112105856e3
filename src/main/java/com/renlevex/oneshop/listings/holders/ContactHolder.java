/*
 * Shows a vendor's contact row and makes its phone and email icons open a dialer or an email
 * composer. The click listeners are set once in the constructor and read the card field at click
 * time, so they act on the card from the latest bind. bind fills in the vendor name, shows one
 * contact line and hides each icon whose value is empty, so the visible icons match what the
 * listeners can act on.
 */
package com.renlevex.oneshop.listings.holders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ContactCard;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ContactHolder extends CardHolder {

    @BindView(R.id.tvVendor) AppCompatTextView tvVendor;
    @BindView(R.id.tvContact) AppCompatTextView tvContact;

    @BindView(R.id.ivNumber) AppCompatImageView ivNumber;
    @BindView(R.id.ivEmail) AppCompatImageView ivEmail;
    @BindView(R.id.ivIcon) AppCompatImageView ivIcon;

    @BindView(R.id.rlItem)
    RelativeLayout rlItem;

    /**
     * Null until the first bind, and both listeners check it before use.
     */
    ContactCard card;


    public ContactHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ivNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (card != null && !TextUtils.isEmpty(card.getNumber())) {
                    // ACTION_DIAL only fills in the dialer and does not place the call. The number
                    // is trimmed first, so " 12345 " becomes "tel:12345".
                    Intent callIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + card.getNumber().trim()));
                    context.startActivity(callIntent);
                } else {
                    Toast.makeText(context, "Phone number doesn't exist.", Toast.LENGTH_LONG).show();
                }
            }
        });

        ivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building or starting the chooser is caught, so a failed
                // launch ends the click with no message.
                try {
                    if (card != null && !TextUtils.isEmpty(card.getEmail())) {
                        String email = card.getEmail();
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri
                                .fromParts("mailto", email, null));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Order");
                        Intent chooser = Intent.createChooser(emailIntent, "Send email...");
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK, while from an Activity the chooser stays in that
                        // Activity's task.
                        if (!(context instanceof Activity)) {
                            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(chooser);
                    } else {
                        Toast.makeText(context, "Email doesn't exist.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void bind(Card card) {
        this.card = (ContactCard) card;

        if (this.card != null) {
            // An empty vendor still writes "", so a recycled row does not keep the previous card's
            // name.
            if (!TextUtils.isEmpty(this.card.getVendor())) {
                tvVendor.setText(this.card.getVendor());
            } else {
                tvVendor.setText("");
            }

            // The phone number wins over the email. If both are empty, tvContact is hidden.
            String contact = "";
            if (TextUtils.isEmpty(this.card.getNumber())) {
                contact = this.card.getEmail();
            } else {
                contact = this.card.getNumber();
            }

            if (!TextUtils.isEmpty(contact)) {
                tvContact.setVisibility(View.VISIBLE);
                tvContact.setText(contact);
            } else {
                tvContact.setVisibility(View.GONE);
            }
            // Each visibility is set in both branches because the row may be recycled from a card
            // with the opposite case.
            if (!TextUtils.isEmpty(this.card.getNumber())) {
                ivNumber.setVisibility(View.VISIBLE);
            } else {
                ivNumber.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.card.getEmail())) {
                ivEmail.setVisibility(View.VISIBLE);
            } else {
                ivEmail.setVisibility(View.GONE);
            }
            // Glide is given the application context here, so the load is not tied to an
            // Activity's lifecycle.
            com.bumptech.glide.Glide.with(BaseApplication.getContext()).load(this.card.getIcon()).into(ivIcon);
        }
    }
}
