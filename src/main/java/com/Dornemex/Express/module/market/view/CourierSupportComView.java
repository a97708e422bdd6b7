/*
 * Builds, in code, a 44 dp tall row with a label anchored on the left, an image anchored on the
 * right, and between them a horizontal strip of up to three round company logos plus a total
 * count. Each piece is added to the same ConstraintLayout by a separate call. The strip is
 * constrained to the left of the child with id RIGHT_IMAGE, so it depends on addRightImage having
 * been called. Callers get the row from getView and attach a click handler with setOnClick.
 * addCountImage only returns a badge bitmap and adds nothing to the row.
 */
package com.Dornemex.Express.module.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.List;

/**
 * 格式："  支持公司 [hdpi_logo] [hdpi_logo] [hdpi_logo] 6+ > "
 * 简述：选择快递的items
 */

public class CourierSupportComView {
    /**
     * Small fixed ids for children so that constraints can refer to them; ROOT_LAYOUT ends up on
     * the label TextView.
     */
    private static final int ROOT_LAYOUT = 1;
    private static final int TEXT_VIEW_LABEL = 2;
    private static final int RIGHT_IMAGE = 3;

    ConstraintLayout mConstraintLayout;

    private Context mContext;

    public CourierSupportComView(@NonNull Context context) {
        mContext = context;

        initView();
    }

