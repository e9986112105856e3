package com.renlevex.oneshop.listings.holders.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;

public class VideoHolder extends CardHolder {
    @BindView
    public FrameLayout flVideo;

    @BindView
    public ImageView ivFrame;

    @BindView
    public ImageView ivVolumeControl;

    @BindView
    public ProgressBar pbLoading;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindItem(Card card) {
       // Tagging the item view with its holder lets code that only has the view reach these bound
       // fields.
       itemView.setTag(this);
    }
}
