/*
 * Holds one rate row as a plain mutable record: an int intIvFrag, a country name, a currency, and
 * buy and sell values kept as strings. Each field has a getter and a setter.
 */
package com.sollemex.info;

public class BankRateInfo {
    public int intIvFrag;
    public String strNameCountry;
    public String strCurrency;
    public String strBuy;
    public String strSell;

    /**
     * Stores every argument as given with no checks, so null or non-numeric strings pass through.
     * strBuy and strSell are never parsed here.
     */
    public BankRateInfo(int intIvFrag, String strNameCountry, String strCurrency, String strBuy, String strSell) {
        this.intIvFrag = intIvFrag;
        this.strCurrency = strCurrency;
        this.strBuy = strBuy;
        this.strSell = strSell;
        this.strNameCountry = strNameCountry;
    }

    public String getStrNameCountry() {
        return strNameCountry;
    }

    public void setStrNameCountry(String strNameCountry) {
        this.strNameCountry = strNameCountry;
    }

    public int getIntIvFrag() {
        return intIvFrag;
    }

    public void setIntIvFrag(int intIvFrag) {
        this.intIvFrag = intIvFrag;
    }

    public String getStrCurrency() {
        return strCurrency;
    }

    public void setStrCurrency(String strCurrency) {
        this.strCurrency = strCurrency;
    }

    public String getStrBuy() {
        return strBuy;
    }

    public void setStrBuy(String strBuy) {
        this.strBuy = strBuy;
    }

    public String getStrSell() {
        return strSell;
    }

    public void setStrSell(String strSell) {
        this.strSell = strSell;
    }
}
