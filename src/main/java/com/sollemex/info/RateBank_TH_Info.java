/*
 * Holds one bank's rate for a currency together with derived figures. These are the names in
 * strNameBank and strNameBankTH, the buy and sell strings, a link, a strCalculate string, and two
 * Doubles, BestRate and LeastRate. Nothing here computes these values: the constructor takes them
 * ready-made and the setters overwrite them one at a time.
 */
package com.sollemex.info;

public class RateBank_TH_Info {
    public String strNameBank;
    public String strNameBankTH;
    public String strCurrency;
    public String strBuy;
    public String strSell;
    public Boolean statusFav;
    /**
     * Named Bank_link as a field but bankLink as the constructor and setter parameter; both write
     * this same field.
     */
    public String Bank_link;
    public String strCalculate;
    /**
     * BestRate and LeastRate are boxed Doubles that may be null, so unboxing either into a double
     * throws a NullPointerException.
     */
    public Double BestRate;
    public Double LeastRate;

    /**
     * Seven of the ten arguments are Strings, so swapping strNameBank with strNameBankTH, or buy
     * with sell, still compiles. Pass them in the declared order.
     */
    public RateBank_TH_Info(String strNameBank,String strNameBankTH, String strCurrency, String strBuy, String strSell, Boolean statusFav,String bankLink,String strCalculate,Double BestRate,Double LeastRate) {
        this.strNameBank = strNameBank;
        this.strNameBankTH = strNameBankTH;
        this.strCurrency = strCurrency;
        this.strBuy = strBuy;
        this.strSell = strSell;
        this.statusFav = statusFav;
        this.Bank_link = bankLink;
        this.strCalculate = strCalculate;
        this.BestRate = BestRate;
        this.LeastRate = LeastRate;
    }

    public String getStrNameBankTH() {
        return strNameBankTH;
    }

    public void setStrNameBankTH(String strNameBankTH) {
        this.strNameBankTH = strNameBankTH;
    }

    public Double getBestRate() {
        return BestRate;
    }

    public void setBestRate(Double bestRate) {
        BestRate = bestRate;
    }

    public Double getLeastRate() {
        return LeastRate;
    }

    public void setLeastRate(Double leastRate) {
        LeastRate = leastRate;
    }



    public String getStrSell() {return strSell;}

    public void setStrSell(String strSell) {this.strSell = strSell;}



    public String getStrCalculate() {return strCalculate;}

    public void setStrCalculate(String strCalculate) {this.strCalculate = strCalculate;}


    public Boolean getStatusFav() {
        return statusFav;
    }

    public void setStatusFav(Boolean statusFav) {
        this.statusFav = statusFav;
    }

    public String getBank_link() {return Bank_link;}

    public void setBank_link(String bankLink) {this.Bank_link = bankLink;}





    public String getStrNameBank() {
        return strNameBank;
    }

    public void setStrNameBank(String strNameBank) {
        this.strNameBank = strNameBank;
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
}
