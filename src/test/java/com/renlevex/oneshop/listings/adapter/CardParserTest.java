/*
 * Tests that CardParser.parseCards turns a JSON array of card objects into typed Card instances.
 * The first test mixes a text card, an unknown cardType, an entry without cardType and a grid list
 * of three web apps; the second checks that a booking section keeps its header and detail list.
 */
package com.renlevex.oneshop.listings.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlevex.oneshop.listings.cards.TitleCard;
import com.renlevex.oneshop.listings.cards.UniversalBookingListCard;
import com.renlevex.oneshop.listings.cards.app.WebApp;
import com.renlevex.oneshop.listings.cards.lists.GridListCard;
import com.renlevex.oneshop.models.booking.Booking;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardParserTest {

    /**
     * Template for one web-app card: %s is filled with the title, and the url is the same for
     * every app.
     */
    private static final String APP = "{\"cardType\":\"web-app\",\"data\":{\"title\":\"%s\",\"url\":\"http://shop.example/\"}}";

    @Test
    public void jsonBecomesTypedCardsAndBadEntriesAreSkipped() throws Exception {
        JSONArray json = new JSONArray("["
                + "{\"cardType\":\"text\",\"data\":{\"text\":\"Your stores\"}},"
                + "{\"cardType\":\"no-such-card\",\"sectionType\":\"none\"},"
                + "{\"data\":{}},"
                + "{\"cardType\":\"list\",\"listType\":\"grid\",\"columnCount\":2,\"includeInSearch\":true,\"data\":["
                + String.format(APP, "A") + "," + String.format(APP, "B") + "," + String.format(APP, "C") + "]}"
                + "]");
        List<Card> cards = CardParser.parseCards(json);
        // Only two of the four entries survive: the unknown "no-such-card" type and the entry with
        // no cardType are dropped.
        assertEquals(2, cards.size());
        TitleCard title = (TitleCard) cards.get(0);
        assertEquals("Your stores", title.getText());
        // a card without textSize keeps the class's default size
        assertTrue(title.getTextSize() > 0);
        GridListCard grid = (GridListCard) cards.get(1);
        assertTrue(grid.isIncludeInSearch());
        // the first row holds columnCount items, the rest wait behind "show more"
        assertEquals(2, grid.getItems().size());
        // The secondary list holds all three apps, so index 2 is app C and still carries the
        // shared url.
        assertEquals(3, grid.getSecondaryItems().size());
        assertEquals("http://shop.example/", ((WebApp) grid.getSecondaryItems().get(2)).getUrl());
    }

    @Test
    public void bookingSectionCarriesItsDetailList() throws Exception {
        // cardType is the string "23", which the parser maps to a universal booking list card,
        // with its entries under items.
        JSONArray json = new JSONArray("[{\"cardType\":\"23\",\"sectionType\":\"vertical\",\"items\":["
                + "{\"header\":\"Order details\",\"otherInfo\":[{\"Amount\":\"120\"}]}]}]");
        UniversalBookingListCard card = (UniversalBookingListCard) CardParser.parseCards(json).get(0);
        Booking booking = card.getBookings().get(0);
        assertEquals("Order details", booking.list.header);
        // The single object in otherInfo becomes one detail item.
        assertEquals(1, booking.list.items.size());
    }
}
