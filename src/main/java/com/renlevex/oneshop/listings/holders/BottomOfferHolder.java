/*
 * Renders an offer card: a title, the bullet text with its HTML markup stripped, either a code or
 * a generic call-to-action label, the store name, and an icon loaded by Glide. bind casts the
 * incoming Card to BottomOfferCard, stores it in a field and fills the bound views. The same click
 * listener is attached to four of the views. On click, a real code is first copied to the
 * clipboard, and then the card's URL is handed to OfferActionHandler as an "open-url" action, so
 * every click opens the link whether or not a code exists.
 */
package com.renlevex.oneshop.listings.holders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.offer.BottomOfferCard;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.models.Action;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomOfferHolder extends CardHolder {

    @BindView(R.id.ivIcon)
    ImageView ivStoreIcon;

    @BindView(R.id.tvTitle) TextView tvBottomOfferTitle;
    @BindView(R.id.tvBullets) TextView tvBottomOfferDesc;
    @BindView(R.id.tvCode) TextView tvBottomOfferCta;
    @BindView(R.id.tvVendor) TextView tvStoreName;

    @BindView(R.id.rlOfferContainer)
    RelativeLayout rlOfferContainer;

    /**
     * Holds the card from the last bind. The click listener reads it through
     * BottomOfferHolder.this, so a recycled holder acts on whatever card it was bound to most
     * recently.
     */
    private BottomOfferCard card;

    public BottomOfferHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card card) {
        this.card = (BottomOfferCard) card;

        tvBottomOfferTitle.setText(this.card.getTitle().trim());
        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
        // single-argument form. Both paths convert the result to a plain String and trim it, so
        // styling is dropped and only the text remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvBottomOfferDesc.setText(Html.fromHtml(this.card.getBullets(), Html.FROM_HTML_MODE_COMPACT).toString().trim());
        } else {
            tvBottomOfferDesc.setText(Html.fromHtml(this.card.getBullets()).toString().trim());
        }
        // "NOT_REQUIRED" marks an offer without a code, and the CTA then shows a localized label
        // instead of the raw value.
        if (this.card.getCode().equals("NOT_REQUIRED")) {
            tvBottomOfferCta.setText(context.getString(R.string.avail_offer_now));
        } else {
            tvBottomOfferCta.setText(this.card.getCode());
        }

        tvStoreName.setText(this.card.getAppTitle());

        com.bumptech.glide.Glide.with(itemView.getContext()).load(this.card.getIcon()).into(ivStoreIcon);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clipboard text is taken from the CTA view, which bind set to the code in
                // this same case.
                if (!BottomOfferHolder.this.card.getCode().equals("NOT_REQUIRED")) {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("OfferClip", tvBottomOfferCta.getText().toString());
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(context, "Code Copied", Toast.LENGTH_LONG).show();
                }
                Action action = new Action();
                action.setAction("open-url");
                action.setActionData(BottomOfferHolder.this.card.getUrl());
                OfferActionHandler.dispatchAction(context, action);
            }
        };
        tvBottomOfferCta.setOnClickListener(onClickListener);
        tvBottomOfferDesc.setOnClickListener(onClickListener);
        tvBottomOfferTitle.setOnClickListener(onClickListener);
        tvStoreName.setOnClickListener(onClickListener);
    }
}
