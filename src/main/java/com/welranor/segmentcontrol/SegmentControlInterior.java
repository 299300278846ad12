/*
 * Draws a segmented selector: a rounded background in one color, a rounded gradient slider over
 * the selected segment, and one centered label per segment, with all segments sharing one width.
 * Labels come from a single '|'-separated attribute, and onMeasure sizes each segment from the
 * label with the most characters plus the gaps, or splits an exact width evenly. offsetX, the
 * slider's center, is the shared state: onMeasure and moveTo place it on a segment center, a drag
 * moves it, the settle animation snaps it to the center of the segment it lies in, and drawing
 * reads it. While an animation runs, touches and setCurrentIndex are ignored and labels are drawn
 * at 70% opacity.
 */
package com.welranor.segmentcontrol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;

public class SegmentControlInterior extends View {
    private Paint paint;
    private String[] texts;
    private int defaultColor, selectTextColor, defaultTextColor;
    /**
     * Attributes yield two or three entries; with exactly two, createGradient swaps them once the
     * slider passes the middle of the view.
     */
    private int[] gradualColors;
    private int textSize;
    private int cornerRadius;

    /**
     * Padding in pixels added around the longest label to size a segment: horizonGap on the left
     * and right, verticalGap on the top and bottom.
     */
    private int horizonGap, verticalGap;

    /**
     * With null attributes every default applies and texts stays null, so the view has no segments
     * and measures square.
     */
    public SegmentControlInterior(Context context) {
        this(context, null);
    }

    private float offsetX = 0,// 滑块中心的X坐标
            itemWidth = 0,// 用来标示一个item的宽度
            itemHeight = 0;// 用来标示一个item的高度
    private float downX;// 用来标示手指按下时的坐标X
    private float downY;// 用来标示手指按下时的坐标Y
    private float lastX;// 用来标示手指从按下到抬起时的最后一次坐标X
    /**
     * currentIndex changes only when an animation ends, or at once in moveTo before the first
     * layout, so during an animation it still names the old segment.
     */
    private int currentIndex;// 当前选中的标签
    private boolean moved = false;// 用来判断是否发生了滑动
    private float touchSlop;// 认为最小滑动值，如果滑动了，但是没有超过这个值，认为还是没有滑动

    /**
     * 根据颜色值创建一个有渐变效果的LinearGradient实例
     *
     * @return
     */
    private LinearGradient createGradient() {
        // The copy keeps the swap below from reordering the stored colors. The gradient spans one
        // item width from the slider's left edge, where drawSlider translates the canvas, and
        // repeats beyond it. Example: three items of 100 px give a total of 300, so two colors are
        // swapped once offsetX reaches 150, the center of the middle item.
        int[] colors = gradualColors.clone();
        if (gradualColors.length == 2)
            // 只有两种颜色且滑块过半的时候，将颜色颠倒
            if (offsetX >= getCount() * itemWidth / 2.0f) {
                colors[0] = gradualColors[1];
                colors[1] = gradualColors[0];
            }
        return new LinearGradient(0, 0, itemWidth, 0, colors, null, Shader.TileMode.REPEAT);
    }

    /**
     * 绘制一个滑块
     *
     * @param canvas
     */
    private void drawSlider(Canvas canvas) {
        // One Paint is shared by the background, slider and labels, so the shader set here is
        // cleared again by drawTexts and resetPaint. The slider is itemHeight tall, which
        // onMeasure matches to the view height (truncated to whole pixels when wrapping).
        paint.setShader(createGradient());
        paint.setAlpha(255);
        canvas.save();
        canvas.translate(offsetX - itemWidth / 2, 0);
        canvas.drawRoundRect(new RectF(0, 0, itemWidth, itemHeight), cornerRadius, cornerRadius, paint);
        canvas.restore();
    }

