/*
 * Turns server JSON into Card objects. parse(JSONObject) reads "cardType" and takes one of three
 * routes. A type registered in cardClasses is decoded by Gson from its "data" object. The type
 * "list" builds a ListCard whose children are parsed recursively. An object whose "sectionType" is
 * "vertical" with type "22" or "23" becomes a booking list, and anything else throws
 * UnknownCardTypeException. parseList runs parse over an array and drops entries that fail, and
 * the other public methods forward to these two.
 */
package com.renlevex.oneshop.listings.adapter;

import com.google.gson.Gson;
import com.renlevex.oneshop.exceptions.UnknownCardTypeException;
import com.renlevex.oneshop.listings.cards.AddTabSubitemCard;
import com.renlevex.oneshop.listings.cards.AutoStartCard;
import com.renlevex.oneshop.listings.cards.BlankCard;
import com.renlevex.oneshop.listings.cards.DividerCard;
import com.renlevex.oneshop.listings.cards.EarningCard;
import com.renlevex.oneshop.listings.cards.ErrorCard;
import com.renlevex.oneshop.listings.cards.FavouriteCard;
import com.renlevex.oneshop.listings.cards.FixNotificationCard;
import com.renlevex.oneshop.listings.cards.FullScreen1Card;
import com.renlevex.oneshop.listings.cards.FullScreenProgressCard;
import com.renlevex.oneshop.listings.cards.HeaderCard;
import com.renlevex.oneshop.listings.cards.HtmlCard;
import com.renlevex.oneshop.listings.cards.ImageCard;
import com.renlevex.oneshop.listings.cards.OfferCard;
import com.renlevex.oneshop.listings.cards.ProgressCard;
import com.renlevex.oneshop.listings.cards.ShimmerCard;
import com.renlevex.oneshop.listings.cards.ShowMoreLessCard;
import com.renlevex.oneshop.listings.cards.SuggestionCard;
import com.renlevex.oneshop.listings.cards.TitleCard;
import com.renlevex.oneshop.listings.cards.UniversalBookingListCard;
import com.renlevex.oneshop.listings.cards.UrlCard;
import com.renlevex.oneshop.listings.cards.WebCard;
import com.renlevex.oneshop.listings.cards.ads.cpi.CPIBannerAdCard;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookBannerAdCard;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookFullAdCard;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookFullOfferAdCard;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleBannerAdCard;
import com.renlevex.oneshop.listings.cards.app.InstantApp;
import com.renlevex.oneshop.listings.cards.app.WebApp;
import com.renlevex.oneshop.listings.cards.app.WebAppBig;
import com.renlevex.oneshop.listings.cards.carousel.CarouselCard;
import com.renlevex.oneshop.listings.cards.lists.GridListCard;
import com.renlevex.oneshop.listings.cards.lists.HorizontalListCard;
import com.renlevex.oneshop.listings.cards.lists.LinearListCard;
import com.renlevex.oneshop.listings.cards.lists.ListCard;
import com.renlevex.oneshop.listings.cards.offer.BottomOfferCard;
import com.renlevex.oneshop.listings.cards.offer.OfferHomeCard;
import com.renlevex.oneshop.listings.cards.order.OrderCard;
import com.renlevex.oneshop.listings.cards.video.VideoCard;
import com.renlevex.oneshop.listings.cards.video.YoutubeVideoCard;
import com.renlevex.oneshop.models.booking.Booking;
import com.renlevex.oneshop.models.booking.BookingInfo;
import com.renlevex.oneshop.models.booking.BookingList;
import com.renlevex.oneshop.util.AffiliateUtils;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardParser {

    private static final String TAG = CardParser.class.getCanonicalName();
    /**
     * Maps "cardType" strings to the Card subclass that Gson decodes into; registerCards() fills
     * it once, and several keys may share one class.
     */
    private static HashMap<String, Class> cardClasses = new HashMap<>();

    public static List<Card> parseList(JSONArray dataList) {
        List<Card> list = new ArrayList<>();
        // Each element is parsed on its own: a JSONException or UnknownCardTypeException is logged
        // and that element is left out, so five inputs with one bad type give four cards in their
        // original order.
        for (int i = 0; i < dataList.length(); i++) {
            try {
                JSONObject jsonObject = dataList.getJSONObject(i);
                Card card = parse(jsonObject);
                list.add(card);
            } catch (JSONException e) {
                Logger.error(TAG, e.toString());
            } catch (UnknownCardTypeException e) {
                Logger.error(TAG, e.toString());
            }
        }
        return list;
    }

    /**
     * Both array overloads just forward to parseList, so they share its skip-on-failure behavior.
     */
    public static List<Card> parse(JSONArray dataList) { return parseList(dataList); }

    public static List<Card> parseCards(JSONArray dataList) { return parseList(dataList); }

    /**
     * Forwards to parse(JSONObject), which, unlike the array methods, lets both exceptions reach
     * the caller.
     */
    public static Card parseCard(JSONObject cardJson) throws UnknownCardTypeException, JSONException { return parse(cardJson); }

    public static Card parse(JSONObject cardJson) throws UnknownCardTypeException, JSONException {
        // Runs on every call but fills the map only while it is empty, so only the first parse
        // pays the setup cost.
        registerCards();
        // A missing "cardType" throws JSONException here, before any route is tried.
        String cardType = cardJson.getString("cardType");
        Card card = null;
        Logger.debug(TAG, "parseCard: " + cardType + "\n" + cardJson);

        // Registered types win over the "list" and section checks, and the card's fields come only
        // from the nested "data" object, not from the outer one.
        if (cardClasses.containsKey(cardType)) {
            Gson gson = new Gson();
            card = (Card) gson.fromJson(
                    cardJson.getJSONObject("data").toString(),
                    cardClasses.get(cardType)
            );
        } else if (cardType.equalsIgnoreCase("list")) {
            // A list card must have a listType; a missing one throws JSONException.
            String listType = cardJson.getString("listType");
            // The three flags are optional and default to 0, false and false when absent.
            int gradientBackgroundType = 0;
            boolean includeInSearch = false;
            boolean includeInFavourites = false;
            if (cardJson.has("gradientBackgroundType")) {
                gradientBackgroundType = cardJson.getInt("gradientBackgroundType");
            }
            if (cardJson.has("includeInSearch")) {
                includeInSearch = cardJson.getBoolean("includeInSearch");
            }

            if (cardJson.has("includeInFavourites")) {
                includeInFavourites = cardJson.getBoolean("includeInFavourites");
            }


            ListCard listCard = null;

            // For list cards "data" is an array of child card objects, each in the same format
            // this method parses.
            JSONArray dataList = cardJson.getJSONArray("data");

            switch (listType) {
                case "grid":
                    ArrayList<Card> cardsFirst = new ArrayList<>();
                    // Take "columnCount" 3 and five entries: only entries 0 to 2 become
                    // cardsFirst, and they are parsed strictly, so one unknown type among them
                    // throws out of the whole parse. With three or fewer entries, all of them are
                    // parsed leniently through parseList.
                    if (dataList.length() > cardJson.getInt("columnCount")) {
                        for (int i = 0; i < cardJson.getInt("columnCount"); i++) {
                            cardsFirst.add(parse(dataList.getJSONObject(i)));
                        }
                    } else {
                        cardsFirst.addAll(parseList(dataList));
                    }
                    // The grid gets the same "columnCount" value used above, along with
                    // cardsFirst.
                    listCard = new GridListCard(cardJson.getInt("columnCount"), cardsFirst);
                    // Secondary items hold every parseable entry, including those already in
                    // cardsFirst, so in the five-entry example all five appear here.
                    listCard.setSecondaryItems(new ArrayList<>(parseList(dataList)));
                    break;
                // A horizontal list uses HorizontalListCard as its ListCard.
                case "horizontal":
                    listCard = new HorizontalListCard();
                    break;

                default:
                    // Any listType other than "grid" and "horizontal" gives a linear list.
                    listCard = new LinearListCard();
                    break;
            }

            // Grid children were placed in the switch; only the other list types take their
            // children here, in array order with bad entries skipped.
            if (listType.equalsIgnoreCase("grid")) {

            } else {
                for (Card cardNew : parseList(dataList)) {
                    listCard.addItem(cardNew);
                }
            }
            // The flags are applied after the children, the same way for every list type.
            listCard.setGradientBackgroundType(gradientBackgroundType);
            listCard.setIncludeInSearch(includeInSearch);
            listCard.setIncludeInFavourites(includeInFavourites);
            card = listCard;
        } else if (cardJson.getString("sectionType").equalsIgnoreCase("vertical")) {

            switch (cardType) {
                case "22": {
                    // Booking sections carry their entries under "items", not "data".
                    JSONArray items = cardJson.getJSONArray("items");
                    List<Booking> bookings = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jsonObject = items.getJSONObject(i);
                        // Gson fills the BookingInfo from the item object, and then its items
                        // field is replaced with what AffiliateUtils.parseBookingInfo reads from
                        // the same object.
                        BookingInfo bookingInfo = new Gson().fromJson(jsonObject.toString(), BookingInfo.class);
                        Booking booking = new Booking();
                        bookingInfo.items = AffiliateUtils.parseBookingInfo(jsonObject);

                        booking.info = bookingInfo;
                        bookings.add(booking);
                    }
                    // All bookings go into one UniversalBookingListCard, one Booking per item, in
                    // item order.
                    UniversalBookingListCard universalBookingListCard = new UniversalBookingListCard();
                    universalBookingListCard.setBookings(bookings);
                    card = universalBookingListCard;
                    break;
                }
                // Type "23": this mirrors "22" but reads a BookingList and sets
                // booking.list instead of booking.info.
                case "23": {
                    JSONArray items = cardJson.getJSONArray("items");
                    List<Booking> bookings = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jsonObject = items.getJSONObject(i);
                        BookingList bookingList = new Gson().fromJson(jsonObject.toString(), BookingList.class);
                        Booking booking = new Booking();
                        bookingList.items = AffiliateUtils.parseBookingInfo(jsonObject);
                        booking.list = bookingList;
                        bookings.add(booking);
                    }
                    UniversalBookingListCard universalBookingListCard = new UniversalBookingListCard();
                    universalBookingListCard.setBookings(bookings);
                    card = universalBookingListCard;
                    break;
                }
                // A vertical section with any type other than "22" or "23" is unknown.
                default:
                    Logger.error(TAG, "parseCard: no card found for type" + cardType);
                    // The exception is thrown after logging, so a caller going through parseList
                    // logs the same type twice.
                    throw new UnknownCardTypeException(cardType);
            }
        } else {
            // Non-vertical sections with unregistered types end here.
            Logger.error(TAG, "parseCard: no card found for type" + cardType);
            throw new UnknownCardTypeException(cardType);
        }

        return card;
    }

    private static void registerCards() {
        // Each key is the exact, case-sensitive cardType string from the JSON.
        if (cardClasses.isEmpty()) {
            cardClasses.put("order-item", OrderCard.class);
            cardClasses.put("full-screen-1", FullScreen1Card.class);
            cardClasses.put("text", TitleCard.class);
            cardClasses.put("carousel", CarouselCard.class);
            cardClasses.put("web-app", WebApp.class);
            cardClasses.put("web-app-big", WebAppBig.class);
            cardClasses.put("instant-app", InstantApp.class);
            cardClasses.put("header", HeaderCard.class);
            cardClasses.put("offer", OfferCard.class);
            cardClasses.put("blank", BlankCard.class);
            cardClasses.put("autoStart", AutoStartCard.class);
            cardClasses.put("offer-home", OfferHomeCard.class);
            cardClasses.put("banner-inmobi-ad", FacebookFullAdCard.class);
            cardClasses.put("banner-facebook-ad", FacebookBannerAdCard.class);
            cardClasses.put("banner-cpi-ad", CPIBannerAdCard.class);
            cardClasses.put("banner-google-ad", GoogleBannerAdCard.class);
            cardClasses.put("full-facebook-ad", FacebookFullAdCard.class);
            cardClasses.put("error", ErrorCard.class);
            cardClasses.put("earning", EarningCard.class);
            cardClasses.put("progress", ProgressCard.class);
            cardClasses.put("image", ImageCard.class);
            cardClasses.put("offer-bottom", BottomOfferCard.class);
            cardClasses.put("favourite", FavouriteCard.class);
            cardClasses.put("urlCard", UrlCard.class);
            cardClasses.put("webview", WebCard.class);
            cardClasses.put("showMoreLess", ShowMoreLessCard.class);
            cardClasses.put("divider", DividerCard.class);
            cardClasses.put("shimmer", ShimmerCard.class);
            cardClasses.put("full-screen-progress", FullScreenProgressCard.class);
            cardClasses.put("fix-notification", FixNotificationCard.class);
            cardClasses.put("html", HtmlCard.class);
            cardClasses.put("suggestion", SuggestionCard.class);
            cardClasses.put("video", VideoCard.class);
            cardClasses.put("youtube-video", YoutubeVideoCard.class);
            cardClasses.put("full-facebook-offer-ad", FacebookFullOfferAdCard.class);
            cardClasses.put("add-tab-subitem", AddTabSubitemCard.class);

        }
    }
}
