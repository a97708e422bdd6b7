/*
 * Builds a bottom sheet for choosing a pickup address, with a default page of address-option tags
 * and, when stored recent addresses exist, a second page of those. A tag tap, or Enter with
 * non-blank text in either page's box, dismisses the sheet and passes the string to the inherited
 * callback. Done mode is also turned on, and onDone reads the text box of whichever page is
 * showing, so both boxes are kept as fields. The constructor stores the earlier address before
 * initConfigs runs, since initConfigs pre-fills the first box from it.
 */
package com.Dornemex.Express.module.market;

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
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Set;

public class MarketGotAddressSelectDialog extends BaseBottomViewPagerDialog {
    /**
     * 已输入的地址
     */
    private String mInputGotAddr;

    /**
     * Kept as fields so onDone can read them. They are assigned only when initConfigs
     * finds the activity.
     */
    EditText etInput2;
    EditText etInput;

    public MarketGotAddressSelectDialog(FragmentActivity activity, String inputGotAddress) {
        super(activity);
        // Must be assigned before initConfigs, which copies it into the first page's box.
        mInputGotAddr = inputGotAddress;
        initConfigs();
    }

    /**
     * Turns on the done button, whose tap is handled by onDone.
     */
    @Override
    protected boolean isDoneMode() {
        return true;
    }

    @Override
    protected void onDone() {

        if (!etInput2.hasFocus() && !etInput.hasFocus()) {
            bottomSheetDialog.dismiss();
            return;
        }

        String string = null;
        // The page index picks the box: 0 reads the first page and 1 the second; any other index
        // leaves string null, which TextUtils.isEmpty treats as empty.
        if (viewPager.getCurrentItem() == 0) {
            string = etInput.getText().toString().trim().replaceAll("\n", "");
        } else if (viewPager.getCurrentItem() == 1) {
            string = etInput2.getText().toString().trim().replaceAll("\n", "");
        }

        // Empty input shows a toast and keeps the sheet open; only non-blank text dismisses it and
        // reaches the callback.
        if (TextUtils.isEmpty(string)) {
            ToastUtil.toast("您输入的地址为空,请再次输入");
        } else {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.callBack(string);
            }
        }
    }

    private void initConfigs() {

        FragmentActivity mParent = activityRef.get();
        if (mParent == null) {
            return;
        }

        View view = LayoutInflater.from(mParent).inflate(R.layout.fragment_base_goods, null);
        etInput = view.findViewById(R.id.et_extra_things);
        // Both pages use the same hint, prompting for a pickup address when none of the tags fits.
        etInput.setHint("其他,请输入取件地址");
        // The box is pre-filled with the earlier address, and the cursor is placed at its end only
        // for a non-empty value so that null is never measured.
        etInput.setText(mInputGotAddr);
        if (StringUtils.isNotEmpty(mInputGotAddr)) {
            etInput.setSelection(mInputGotAddr.length());
        }
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN of Enter is handled, so one press is not acted on twice;
                // returning true consumes the key, while blank input shows a toast and returns
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    String string = etInput.getText().toString().trim().replaceAll("\n", "");
                    if (!TextUtils.isEmpty(string)) {
                        bottomSheetDialog.dismiss();
                        //响应输入好了，之后的匹配完成之后回调
                        if (callback != null) {
                            callback.callBack(string);
                        }
                        return true;
                    } else {
                        ToastUtil.toast("您输入的地址为空,请再次输入");
                    }
                }
                return false;
            }
        });
        SupportMaxLineFlowLayout defalultFlowLayout = view.findViewById(R.id.flowlayout);
        int tagPadH = DensityUtils.dp2px(28);
        int tagPadV = DensityUtils.dp2px(6);
        int tagHeight = DensityUtils.dp2px(31);
        int tagMagin = DensityUtils.dp2px(14);

        // One params object, 31dp high with 14dp side margins, is shared by every tag on both
        // pages.
        LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                tagHeight);
        tagParam.leftMargin = tagMagin;
        tagParam.rightMargin = tagMagin;

        // A single listener serves every tag; it closes the sheet and then sends the tapped tag's
        // text unchanged.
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

        // The length is read once, but the loop body calls getAddressOptions again on each pass to
        // fetch the label at index i.
        for (int i = 0, len = MarketSpUtils.getInstance().getAddressOptions().length; i < len; i++) {
            TextView tagText = new TextView(mParent);
            tagText.setText(MarketSpUtils.getInstance().getAddressOptions()[i]);
            tagText.setTextColor(ContextCompat.getColor(mParent, R.color.grey_878787));
            tagText.setBackgroundResource(R.drawable.border_corner_selector);
            tagText.setTextSize(14);
            tagText.setClickable(true);
            tagText.setPadding(tagPadH, tagPadV, tagPadH, tagPadV);
            tagText.setLayoutParams(tagParam);
            defalultFlowLayout.addView(tagText);

            tagText.setOnClickListener(clickListener);
        }
        defalultFlowLayout.relayoutToAlign();

        /*------------------------以下是常用的地址-------------------------*/
        Set<String> gotAddressGoodsList = MarketSpUtils.getInstance().getLastGotAddresses();
        View view2 = LayoutInflater.from(mParent).inflate(R.layout.fragment_base_goods, null);
        // Assigned to the field, so onDone reads this second-page box.
        etInput2 = view2.findViewById(R.id.et_extra_things);
        etInput2.setHint("其他,请输入取件地址");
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
                        ToastUtil.toast("您输入的地址为空,请再次输入");
                    }
                }
                return false;
            }
        });
        SupportMaxLineFlowLayout inputFlowLayout = view2.findViewById(R.id.flowlayout);

        for (String goods : gotAddressGoodsList) {
            TextView tagText = new TextView(mParent);
            tagText.setText(goods);
            tagText.setTextColor(ContextCompat.getColor(mParent, R.color.grey_878787));
            tagText.setBackgroundResource(R.drawable.border_corner_selector);
            tagText.setTextSize(14);
            // Recent-address tags are held to one line each, which the default tags are not.
            tagText.setLines(1);
            tagText.setPadding(tagPadH, tagPadV, tagPadH, tagPadV);
            tagText.setLayoutParams(tagParam);
            inputFlowLayout.addView(tagText);

            tagText.setOnClickListener(clickListener);
        }
        inputFlowLayout.relayoutToAlign();
        inputFlowLayout.specifyLines(3);

        // Pages are keyed 0 and then 1 in the order added, and titles always has one entry per
        // appended page; with no recent addresses only the default page is used.
        pageViews = new SparseArray<>();
        if (gotAddressGoodsList.isEmpty()) {
            titles = new String[]{"默认"};
            pageViews.append(pageViews.size(), view);
        } else {
            titles = new String[]{"默认", "个人常用"};
            pageViews.append(pageViews.size(), view);
            pageViews.append(pageViews.size(), view2);

        }
    }
}
