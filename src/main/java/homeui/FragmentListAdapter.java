/*
 * Gives a FragmentPagerAdapter the fragments of a list passed in by the caller. A null list keeps
 * the empty default, so getCount returns zero.
 */
package homeui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<? extends BaseFragment> fragments = new ArrayList<>();

    public FragmentListAdapter(List<? extends BaseFragment> list, FragmentManager fm) {
        super(fm);
        if (list != null) {
            // The caller's list is kept by reference, so its size and order decide the pages.
            fragments = list;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
