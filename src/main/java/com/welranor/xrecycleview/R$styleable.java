/*
 * Pairs attribute arrays with index constants: each int[] lists R$attr identifiers in a fixed
 * order, and each Name_attr constant gives that attribute's position in the Name array. Code that
 * reads styled attributes indexes the obtained values with these constants, so an array's order
 * and its index constants must change together.
 */
package com.welranor.xrecycleview;

public final class R$styleable {
    /**
     * AnimMenu indices run from 0 to 10, matching the eleven entries of the AnimMenu array.
     */
    public static final int AnimMenu_am_animDuration = 0;
    public static final int AnimMenu_am_autoOpen = 1;
    public static final int AnimMenu_am_badgeColor = 2;
    public static final int AnimMenu_am_badgeSize = 3;
    public static final int AnimMenu_am_buttonNormalColor = 4;
    public static final int AnimMenu_am_buttonPressColor = 5;
    public static final int AnimMenu_am_circleRadius = 6;
    public static final int AnimMenu_am_dimens = 7;
    public static final int AnimMenu_am_expandDirect = 8;
    public static final int AnimMenu_am_icon = 9;
    public static final int AnimMenu_am_onIcon = 10;
    /**
     * CircleProgressView indices 0 to 5 match its six-entry array.
     */
    public static final int CircleProgressView_cpv_angleAnimationDurationMillis = 0;
    public static final int CircleProgressView_cpv_borderWidth = 1;
    public static final int CircleProgressView_cpv_color = 2;
    public static final int CircleProgressView_cpv_colorSequence = 3;
    public static final int CircleProgressView_cpv_minSweepAngle = 4;
    public static final int CircleProgressView_cpv_sweepAnimationDurationMillis = 5;
    /**
     * rv_nested_open is 4 here but 5 in SuperRecyclerView, because that array inserts
     * rv_neibuBackground at index 4; an index from one array does not carry over to another.
     */
    public static final int RecyclerViewAutoLoadding_rv_footLoadColor = 0;
    public static final int RecyclerViewAutoLoadding_rv_footLoadLayoutId = 1;
    public static final int RecyclerViewAutoLoadding_rv_heightRatio = 2;
    public static final int RecyclerViewAutoLoadding_rv_maxHeight = 3;
    public static final int RecyclerViewAutoLoadding_rv_nested_open = 4;
    public static final int RecyclerViewAutoLoadding_rv_noDataIsShow = 5;
    public static final int RecyclerViewAutoLoadding_rv_noTouch = 6;
    /**
     * RecyclerViewExtend lists only four rv_ attributes, so rv_heightRatio is 0 here but 2 in the
     * other rv_ arrays.
     */
    public static final int RecyclerViewExtend_rv_heightRatio = 0;
    public static final int RecyclerViewExtend_rv_maxHeight = 1;
    public static final int RecyclerViewExtend_rv_nested_open = 2;
    public static final int RecyclerViewExtend_rv_noTouch = 3;
    /**
     * SuperRecyclerView holds thirteen entries: the seven rv_ attributes of
     * RecyclerViewAutoLoadding, plus rv_neibuBackground and five srv_ attributes at indices 8 to
     * 12.
     */
    public static final int SuperRecyclerView_rv_footLoadColor = 0;
    public static final int SuperRecyclerView_rv_footLoadLayoutId = 1;
    public static final int SuperRecyclerView_rv_heightRatio = 2;
    public static final int SuperRecyclerView_rv_maxHeight = 3;
    public static final int SuperRecyclerView_rv_neibuBackground = 4;
    public static final int SuperRecyclerView_rv_nested_open = 5;
    public static final int SuperRecyclerView_rv_noDataIsShow = 6;
    public static final int SuperRecyclerView_rv_noTouch = 7;
    public static final int SuperRecyclerView_srv_goTopIcon = 8;
    public static final int SuperRecyclerView_srv_goTopIcon_strokeColor = 9;
    public static final int SuperRecyclerView_srv_goTopIcon_strokeWidth = 10;
    public static final int SuperRecyclerView_srv_goTopOnPosition = 11;
    public static final int SuperRecyclerView_srv_isGoTop = 12;
    /**
     * Each array's element order defines the index constants above, so reordering or inserting an
     * attribute shifts every later index.
     */
    public static final int[] AnimMenu = {R$attr.am_animDuration, R$attr.am_autoOpen, R$attr.am_badgeColor, R$attr.am_badgeSize, R$attr.am_buttonNormalColor, R$attr.am_buttonPressColor, R$attr.am_circleRadius, R$attr.am_dimens, R$attr.am_expandDirect, R$attr.am_icon, R$attr.am_onIcon};
    public static final int[] CircleProgressView = {R$attr.cpv_angleAnimationDurationMillis, R$attr.cpv_borderWidth, R$attr.cpv_color, R$attr.cpv_colorSequence, R$attr.cpv_minSweepAngle, R$attr.cpv_sweepAnimationDurationMillis};
    public static final int[] RecyclerViewAutoLoadding = {R$attr.rv_footLoadColor, R$attr.rv_footLoadLayoutId, R$attr.rv_heightRatio, R$attr.rv_maxHeight, R$attr.rv_nested_open, R$attr.rv_noDataIsShow, R$attr.rv_noTouch};
    public static final int[] RecyclerViewExtend = {R$attr.rv_heightRatio, R$attr.rv_maxHeight, R$attr.rv_nested_open, R$attr.rv_noTouch};
    /**
     * Example: SuperRecyclerView[4] is R$attr.rv_neibuBackground, matching
     * SuperRecyclerView_rv_neibuBackground = 4.
     */
    public static final int[] SuperRecyclerView = {R$attr.rv_footLoadColor, R$attr.rv_footLoadLayoutId, R$attr.rv_heightRatio, R$attr.rv_maxHeight, R$attr.rv_neibuBackground, R$attr.rv_nested_open, R$attr.rv_noDataIsShow, R$attr.rv_noTouch, R$attr.srv_goTopIcon, R$attr.srv_goTopIcon_strokeColor, R$attr.srv_goTopIcon_strokeWidth, R$attr.srv_goTopOnPosition, R$attr.srv_isGoTop};

    private R$styleable() {}
}
