/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, with blank page titles.
 * The list constructor uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page's
 * fragment is resumed.
 */
package ultra.ads

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The [PagerAdapter],
 * which will provide pages based on fragments.
 */
internal class FragmentListAdapter : FragmentPagerAdapter {
    private var fragments: List<Fragment> = mutableListOf()

    constructor(fm: FragmentManager, behavior: Int) : super(fm, behavior)

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    constructor(fm: FragmentManager, list: List<Fragment>) : this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        fragments = list
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }
}
