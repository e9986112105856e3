/*
 * Carries out the view lookups behind ButterKnife.bind for AppHolder. The constructor finds the
 * four views by id and stores them in the holder's fields. unbind sets the fields back to null.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AppHolder_ViewBinding implements Unbinder {
  private AppHolder target;

  public AppHolder_ViewBinding(AppHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the inflated layout or the view has a different type.
    // The quoted field name appears in that error message.
    target.tvOffText = Utils.findRequiredViewAsType(source, R.id.tvOffText, "field 'tvOffText'", TextView.class);
    target.llOpenApp = Utils.findRequiredViewAsType(source, R.id.llOpenApp, "field 'llOpenApp'", LinearLayout.class);
    target.ivAppImage = Utils.findRequiredViewAsType(source, R.id.ivAppImage, "field 'ivAppImage'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppHolder target = this.target;
    // A second call to unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOffText = null;
    target.llOpenApp = null;
    target.ivAppImage = null;
    target.tvAppName = null;
  }
}
