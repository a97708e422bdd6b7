/*
 * A compound view that shows a sending label and an icon, both set from XML attributes or from the
 * setters. Each constructor reads the attributes first and then inflates the layout, so init can
 * apply the values already read. The setters use the child views found in init, and every
 * constructor calls init before returning.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 显示寄件名称和图标的View
 */


public class QuerySentView extends RelativeLayout {

    private String sent_name = null;
    private int sent_bg;
    private TextView tvSentName;
    private ImageView ivSentBg;




    public int getSent_bg() {
        return sent_bg;
    }

    public String getSent_name() {
        return sent_name;
    }

    public QuerySentView(Context context) {
        super(context);
        // With null attrs, the styled attributes have no values, so the name stays null and the
        // icon falls back to the default drawable.
        initAttrs(null);
        init(context);
    }

    public QuerySentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init(context);
    }

    public QuerySentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init(context);
    }

    public void init(Context context){
        // Passing this as the root attaches the inflated children to this view, so findViewById on
        // root finds them.
        View root = View.inflate(context, R.layout.item_query_sent_layout, this);
        tvSentName=(TextView) root.findViewById(R.id.tv_sent_name);
        ivSentBg=(ImageView) root.findViewById(R.id.iv_query_sent);
        tvSentName.setText(sent_name);
        ivSentBg.setImageResource(sent_bg);

    }
    public void initAttrs(AttributeSet attrs) {
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.QuerySentView);
        // Index 1 of the styleable array holds the name and index 0 holds the background; a
        // missing background attribute gives the default sending icon.
        sent_name = t.getString(1);
        sent_bg= t.getResourceId(0, R.drawable.tab_myico_sending);
        // The TypedArray is released once both values have been copied into fields.
        t.recycle();
    }

    public void setSent_bg(int sent_bg) {
        this.sent_bg = sent_bg;
       ivSentBg.setImageResource(sent_bg);
    }

    public void setSent_name(String sent_name) {
        this.sent_name = sent_name;
        tvSentName.setText(sent_name);
    }
}
