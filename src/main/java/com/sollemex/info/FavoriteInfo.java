/*
 * Holds one favourite entry: strFrag, a country name and a currency as strings, plus a Boolean
 * statusFav. Each has a getter and a setter.
 */
package com.sollemex.info;

public class FavoriteInfo {
    public String strFrag;
    public String strNameCountry;
    public String strCurrency;
    /**
     * A boxed Boolean, so it can be null. A caller that unboxes it to boolean, in an if or a
     * negation, then gets a NullPointerException.
     */
    public Boolean statusFav;

    public FavoriteInfo(String strFrag, String strNameCountry, String strCurrency, Boolean statusFav)
    {
        this.strFrag = strFrag;
        this.strNameCountry = strNameCountry;
        this.strCurrency = strCurrency;
        this.statusFav = statusFav;
    }

    public String getStrFrag() {
        return strFrag;
    }

    public void setStrFrag(String strFrag) {
        this.strFrag = strFrag;
    }

    public String getStrNameCountry() {
        return strNameCountry;
    }

    public void setStrNameCountry(String strNameCountry) {
        this.strNameCountry = strNameCountry;
    }

    public String getStrCurrency() {
        return strCurrency;
    }

    public void setStrCurrency(String strCurrency) {
        this.strCurrency = strCurrency;
    }

    public Boolean getStatusFav() {
        return statusFav;
    }

    public void setStatusFav(Boolean statusFav) {
        this.statusFav = statusFav;
    }
}
