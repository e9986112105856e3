/*
 * Robolectric tests that launch the home screen and check ads and video in its tabs: Facebook ad
 * cards in listings, their fallback to Google ads and then to closed rows, the house CPI card, the
 * web tab banner and its URL rules, interstitials, and video autoplay. Helpers reach tab fragments
 * through SportsPagerAdapter, find rows by mapping adapter view types through CardTypeRegistry,
 * scroll a row to the top and idle the main looper so binds and ad loads finish. The static
 * failure switches on AdSettings and MobileAds, the remote config defaults and the default
 * EventBus are shared state, so they are reset around every test. The analytics event log is not
 * reset, so tests note its size first and read only what was logged after that.
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlevex.oneshop.adapters.SportsPagerAdapter;
import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.adapter.CardTypeRegistry;
import com.renlevex.oneshop.listings.cards.ImageCard;
import com.renlevex.oneshop.listings.cards.ads.BaseAdCard;
import com.renlevex.oneshop.listings.cards.ads.cpi.CPIBannerAdCard;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookBannerAdCard;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookFullAdCard;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleBannerAdCard;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleNativeAdCard;
import com.renlevex.oneshop.listings.cards.carousel.CarouselCard;
import com.renlevex.oneshop.listings.cards.lists.GridListCard;
import com.renlevex.oneshop.listings.cards.video.VideoCard;
import com.renlevex.oneshop.listings.cards.video.YoutubeVideoCard;
import com.renlevex.oneshop.listings.holders.AppHolder;
import com.renlevex.oneshop.listings.holders.CarouselHolder;
import com.renlevex.oneshop.listings.holders.ads.CPIAdHolder;
import com.renlevex.oneshop.listings.holders.ads.FacebookBannerAdHolder;
import com.renlevex.oneshop.listings.holders.ads.FacebookFullAdHolder;
import com.renlevex.oneshop.listings.holders.ads.GoogleBannerAdHolder;
import com.renlevex.oneshop.listings.holders.ads.GoogleNativeAdHolder;
import com.renlevex.oneshop.listings.holders.video.VideoHolder;
import com.renlevex.oneshop.listings.holders.video.YoutubeVideoHolder;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.config.ads.rules.AdRule;
import com.renlevex.oneshop.ui.activities.EarnActivity;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.activities.LauncherActivity;
import com.renlevex.oneshop.ui.activities.WebAppActivity;
import com.renlevex.oneshop.ui.fragments.ListingFragment;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 9: ads and video in listing and web tabs, through the ad and player stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    /**
     * The backend starts once for the whole class, before any test launches the home screen.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * Running both before and after each test means a failure switch flipped by a test that throws
     * midway is still cleared before the next test.
     */
    @Before
    @After
    public void resetSwitches() throws ReflectiveOperationException {
        AdSettings.failLoadsForTest = false;
        MobileAds.failLoadsForTest = false;
        FirebaseRemoteConfig.getInstance().setDefaults(null);
        // Screens that earlier tests left open stay registered with the default bus, and their ad
        // rows would answer this test's ad events: each test starts with a bus of its own.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // With the static field set to null, the next EventBus.getDefault() call builds a new bus,
        // so subscribers from earlier screens are no longer reached.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ---- job 1: Facebook native ads in a listing

    @Test
    public void listingFacebookAdsRenderAndReportLoadsAndClicks() {
        // The analytics log keeps events from earlier tests, so its current size marks where this
        // test's events begin for the subList below.
        int seen = events().size();
        // Tab 0 is the home listing.
        RecyclerView home = listing(homeWithTabs(), 0);

        // Ad loads finish asynchronously, so the title is polled until the filled ad's text
        // replaces the unfilled layout.
        FacebookFullAdHolder full = (FacebookFullAdHolder) shown(home, FacebookFullAdCard.class);
        TestSupport.waitFor(() -> text(full.itemView, R.id.tvAdTitle).equals("Ad fb-native-home"));
        assertEquals("Placeholder ad for fb-native-home", text(full.itemView, R.id.tvAdBody));
        assertEquals("Open", text(full.itemView, R.id.btCTA));
        // After a fill the placeholder image is hidden, and the icon and media containers each
        // hold exactly one child view.
        assertEquals(View.GONE, full.itemView.findViewById(R.id.ivAdPlaceHolder).getVisibility());
        assertEquals(1, ((ViewGroup) full.itemView.findViewById(R.id.ivAdIcon)).getChildCount());
        assertEquals(1, ((ViewGroup) full.itemView.findViewById(R.id.mvAdMedia)).getChildCount());

        FacebookBannerAdHolder banner = (FacebookBannerAdHolder) shown(home, FacebookBannerAdCard.class);
        TestSupport.waitFor(() -> text(banner.itemView, R.id.tvAdTitle).equals("Ad fb-banner-home"));
        assertEquals(View.VISIBLE, banner.itemView.findViewById(R.id.llBottomFbBanner).getVisibility());
        assertEquals(1, ((ViewGroup) banner.itemView.findViewById(R.id.ivAdIcon)).getChildCount());

        CarouselHolder carousel = (CarouselHolder) shown(home, CarouselCard.class);
        // The ad page's title sits beside the container rather than inside it, so it is read from
        // the container's parent.
        View adPage = carousel.itemView.findViewById(R.id.fmAdsContainer);
        TestSupport.waitFor(() -> adPage.getVisibility() == View.VISIBLE);
        assertEquals("Ad fb-carousel-home", text((View) adPage.getParent(), R.id.tvAdTitle));

        // The CTA is clicked after all three loads so that the click event is logged after them.
        full.itemView.findViewById(R.id.btCTA).performClick();
        List<String> logged = new ArrayList<>();
        for (FirebaseAnalytics.Event e : events().subList(seen, events().size())) {
            // Each entry joins the event name with its placementId, so containsAll checks the
            // pairing of event and placement without depending on order.
            logged.add(e.name + " " + e.params.getString("placementId"));
        }
        assertTrue(logged.toString(), logged.containsAll(Arrays.asList(
                "ad_loaded_and_impression_log fb-native-home", "ad_loaded_and_impression_log fb-banner-home",
                "ad_loaded_and_impression_log fb-carousel-home", "ad_clicked_and_left_log fb-native-home")));
    }

    @Test
    public void disabledFacebookAdsAreSkippedForTheGoogleOnes() {
        // With this default set, Facebook ad cards must not load at all; the loop below checks
        // that no event names their placements.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("disableFacebookAds", true));
        int seen = events().size();
        RecyclerView home = listing(homeWithTabs(), 0);
        // The row starts as the Facebook card and is expected to turn into a Google native card.
        // If the screen has already swapped it, swapped finds the row by the Google class instead.
        GoogleNativeAdHolder google = (GoogleNativeAdHolder) swapped(home, FacebookFullAdCard.class, GoogleNativeAdCard.class);
        TestSupport.waitFor(() -> text(google.itemView, R.id.ad_headline).equals("Ad google-native-home"));
        assertNotNull(swapped(home, FacebookBannerAdCard.class, GoogleBannerAdCard.class));
        for (FirebaseAnalytics.Event e : events().subList(seen, events().size())) {
            // String.valueOf turns a missing placementId into the text "null", so matches never
            // sees null; the pattern covers both the native and banner home placements with any
            // suffix.
            assertFalse(String.valueOf(e.params.getString("placementId")).matches("fb-(native|banner)-home.*"));
        }
    }

    // ---- job 2: fallback to backup placements, then to Google ads

    @Test
    public void failingFacebookAdsFallBackToTheGoogleAdsOfTheConfig() {
        // Every Facebook load fails, so each Facebook card has to fall back.
        AdSettings.failLoadsForTest = true;
        HomeGridActivity screen = homeWithTabs();
        RecyclerView home = listing(screen, 0);

        // the full card names a Google backup id: a Google native ad takes its place
        GoogleNativeAdHolder nativeAd = (GoogleNativeAdHolder) swapped(home, FacebookFullAdCard.class, GoogleNativeAdCard.class);
        TestSupport.waitFor(() -> text(nativeAd.itemView, R.id.ad_headline).equals("Ad google-native-home"));
        assertEquals("Open", text(nativeAd.itemView, R.id.ad_call_to_action));
        // the banner card names none: the config's Google banner unit takes its place
        GoogleBannerAdHolder bannerAd = (GoogleBannerAdHolder) swapped(home, FacebookBannerAdCard.class, GoogleBannerAdCard.class);
        // The banner's text sits somewhere inside the ad view, so the whole subtree is searched
        // rather than one id.
        TestSupport.waitFor(() -> findText(bannerAd.itemView, "Ad google-banner-unit"));
        assertEquals(View.VISIBLE, bannerAd.itemView.getVisibility());
        // the carousel's ad slide shows its image instead
        CarouselHolder carousel = (CarouselHolder) shown(home, CarouselCard.class);
        assertEquals(View.GONE, carousel.itemView.findViewById(R.id.fmAdsContainer).getVisibility());
        assertEquals(View.VISIBLE, carousel.itemView.findViewById(R.id.llImageContainer).getVisibility());

        // the favourites tab swaps its own ad the same way
        RecyclerView favourites = selectTab(screen, "Favourites").getView().findViewById(R.id.rvFragmentFavourites);
        GoogleNativeAdHolder favouritesAd = (GoogleNativeAdHolder) swapped(favourites, FacebookBannerAdCard.class, GoogleNativeAdCard.class);
        TestSupport.waitFor(() -> text(favouritesAd.itemView, R.id.ad_headline).equals("Ad google-native-favourites"));
    }

    @Test
    public void whenGoogleFailsTooTheNativeAdGivesWayToABannerThenTheRowCloses() {
        // Both networks fail, so no ad of either kind can fill.
        AdSettings.failLoadsForTest = true;
        MobileAds.failLoadsForTest = true;
        RecyclerView home = listing(homeWithTabs(), 0);
        // the full card's Google native ad gives way to a Google banner; both banners then close
        List<Integer> adRows = new ArrayList<>();
        // Collects every row whose card class extends BaseAdCard; exactly two are expected, the
        // full card and the banner card.
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            if (BaseAdCard.class.isAssignableFrom(cardAt(home, i))) adRows.add(i);
        }
        assertEquals(2, adRows.size());
        for (int row : adRows) {
            // Whatever each row started as, it is waited on until it is a Google banner card.
            RecyclerView.ViewHolder banner = swapped(home, row, GoogleBannerAdCard.class);
            TestSupport.waitFor(() -> banner.itemView.getVisibility() == View.GONE);
            // A closed row is both gone and zero high, so it leaves no gap in the list.
            assertEquals(0, banner.itemView.getLayoutParams().height);
        }
    }

    @Test
    public void backupPlacementsAreTriedInTurnThenTheLoaderIsDone() throws Exception {
        // One primary placement p0, two backups p1 and p2, and a Google backup id g.
        String json = "{\"cardType\":\"full-facebook-ad\",\"data\":{\"placementId\":\"p0\","
                + "\"backupPlacementIds\":[\"p1\",\"p2\"],\"googleBackupId\":\"g\"}}";
        List<String> calls = new ArrayList<>();
        // Records each callback in call order, so the assertions can check both what was reported
        // and how often.
        Callback recorder = new Callback() {
            @Override public void onResult(Object ad) {
                calls.add("result " + ((com.facebook.ads.Ad) ad).getPlacementId());
            }

            @Override public void onDone() {
                calls.add("done");
            }
        };

        // p0 fails, then p1 loads
        FacebookFullAdCard card = (FacebookFullAdCard) CardParser.parse(new JSONObject(json));
        idle();
        // The switch is on only while the first main-looper task runs, so p0 fails in that task
        // and p1 then loads with the switch off. The expected trace is p0 failing, then p1
        // succeeding, which gives one result and no done.
        AdSettings.failLoadsForTest = true;
        card.initialize(RuntimeEnvironment.getApplication(), recorder);
        shadowOf(Looper.getMainLooper()).runOneTask();
        AdSettings.failLoadsForTest = false;
        idle();
        assertEquals(Collections.singletonList("result p1"), calls);

        // all three fail: done once, and no ad
        calls.clear();
        // A new card is parsed so the loader starts again from p0.
        card = (FacebookFullAdCard) CardParser.parse(new JSONObject(json));
        AdSettings.failLoadsForTest = true;
        card.initialize(RuntimeEnvironment.getApplication(), recorder);
        // Traced: p0, p1 and p2 all fail, so onDone is called exactly once, onResult never, and
        // the card reports not loaded; the Google backup id produces no result call here.
        idle();
        assertEquals(Collections.singletonList("done"), calls);
        assertFalse(card.getLoaded());
    }

    // ---- job 3: house (CPI) ad

    @Test
    public void cpiCardShowsItsTextsAndItsButtonOpensTheClickUrl() {
        HomeGridActivity home = homeWithTabs();
        // The CPI card is read from the home tab's listing.
        CPIAdHolder cpi = (CPIAdHolder) shown(listing(home, 0), CPIBannerAdCard.class);
        assertEquals("Pay Bills app", text(cpi.itemView, R.id.tvTitle));
        assertEquals("Pay every bill in one place", text(cpi.itemView, R.id.tvDescription));
        assertEquals("Install", text(cpi.itemView, R.id.btCTA));
        cpi.itemView.findViewById(R.id.btCTA).performClick();
        // getNextStartedActivity returns the intent the click started, here a view intent carrying
        // the card's click URL.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://pay-bills.example/install", opened.getDataString());
    }

    // ---- job 4: web tab banner

    @Test
    public void webTabShowsTheFacebookBannerWhereTheRulesAllowAndHidesItForTheKeyboard() {
        HomeGridActivity home = homeWithTabs();
        // webTab selects the "Scores" tab, which must be a WebsiteFragment.
        WebsiteFragment web = webTab(home);
        View facebook = web.getView().findViewById(R.id.llFacebookAdContainer);
        TestSupport.waitFor(() -> facebook.getVisibility() == View.VISIBLE);
        assertEquals("Ad fb-web-banner", text(facebook, R.id.tvAdTitle));
        assertEquals("Open", text(facebook, R.id.btCTA));

        // the rule blocks the checkout page, and only that one
        WebView webView = web.getView().findViewById(R.id.webView);
        // Calling the WebViewClient directly runs the same rule check a navigation would. The host
        // is in mixed case, and the second call shows that a page outside the blocked path brings
        // the banner back.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://FoodBox.example/checkout/pay");
        assertEquals(View.GONE, facebook.getVisibility());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://foodbox.example/menu");
        assertEquals(View.VISIBLE, facebook.getVisibility());

        // the keyboard takes the lower part of the window: the ad area goes while it is open
        View ads = web.getView().findViewById(R.id.fmAdsContainer);
        // Halving the display height stands for a keyboard covering the lower half of the window.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        display.setHeight(height / 2);
        // relayout requests a layout of the decor view and idles, so whatever watches the layout
        // sees the new height before the visibility is checked.
        relayout(home);
        assertEquals(View.GONE, ads.getVisibility());
        display.setHeight(height);
        relayout(home);
        assertEquals(View.VISIBLE, ads.getVisibility());
    }

    @Test
    public void webTabFallsBackToTheGoogleBannerWhenFacebookFails() {
        // With Facebook failing, the web tab should show the Google banner unit instead.
        AdSettings.failLoadsForTest = true;
        WebsiteFragment web = webTab(homeWithTabs());
        View google = web.getView().findViewById(R.id.rlGoogleAdContainer);
        TestSupport.waitFor(() -> findText(google, "Ad google-banner-unit"));
        assertEquals(View.VISIBLE, google.getVisibility());
        // Only one of the two ad containers is visible at a time.
        assertEquals(View.GONE, web.getView().findViewById(R.id.llFacebookAdContainer).getVisibility());
    }

    @Test
    public void adRulesShowAlwaysNeverOnlyOnListedPagesOrAllButThem() {
        // The mode is matched without regard to case, since "Always" shows the ad.
        assertTrue(rule("{\"mode\":\"Always\"}").shouldShowAd("https://a.example/"));
        // "never" hides the ad even on a listed page.
        assertFalse(rule("{\"mode\":\"never\",\"urls\":[\"a.example\"]}").shouldShowAd("https://a.example/"));
        AdRule appear = rule("{\"mode\":\"appear\",\"urls\":[\"https://a.example/deals\"]}");
        assertTrue(appear.shouldShowAd("http://A.example/deals/1"));
        assertFalse(appear.shouldShowAd("https://b.example/deals"));
        AdRule block = rule("{\"mode\":\"block\",\"urls\":[\"http://a.example/pay\"]}");
        // For block, the query string and the scheme do not stop the listed page from matching, so
        // the ad is hidden there and shown elsewhere.
        assertFalse(block.shouldShowAd("https://a.example/pay?x=1"));
        assertTrue(block.shouldShowAd("https://a.example/"));
        // An unknown mode shows nothing.
        assertFalse(rule("{\"mode\":\"sometimes\"}").shouldShowAd("https://a.example/"));
        // A block rule with no URL list shows nothing, and neither does an empty rule given a null
        // page URL.
        assertFalse(rule("{\"mode\":\"block\",\"urls\":null}").shouldShowAd("https://a.example/"));
        assertFalse(rule("{}").shouldShowAd(null));
    }

    // ---- job 5: interstitials

    @Test
    public void interstitialsUseTheConfigPlacementOnHomeAfterAWebAppTapAndOnTheEarnScreen() throws Exception {
        HomeGridActivity home = homeWithTabs();
        // The expected placement comes from the loaded config, so the test follows whatever id the
        // backend serves.
        String placement = Config.getInstance().getAds().getFacebook().getInterstitialId();
        // The interstitial is read by reflection from the activity's interstitialAd field, polled
        // until the ad has loaded.
        TestSupport.waitFor(() -> interstitial(home) != null && interstitial(home).isAdLoaded());
        com.facebook.ads.InterstitialAd ad = interstitial(home);
        assertEquals(placement, ad.getPlacementId());

        AppHolder shopTwo = appTile(listing(home, 0), "Shop Two");
        // Tapping a web app tile opens WebAppActivity, and the interstitial becomes invalidated,
        // which marks it as used.
        shopTwo.itemView.performClick();
        assertEquals(WebAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isAdInvalidated());
        // once dismissed it is dropped, so home's next resume loads a fresh one
        idle();
        assertNull(interstitial(home));

        // The profile icon starts the earn screen; that intent is used to build EarnActivity so it
        // sees the same extras.
        home.findViewById(R.id.ivProfileIcon).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        EarnActivity earn = Robolectric.buildActivity(EarnActivity.class, next).setup().get();
        idle();
        // EarnActivity keeps its interstitial in a field of the same name and uses the same config
        // placement.
        com.facebook.ads.InterstitialAd earnAd = (com.facebook.ads.InterstitialAd) field(earn, "interstitialAd");
        assertEquals(placement, earnAd.getPlacementId());
        assertTrue(earnAd.isAdLoaded());
    }

    @Test
    public void withoutAFilledInterstitialTheWebAppStillOpens() throws Exception {
        // With no Facebook fill the interstitial exists but never loads.
        AdSettings.failLoadsForTest = true;
        HomeGridActivity home = homeWithTabs();
        AppHolder shopTwo = appTile(listing(home, 0), "Shop Two");
        assertFalse(interstitial(home).isAdLoaded());
        shopTwo.itemView.performClick();
        assertEquals(WebAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The unloaded interstitial is not invalidated by the tap, while the web app still opens.
        assertFalse(interstitial(home).isAdInvalidated());
    }

    // ---- job 6: video

    @Test
    public void videoListPlaysTheMostVisibleVideoLoopsItAndATapTogglesMute() {
        HomeGridActivity home = homeWithTabs();
        // listingHolding finds whichever listing tab contains a video card.
        RecyclerView list = listingHolding(home, VideoCard.class);
        // the video row at the top, then a small scroll that comes to rest
        VideoHolder video = (VideoHolder) shown(list, VideoCard.class);
        // A one-pixel smooth scroll ends in the idle scroll state, and the player is attached to
        // the video row only once the list comes to rest.
        list.smoothScrollBy(0, 1);
        TestSupport.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && video.flVideo.getChildCount() > 0);
        PlayerView playerView = (PlayerView) video.flVideo.getChildAt(0);
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        // The player's media source must point at the card's video URL.
        assertEquals("https://videos.example/promo.mp4",
                ((ExtractorMediaSource) player.getMediaSource()).getUri().toString());
        assertTrue(player.getPlayWhenReady());
        TestSupport.waitFor(() -> player.getPlaybackState() == Player.STATE_READY);
        // The still frame is hidden once the player is ready.
        assertEquals(View.GONE, video.ivFrame.getVisibility());

        List<Integer> states = new ArrayList<>();
        // The listener is added after the player is ready, so it records only later state changes.
        player.addListener(new Player.EventListener() {
            @Override public void onPlayerStateChanged(boolean playWhenReady, int state) {
                states.add(state);
            }
        });
        // Advancing the looper past one placeholder-length play makes the clip end once. ENDED
        // followed by READY, still playing and near the start, shows it looped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SimpleExoPlayer.PLACEHOLDER_DURATION_MS + 500));
        assertEquals(Arrays.asList(Player.STATE_ENDED, Player.STATE_READY), states.subList(0, 2));
        assertTrue(player.getPlayWhenReady() && player.getCurrentPosition() < SimpleExoPlayer.PLACEHOLDER_DURATION_MS);

        // Each tap on the player view flips the volume, 1 to 0 and then back to 1.
        playerView.performClick();
        assertEquals(0f, player.getVolume(), 0f);
        playerView.performClick();
        assertEquals(1f, player.getVolume(), 0f);

        // the YouTube row cues its video in a player inside its own video container
        YoutubeVideoHolder youtube = (YoutubeVideoHolder) shown(list, YoutubeVideoCard.class);
        // The YouTube fragment is polled until it has cued the card's video id.
        TestSupport.waitFor(() -> youtubeFragment(home) != null && "fMMniC9GysE".equals(youtubeFragment(home).getCuedVideoId()));
        // The fragment's view hangs in a container that is the first child of the YouTube row.
        assertTrue(((ViewGroup) youtube.itemView).getChildAt(0) == youtubeFragment(home).getView().getParent());

        // a scroll that rests on a row of another kind (an image, whose view Glide tags) plays nothing
        RecyclerView homeTab = listing(home, 0);
        View image = shown(homeTab, ImageCard.class).itemView;
        homeTab.smoothScrollBy(0, 1);
        TestSupport.waitFor(() -> homeTab.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // The assertion checks only that Glide has tagged the image row's view with its request
        // after the scroll rests.
        assertTrue(image.getTag() instanceof com.bumptech.glide.request.Request);
    }

    @Test
    public void aVideoRowPartlyAboveTheWindowStillWinsOverALessVisibleRowAndItsPlayerGoesWithTheScreen() {
        TestSupport.device();
        // The launcher starts the home screen, which is built from that intent; the controller is
        // kept so the test can drive the lifecycle at the end, and visible() attaches the window
        // so locations in the window are real.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ActivityController<HomeGridActivity> screen = Robolectric.buildActivity(HomeGridActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().visible();
        TestSupport.waitFor(() -> ((TabLayout) screen.get().findViewById(R.id.tlTabs)).getTabCount() > 0);
        idle();
        RecyclerView list = listingHolding(screen.get(), VideoCard.class);
        int video = position(list, VideoCard.class);
        int[] top = new int[2];
        // top[1] is the list's top edge in window coordinates.
        list.getLocationInWindow(top);
        // the 200 px video row 40 px above the window's top, the YouTube row below it at 160
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(video, -top[1] - 40);
        idle();
        list.smoothScrollBy(0, 1);
        // A full second of looper time lets the smooth scroll settle and the most visible row get
        // the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        VideoHolder holder = (VideoHolder) list.findViewHolderForAdapterPosition(video);
        // The video row, though partly off the top, holds exactly one player view.
        assertEquals(1, holder.flVideo.getChildCount());

        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) holder.flVideo.getChildAt(0)).getPlayer();
        // Pausing, stopping and destroying the screen must release the player the row holds.
        screen.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    // ---- helpers

    private static HomeGridActivity homeWithTabs() {
        // TestSupport.launchHome starts the screen; the tabs exist only once the config has
        // arrived, and the idle lets their fragments build.
        HomeGridActivity home = TestSupport.launchHome();
        TabLayout tabs = home.findViewById(R.id.tlTabs);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        idle();
        return home;
    }

    private static SportsPagerAdapter pager(HomeGridActivity home) {
        return (SportsPagerAdapter) ((ViewPager) home.findViewById(R.id.vpTabs)).getAdapter();
    }

    private static RecyclerView listing(HomeGridActivity home, int tab) {
        // getCreatedFragment returns the fragment the pager already made for that tab, whose view
        // holds the listing's RecyclerView.
        return pager(home).getCreatedFragment(tab).getView().findViewById(R.id.rvList);
    }

    /** The listing tab that holds a card of the given class. */
    private static RecyclerView listingHolding(HomeGridActivity home, Class<?> card) {
        // Tabs are scanned in order and the first listing holding the card wins; non-listing
        // fragments are skipped.
        for (int i = 0; i < pager(home).getCount(); i++) {
            Fragment f = pager(home).getCreatedFragment(i);
            if (f instanceof ListingFragment && position(f.getView().findViewById(R.id.rvList), card) >= 0) {
                return f.getView().findViewById(R.id.rvList);
            }
        }
        throw new AssertionError("no listing holds a " + card.getSimpleName());
    }

    /** The "Scores" website tab, selected. */
    private static WebsiteFragment webTab(HomeGridActivity home) {
        return (WebsiteFragment) selectTab(home, "Scores");
    }

    private static Fragment selectTab(HomeGridActivity home, String title) {
        for (int i = 0; i < pager(home).getCount(); i++) {
            // Titles are compared exactly; the first match is selected.
            if (pager(home).getTabTitle(i).equals(title)) {
                ((TabLayout) home.findViewById(R.id.tlTabs)).getTabAt(i).select();
                // Idling after select lets the pager create the fragment and its view before the
                // fragment is returned.
                idle();
                return pager(home).getCreatedFragment(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The first position of a card of the class in the list, or -1. */
    private static int position(RecyclerView list, Class<?> card) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The class is compared with ==, so a subclass does not count as a match, unlike the
            // BaseAdCard check in the fallback test.
            if (cardAt(list, i) == card) return i;
        }
        return -1;
    }

    private static Class<?> cardAt(RecyclerView list, int position) {
        // A row's view type is an index into CardTypeRegistry, whose entry gives the card class
        // behind the row.
        return CardTypeRegistry.findByIndex(list.getAdapter().getItemViewType(position)).cardClass;
    }

    /** Scrolls the row of the first card of the class to the top and returns its holder. */
    private static RecyclerView.ViewHolder shown(RecyclerView list, Class<?> card) {
        return shown(list, position(list, card));
    }

    private static RecyclerView.ViewHolder shown(RecyclerView list, int position) {
        // A missing card fails with the list of card class names present, which shows what the
        // screen built instead.
        if (position < 0) {
            List<String> cards = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) cards.add(cardAt(list, i).getSimpleName());
            throw new AssertionError("not in " + cards);
        }
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Shows the row of the first card of one class (or of its replacement, where the screen put it
     * already) and waits for the replacement there.
     */
    private static RecyclerView.ViewHolder swapped(RecyclerView list, Class<?> card, Class<?> replacement) {
        int position = position(list, card);
        // If neither class is present the position is -1, and shown then fails with the list of
        // cards.
        return swapped(list, position >= 0 ? position : position(list, replacement), replacement);
    }

    private static RecyclerView.ViewHolder swapped(RecyclerView list, int position, Class<?> replacement) {
        // Showing the row first lets it bind and start its load; once the card class at that
        // position changes, the row is shown again to return the holder bound for the new view
        // type.
        shown(list, position);
        TestSupport.waitFor(() -> cardAt(list, position) == replacement);
        return shown(list, position);
    }

    private static AppHolder appTile(RecyclerView list, String title) {
        RecyclerView apps = shown(list, GridListCard.class).itemView.findViewById(R.id.recyclerView);
        // Only the tiles currently laid out as children of the inner grid are searched.
        for (int i = 0; i < apps.getChildCount(); i++) {
            RecyclerView.ViewHolder h = apps.getChildViewHolder(apps.getChildAt(i));
            if (h instanceof AppHolder && text(h.itemView, R.id.tvAppName).equals(title)) return (AppHolder) h;
        }
        throw new AssertionError("no tile " + title);
    }

    private static YouTubePlayerSupportFragment youtubeFragment(HomeGridActivity home) {
        // Returns the first YouTube player fragment attached to the activity, or null if none is
        // attached yet.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof YouTubePlayerSupportFragment) return (YouTubePlayerSupportFragment) f;
        }
        return null;
    }

    private static com.facebook.ads.InterstitialAd interstitial(HomeGridActivity home) {
        return (com.facebook.ads.InterstitialAd) field(home, "interstitialAd");
    }

    /**
     * getDeclaredField finds only fields declared on the object's own runtime class, not inherited
     * ones.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError so callers fail the test without declaring
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static AdRule rule(String json) {
        // Gson fills the rule's fields straight from the JSON, so a missing mode or url list stays
        // unset.
        return new com.google.gson.Gson().fromJson(json, AdRule.class);
    }

    private static List<FirebaseAnalytics.Event> events() {
        // Events from every test in the run stay in this list.
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
    }

    private static String text(View root, int id) {
        // The view's CharSequence is turned into a String so equals compares text rather than
        // object type.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static boolean findText(View root, String text) {
        // contentEquals compares characters, so styled text matches a plain String.
        return TestSupport.find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText())) != null;
    }

    private static void relayout(HomeGridActivity home) {
        home.getWindow().getDecorView().requestLayout();
        idle();
    }

    private static void idle() {
        // Runs the main looper for 300 ms of virtual time, including delayed tasks that fall due
        // in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
