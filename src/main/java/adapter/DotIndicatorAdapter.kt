/*
 * Draws one dot per banner in banners, giving the dot whose index equals position the selected
 * drawable and every other dot the default one. Because position is a val, the marked dot is fixed
 * when the adapter is built, so marking another page means building a new adapter.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sollemex.centersdk.R
import com.sollemex.models.SvCheckVersionModels

/** One dot per popup banner, the one at position marked. */
class DotIndicatorAdapter(
    val position: Int,
    val banners: ArrayList<SvCheckVersionModels.DataRow.PopupBanner>
) : RecyclerView.Adapter<DotIndicatorAdapter.DotViewHolder>() {

    class DotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgDot: ImageView = view.findViewById(R.id.imgDot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DotViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dots, parent, false))

    /**
     * A position outside 0 until banners.size, such as -1, leaves every dot on the default
     * drawable.
     */
    override fun onBindViewHolder(holder: DotViewHolder, index: Int) {
        holder.imgDot.setImageResource(
            if (index == position) R.drawable.tab_indicator_selected else R.drawable.tab_indicator_default
        )
    }

    override fun getItemCount(): Int = banners.size
}
