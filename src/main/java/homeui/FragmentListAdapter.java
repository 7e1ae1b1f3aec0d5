package homeui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.v;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * Serves a fixed list of fragments; a null list gives an empty pager.
 */
public class FragmentListAdapter extends v {
    private List<BaseFragment> fragments = new ArrayList<>();

    public FragmentListAdapter(List<BaseFragment> list, m_2 fm) {
        super(fm);
        // A non-null list is kept by reference, so later changes to it change the pager.
        if (list != null) {
            fragments = list;
        }
    }

    @Override
    public int e() {
        return fragments.size();
    }

    @Override
    public Fragment u(int i) {
        return fragments.get(i);
    }

}
