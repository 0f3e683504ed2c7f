/*
 * Stand-in for the BottomTabBar library view, which no registry serves: only the calls this app
 * makes, written from them. A fragment container above a row of icon-and-text tabs.
 */
package com.hjm.bottomtabbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class BottomTabBar extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChange(int position, String name, View view);
    }

    private final FrameLayout container;
    private final View divider;
    private final LinearLayout tabRow;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<Class<? extends Fragment>> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChangeListener listener;
    private int imgWidth, imgHeight, fontSize, selectedColor, unselectedColor;

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabRow = new LinearLayout(context);
        addView(tabRow);
    }

    public BottomTabBar init(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BottomTabBar setImgSize(int width, int height) {
        imgWidth = width;
        imgHeight = height;
        return this;
    }

    public BottomTabBar setFontSize(int sp) {
        fontSize = sp;
        return this;
    }

    public BottomTabBar setChangeColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        return this;
    }

    public BottomTabBar addTabItem(String name, int iconRes, Class<? extends Fragment> fragment) {
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(unselectedColor);
        tab.setTextSize(fontSize);
        Drawable icon = getContext().getDrawable(iconRes);
        icon.setBounds(0, 0, imgWidth, imgHeight);
        tab.setCompoundDrawables(null, icon, null, null);
        final int position = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        tabs.add(tab);
        fragments.add(fragment);
        tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (position == 0) {
            setCurrentTab(0);
        }
        return this;
    }

    public BottomTabBar isShowDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public BottomTabBar setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the tab's fragment, marks the tab, then tells the listener. */
    public void setCurrentTab(int position) {
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getContext().getClassLoader(), fragments.get(position).getName());
        fragmentManager.beginTransaction().replace(container.getId(), fragment).commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? selectedColor : unselectedColor);
        }
        if (listener != null) {
            listener.onTabChange(position, tabs.get(position).getText().toString(), tabs.get(position));
        }
    }
}
