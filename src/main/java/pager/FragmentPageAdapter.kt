package pager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pager adapter of a screen's fragment pages (one page a tab). */
abstract class FragmentPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity)
