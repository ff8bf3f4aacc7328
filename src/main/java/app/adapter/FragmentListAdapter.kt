/*
 * Gives a ViewPager2 a fixed list of fragment instances. The page count is the list size, and each
 * position returns the fragment already stored there.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fm: FragmentActivity, private val fragments: ArrayList<Fragment>) :
    FragmentStateAdapter(fm) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

}
