/*
 * Holds one row of a rate list as seven strings that are set once by the constructor;
 * toDisplayString joins four of them into a display line.
 */
package org.norsarix;

/**
 * Jedan redak u valutnoj kotaciji
 */
public final class ExchangeRate {

    private String name = "", date = "", code = "", parity = "";
    protected String buyRate = "", middleRate = "";
    protected String sellRate = "";

    ExchangeRate(String name, String date, String code, String parity, String buyRate, String middleRate, String sellRate) {
        this.name = name;
        this.date = date;
        this.code = code;
        this.parity = parity;
        this.buyRate = buyRate;
        this.middleRate = middleRate;
        this.sellRate = sellRate;
    }

    final String toDisplayString() {
        // Parity and code are joined with no separator, so name "X", date "D", parity "1" and code
        // "A" give "X - D - 1A".
        return name + " - " + date + " - " + parity + code;
    }

}
