/*
 * Pager adapter whose pages are the fragments of a caller-supplied list, in list order. The first
 * constructor resumes only the current page's fragment, and every page title is empty.
 */
package ultra.ads;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
        this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments=fragments;
    }

    /**
     * This constructor leaves fragments null, so it must be assigned before the pager asks for a
     * count or an item.
     */
    public FragmentListPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
