/*
 * Supplies a guide-overlay component through the guide library's Component interface. It inflates
 * a simple layout, shows the text passed to the constructor, and reports fixed placement values
 * for the overlay.
 */
package com.Dornemex.Express.module.guideview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.blog.www.guideview.Component;

public class SimpleGuideView implements Component {

    String text;

    public SimpleGuideView(String text) {
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so it comes back detached for the guide
        // library to place. The stored text is written into the content view on every call.
        LinearLayout guideLineLy = (LinearLayout) inflater.inflate(R.layout.layout_guide_line_simple, null);
        TextView textView = guideLineLy.findViewById(R.id.tv_guide_content);
        textView.setText(text);
        return guideLineLy;
    }

    @Override
    public int getFitPosition() {
        return Gravity.TOP|Gravity.TOP;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

}
