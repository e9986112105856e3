/*
 * Gives each Card class a small integer, used as the RecyclerView view type, and maps that integer
 * back to the class.
 */
package com.renlevex.oneshop.listings.adapter;

import java.util.HashMap;

public class CardTypeRegistry {

    private static HashMap<String, CardType> types = new HashMap<>();

    public static CardType getOrCreate(Class cardClass) {
        if (!types.containsKey(cardClass.getCanonicalName())) {
            // Indices follow the order of first requests: the first class asked for gets 0, the
            // next new one gets 1, and so on. A class seen again keeps its number, because lookups
            // go by canonical name.
            CardType t = new CardType(cardClass, types.size());
            types.put(cardClass.getCanonicalName(), t);
        }
        return types.get(cardClass.getCanonicalName());
    }

    public static CardType findByIndex(int index) {
        for (String k : types.keySet()) {
            CardType t = types.get(k);
            if (t.index == index) {
                return t;
            }
        }
        // An index never handed out returns null.
        return null;
    }


    public static class CardType {
        public Class cardClass;
        public int index;

        public CardType(Class cardClass, int index) {
            this.cardClass = cardClass;
            this.index = index;
        }

        @Override
        public String toString() {
            return "type: " + this.cardClass.getCanonicalName() + "\n" + "index: " + this.index;
        }
    }
}
