// Stand-in for Devlight's NavigationTabBar (not served on Maven Central): a row of tabs (icon, title, badge) that follows a ViewPager; selecting a tab tells the d_2 listener (a = start, b = end of the selection).
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends LinearLayout {
    private List<c_2> models = new ArrayList<>();
    private ViewPager viewPager;
    private d_2 listener;
    private int index = -1;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<c_2> models) {
        this.models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            c_2 model = models.get(i);
            model.view = new TextView(getContext());
            model.view.setGravity(Gravity.CENTER);
            model.view.setCompoundDrawablesWithIntrinsicBounds(null, model.icon, null, null);
            model.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            model.refresh(false);
            addView(model.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** Tabs and pages go together: a tab click turns the page, a page change selects the tab. */
    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(index);
    }

    public void setOnTabBarSelectedIndexListener(d_2 listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (position == index) {
            return;
        }
        index = position;
        for (int i = 0; i < models.size(); i++) {
            models.get(i).refresh(i == position);
        }
        c_2 model = models.get(position);
        if (listener != null) {
            listener.a(model, position);
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        if (listener != null) {
            listener.b(model, position);
        }
    }

    /** NavigationTabBar.Model: one tab. */
    public static class c_2 {
        final Drawable icon;
        final int color;
        String title = "";
        String badgeTitle;
        TextView view;
        private boolean selected;

        c_2(Drawable icon, int color) {
            this.icon = icon;
            this.color = color;
        }

        /** hideBadge */
        public void d() {
            badgeTitle = null;
            refresh(selected);
        }

        void refresh(boolean selected) {
            this.selected = selected;
            if (view != null) {
                view.setText(badgeTitle == null ? title : title + " (" + badgeTitle + ")");
                view.setTextColor(selected ? color : Color.GRAY);
            }
        }

        public static class Builder {
            private final c_2 model;

            public Builder(Drawable icon, int color) {
                model = new c_2(icon, color);
            }

            public Builder title(String title) {
                model.title = title;
                return this;
            }

            /** The badge shows next to the title until d() hides it. */
            public Builder badgeTitle(String badgeTitle) {
                model.badgeTitle = badgeTitle;
                return this;
            }

            public c_2 build() {
                return model;
            }
        }
    }

    /** OnTabBarSelectedIndexListener: a = onStartTabSelected, b = onEndTabSelected. */
    public interface d_2 {
        void a(c_2 model, int index);

        void b(c_2 model, int index);
    }
}
