/*
 * A settings row with an optional icon and label on the left and an optional circular image and
 * label on the right, inflated from account_info_item_view. Every constructor inflates the layout
 * before reading the styleable attributes, because applying them writes to the child views found
 * during inflation. Callers can change the icons later or reach the child views through the
 * getters.
 */
package com.Dornemex.Express.module.mine.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountInfoItemView extends RelativeLayout {

    //左侧图标
    private ImageView iv_left_drawable;
    //右侧头像
    private CircleImageView iv_right_drawable;

    //左侧文字
    private TextView tv_left;
    //右侧文字
    private TextView tv_right;

    public ImageView getIv_left_drawable() {
        return iv_left_drawable;
    }

    public CircleImageView getIv_right_drawable() {
        return iv_right_drawable;
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_right() {
        return tv_right;
    }


    /**
     * 设置左侧图片资源
     */
    public void setLeftResource(int drawableResource) {
        // Showing the icon alone is not enough: the label is also moved beside it, the same way
        // applyAttributes does.
        iv_left_drawable.setImageResource(drawableResource);
        iv_left_drawable.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, iv_left_drawable.getId());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMarginStart(DensityUtils.dp2px(10f));
        // The new LayoutParams replace the label's params from the layout file, leaving it 10dp to
        // the right of the icon and centered vertically.
        tv_left.setLayoutParams(layoutParams);
    }


    /**
     * 设置右侧图片资源
     */
    public void setRightResource(int drawableResource) {
        iv_right_drawable.setImageResource(drawableResource);
        // The right label's position is left unchanged here, unlike setLeftResource.
        iv_right_drawable.setVisibility(VISIBLE);
    }


    public AccountInfoItemView(Context context) {
        super(context);
        initViews(context);
        // With null attributes every value takes its default, so both icons are hidden and both
        // labels are empty.
        applyAttributes(null);
    }

    public AccountInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(attrs);
    }

    public AccountInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(attrs);
    }

    /**
     * Must run before applyAttributes or setLeftResource and setRightResource, because those
     * methods use the fields assigned here.
     */
    public void initViews(Context context) {
        //加载布局
        View.inflate(context, R.layout.account_info_item_view, this);

        //左侧图标
        iv_left_drawable = findViewById(R.id.account_info_item_left_drawable);
        //右侧头像
        iv_right_drawable = findViewById(R.id.account_info_item_right_drawable);

        //左侧文字
        tv_left = findViewById(R.id.account_info_item_left_name);
        //右侧文字
        tv_right = findViewById(R.id.account_info_item_right_name);
    }


    public void applyAttributes(AttributeSet attrs) {
        // The values are read by index 0 to 8, in the order of the entries in R.styleable.a.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.a);
        //0 左侧图标
        iv_left_drawable.setImageResource(ta.getResourceId(0, R.drawable.kd100_loading_fail));
        //1 左侧图标是否显示
        iv_left_drawable.setVisibility(ta.getBoolean(1, false) ? VISIBLE : GONE);
        //2 左侧名称
        tv_left.setText(ta.getString(2));
        //3 左侧名称颜色
        tv_left.setTextColor(ta.getColor(3, AppContext.getColor(R.color.black_333)));

        //如果左侧图标显示
        if (iv_left_drawable.getVisibility() == VISIBLE) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.RIGHT_OF, iv_left_drawable.getId());
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.setMarginStart(DensityUtils.dp2px(10f));

            //设置左侧文字与图片间距
            tv_left.setLayoutParams(layoutParams);
        }
        //4 右侧图标
        iv_right_drawable.setImageResource(ta.getResourceId(4, R.drawable.kd100_loading_fail));
        //5 右侧图标是否显示
        iv_right_drawable.setVisibility(ta.getBoolean(5, false) ? VISIBLE : GONE);
        //6 右侧名称
        tv_right.setText(ta.getString(6));
        //7 右侧名称颜色
        tv_right.setTextColor(ta.getColor(7, AppContext.getColor(R.color.grey_878787)));
        //8 右侧名称提示文字
        tv_right.setHint(ta.getString(8));
        // The TypedArray is given back once the last index has been read, and it must not be used
        // after this.
        ta.recycle();
    }

}
