package app.dialog

/** What the exchange sub-page's host does when the user leaves it. */
interface SubExchangeCallBack {
    /**
     * Called when the user leaves the sub-page, with a code for the host.
     */
    fun onExchangeCallback(code: Int)
}
