/*
 * Builds a bottom-sheet dialog for entering the goods being sent. A default page holds category
 * tags, a free-text box and an underlined help link, and a second page of previously used goods
 * appears only when any exist. Tapping a tag, or pressing Enter on a non-empty box, dismisses the
 * sheet and passes the text to the base sheet's listener. Each constructor stores the text and
 * both tag sources before calling buildViews, which fills the pages from those fields. Pages are
 * appended to pageViews in title order, default first.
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
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.util.Iterator;
import java.util.Set;

/**
 * 物品输入的对话框
 */
public class GoodsTagDialog extends GoodsBottomSheet {
    /**
     * Prefilled into the default page's box, with the cursor placed at its end when it is not
     * empty.
     */
    private String goodsText;
    /**
     * Default-page tag labels in display order; must be non-null, because its length is read
     * without a check.
     */
    private String[]commonTags;
    /**
     * Previously used goods; must be non-null, and an empty set removes the second page.
     */
    private Set<String>personalTags;


    /**
     * The caller supplies both tag sources; for example, passing an empty personalTags set gives a
     * single-page sheet.
     */
    public GoodsTagDialog(FragmentActivity activity, String goodsText, String[] commonTags, Set<String> personalTags){
        super(activity);
        this.goodsText = goodsText;
        this.commonTags = commonTags;
        this.personalTags = personalTags;
        buildViews();
    }

    /**
     * Loads the categories and the recent goods names from MarketSpUtils instead of taking them
     * from the caller.
     */
    public GoodsTagDialog(FragmentActivity activity, String goodsText) {
        super(activity);

        this.goodsText = goodsText;
        this.commonTags = MarketSpUtils.getInstance().getGoodsCategories();
        this.personalTags = MarketSpUtils.getInstance().getLastGoodsNames();
        buildViews();
    }

    private void buildViews() {
        // If the activity reference has been cleared, no pages are built.
        FragmentActivity activity = this.activity.get();
        if (activity == null){
            return;
        }
        View commonPage = LayoutInflater.from(activity).inflate(R.layout.fragment_base_goods,null);
        final EditText goodsInput = commonPage.findViewById(R.id.et_extra_things);
        TextView tv_something_not_express = commonPage.findViewById(R.id.tv_something_not_express);
        tv_something_not_express.setVisibility(View.VISIBLE);
        // setFlags replaces all paint flags, which clears anti-aliasing, so anti-aliasing is
        // switched back on in the next step.
        tv_something_not_express.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_something_not_express.getPaint().setAntiAlias(true);//抗锯齿
        // Opens a help web page through WebPageActivity when the underlined text is clicked.
        tv_something_not_express.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                WebPageActivity.start(activity,"https://m.courier.example/help/contraband.html");
            }
        });
        goodsInput.setText(goodsText);
        if (StringUtils.isNotEmpty(goodsText)) {
            goodsInput.setSelection(goodsText.length());
        }
        goodsInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down Enter acts. Non-empty text is trimmed, stripped of inner
                // newlines, sent, and the key consumed; empty text shows a toast and returns
                // false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String goodsText = goodsInput.getText().toString().trim().replaceAll("\n","");
                    if (!TextUtils.isEmpty(goodsText)){
                        dialog.dismiss();
                        if (listener != null){
                            listener.callBack(goodsText);//回调输入的物品到界面上
                        }
                        return true;
                    }else {
                        ToastUtil.show("您输入的物品为空,请再次输入");
                    }

                }
                return false;
            }
        });
        SupportMaxLineFlowLayout flowLayoutCommon = commonPage.findViewById(R.id.flowlayout);

        // dp values are converted to pixels: tag padding of 28 by 6, a height of 31 and side
        // margins of 14.
        int pLeft = DensityUtils.dp2px(28);
        int pTop = DensityUtils.dp2px(6);
        int tagHeight = DensityUtils.dp2px(31);
        int marginLeft = DensityUtils.dp2px(14);

        // A single LayoutParams object is shared by every tag on both pages.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                tagHeight);
        lp.leftMargin = marginLeft;
        lp.rightMargin = marginLeft;
        // Dismisses the sheet before reading the tag, then sends its label untrimmed.
        View.OnClickListener onTagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v instanceof TextView){

                    if (listener != null){
                        listener.callBack(((TextView)v).getText().toString());//回调选中的物品到界面上
                    }
                }
            }
        };
        // Default tags get no line cap and no single-line limit, unlike the tags on the personal
        // page.
        int size = commonTags.length;
        for (int i = 0; i < size; i++) {//添加默认的物品标签
            View v = new TextView(activity);
            ((TextView)v).setText(commonTags[i]);
            ((TextView)v).setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
            ((TextView)v).setBackgroundResource(R.drawable.border_corner_selector);
            ((TextView)v).setTextSize(14);
            v.setPadding(pLeft,pTop,pLeft,pTop);
            v.setLayoutParams(lp);
            flowLayoutCommon.addView(v); //新添加一个view
            v.setOnClickListener(onTagClickListener);
        }
        flowLayoutCommon.refresh();


        View personalTagPage = LayoutInflater.from(activity).inflate(R.layout.fragment_base_goods,null);
        // The personal-page box starts empty and keeps whatever hint the layout gives it.
        final EditText goodsInputPer = personalTagPage.findViewById(R.id.et_extra_things);
        // Same Enter handling as the default box, but reading this page's own field.
        goodsInputPer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String goodsText = goodsInputPer.getText().toString().trim().replaceAll("\n","");
                    if (!TextUtils.isEmpty(goodsText)){
                        dialog.dismiss();
                        if (listener != null){
                            listener.callBack(goodsText);//回调输入的物品到界面上
                        }
                        return true;
                    }else {
                        ToastUtil.show("您输入的物品为空,请再次输入");
                    }

                }
                return false;
            }
        });
        SupportMaxLineFlowLayout flowLayoutPersonalTag = personalTagPage.findViewById(R.id.flowlayout);
        // Tag order follows the set's iteration order.
        Iterator<String> i = personalTags.iterator(); // 获得迭代器
        while (i.hasNext()) {
            String address = i.next();
            View v = new TextView(activity);
            ((TextView)v).setText(address);
            ((TextView)v).setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
            ((TextView)v).setBackgroundResource(R.drawable.border_corner_selector);
            ((TextView)v).setTextSize(14);
            ((TextView)v).setLines(1);
            v.setPadding(pLeft,pTop,pLeft,pTop);
            v.setLayoutParams(lp);
            flowLayoutPersonalTag.addView(v); //新添加一个view
            v.setOnClickListener(onTagClickListener);
        }

        flowLayoutPersonalTag.refresh();
        // Personal tags are single-line, and the layout is capped at three lines after it has been
        // refreshed.
        flowLayoutPersonalTag.setMaxLine(3);


        // Keys 0 and 1 are appended in step with the titles in pageTitles.
        pageViews = new SparseArray<>();
        // With no previous goods, only the default page and its title remain.
        if (personalTags.isEmpty()){//个人常用物品为空不显示常用标签页
            pageTitles = new String[]{"默认"};
            pageViews.append(pageViews.size(), commonPage);
        }else {
            pageTitles = new String[]{"默认", "个人常用"};
            pageViews.append(pageViews.size(), commonPage);
            pageViews.append(pageViews.size(), personalTagPage);
        }
    }

}
