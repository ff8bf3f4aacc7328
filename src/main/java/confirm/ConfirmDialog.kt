/*
 * Stand-in for the coin top-up dialog: coin purchase is billing, which is not rebuilt. It says so,
 * buys nothing, and tells its listener when dismissed.
 */
package confirm

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Constructor arguments aren't kept in the fragment's arguments, so they are absent after the
 * system recreates it.
 */
class ConfirmDialog(val idPopup: String, val fromPopup: Boolean) : DialogFragment() {
    private var listener: ConfirmDialogListener? = null

    interface ConfirmDialogListener {
        fun onDismissed()
    }

    /**
     * Set before showing, or the dismissal goes unreported.
     */
    fun setOnClickListener(listener: ConfirmDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("Coin top-up is not available in this build.")
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /**
     * Runs on every dismissal, whether by OK, back or a tap outside, so the listener hears each
     * one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }
}
