package com.sollemex.commonclass;

/**
 * The rates server's address, from the "exchangerate.server" setting (a system property), and the
 * path prefix under it.
 */
public class GenSever {
    /**
     * Read once when the class loads; unset, the address is empty.
     */
    public static String doMain = System.getProperty("exchangerate.server", "");
    public static String subDoMain = "";
}
