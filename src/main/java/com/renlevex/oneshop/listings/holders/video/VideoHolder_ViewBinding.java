/*
 * Binding that ButterKnife uses for VideoHolder: the constructor finds each of the four views by
 * id in the source view and writes it into the holder's public field, and unbind clears those
 * fields again.
 */
package com.renlevex.oneshop.listings.holders.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class VideoHolder_ViewBinding implements Unbinder {
    private VideoHolder target;

    public VideoHolder_ViewBinding(VideoHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type; the quoted string names the field in that error.
        target.flVideo = Utils.findRequiredViewAsType(source,R.id.flVideo, "field 'flVideo'", FrameLayout.class);
        target.ivFrame = Utils.findRequiredViewAsType(source, R.id.ivFrame, "field 'ivFrame'", ImageView.class);
        target.ivVolumeControl = Utils.findRequiredViewAsType(source,R.id.ivVolumeControl, "field 'ivVolumeControl'", ImageView.class);
        target.pbLoading=Utils.findRequiredViewAsType(source,R.id.pbLoading,"field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        VideoHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.flVideo = null;
        target.ivFrame = null;
        target.ivVolumeControl = null;
        target.pbLoading = null;
    }
}
