// Stand-in for com.welranor.bottomnavigation.AHBottomNavigationItem: one item of the bottom bar (title, icon, selected icon).
package com.welranor.bottomnavigation;

public class AHBottomNavigationItem {
    final int titleRes;
    final int iconRes;
    final int selectedIconRes;

    private AHBottomNavigationItem(int titleRes, int iconRes, int selectedIconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public static class Builder {
        private final int titleRes;
        private final int iconRes;
        private final int selectedIconRes;

        public Builder(int titleRes, int iconRes, int selectedIconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
        }

        public AHBottomNavigationItem build() {
            return new AHBottomNavigationItem(titleRes, iconRes, selectedIconRes);
        }
    }
}
