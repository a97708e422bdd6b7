/*
 * Builds a bottom sheet for choosing a goods name, with a default page of category tags and, when
 * the user has recent names, a second page of those names. Each page also has a text box where
 * pressing Enter with non-blank text is treated like a tag tap. A tap or a valid Enter dismisses
 * the sheet and passes the string to the inherited callback. Both constructors store their data
 * before calling initConfigs, because initConfigs reads those fields to build the views and to
 * fill the inherited titles and pageViews fields.
 */
package com.Dornemex.Express.module.market;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Set;

public class MarketGoodsNameSelectDialog extends BaseBottomViewPagerDialog {
    /**
     * 已输入的物品名
     */
    private String mInputedGoodsName;
    /**
     * Strings shown as tags on the first page; initConfigs reads its length, so it must not be
     * null.
     */
    private String[] defaultGoodsList;
    /**
     * Recent names shown on the second page; whether it is empty decides if that page exists at
     * all, and its iteration order sets the tag order.
     */
    private Set<String> inputGoodsList;


    public MarketGoodsNameSelectDialog(FragmentActivity activity, String inputGoodsName,
                                       String[] defalutGoodsStrings, Set<String> inputGoodsList) {
        super(activity);
        mInputedGoodsName = inputGoodsName;
        this.defaultGoodsList = defalutGoodsStrings;
        this.inputGoodsList = inputGoodsList;
        initConfigs();
    }

    /**
     * 直接使用 MarketSpUtils的 数据
     */
    public MarketGoodsNameSelectDialog(FragmentActivity activity, String inputGoodsName) {
        super(activity);
        mInputedGoodsName = inputGoodsName;
        // Both lists are read from MarketSpUtils once, at construction, so later changes to the
        // stored data do not affect a dialog already built.
        this.defaultGoodsList = MarketSpUtils.getInstance().getGoodsCategories();
        this.inputGoodsList = MarketSpUtils.getInstance().getLastGoodsNames();
        initConfigs();
    }

    private void initConfigs() {


        // The activity is held weakly. If it is gone, no views are built and
        // titles/pageViews are not set here.
        FragmentActivity mParent = activityRef.get();
        if (mParent == null) {
            return;
        }

        View view = LayoutInflater.from(mParent).inflate(R.layout.fragment_base_goods, null);
        EditText etInput = view.findViewById(R.id.et_extra_things);
        TextView tvNotExpress = view.findViewById(R.id.tv_something_not_express);

        tvNotExpress.setVisibility(View.VISIBLE);
        // setFlags replaces every paint flag, including anti-aliasing, so the next line turns
        // anti-aliasing back on.
        tvNotExpress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNotExpress.getPaint().setAntiAlias(true);
        tvNotExpress.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                WebPageActivity.start(mParent, "https://m.courier.example/help/contraband.html");
            }
        });

        // The box is pre-filled with the earlier name, and the cursor is moved to its end only for
        // a non-empty name so that a null name is never measured.
        etInput.setText(mInputedGoodsName);
        if (StringUtils.isNotEmpty(mInputedGoodsName)) {
            etInput.setSelection(mInputedGoodsName.length());
        }
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //当前event为actionDown并且为enter按键
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //判断不为空
                    String string = etInput.getText().toString().trim().replaceAll("\n", "");

                    if (!TextUtils.isEmpty(string)) {
                        bottomSheetDialog.dismiss();
                        //响应输入好了，之后的匹配完成之后回调
                        if (callback != null) {
                            callback.callBack(string);
                        }
                        // Returning true consumes the Enter key; the blank case returns false so
                        // the key still reaches the EditText.
                        return true;
                    } else {
                        ToastUtil.toast("您输入的物品为空,请再次输入");
                    }
                }
                return false;
            }
        });
        SupportMaxLineFlowLayout defalultFlowLayout = view.findViewById(R.id.flowlayout);
        // Tag sizes are given in dp and converted to pixels so tags keep the same physical size on
        // every screen density.
        int tagPadH = DensityUtils.dp2px(28);
        int tagPadV = DensityUtils.dp2px(6);
        int tagHeight = DensityUtils.dp2px(31);
        int tagMagin = DensityUtils.dp2px(14);

        // One params object, 31dp high with 14dp side margins, is given to every tag on both
        // pages.
        LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                tagHeight);
        tagParam.leftMargin = tagMagin;
        tagParam.rightMargin = tagMagin;

        // A single listener serves every tag on both pages; it closes the sheet first and then
        // sends the tapped tag's own text.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (v instanceof TextView && callback != null) {
                    String goodsStr = ((TextView) v).getText().toString();
                    callback.callBack(goodsStr);
                }
            }
        };

        for (int i = 0, len = defaultGoodsList.length; i < len; i++) {
            TextView tagText = new TextView(mParent);
            tagText.setText(defaultGoodsList[i]);
            tagText.setTextColor(ContextCompat.getColor(mParent, R.color.grey_878787));
            tagText.setBackgroundResource(R.drawable.border_corner_selector);
            tagText.setTextSize(14);
            tagText.setPadding(tagPadH, tagPadV, tagPadH, tagPadV);
            tagText.setLayoutParams(tagParam);
            defalultFlowLayout.addView(tagText);

            tagText.setOnClickListener(clickListener);
        }
        defalultFlowLayout.relayoutToAlign();

        /*------------------------以下是常用的物品名-------------------------*/
        View view2 = LayoutInflater.from(mParent).inflate(R.layout.fragment_base_goods, null);
        EditText etInput2 = view2.findViewById(R.id.et_extra_things);

        etInput2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //当前event为actionDown并且为enter按键
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String string = etInput2.getText().toString().trim().replaceAll("\n", "");
                    if (!TextUtils.isEmpty(string)) {
                        bottomSheetDialog.dismiss();
                        if (callback != null) {
                            callback.callBack(string);
                        }
                        return true;
                    } else {
                        ToastUtil.toast("您输入的物品为空,请再次输入");
                    }
                }
                return false;
            }
        });
        SupportMaxLineFlowLayout inputFlowLayout = view2.findViewById(R.id.flowlayout);

        // Unlike the default tags, recent-name tags are held to one line each with setLines(1).
        for (String goods : inputGoodsList) {
            TextView tagText = new TextView(mParent);
            tagText.setText(goods);
            tagText.setTextColor(ContextCompat.getColor(mParent, R.color.grey_878787));
            tagText.setBackgroundResource(R.drawable.border_corner_selector);
            tagText.setTextSize(14);
            tagText.setLines(1);
            tagText.setPadding(tagPadH, tagPadV, tagPadH, tagPadV);
            tagText.setLayoutParams(tagParam);
            inputFlowLayout.addView(tagText);
            tagText.setOnClickListener(clickListener);
        }
        inputFlowLayout.relayoutToAlign();
        inputFlowLayout.specifyLines(3);
        // Each page is keyed by the current size, so keys run 0 and then 1 in the order added, and
        // the titles array always has one entry per appended page.
        pageViews = new SparseArray<>();
        // With no recent names only the default page and its single title are set, and view2 is
        // built but not used.
        if (inputGoodsList.isEmpty()) {
            titles = new String[]{"默认"};
            pageViews.append(pageViews.size(), view);
        } else {
            titles = new String[]{"默认", "个人常用"};
            pageViews.append(pageViews.size(), view);
            pageViews.append(pageViews.size(), view2);

        }
    }
}
