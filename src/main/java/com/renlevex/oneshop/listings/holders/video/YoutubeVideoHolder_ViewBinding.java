/*
 * Binding that ButterKnife uses for YoutubeVideoHolder; it assigns the row's R.id.flVideo frame to
 * the container field and clears it on unbind.
 */
package com.renlevex.oneshop.listings.holders.video;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class YoutubeVideoHolder_ViewBinding implements Unbinder {
    private YoutubeVideoHolder target;

    public YoutubeVideoHolder_ViewBinding(YoutubeVideoHolder target, View source) {
        this.target = target;
        // This lookup runs inside the holder's ButterKnife.bind call, before the holder gives the
        // frame a generated id, so the layout id still matches here.
        target.flYoutubeVideoFragmentContainer = Utils.findRequiredViewAsType(source,R.id.flVideo, "field 'flYoutubeVideoFragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        YoutubeVideoHolder target = this.target;
        // A second unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flYoutubeVideoFragmentContainer = null;
    }
}
