/*
 * Feeds a ViewPager2 from a list of pages; every element must be a Fragment, because
 * createFragment casts it by position.
 */
package com.welnoren.global.remote.roku.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class ViewPagerAdapterKt(
    fa: FragmentActivity,
    var listFm: ArrayList<Any>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return listFm.size
    }

    override fun createFragment(position: Int): Fragment {
        return listFm[position] as Fragment
    }


}
