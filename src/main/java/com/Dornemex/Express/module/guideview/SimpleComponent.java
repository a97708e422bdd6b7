/*
 * Supplies the guide overlay library with a tip view. The view is a LinearLayout inflated from the
 * simple guide-line layout, whose content TextView shows the text given at construction. The
 * component also returns fixed anchor, fit-position and offset values.
 */
package com.Dornemex.Express.module.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.blog.www.guideview.Component;

/**
 * 描述：简单的指引页提示Component
 */
public class SimpleComponent implements Component {
    String mText;

    public SimpleComponent(String text) {
        this.mText = text;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null root, so the layout's own root LayoutParams are not applied at this
        // point.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layout_guide_line_simple, null);
        TextView tv = (TextView) ll.findViewById(R.id.tv_guide_content);
        tv.setText(mText);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
