/*
 * Holds one rate row like BankRateInfo, but with strFrag as a String instead of an int and an
 * added Boolean statusFav. One object carries the buy and sell strings together with the favourite
 * flag.
 */
package com.sollemex.info;

public class PagerBankRateInfo {
    public String strFrag;
    public String strNameCountry;
    public String strCurrency;
    public String strBuy;
    public String strSell;
    public Boolean statusFav;

    /**
     * Parameter order is strFrag, country, currency, buy, sell, then statusFav. The five String
     * slots accept any order without a compile error, so callers must match them by position.
     */
    public PagerBankRateInfo( String strFrag, String strNameCountry, String strCurrency, String strBuy, String strSell, Boolean statusFav) {
        this.strFrag = strFrag;
        this.strNameCountry = strNameCountry;
        this.strCurrency = strCurrency;
        this.strBuy = strBuy;
        this.strSell = strSell;
        this.statusFav = statusFav;
    }

    public Boolean getStatusFav() {
        return statusFav;
    }

    public void setStatusFav(Boolean statusFav) {
        this.statusFav = statusFav;
    }

    public String getStrNameCountry() {
        return strNameCountry;
    }

    public void setStrNameCountry(String strNameCountry) {
        this.strNameCountry = strNameCountry;
    }

    public String getStrFrag() {
        return strFrag;
    }

    public void setStrFrag(String strFrag) {
        this.strFrag = strFrag;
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
