/*
 * Checked exception that CardParser throws for a card type it cannot map; toString frames the type
 * between dashed lines, and that is what CardParser logs.
 */
package com.renlevex.oneshop.exceptions;

public class UnknownCardTypeException extends Exception {

    private String cardType;

    public UnknownCardTypeException (String cardType) {
        this.cardType=cardType;
    }

    @Override
    public String toString() {
        return "\n\n" + "-----------" + "\n\n" + cardType + " card is unknown" + "\n\n" + "-----------" + "\n" + super.toString();
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

}
