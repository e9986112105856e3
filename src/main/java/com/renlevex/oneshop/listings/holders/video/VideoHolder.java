/*
 * Holds the views of a video row: a frame for the player, a still-frame image, a volume control
 * icon and a loading spinner, bound by ButterKnife in the constructor.
 */
package com.renlevex.oneshop.listings.holders.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class VideoHolder extends CardHolder {
    @BindView(R.id.flVideo)
    public FrameLayout flVideo;

    @BindView(R.id.ivFrame)
    public ImageView ivFrame;

    @BindView(R.id.ivVolumeControl)
    public ImageView ivVolumeControl;

    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(Card card) {
       // The card is ignored; the holder is stored as the item view's tag, so code holding only
       // the view can reach these fields.
       itemView.setTag(this);
    }
}
