/*
 * Holds one currency row for a selection: a currency string, a name, and buy and sell values as
 * strings. Each has a getter and a setter, and none is parsed.
 */
package com.sollemex.info;

public class SelectCuntryBankInfo {
    public String strCurrency;
    public String strName;
    public String strBuy;
    public String strSell;

    /**
     * Unlike BankRateInfo and PagerBankRateInfo, currency comes first and name second, so
     * arguments copied from those constructors must be reordered.
     */
    public SelectCuntryBankInfo(String strCurrency, String strName, String strBuy, String strSell) {
        this.strCurrency = strCurrency;
        this.strName = strName;
        this.strBuy = strBuy;
        this.strSell = strSell;
    }

    public String getStrCurrency() {
        return strCurrency;
    }

    public void setStrCurrency(String strCurrency) {
        this.strCurrency = strCurrency;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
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
