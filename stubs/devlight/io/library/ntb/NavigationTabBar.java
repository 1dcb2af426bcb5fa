// Stand-in for Devlight's NavigationTabBar (not served on Maven Central): a row of tabs (icon,
// title, badge) that follows a ViewPager; selecting a tab tells the OnTabBarSelectedIndexListener
// at its start and end.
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
    private List<Model> models = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabBarSelectedIndexListener listener;
    private int index = -1;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            Model model = models.get(i);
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

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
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
        Model model = models.get(position);
        if (listener != null) {
            listener.onStartTabSelected(model, position);
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        if (listener != null) {
            // Here onEndTabSelected follows at once, right after the page turn, while the library
            // calls it only when its tab selection animation has ended.
            listener.onEndTabSelected(model, position);
        }
    }

    /** One tab. */
    public static class Model {
        final Drawable icon;
        final int color;
        String title = "";
        String badgeTitle;
        TextView view;
        private boolean selected;

        Model(Drawable icon, int color) {
            this.icon = icon;
            this.color = color;
        }

        public void hideBadge() {
            badgeTitle = null;
            refresh(selected);
        }

        void refresh(boolean selected) {
            this.selected = selected;
            if (view != null) {
                // In this stub the badge is only appended to the tab's text in brackets, while the
                // library draws it as a separate badge over the tab.
                view.setText(badgeTitle == null ? title : title + " (" + badgeTitle + ")");
                view.setTextColor(selected ? color : Color.GRAY);
            }
        }

        public static class Builder {
            private final Model model;

            public Builder(Drawable icon, int color) {
                model = new Model(icon, color);
            }

            public Builder title(String title) {
                model.title = title;
                return this;
            }

            /** The badge shows next to the title until hideBadge() hides it. */
            public Builder badgeTitle(String badgeTitle) {
                model.badgeTitle = badgeTitle;
                return this;
            }

            public Model build() {
                return model;
            }
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }
}
