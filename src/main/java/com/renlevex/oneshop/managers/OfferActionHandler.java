/*
 * Turns an Action's name into a UI effect: opening URLs, posting search events on the EventBus,
 * sharing a referral link, contacting support, showing the rate dialog, the country picker, or the
 * profile or earn screen. A null action or null name does nothing, an unmatched name falls through
 * the switch with no effect, and any exception thrown inside a case is logged by the outer catch.
 * Beyond the action data, cases read preferences such as "iso3", "referUrl" and "tid".
 */
package com.renlevex.oneshop.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.models.events.IdEvent;
import com.renlevex.oneshop.models.events.StringEvent;
import com.renlevex.oneshop.ui.activities.EarnActivity;
import com.renlevex.oneshop.ui.activities.HomeActivity;
import com.renlevex.oneshop.ui.activities.ProfileActivity;
import com.renlevex.oneshop.ui.activities.WebActivity;
import com.renlevex.oneshop.ui.dialogs.RateUsDialog;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;

public class OfferActionHandler {
    private static final String offerTag = OfferActionHandler.class.getCanonicalName();

    public static void dispatchAction(Context context, Action action) {
        if(action != null && action.getAction() != null) {
            try {
                switch (action.getAction()) {
                    // Hands the action data, parsed as a URI, to whichever app handles
                    // ACTION_VIEW; if none does, the error is only logged.
                    case "open-url-browser":
                        try {
                            Intent in = new Intent();
                            in.setAction(Intent.ACTION_VIEW);
                            in.setData(Uri.parse(action.getActionData()));
                            context.startActivity(in);
                        } catch (ActivityNotFoundException ant) {
                            Logger.log(offerTag, ant.getMessage());
                        }
                        break;
                    case "open-url":
                        // Inside HomeActivity the page opens as a WebsiteFragment in the
                        // fmWebTabFragmentFromOffers container, added to the back stack so Back
                        // returns to the previous screen; elsewhere it opens WebActivity with the
                        // URL in the "url" extra.
                        if (context instanceof HomeActivity) {
                            WebsiteFragment wf = WebsiteFragment.newInstanceForUrl(action.getActionData());

                            FragmentTransaction ft = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.fmWebTabFragmentFromOffers, wf);
                            ft.addToBackStack(null);
                            ft.commit();
                        } else {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", action.getActionData());
                            // Starting an activity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK, and the same check appears before the later
                            // startActivity calls.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                        break;

                    case "search-all-tabs":
                        // Posts the search text as search-in-offers does, then an IdEvent carrying
                        // 1 for subscribers to act on.
                        EventBus.getDefault().post(new StringEvent(action.getActionData()));
                        EventBus.getDefault().post(new IdEvent(1));
                        break;

                    case "search-in-offers":
                        EventBus.getDefault().post(new StringEvent(action.getActionData()));
                        break;

                    case "refer":
                        SharedPreference prefs = new SharedPreference();
                        String url = prefs.getString(BaseApplication.getContext(), "referUrl");
                        String refText = prefs.getString(BaseApplication.getContext(), "referText");

                        // An empty stored referral URL shows an error toast and logs a failed
                        // event; otherwise the share text is the referral text, two newlines, then
                        // the URL, so "Join us" and "u" give "Join us", a blank line and "u".
                        if(url.isEmpty()) {
                            Toast.makeText(BaseApplication.getContext(), "Something went wrong! Please try again", Toast.LENGTH_SHORT).show();

                            HashMap<String, String> map = new HashMap<>();
                            map.put("data", url);
                            AnalyticsTracker.getInstance().trackEventWithParams("Refer friend clicked but failed", map);
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("data", url);
                            AnalyticsTracker.getInstance().trackEventWithParams("Refer friend clicked", map);

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT, "Check out - ProSports!");
                            share.putExtra(Intent.EXTRA_TEXT, refText +"\n\n" + url);

                            Intent shareIntent = Intent.createChooser(share, "Share via");
                            if(!(context instanceof Activity)) {
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(shareIntent);
                        }
                        break;

                    case "support":
                        String isoCode = new SharedPreference().getString(context, "iso3");
                        // An exact, case-sensitive match on "IND" opens the contacts dialog; any
                        // other stored code opens an email chooser whose body starts with the
                        // stored "tid" in square brackets, such as "[42]" and a newline.
                        // Exceptions from the email path are swallowed.
                        if(isoCode.equals("IND")) {
                            new ContactManager().fetchContacts(context);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding ProSports");
                                intent.putExtra(Intent.EXTRA_TEXT, "[" + new SharedPreference().getString(context, "tid") + "]\n");
                                if(!(context instanceof Activity)) {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(Intent.createChooser(intent, "Send email..."));
                            } catch (Exception e) {}
                        }
                        break;

                    case "rate-us":
                        RateUsDialog rateUsDialog = new RateUsDialog();
                        // Casts context to Activity; from any other context the ClassCastException
                        // is caught and logged by the outer catch.
                        rateUsDialog.show(((Activity) context).getFragmentManager(), "");

                        break;

                    case "change-country":
                        // Delegates to CountryManager, which checks connectivity and shows the
                        // picker dialog.
                        new CountryManager().fetchCountries(context);

                        break;

                    case "open-profile":
                        // The earn screen opens only when remote config does not set
                        // disableEarning and the stored "iso3" equals "ind" ignoring case;
                        // otherwise the profile screen opens.
                        if (!FirebaseRemoteConfig.getInstance().getBoolean("disableEarning") && new SharedPreference().getString(context, "iso3").equalsIgnoreCase("ind")) {
                            Intent earnIntent = new Intent(context, EarnActivity.class);
                            if (!(context instanceof Activity)) {
                                earnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(earnIntent);
                        } else {
                            Intent profileIntent = new Intent(context, ProfileActivity.class);
                            if (!(context instanceof Activity)) {
                                profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(profileIntent);
                        }
                }
            } catch (Exception e) {
                Logger.log(offerTag, e.toString());
            }
        }
    }
}
