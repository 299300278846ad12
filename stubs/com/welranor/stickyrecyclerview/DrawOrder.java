// Stand-in for com.welranor.stickyrecyclerview.DrawOrder: whether sticky headers are drawn over or under the items.
package com.welranor.stickyrecyclerview;

public enum DrawOrder {
    OverItems,
    UnderItems
}
