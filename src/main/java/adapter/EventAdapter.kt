/*
 * Binds a list of event entries into RecyclerView rows that show a Glide-loaded banner, a title
 * and a description, and turns a row tap into an activity launch. onCreateViewHolder inflates
 * item_sub_event and wraps it in a binding. onBindViewHolder fills that binding from arrayData at
 * the bound position and installs the tap handler, and getItemCount sizes the list from the same
 * array. The handler reads the entry's type and AppSession login state when the tap happens, not
 * when the row is bound, to choose between the login screen and the web view.
 */
package adapter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.layout.SubEventBinding

import com.bumptech.glide.Glide
import com.sollemex.centersdk.R
import com.sollemex.data.SvConst
import com.sollemex.view.SvWebViewActivity
import com.sollemex.view.lgsdk.models.SvEventModels
import com.sollemex.view.login.SvLoginActivity

import app.center.AppSession

import java.util.ArrayList

class EventAdapter(
    val mContext: FragmentActivity,
    val arrayData: ArrayList<SvEventModels.DataEvent.ArrayEvent>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Log tag passed to SvConst.loge by each branch of the tap handler.
     */
    val tag = "f"
    /**
     * Keeps the generated binding so onBindViewHolder reaches the row's views without further
     * lookups.
     */
    inner class EventViewHolder(val binding:SubEventBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sub_event, parent, false)
        return EventViewHolder(SubEventBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates EventViewHolder, so this check passes for every row
        // this adapter builds.
        if (holder is EventViewHolder) {
            Glide.with(mContext).load(arrayData[position].eventBannerImg).into(holder.binding.imgPin)
            holder.binding.tvTitle.text = arrayData[position].eventName
            holder.binding.tvDetail.text = arrayData[position].eventDescription
            // The lambda captures position at bind time, so a tap reads whatever entry sits at
            // that index in arrayData when the tap happens.
            holder.binding.rootView.setOnClickListener {
                // Disabling the row and re-enabling it 1000 ms later on the main looper drops
                // repeat taps within that second, so one tap starts one screen.
                holder.binding.rootView.isEnabled  = false
                Handler(Looper.getMainLooper()).postDelayed({ holder.binding.rootView.isEnabled  = true }, 1000)

                val mIntents: Intent
                // A null type skips the type checks and opens the web view directly with no login
                // check; a non-null type that matches no branch returns without starting anything.
                if (arrayData[position].type != null) {
                    when {
                        arrayData[position].type == "EVENT" -> {
                            SvConst.loge(tag, "EVENT : ")
                            // EVENT entries need a login: a logged-out user gets the login screen
                            // with no extras, and only a logged-in user gets the web view with
                            // title and link.
                            if (!AppSession.isLoggedIn()) {
                                mIntents = Intent(mContext, SvLoginActivity::class.java)
                            } else {
                                mIntents = Intent(mContext, SvWebViewActivity::class.java)
                                mIntents.putExtra("title", arrayData[position].eventName)
                                mIntents.putExtra("link", arrayData[position].eventLink)
                            }
                        }
                        arrayData[position].type == "NEWS" -> {
                            SvConst.loge(tag, "NEWS : ")
                            mIntents = Intent(mContext, SvWebViewActivity::class.java)
                            mIntents.putExtra("title", arrayData[position].eventName)
                            mIntents.putExtra("link", arrayData[position].eventLink)
                        }
                        // Unlike EVENT, the title and link extras go on whichever intent was
                        // built, and the login intent also carries the fromMain and fromEvent
                        // flags as the string "true".
                        arrayData[position].type == "LG" -> {
                            SvConst.loge(tag, "LG : ")
                            if (!AppSession.isLoggedIn()) {
                                mIntents = Intent(mContext, SvLoginActivity::class.java).apply {
                                    putExtra("fromMain", "true")
                                    putExtra("fromEvent", "true")
                                }
                            } else {
                                mIntents = Intent(mContext, SvWebViewActivity::class.java)
                            }
                            mIntents.putExtra("title", arrayData[position].eventName)
                            mIntents.putExtra("link", arrayData[position].eventLink)
                        }
                        else -> return@setOnClickListener
                    }
                }else{
                    mIntents = Intent(mContext, SvWebViewActivity::class.java)
                    SvConst.loge(tag, "else : ")
                    mIntents.putExtra("title", arrayData[position].eventName)
                    mIntents.putExtra("link", arrayData[position].eventLink)
                }
                // Every path that reaches here has assigned mIntents; only the unknown-type branch
                // leaves earlier.
                mContext.startActivity(mIntents)
            }

        }
    }

    override fun getItemCount(): Int = arrayData.size
}
