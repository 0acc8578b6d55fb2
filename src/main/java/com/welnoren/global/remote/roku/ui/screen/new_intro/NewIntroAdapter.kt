/*
 * Feeds a ViewPager2 pages from a fragment list filled by addFragment; the page count and page
 * creation both read that list.
 */
package com.welnoren.global.remote.roku.ui.screen.new_intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import androidx.viewpager2.adapter.FragmentStateAdapter

class NewIntroAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val listFragment: MutableList<Fragment> = ArrayList()
    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance rather than building a new fragment on each call.
        return listFragment[position]
    }

    fun addFragment(fragment: Fragment) {
        listFragment.add(fragment)
    }
}
