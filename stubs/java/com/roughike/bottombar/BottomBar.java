// Stand-in for BottomBar (com.roughike:bottom-bar): one text tab per <tab id title/> of app:bb_tabXmlResource.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private final List<TextView> tabs = new ArrayList<>();
    private int currentTabPosition;
    private int activeColor = Color.BLACK;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        String pkg = context.getPackageName();
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{getResources().getIdentifier("bb_tabXmlResource", "attr", pkg)});
        int tabXmlResource = ta.getResourceId(0, 0);
        ta.recycle();
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(getResources().getIdentifier("colorAccent", "attr", pkg), accent, true))
            activeColor = accent.data;
        setBackgroundColor(Color.WHITE);
        if (tabXmlResource != 0) addTabs(tabXmlResource);
    }

    private void addTabs(int tabXmlResource) {
        float density = getResources().getDisplayMetrics().density;
        try (XmlResourceParser parser = getResources().getXml(tabXmlResource)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                // Only id and title are read here, while the library's tabs also take an icon and
                // other attributes from this XML.
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                TextView tab = new TextView(getContext());
                tab.setId(parser.getAttributeResourceValue(null, "id", 0));
                tab.setText(titleRes != 0 ? getResources().getString(titleRes) : parser.getAttributeValue(null, "title"));
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine(true);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tab.setPadding(0, (int) (16 * density), 0, (int) (16 * density));
                final int position = tabs.size();
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTabAtPosition(position, true);
                    }
                });
                tabs.add(tab);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        updateTabColors();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabs.size(); i++)
            tabs.get(i).setTextColor(i == currentTabPosition ? activeColor : Color.GRAY);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (!tabs.isEmpty())
            listener.onTabSelected(tabs.get(currentTabPosition).getId());
    }

    public void setDefaultTabPosition(int defaultTabPosition) {
        selectTabAtPosition(defaultTabPosition);
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public void selectTabAtPosition(int position) {
        selectTabAtPosition(position, false);
    }

    /**
     * The animate flag is ignored and the colors change at once, whereas the library animates the
     * switch.
     */
    public void selectTabAtPosition(int position, boolean animate) {
        if (position < 0 || position >= tabs.size())
            throw new IndexOutOfBoundsException("Can't select tab at position " + position + ". This BottomBar has no items at that position.");
        int oldPosition = currentTabPosition;
        currentTabPosition = position;
        updateTabColors();
        if (position != oldPosition && onTabSelectListener != null)
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
    }
}
