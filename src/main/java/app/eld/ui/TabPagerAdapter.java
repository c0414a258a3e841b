package app.eld.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from two parallel lists. Index i in fragments and in titles must describe the same
 * page.
 */
public class TabPagerAdapter extends i0_2 {
    
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // behavior 1: only the current fragment is resumed
        super(fragmentManager, 1);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public Fragment g(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence d(int position) {
        return this.titles.get(position);
    }

    @Override
    public void e(ViewGroup container, int position, Object object) {
        super.e(container, position, object);
    }
}
