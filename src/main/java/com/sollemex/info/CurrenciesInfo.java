/*
 * Holds one currency quote as seven strings: name, price, symbol, strTs, type, strUtctime and
 * strVolum. The constructor sets them once, and they can then be read or replaced through the
 * public fields or the matching getters and setters.
 */
package com.sollemex.info;

public class CurrenciesInfo {
    /**
     * Every field is public, so direct writes and the setters change the same storage that the
     * getters read.
     */
    public String strName;
    public String strPrice;
    public String strSymbol;
    public String strTs;
    public String strType;
    public String strUtctime;
    public String strVolum;


    /**
     * All arguments are positional Strings, so swapping two of them still compiles. Each is stored
     * as given, with no parsing of price, volume or either time value.
     */
    public CurrenciesInfo(String strName, String strPrice, String strSymbol, String strTs, String strType, String strUtctime, String strVolum) {
        this.strName = strName;
        this.strPrice = strPrice;
        this.strSymbol = strSymbol;
        this.strTs = strTs;
        this.strType = strType;
        this.strUtctime = strUtctime;
        this.strVolum = strVolum;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrPrice() {
        return strPrice;
    }

    public void setStrPrice(String strPrice) {
        this.strPrice = strPrice;
    }

    public String getStrSymbol() {
        return strSymbol;
    }

    public void setStrSymbol(String strSymbol) {
        this.strSymbol = strSymbol;
    }

    public String getStrTs() {
        return strTs;
    }

    public void setStrTs(String strTs) {
        this.strTs = strTs;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public String getStrUtctime() {
        return strUtctime;
    }

    public void setStrUtctime(String strUtctime) {
        this.strUtctime = strUtctime;
    }

    public String getStrVolum() {
        return strVolum;
    }

    public void setStrVolum(String strVolum) {
        this.strVolum = strVolum;
    }
}
