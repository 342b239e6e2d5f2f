package org.telegram.messenger;

/** A rate of exchange: how much of the other currency one unit buys. */
public class ExchangeRate {
    public double rate;

    public ExchangeRate(double rate) {
        this.rate = rate;
    }
}
