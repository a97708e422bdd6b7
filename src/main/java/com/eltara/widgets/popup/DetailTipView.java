/*
 * Tooltip view whose inflated layout holds a text and an icon, with a Triangle arrow placed above,
 * below or to the right of the content. The arrowPosition attribute decides where. The constructor
 * reads the styled attributes once to choose the arrow's size, side, gravity and margin.
 * updateArrowPosition later moves the whole view through its margins so the arrow lands on a given
 * point. Clicks on the text and on the icon go to an optional ActionListener.
 */
package com.eltara.widgets.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.R;

public class DetailTipView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private ImageView iconView;
    private Triangle arrow;
    /**
     * 0 arrow is in top-center of content
     * 1 arrow is bottom-center of content
     * 2 arrow is right-center of content
     */
    private int arrowPosition;

    private LinearLayout firstContainer;
    private LinearLayout secondContainer;

    /**
     * Arrow size in dp; for the side arrow the two are swapped, so that triangle is 6 dp wide and
     * 12 dp tall.
     */
    private final int ARROW_WIDTH_DP = 12;
    private final int ARROW_HEIGHT_DP = 6;
    /**
     * Used both for arrowPosition and for the arrowGravity attribute, where 0 means left and 1
     * means right.
     */
    private final int POSITION_START = 0;
    private final int POSITION_END = 1;
    private final int POSITION_SIDE = 2;

     public interface ActionListener {
        void onTextClick();

        void onIconClick();
    }

    public DetailTipView(Context context) {
        this(context, null);
    }

    public DetailTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowPosition = 0;

        View.inflate(context, R.layout.layout_detail_tip, this);
        setClickable(true);

        titleView = findViewById(R.id.tv_tip_content);
        iconView = findViewById(R.id.iv_tip_icon);

        titleView.setOnClickListener(this);
        iconView.setOnClickListener(this);

        firstContainer = findViewById(R.id.ll_tip_vertical);
        secondContainer = findViewById(R.id.ll_tip_horizontal);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DetailTipView);

        arrow = new Triangle(context);
        LinearLayout.LayoutParams arrowParams = null;

        // Any value other than 2 gets a horizontal arrow; a value outside 0 to 2 still builds
        // params, but the switch below adds no arrow.
        arrowPosition = array.getInt(R.styleable.DetailTipView_arrowPosition, 0);
        if (arrowPosition == POSITION_SIDE) {
            arrowParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(ARROW_HEIGHT_DP),
                    DensityUtils.dp2px(ARROW_WIDTH_DP));
        } else {
            arrowParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(ARROW_WIDTH_DP),
                    DensityUtils.dp2px(ARROW_HEIGHT_DP));
            // arrowMargin is read as a plain integer and converted as dp; a gravity other than 0
            // or 1 leaves default gravity and no margin.
            int gravity = array.getInt(R.styleable.DetailTipView_arrowGravity, 0);
            int margin = array.getInt(R.styleable.DetailTipView_arrowMargin, 0);

            if (gravity == POSITION_START) {
                arrowParams.gravity = Gravity.LEFT;
                arrowParams.leftMargin = DensityUtils.dp2px(margin);
            } else if (gravity == POSITION_END) {
                arrowParams.gravity = Gravity.RIGHT;
                arrowParams.rightMargin = DensityUtils.dp2px(margin);
            }
        }
        // Recycled only after all three attributes are read, since the TypedArray must not be used
        // afterwards.
        array.recycle();
        switch (arrowPosition) {
            // Index 0 puts the arrow before the content in the vertical container, so it sits on
            // top and points up.
            case POSITION_START:
                firstContainer.addView(arrow, 0, arrowParams);
                arrow.setType(Triangle.TYPE_UP);
                break;
            case POSITION_END:
                // Appended after the content and left at the Triangle default type, which draws a
                // downward arrow.
                firstContainer.addView(arrow, arrowParams);
                break;
            case POSITION_SIDE:
                secondContainer.addView(arrow, arrowParams);
                arrow.setType(Triangle.TYPE_RIGHT);
                break;
            default:
                break;

        }
    }

    /**
     * Needs the view measured and laid out, since getLeft and the measured sizes are 0 before
     * that. Example for position 0: an arrow with left 40 and width 24 gives hOffset -52. Then x
     * 300 and y 500 set leftMargin 248 and topMargin 500, putting the arrow's center at x and the
     * top edge at y. Position 1 puts the bottom edge at y. Position 2 puts the right edge at x and
     * the vertical middle at y.
     */
    public void updateArrowPosition(int x, int y) {
        int hOffset = 0;
        int vOffset = 0;
        switch (arrowPosition) {
            case POSITION_START:
                hOffset = -(arrow.getLeft() + arrow.getMeasuredWidth() / 2);
                vOffset = 0;
                break;
            case POSITION_END:
                hOffset = -(arrow.getLeft() + arrow.getMeasuredWidth() / 2);
                vOffset = -getMeasuredHeight();
                break;
            case POSITION_SIDE:
                hOffset = -getMeasuredWidth();
                vOffset = -getMeasuredHeight() / 2;
                break;
            default:
                break;
        }

        // Only FrameLayout and RelativeLayout params get new margins; any other params are set
        // back unchanged, so the view does not move.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) lp;
            p.leftMargin = x + hOffset;
            p.topMargin = y + vOffset;
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
            params.leftMargin = x + hOffset;
            params.topMargin = y + vOffset;
        }

        setLayoutParams(lp);

    }

    public void setContent(String msg) {
        titleView.setText(msg);
    }

    ActionListener itemClickListener;
    public void setOnItemClick(ActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by child id; with no listener set, clicks do nothing.
        int id = v.getId();
        if (id == R.id.tv_tip_content) {
            if (itemClickListener != null)
                itemClickListener.onTextClick();
        } else if (id == R.id.iv_tip_icon) {
            if (itemClickListener != null)
                itemClickListener.onIconClick();
        }
    }

}
