// Stand-in for the RangeSeekBar library's listener (com.jaygoo.widget.OnRangeChangedListener), under the names the app overrides.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    /** The value changed. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /** The user started dragging. */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /** The user stopped dragging. */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
