/*
 * Binds the views of an EarnActivity layout into the activity's fields and routes taps on twelve
 * views to its handler methods, following Butter Knife's Unbinder contract. The constructor looks
 * up each view in source by id and casts it to the field's type. For each clickable view it also
 * keeps the found View in a private field here, so that unbind can detach the listener later. The
 * layout must already be present in source when the binding is built. unbind may run only once: it
 * nulls the activity's view fields, removes every listener it set and drops its own view
 * references.
 */
package com.renlevex.oneshop.ui.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class EarnActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set in the constructor and cleared by unbind,
   * where null marks the bindings as already released.
   */
  private EarnActivity target;

  /**
   * These View fields hold the clickable views found in the constructor, one per listener. They
   * are kept only so unbind can remove each listener, and they stay set until then.
   */
  private View redeemView;

  private View copyLinkView;

  private View referFriendView;

  private View setReminderView;

  private View refreshView;

  private View supportView;

  private View changeCountryView;

  private View collectPrizeContainerView;

  private View passbookContainerView;

  private View twitterView;

  private View instagramView;

  private View facebookView;

  /**
   * Each lookup throws IllegalStateException, naming the quoted field or method, when the id is
   * absent from source. castView throws likewise when the view is not of the expected class, so a
   * layout missing any of these ids fails at bind time rather than on first use.
   */
  public EarnActivity_ViewBinding(final EarnActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the found view long enough to cast
    // it, remember it and attach its listener.
    View view;
    // Display-only views are bound with findRequiredViewAsType, which finds and casts in one step.
    // They get no listener and need no stored View.
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvRs = Utils.findRequiredViewAsType(source, R.id.tvRs, "field 'tvRs'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRedeem, "field 'tvRedeem' and method 'onRedeemClicked'");
    target.tvRedeem = Utils.castView(view, R.id.tvRedeem, "field 'tvRedeem'", TextView.class);
    redeemView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls onRedeemClicked once. Every clickable view below
    // uses the same listener type, so they share this behaviour.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyLink, "field 'tvCopyLink' and method 'onCopyClicked'");
    target.tvCopyLink = Utils.castView(view, R.id.tvCopyLink, "field 'tvCopyLink'", TextView.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReferFriend, "field 'tvReferFriend' and method 'onReferClicked'");
    target.tvReferFriend = Utils.castView(view, R.id.tvReferFriend, "field 'tvReferFriend'", TextView.class);
    referFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetReminder, "field 'tvSetReminder' and method 'onSetReminderClicked'");
    target.tvSetReminder = Utils.castView(view, R.id.tvSetReminder, "field 'tvSetReminder'", TextView.class);
    setReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetReminderClicked();
      }
    });
    target.tvCollectPrize = Utils.findRequiredViewAsType(source, R.id.tvCollectPrize, "field 'tvCollectPrize'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onUpdateRequested'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateRequested();
      }
    });
    target.tvViewPassbook = Utils.findRequiredViewAsType(source, R.id.tvViewPassbook, "field 'tvViewPassbook'", TextView.class);
    // The field tvEarnOnAppOpen is filled from the layout id tvEarnDaily, not from an id matching
    // its name. Renaming either side means editing this line, and the error text still names the
    // field.
    target.tvEarnOnAppOpen = Utils.findRequiredViewAsType(source, R.id.tvEarnDaily, "field 'tvEarnOnAppOpen'", TextView.class);
    target.tvEarnOnRefer = Utils.findRequiredViewAsType(source, R.id.tvEarnOnRefer, "field 'tvEarnOnRefer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSupport, "field 'tvSupport' and method 'onSupportClicked'");
    target.tvSupport = Utils.castView(view, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClicked();
      }
    });
    target.tvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tvTimeRemaining, "field 'tvTimeRemaining'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChangeCountry, "field 'tvChangeCountry' and method 'onChangeCountryClicked'");
    target.tvChangeCountry = Utils.castView(view, R.id.tvChangeCountry, "field 'tvChangeCountry'", TextView.class);
    changeCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCountryClicked();
      }
    });
    target.llCards = Utils.findRequiredViewAsType(source, R.id.llCards, "field 'llCards'", LinearLayout.class);
    target.ivCollectDot = Utils.findRequiredViewAsType(source, R.id.ivCollectDot, "field 'ivCollectDot'", ImageView.class);
    // The container itself, cast to RelativeLayout, is the click target for onCollectPrizeClicked,
    // while tvCollectPrize above is bound only for display.
    view = Utils.findRequiredView(source, R.id.llCollectPrizeContainer, "field 'llCollectPrizeContainer' and method 'onCollectPrizeClicked'");
    target.llCollectPrizeContainer = Utils.castView(view, R.id.llCollectPrizeContainer, "field 'llCollectPrizeContainer'", RelativeLayout.class);
    collectPrizeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectPrizeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPassbookContainer, "field 'llPassbookContainer' and method 'onViewPassbookClicked'");
    target.llPassbookContainer = Utils.castView(view, R.id.llPassbookContainer, "field 'llPassbookContainer'", LinearLayout.class);
    passbookContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPassbookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibTwitter, "field 'ibTwitter' and method 'onIbTwitterClicked'");
    target.ibTwitter = Utils.castView(view, R.id.ibTwitter, "field 'ibTwitter'", ImageButton.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbTwitterClicked();
      }
    });
    // ibInstagram and ibFacebook get no activity field, only a click handler. The description
    // therefore names just the method, and unbind has no target field to null for them.
    view = Utils.findRequiredView(source, R.id.ibInstagram, "method 'onIbInstagramClicked'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbInstagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibFacebook, "method 'onIbFacebookClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbFacebookClicked();
      }
    });
  }

  /**
   * Releases everything the constructor set up, so the activity no longer holds its views and the
   * views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    EarnActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field writes below, so any later unbind call fails at
    // the check above.
    this.target = null;

    // Only views that have activity fields are nulled here; the two image buttons bound purely for
    // clicks have none.
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvPoints = null;
    target.tvRs = null;
    target.tvMin = null;
    target.tvRedeem = null;
    target.tvCopyLink = null;
    target.tvReferFriend = null;
    target.tvSetReminder = null;
    target.tvCollectPrize = null;
    target.llProgress = null;
    target.ivRefresh = null;
    target.tvViewPassbook = null;
    target.tvEarnOnAppOpen = null;
    target.tvEarnOnRefer = null;
    target.tvSupport = null;
    target.tvTimeRemaining = null;
    target.tvChangeCountry = null;
    target.llCards = null;
    target.ivCollectDot = null;
    target.llCollectPrizeContainer = null;
    target.llPassbookContainer = null;
    target.ibTwitter = null;

    // Each anonymous listener captures target, so removing listeners cuts the path from each view
    // back to the activity. Nulling the View fields then releases this binding's own hold on the
    // views.
    redeemView.setOnClickListener(null);
    redeemView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    referFriendView.setOnClickListener(null);
    referFriendView = null;
    setReminderView.setOnClickListener(null);
    setReminderView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    changeCountryView.setOnClickListener(null);
    changeCountryView = null;
    collectPrizeContainerView.setOnClickListener(null);
    collectPrizeContainerView = null;
    passbookContainerView.setOnClickListener(null);
    passbookContainerView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
  }
}
