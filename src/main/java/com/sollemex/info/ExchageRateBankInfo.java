/*
 * Groups one bank's details (strNameBank, strBank_full, strBank_th and strBank_link) with a list
 * of BankRateInfo rows for that bank. The list is held by reference, so the caller that built it
 * and this object share one ArrayList. Three single-rate fields, strCurrency, strBuy and strSell,
 * sit beside the list with their own accessors.
 */
package com.sollemex.info;

import java.util.ArrayList;

public class ExchageRateBankInfo {

    public String strNameBank;
    public String strBank_full;
    public String strBank_th;
    public String strBank_link;
    public String strCurrency;
    public String strBuy;
    public String strSell;
    /**
     * Private unlike the other fields, so it is reached only through getListDataCountry and
     * setListDataCountry.
     */
    private ArrayList<BankRateInfo> listDataCountry;

    /**
     * Leaves strCurrency, strBuy and strSell null; they get values only through their setters or
     * direct field writes.
     */
    public ExchageRateBankInfo(String strNameBank, String strBank_full, String strBank_th, String strBank_link, ArrayList<BankRateInfo> listDataCountry) {
        this.strNameBank = strNameBank;
        this.strBank_full = strBank_full;
        this.strBank_th = strBank_th;
        this.strBank_link = strBank_link;
        this.listDataCountry = listDataCountry;

    }

    /**
     * Returns the stored list itself, so adding or removing rows through the result changes this
     * object's list.
     */
    public ArrayList<BankRateInfo> getListDataCountry() {
        return listDataCountry;
    }

    public void setListDataCountry(ArrayList<BankRateInfo> listDataCountry) {
        this.listDataCountry = listDataCountry;
    }

    public String getStrNameBank() {
        return strNameBank;
    }

    public void setStrNameBank(String strNameBank) {
        this.strNameBank = strNameBank;
    }

    public String getStrBank_full() {
        return strBank_full;
    }

    public void setStrBank_full(String strBank_full) {
        this.strBank_full = strBank_full;
    }

    public String getStrBank_th() {
        return strBank_th;
    }

    public void setStrBank_th(String strBank_th) {
        this.strBank_th = strBank_th;
    }

    public String getStrBank_link() {
        return strBank_link;
    }

    public void setStrBank_link(String strBank_link) {
        this.strBank_link = strBank_link;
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
