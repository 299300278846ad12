// Stands in for the maker's title bar (com.welranor.supertoobar.SuperToolBar): back button, title and actions.
package com.welranor.supertoobar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welranor.core.R;
import com.welranor.utils.ui.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class SuperToolBar extends FrameLayout {
    private final FrameLayout bar;
    private final LinearLayout center;
    private final TextView title;
    private final LinearLayout actions;
    private final View line;
    private final List<Action> list = new ArrayList<>();
    private ImageView back;
    private Action.OnActionClick onActionClick;

    public SuperToolBar(Context context) {
        this(context, null);
    }

    public SuperToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.supertoolbar_backgroung_color));
        }
        bar = new FrameLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(ContextCompat.getColor(context, R.color.welranor_supertoobar_text));
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.getPaint().setFakeBoldText(true);
        center.addView(title);
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        centerParams.leftMargin = centerParams.rightMargin = dp(56);
        bar.addView(center, centerParams);
        actions = new LinearLayout(context);
        actions.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(actions, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.welranor_supertoobar_line));
        bar.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** a bar the page has not used yet stays hidden */
    private void show() {
        setVisibility(VISIBLE);
    }

    public void setBack(Activity activity) {
        setBack(v -> activity.onBackPressed());
    }

    public void setBack(View.OnClickListener listener) {
        if (back == null) {
            back = new ImageView(getContext());
            back.setImageResource(R.drawable.welranor_supertoobar_back);
            back.setScaleType(ImageView.ScaleType.CENTER);
            bar.addView(back, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        back.setOnClickListener(listener);
        show();
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
        show();
    }

    /** makes room for the status bar above the bar */
    public void addStatusBarPadding() {
        StatusBarCompat.setTransparentViewPadding(this);
        show();
    }

    public void addAction(Action action) {
        if (list.contains(action)) {
            return;
        }
        action.build();
        list.add(action);
        actions.addView(action.view);
        action.view.setOnClickListener(v -> {
            if (onActionClick != null) {
                onActionClick.onActionClick(list.indexOf(action), action);
            }
        });
        show();
    }

    public void removeAction(Action action) {
        if (list.remove(action)) {
            actions.removeView(action.view);
        }
    }

    public void removeAllActions() {
        list.clear();
        actions.removeAllViews();
    }

    public Action getAction(int index) {
        return list.get(index);
    }

    public int getActionCount() {
        return list.size();
    }

    /** height of the bottom line */
    public void setBottomLineHeight(int height) {
        ViewGroup.LayoutParams params = line.getLayoutParams();
        params.height = height;
        line.setLayoutParams(params);
    }

    /** colour of the bottom line */
    public void setBottomLineColor(int color) {
        line.setBackgroundColor(color);
    }

    public TextView getTitleView() {
        return title;
    }

    public View getCenterLayout() {
        return center;
    }

    public ImageView getBackButton() {
        return back;
    }

    public void setOnActionClickListener(Action.OnActionClick listener) {
        onActionClick = listener;
    }
}
