/*
 * Fills the exchange sub-dialog's rvExchange from a loaded response. The body must be a JSON
 * object whose "data" array holds objects with "currency", "buy" and "sell" strings, and each
 * object becomes one layout_exchange_item row. Success and failure both end by hiding
 * mProgressBar; a failure only logs.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CenterAdapter
import app.center.PageLoader
import com.sollemex.centersdk.R
import com.sollemex.data.SvConst
import org.json.JSONObject

/** Lists the loaded rates in the exchange sub-page's rvExchange, one row each, and hides its progress bar. */
class ExchangeCallback(val dialog: ExchangeSubDialog) : PageLoader.LoadCallback {

    override fun onSuccess(response: String) {
        // A body without a "data" array throws JSONException here.
        val rates = JSONObject(response).getJSONArray("data")
        // The array is turned into a list so RowAdapter can index it. A missing field throws
        // later, when its row is bound.
        val rows = (0 until rates.length()).map { rates.getJSONObject(it) }
        // The dialog may have been closed before the rates arrived.
        val list = dialog.view?.findViewById<RecyclerView>(R.id.rvExchange) ?: return
        list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CenterAdapter.RowAdapter(rows, R.layout.layout_exchange_item) { row, rate ->
                row.findViewById<TextView>(R.id.tv_name).text = rate.getString("currency")
                row.findViewById<TextView>(R.id.tv_buy).text = rate.getString("buy")
                row.findViewById<TextView>(R.id.tv_sell).text = rate.getString("sell")
            }
        }
        // Runs only after the list has been filled, so the spinner stays visible while rows are
        // being set up.
        hideProgress()
    }

    override fun onFailed(error: String) {
        SvConst.loge("ExchangeCallback", error)
        hideProgress()
    }

    private fun hideProgress() {
        dialog.view?.findViewById<View>(R.id.mProgressBar)?.visibility = View.GONE
    }
}
