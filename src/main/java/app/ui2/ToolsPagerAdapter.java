/*
 * FragmentPagerAdapter over two parallel lists: pages supplies each fragment and titles both the
 * tab labels and the page count. Because getCount reads titles while getItem reads pages, the
 * lists must stay equal in length or paging past the shorter one throws IndexOutOfBoundsException.
 * getItemPosition lets notifyDataSetChanged move pages that shifted and remove ones taken out of
 * the list.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui3.FragmentPresenter;

import java.util.ArrayList;

public final class ToolsPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<FragmentPresenter> pages;
    public final ArrayList<String> titles;

    public ToolsPagerAdapter(FragmentManager fragmentManager, ArrayList<FragmentPresenter> pages, ArrayList<String> titles) {
        super(fragmentManager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public final Fragment getItem(int position) {
        // Each FragmentPresenter is returned as the Fragment itself, so the same instance is
        // reused rather than rebuilt.
        return this.pages.get(position);
    }

    @Override
    public final int getCount() {
        return this.titles.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        ArrayList<FragmentPresenter> pages = this.pages;
        if (pages.contains(obj)) {
            // A page still in the list reports its current index, so ViewPager can move it if it
            // shifted.
            return pages.indexOf(obj);
        }
        // page is no longer in the list
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