    private void initView() {
        // 最外层布局属性
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44));
        params.leftMargin = DensityUtils.dp2px(10);
        params.rightMargin = DensityUtils.dp2px(10);
        params.topMargin = DensityUtils.dp2px(10);

        mConstraintLayout = new ConstraintLayout(mContext);
        // The root takes the id R.id.tag_first so that the children can constrain to it through
        // getId(); it has 10 dp margins on the left, right and top.
        mConstraintLayout.setId(R.id.tag_first);
        mConstraintLayout.setLayoutParams(params);
        mConstraintLayout.setBackgroundResource(R.drawable.bg_coupon_content);


    }

    /**
     * 在左侧加入标签
     */
    public void addLeftLabel(String labelName) {
        // 左侧标签属性
        ConstraintLayout.LayoutParams ll_params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(44));
        ll_params.topToTop = mConstraintLayout.getId();
        ll_params.bottomToBottom = mConstraintLayout.getId();
        ll_params.leftToLeft = mConstraintLayout.getId();
        ll_params.leftMargin = DensityUtils.dp2px(10);
        ll_params.rightMargin = DensityUtils.dp2px(10);

        TextView ll_label = new TextView(mContext);
        // The label uses id ROOT_LAYOUT; nothing else in this class constrains to it.
        ll_label.setId(ROOT_LAYOUT);
        ll_label.setTextSize(16);
        ll_label.setTextColor(AppContext.getColor(R.color.grey_888888));
        ll_label.setText(labelName);
        ll_label.setGravity(Gravity.CENTER_VERTICAL);
        ll_label.setLayoutParams(ll_params);

        mConstraintLayout.addView(ll_label);
    }

    /**
     * 在右侧加入类似箭头一样的图片
     */
    public void addRightImage(int imgResId) {
        // 右侧图片属性
        ConstraintLayout.LayoutParams tv_params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_params.topToTop = mConstraintLayout.getId();
        tv_params.bottomToBottom = mConstraintLayout.getId();
        tv_params.rightToRight = mConstraintLayout.getId();
        tv_params.leftMargin = DensityUtils.dp2px(10);
        tv_params.rightMargin = DensityUtils.dp2px(10);

        ImageView tv_suppor = new ImageView(mContext);
        // The id RIGHT_IMAGE is what the logo strip in addSupportCom anchors its right side to.
        tv_suppor.setId(RIGHT_IMAGE);
        tv_suppor.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        tv_suppor.setImageResource(imgResId);
        tv_suppor.setLayoutParams(tv_params);


        mConstraintLayout.addView(tv_suppor);
    }

    @Nullable
    public Bitmap addCountImage(@Nullable String count) {
        int width = DensityUtils.dp2px(18);
        int height = DensityUtils.dp2px(18);
        // Draws an 18 dp square badge: a filled grey circle with a radius of half the height, and
        // white 10 dp text centred on it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffbebebe"));
        paint.setAntiAlias(true);
        // The centre and radius use integer division, so for an odd size such as 55 px both are
        // 27.
        canvas.drawCircle(bitmap.getWidth()/2,bitmap.getHeight()/2,bitmap.getHeight()/2,paint);



        paint.setTextSize(DensityUtils.dp2px(10));
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextAlign(Paint.Align.CENTER);
        if (count != null) {
            // Moving the baseline by half of (ascent + descent) centres the glyphs vertically. For
            // example, an ascent of -28 and a descent of 7 put the baseline 10.5 px below the
            // centre. A null count leaves a bare circle.
            canvas.drawText(count, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
        return bitmap;
    }

    public void addSupportCom(List<String> logoList) {


        // 中间图片布局属性
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ConstraintLayout.LayoutParams ll_params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(44));
        ll_params.topToTop = mConstraintLayout.getId();
        ll_params.bottomToBottom = mConstraintLayout.getId();
        // Only the right side is tied horizontally, to the left of RIGHT_IMAGE, so the strip sits
        // against the right image and grows leftward.
        ll_params.rightToLeft = RIGHT_IMAGE;
        ll_params.verticalBias = (float) 0.5;
        ll_params.leftMargin = DensityUtils.dp2px(10);
        ll_params.rightMargin = DensityUtils.dp2px(10);

        linearLayout.setLayoutParams(ll_params);
        setSupportCompanyView(linearLayout, logoList);
        mConstraintLayout.addView(linearLayout);

    }

    private void setSupportCompanyView(LinearLayout linearLayout, List<String> logoList) {
        // A newly created LinearLayout is visible by default, so this check passes when called
        // from addSupportCom.
        if (linearLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        linearLayout.removeAllViews();

        // With six logos, three circles are drawn and then "6+". The number is the total count,
        // not the remainder. Exactly three logos show all three with no count, and an empty list
        // leaves the strip empty.
        if (logoList.size() > 3) { //如果大于3，只取前面三个
            for (int i = 0; i < 3; i++) {
                generateCircleImageView(linearLayout, logoList.get(i));
            }

            TextView textView = generateMoreView();
            textView.setText(MessageFormat.format("{0}+", logoList.size()));
            linearLayout.addView(textView);
            return;
        }

        // Three or fewer logos are each shown in list order with no count view.
        for (String logo : logoList) {
            generateCircleImageView(linearLayout, logo);
        }
    }

    private CircleImageView getCircleImageView() {

        CircleImageView circleImageView = new CircleImageView(mContext);
        circleImageView.setBorderColor(ContextCompat.getColor(mContext, R.color.white_3FFF));
        circleImageView.setCircleBackgroundColorResource(R.color.white);
        circleImageView.setBorderWidth(DensityUtils.dp2px(1));
        circleImageView.setBackgroundResource(R.drawable.bg_exp_company);
        // Each circle is 18 dp square with 2 dp side margins; the count view shares these params,
        // so all items in the strip are the same size.
        circleImageView.setLayoutParams(getLayoutParams());
        return circleImageView;
    }

    @NonNull
    private LinearLayout.LayoutParams getLayoutParams() {
        // 中间图片布局属性
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(18), DensityUtils.dp2px(18));
        params.setMargins(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
        return params;
    }

    private void generateCircleImageView(LinearLayout linearLayout, String logoUrl) {
        CircleImageView circleImageView = getCircleImageView();
        // Each logo URL is loaded by GlideUtil into its own new circle view before that view is
        // appended to the strip.
        GlideUtil.displayImage(mContext, logoUrl, circleImageView, null);
        linearLayout.addView(circleImageView);
    }
    //最后一个显示公司总数，格式如 6+
    private TextView generateMoreView() {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(getLayoutParams());
        textView.setTextSize(10);
        textView.setGravity(Gravity.CENTER);
        // The circular background makes the count look like a fourth logo circle.
        textView.setBackgroundResource(R.drawable.shape_circle_appback);
        textView.setTextColor(AppContext.getColor(R.color.white));
        return textView;
    }


    public void setOnClick(View.OnClickListener clickListener) {
        mConstraintLayout.setOnClickListener(clickListener);
    }

    /**
     * Returns the root layout, which nothing in this class attaches to a parent; the caller must
     * add it.
     */
    public View getView() {
        return mConstraintLayout;
    }
}
