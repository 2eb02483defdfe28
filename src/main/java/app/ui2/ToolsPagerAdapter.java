package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui3.FragmentPresenter;

import java.util.ArrayList;

/**
 * Pager adapter whose page count comes from titles; pages and titles must have the same length.
 */
public final class ToolsPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<FragmentPresenter> pages;
    public final ArrayList<String> titles;

    public ToolsPagerAdapter(FragmentManager fragmentManager, ArrayList<FragmentPresenter> pages, ArrayList<String> titles) {
        super(fragmentManager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public final Fragment getItem(int i) {
        return this.pages.get(i);
    }

    @Override
    public final int getCount() {
        return this.titles.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        ArrayList<FragmentPresenter> arrayList = this.pages;
        if (arrayList.contains(obj)) {
            return arrayList.indexOf(obj);
        }
        // page is no longer in the list
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }
}
