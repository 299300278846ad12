// Stand-in for com.welranor.xviewpager.fragment.FragmentPagerItem: one pager page, an ARouter fragment path with its arguments and title.
package com.welranor.xviewpager.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public class FragmentPagerItem {
    private final String path;
    private final Bundle params = new Bundle();
    CharSequence title;

    private FragmentPagerItem(String path) {
        this.path = path;
    }

    public static FragmentPagerItem get(String path) {
        return new FragmentPagerItem(path);
    }

    public FragmentPagerItem addParam(String key, Object value) {
        if (value instanceof Integer) {
            params.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            params.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            params.putString(key, (String) value);
        } else if (value instanceof Serializable) {
            params.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    Fragment newFragment() {
        return (Fragment) ARouter.getInstance().build(path).with(new Bundle(params)).navigation();
    }
}