    private void drawTexts(Canvas canvas) {
        if (getCount() <= 0)
            return;
        paint.setShader(null);
        paint.setAlpha(255);
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            // The label whose segment contains the slider center is highlighted, so the highlight
            // jumps to a neighbor as soon as a drag crosses a segment boundary.
            if ((int) (offsetX / itemWidth) == i) {
                paint.setColor(selectTextColor);
            } else {
                paint.setColor(defaultTextColor);
            }
            // setColor also replaces the alpha, so the alpha has to be set after it for each
            // label.
            paint.setAlpha((int) ((animating ? 0.7 : 1) * 255));
            // fm.top is negative and fm.bottom positive, so the baseline below centers the text
            // box vertically: a 100 px view with top -40 and bottom 10 gives (100 + 40 - 10) / 2 =
            // 65.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // 文本的baseline
            int baseline = (getHeight() - fm.top - fm.bottom) / 2;
            canvas.drawText(text, itemWidth * (i + 0.5f), baseline, paint);
        }
    }

    /**
     * 开始滑动的动画
     */
    private void startSettleAnimation() {
        // Snaps to the segment that contains offsetX when the finger lifts; the listener hears of
        // it only when the animation ends, and only if that segment differs from currentIndex.
        final int index = (int) (offsetX / itemWidth);// 松手的时候，补齐为完整的itemWidth
        float currentOffetX = offsetX;
        float endOffetX = index * itemWidth + itemWidth / 2;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentOffetX, endOffetX);
        // offsetX lies inside segment index, so its distance to that segment's center is at most
        // half an item; the max therefore picks 0.5 and the settle lasts 100 ms.
        long duration = (long) (Math.max(Math.abs(currentOffetX - endOffetX) / itemWidth, 0.5) * 200);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new OvershootInterpolator());// 插值器
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentIndex != index) {
                    currentIndex = index;
                    if (listener != null)
                        listener.onItemClick(currentIndex);
                }
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // animating stays true from start to end, blocking onTouchEvent and
                // setCurrentIndex in between.
                animating = true;
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The overshoot interpolator briefly carries the slider past the target before it
                // comes to rest.
                offsetX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Reused buffer: measureLongestText fills it and onMeasure reads its size.
     */
    private Rect textBounds = new Rect();

    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SegmentControlInterior);
        // Splits on a literal '|', so Day|Week|Month gives three segments; without the attribute
        // texts stays null and getCount returns 0.
        String concatenatedTexts = typedArray.getString(R.styleable.SegmentControlInterior_sci_texts);
        if (concatenatedTexts != null)
            texts = concatenatedTexts.split("\\|");

        defaultColor = typedArray.getColor(R.styleable.SegmentControlInterior_sci_default_color, 0xFFFFFFFF);

        int g1, g2, g3;
        g1 = typedArray.getColor(R.styleable.SegmentControlInterior_sci_gradual_color1, 0xFF4CE3F4);
        g2 = typedArray.getColor(R.styleable.SegmentControlInterior_sci_gradual_color2, 0xFFFFFFFF);
        g3 = typedArray.getColor(R.styleable.SegmentControlInterior_sci_gradual_color3, 0xFFFFFFFF);
        // A third color is used only when a second one is also set; without a second the slider is
        // plain g1.
        gradualColors = new int[]{g1, g1};
        if (typedArray.hasValue(R.styleable.SegmentControlInterior_sci_gradual_color2))
            if (typedArray.hasValue(R.styleable.SegmentControlInterior_sci_gradual_color3))
                gradualColors = new int[]{g1, g2, g3};
            else
                gradualColors = new int[]{g1, g2};

        defaultTextColor = typedArray.getColor(R.styleable.SegmentControlInterior_sci_default_text_color, 0xFF000000);
        selectTextColor = typedArray.getColor(R.styleable.SegmentControlInterior_sci_select_text_color, 0xFFFFFFFF);

        // 10 dp is the fallback gap; a set sci_gaps value replaces that fallback, and the separate
        // horizontal and vertical attributes override it per axis.
        int defaultGap = dpToPx(10);

        if (typedArray.hasValue(R.styleable.SegmentControlInterior_sci_gaps)) {
            defaultGap = typedArray.getDimensionPixelSize(R.styleable.SegmentControlInterior_sci_gaps, -1);
            if (defaultGap > 0) {
                horizonGap = defaultGap;
                verticalGap = defaultGap;
            }
        }
        horizonGap = typedArray.getDimensionPixelSize(R.styleable.SegmentControlInterior_sci_horizon_gap, defaultGap);
        verticalGap = typedArray.getDimensionPixelSize(R.styleable.SegmentControlInterior_sci_vertical_gap, defaultGap);

        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.SegmentControlInterior_sci_corner_radius, dpToPx(15));
        textSize = typedArray.getDimensionPixelSize(R.styleable.SegmentControlInterior_android_textSize, dpToPx(18));
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // Center alignment makes the x passed to drawText the middle of the label, which drawTexts
        // relies on.
        paint.setTextAlign(Paint.Align.CENTER);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Picks the label with the most characters, the first on ties, not the widest in pixels, and
     * stores its pixel bounds in textBounds. texts must hold at least one entry, which onMeasure
     * checks through getCount.
     */
    private void measureLongestText() {
        String longest = texts[0];
        for (int i = 1; i < texts.length; i++) {
            if (texts[i].length() > longest.length())
                longest = texts[i];
        }
        paint.getTextBounds(longest, 0, longest.length(), textBounds);
    }

    /**
     * 将滑块移到第index项
     *
     * @param index
     */
    private void moveTo(final int index) {
        // The slider first jumps to the center of the current segment, dropping any drag offset,
        // then animates to the target over 200 ms. Before the first layout nothing animates and
        // the index changes at once; onMeasure places the slider later. No listener is called
        // here.
        offsetX = currentIndex * itemWidth + itemWidth / 2;
        if (laidOut) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(offsetX, index * itemWidth + itemWidth / 2);
            valueAnimator.setDuration(200);
            valueAnimator.setInterpolator(new OvershootInterpolator());// 插值器
            valueAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    currentIndex = index;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;

                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    offsetX = value;
                    invalidate();
                }
            });
            valueAnimator.start();
        } else {
            currentIndex = index;
            animating = false;
            invalidate();
        }
    }

    /**
     * 复位画笔样式
     */
    private void resetPaint() {
        paint.setColor(defaultColor);
        paint.setShader(null);
        paint.setAlpha(255);
    }

    /**
     * 碰到边界处理
     * 
     * @param distance
     *            移动的距离
     */
    private void dragBy(int distance) {
        // Clamps the center so the slider stays inside the view: with three items of 100 px it
        // stays between 50 and 250.
        offsetX += distance;
        if (offsetX < itemWidth / 2)
            offsetX = itemWidth / 2;
        else if (offsetX > getCount() * itemWidth - itemWidth / 2)
            offsetX = getCount() * itemWidth - itemWidth / 2;
        invalidate();
    }

    private boolean animating = false;
    private OnItemClickListener listener;
    private boolean laidOut = false;

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    public int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int getCount() {
        return texts == null ? 0 : texts.length;
    }

    /**
     * Returns the stored array itself, so edits to it appear on the next draw.
     */
    public int[] getGradualColor() {
        return gradualColors;
    }

    /**
     * Order matters: background, then slider, then labels on top. resetPaint first clears the
     * shader the slider left on the shared Paint in the previous frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景
        resetPaint();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // 绘制滑块
        drawSlider(canvas);

        // 绘制文本
        drawTexts(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // From now on moveTo animates instead of setting the index at once.
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Segments start as the longest label plus twice the gaps, e.g. an 80 px wide label with
        // 20 px horizontal gaps gives 120 px; an exact width then replaces this with width divided
        // by the count.
        if (getCount() > 0) {
            // 首先找到最长的一个字符串
            measureLongestText();
            // 再测量每个item的长宽
            itemWidth = textBounds.width() + 2 * horizonGap;
            itemHeight = textBounds.height() + 2 * verticalGap;

            // 宽度处理
            switch (widthMode) {
                case MeasureSpec.EXACTLY:// match_parent或指定大小
                    itemWidth = width * 1.0f / getCount();
                    break;
                case MeasureSpec.UNSPECIFIED:// 未指定
                case MeasureSpec.AT_MOST:// wrap_content
                    // For wrap or unspecified width, the width is the widest text plus horizontal
                    // gaps, times the item count; wrap keeps within the limit, sharing it evenly.
                    width = resolveSize((int) (itemWidth * getCount()), widthMeasureSpec);
                    itemWidth = width * 1.0f / getCount();
                    break;
            }

            // 高度处理
            switch (heightMode) {
                case MeasureSpec.EXACTLY:// match_parent或指定大小
                    // An exact height is kept and becomes the slider height; otherwise the view is
                    // as tall as the label plus the vertical gaps.
                    itemHeight = height;
                    break;
                case MeasureSpec.UNSPECIFIED:// 未指定
                case MeasureSpec.AT_MOST:// wrap_content
                    height = (int) itemHeight;
                    break;
            }
        } else {
            height = width;
        }
        // Re-centers the slider on the current segment after every measure, so a new size cancels
        // any drag offset.
        offsetX = currentIndex * itemWidth + itemWidth / 2;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing the event also refuses the down of a new gesture, so the rest of that gesture
        // never reaches this view.
        if (animating) {
            return false;
        }
        int id = event.getAction();
        switch (id & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastX = downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                if (!moved) {
                    int diffX = (int) (currentX - downX);
                    int diffY = (int) (currentY - downY);
                    // A gesture becomes a drag only once the finger is farther than touchSlop, in
                    // straight-line distance, from the down point; until then nothing moves.
                    if (Math.sqrt(diffX * diffX + diffY * diffY) > touchSlop) {
                        moved = true;
                    }
                } else {
                    // Only a drag that began on the selected segment moves the slider. lastX still
                    // equals downX on the first step after the slop is crossed, so that step
                    // includes the distance already moved.
                    if ((int) (downX / itemWidth) == currentIndex)
                        dragBy((int) (currentX - lastX));
                    lastX = currentX;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag always settles on release, even one that moved nothing, which snaps back
                // to the same segment with no listener call.
                if (!moved) {
                    // A tap selects the segment under the down point, e.g. downX 250 with 100 px
                    // items gives 2; the listener hears it at once, before the move animation
                    // starts, and a tap on the selected segment does nothing.
                    int index = (int) (downX / itemWidth);
                    if (currentIndex != index) {
                        if (listener != null)
                            listener.onItemClick(index);
                        moveTo(index);
                    }
                } else
                    startSettleAnimation();
                break;
        }
        return true;
    }

    public void setCurrentIndex(int currentIndex) {
        // Ignored while animating or when the index is already selected; unlike a tap it never
        // calls the listener.
        if (this.currentIndex != currentIndex && !animating) {
            moveTo(currentIndex);
            invalidate();
        }
    }

    /**
     * 设置渐变色
     *
     * @param gradualColors
     */
    public void setGradualColor(int[] gradualColors) {
        // Kept by reference; createGradient builds a LinearGradient from it on each draw, which
        // needs at least two colors.
        this.gradualColors = gradualColors;
        invalidate();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public SegmentControlInterior(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControlInterior(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
