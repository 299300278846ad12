// Stands in for the maker's title bar action (com.welranor.supertoobar.Action).
package com.welranor.supertoobar;

import android.util.SparseArray;
import android.view.View;

public abstract class Action {
    protected final SuperToolBar toolBar;
    private final SparseArray<Object> states = new SparseArray<>();
    View view;

    protected Action(SuperToolBar toolBar) {
        this.toolBar = toolBar;
    }

    /** builds the action's view */
    public void build() {
        if (view == null) {
            view = create();
        }
    }

    protected abstract View create();

    public Object getState(int key) {
        return states.get(key);
    }

    public void setState(int key, Object value) {
        states.put(key, value);
    }

    protected int dp(float dp) {
        return Math.round(dp * toolBar.getResources().getDisplayMetrics().density);
    }

    public interface OnActionClick {
        void onActionClick(int index, Action action);
    }
}
