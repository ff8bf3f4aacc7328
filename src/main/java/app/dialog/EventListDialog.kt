package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.EventAdapter
import com.sollemex.centersdk.R
import com.sollemex.view.lgsdk.models.SvEventModels

/** The event list: one EventAdapter row per event; tells its Listener when dismissed. */
class EventListDialog(val events: ArrayList<SvEventModels.DataEvent.ArrayEvent>) : DialogFragment() {
    /**
     * At most one listener; a later set replaces it.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onDismissed()
    }

    /**
     * Sets the Listener told on dismissal, whatever closes the dialog.
     */
    fun setOnClickListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * setStyle only takes effect before the dialog is created, so it runs here rather than in
     * onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list has no title, so its window shows no title band; the MinWidth dialog theme
        // keeps the window wide without one.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog_MinWidth)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.page_sub_event, container, false)
        view.findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = EventAdapter(requireActivity(), events)
        }
        view.findViewById<View>(R.id.imgBack).setOnClickListener { dismiss() }
        return view
    }

    /**
     * Runs for back, an outside touch and imgBack alike. With no listener set, nothing is told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }
}
