package app.ui2;

import androidx.fragment.app.A_2;
import androidx.fragment.app.I_2;

import app.ui3.FragmentPresenter;

import java.util.ArrayList;

/**
 * Pager adapter whose page count comes from titles; pages and titles must have the same length.
 */
public final class ToolsPagerAdapter extends I_2 {
    public final ArrayList<FragmentPresenter> pages;
    public final ArrayList<String> titles;

    public ToolsPagerAdapter(A_2 fragmentManager, ArrayList<FragmentPresenter> pages, ArrayList<String> titles) {
        super(fragmentManager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public final int c() {
        return this.titles.size();
    }

    @Override
    public final int d(Object obj) {
        ArrayList<FragmentPresenter> arrayList = this.pages;
        if (arrayList.contains(obj)) {
            return arrayList.indexOf(obj);
        }
        // page is no longer in the list
        return -2;
    }

    @Override
    public final CharSequence e(int i) {
        return this.titles.get(i);
    }
}
