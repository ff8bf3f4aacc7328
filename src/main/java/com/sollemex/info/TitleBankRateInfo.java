/*
 * Pairs a bank name string with an int IconBank. Both are set by the constructor and can be
 * changed through the public fields or the setters, with no range check on the int.
 */
package com.sollemex.info;

public class TitleBankRateInfo {
    public String strNameBank;
    public int IconBank;

    public TitleBankRateInfo(String strNameBank, int iconBank) {
        this.strNameBank = strNameBank;
        IconBank = iconBank;
    }

    public String getStrNameBank() {

        return strNameBank;
    }

    public void setStrNameBank(String strNameBank) {
        this.strNameBank = strNameBank;
    }

    public int getIconBank() {
        return IconBank;
    }

    public void setIconBank(int iconBank) {
        IconBank = iconBank;
    }
}
