// Stand-in for com.welranor.xviewpager.fragment.FragmentPagerAdapter: a fragment pager whose pages are ARouter fragment paths.
package com.welranor.xviewpager.fragment;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import com.welranor.xviewpager.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fm;
    private final List<FragmentPagerItem> items;
    private final boolean cache;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private FragmentTransaction tx;
    private Fragment primary;

    private FragmentPagerAdapter(Builder builder) {
        fm = builder.fm;
        items = builder.items;
        cache = builder.cache;
    }

    public List<FragmentPagerItem> getPagerItems() {
        return items;
    }

    public Fragment getFragment(int position) {
        return pages.get(position);
    }

    /** The page shown now. */
    public Fragment getCurrentFragment() {
        return primary;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    private FragmentTransaction tx() {
        if (tx == null) tx = fm.beginTransaction();
        return tx;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = FragmentUtils.TAG + container.getId() + ":" + position;
        Fragment fragment = pages.get(position);
        if (fragment != null) {
            tx().show(fragment);
        } else {
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) tx().remove(old);
            fragment = items.get(position).newFragment();
            tx().add(container.getId(), fragment, tag);
        }
        if (fragment != primary) {
            fragment.setMenuVisibility(false);
            tx().setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        pages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (cache) {
            tx().hide(fragment);
        } else {
            tx().remove(fragment);
            pages.remove(position);
        }
        if (fragment == primary) primary = null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primary) return;
        if (primary != null) {
            primary.setMenuVisibility(false);
            tx().setMaxLifecycle(primary, Lifecycle.State.STARTED);
        }
        fragment.setMenuVisibility(true);
        tx().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        primary = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (tx != null) {
            tx.commitNowAllowingStateLoss();
            tx = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /** Collects the pages; setTitle and addParam apply to the page added last. */
    public static class Builder {
        private final FragmentManager fm;
        private final List<FragmentPagerItem> items = new ArrayList<>();
        private boolean cache;

        private Builder(FragmentManager fm) {
            this.fm = fm;
        }

        public static Builder create(FragmentManager fm) {
            return new Builder(fm);
        }

        public Builder addItem(FragmentPagerItem item) {
            items.add(item);
            return this;
        }

        public Builder addItem(String path) {
            return addItem(FragmentPagerItem.get(path));
        }

        public Builder setTitle(CharSequence title) {
            items.get(items.size() - 1).title = title;
            return this;
        }

        public Builder addParam(String key, Object value) {
            items.get(items.size() - 1).addParam(key, value);
            return this;
        }

        public Builder ok() {
            return this;
        }

        /** Keeps the fragments of pages scrolled out of reach, hidden with their views, instead of removing them. */
        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        /** Keeps every page's fragment once made, as setCache does. */
        public Builder realCount(boolean keep) {
            return setCache(keep);
        }

        public FragmentPagerAdapter build() {
            return new FragmentPagerAdapter(this);
        }
    }
}
