/*
 * Builds a bottom-sheet dialog for picking a pickup address. A default page offers preset address
 * tags plus a text box, and a second page of saved addresses appears when any exist. Every way of
 * choosing ends the same way: the dialog is dismissed and the chosen text goes to the listener
 * held by the base sheet. These ways are pressing Enter in a box, tapping a tag, or the done
 * action. The constructor stores addressText before buildViews runs, because the default box is
 * filled from it. Pages are stored in pageViews in the same order as the view pager index read by
 * onDoneClick.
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
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.util.Set;

/**
 * 地址输入辅助对话框
 */
public class AddressInputDialog extends GoodsBottomSheet {

    /**
     * Text box on the default page, prefilled with the caller's address; onDoneClick reads it when
     * the pager shows page 0.
     */
    EditText addressInput;
    /**
     * Text box on the saved-address page; it starts empty, and onDoneClick reads it when the pager
     * shows page 1.
     */
    EditText personalAddressInput;
    private String addressText;


    public AddressInputDialog(FragmentActivity activity, String addressText) {
        super(activity);
        this.addressText = addressText;
        buildViews();
    }

    /**
     * Always true for this dialog; the done action itself is handled in onDoneClick.
     */
    @Override
    protected boolean isDoneMode() {
        return true;
    }

    @Override
    protected void onDoneClick() {
        // With neither box focused, the done action just closes the sheet and reports nothing to
        // the listener.
        if (!personalAddressInput.hasFocus() && !addressInput.hasFocus()) {
            dialog.dismiss();
            return;
        }
        String textAddress = null;
        // The page index picks the box: 0 is the default page and 1 the saved page. trim removes
        // outer whitespace and replaceAll drops inner newlines, so " A\nB " becomes "AB".
        if (viewPager.getCurrentItem() == 0) {//默认
            textAddress = addressInput.getText().toString().trim().replaceAll("\n", "");
        } else if (viewPager.getCurrentItem() == 1) {//个人常用
            textAddress = personalAddressInput.getText().toString().trim().replaceAll("\n", "");
        }

        // Blank or all-whitespace input only shows a toast and leaves the sheet open for another
        // try.
        if (TextUtils.isEmpty(textAddress)) {
            ToastUtil.show("您输入的地址为空,请再次输入");
        } else {
            dialog.dismiss();
            if (listener != null) {
                listener.callBack(textAddress);//回调调用者设置的地址到界面上
            }
        }
    }

    private void buildViews() {
        // The activity is held behind a reference that may have been cleared; in that case no page
        // is built and the page fields stay unset.
        FragmentActivity activity = this.activity.get();
        if (activity == null){
            return;
        }
        View addressInputPage = LayoutInflater.from(activity).inflate(R.layout.fragment_base_goods, null);
        addressInput = addressInputPage.findViewById(R.id.et_extra_things);
        addressInput.setHint("其他,请输入取件地址");
        addressInput.setText(addressText);
        // Moves the cursor to the end of the prefilled text, only when there is text to place it
        // after.
        if (StringUtils.isNotEmpty(addressText)) {
            addressInput.setSelection(addressText.length());
        }
        addressInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down Enter acts, so the matching key-up is ignored. Non-empty text is
                // sent and the key consumed by returning true; empty text shows a toast and
                // returns false, letting the key pass on to the box.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String goodsText = addressInput.getText().toString().trim().replaceAll("\n", "");
                    if (!TextUtils.isEmpty(goodsText)) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.callBack(goodsText);//回调调用者设置的地址到界面上
                        }
                        return true;
                    } else {
                        ToastUtil.show("您输入的地址为空,请再次输入");
                    }

                }
                return false;
            }
        });
        SupportMaxLineFlowLayout flowLayout = addressInputPage.findViewById(R.id.flowlayout);

        // Tag sizes are given in dp and converted to pixels: padding of 28 horizontally and 6
        // vertically, a height of 31 and side margins of 14.
        int pLeft = DensityUtils.dp2px(28);
        int pTop = DensityUtils.dp2px(6);
        int tagHeight = DensityUtils.dp2px(31);
        int marginLeft = DensityUtils.dp2px(14);

        // This single LayoutParams instance is shared by every tag on both pages, so changing it
        // changes all of them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                tagHeight);
        lp.leftMargin = marginLeft;
        lp.rightMargin = marginLeft;
        // Used by the tags on both pages: the sheet is dismissed first, then the tag's text is
        // sent exactly as shown, without trimming.
        View.OnClickListener onFlowItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v instanceof TextView) {

                    if (listener != null) {
                        listener.callBack(((TextView) v).getText().toString());//回调调用者设置的地址到界面上
                    }
                }
            }
        };
        // Preset addresses come from MarketSpUtils, which is read again on each pass; tags appear
        // in array order and this layout gets no line cap.
        for (int i = 0; i < MarketSpUtils.getInstance().getAddressOptions().length; i++) {//添加指定的常用地址
            View tv = new TextView(activity);
            ((TextView) tv).setText(MarketSpUtils.getInstance().getAddressOptions()[i]);
            ((TextView) tv).setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
            ((TextView) tv).setBackgroundResource(R.drawable.border_corner_selector);
            ((TextView) tv).setTextSize(14);
            tv.setClickable(true);
            tv.setPadding(pLeft, pTop, pLeft, pTop);
            tv.setLayoutParams(lp);
            flowLayout.addView(tv); //新添加一个view
            tv.setOnClickListener(onFlowItemClickListener);
        }
        flowLayout.refresh();


        // Saved addresses: the set's iteration order decides the tag order, and whether the set is
        // empty decides if the second page exists.
        Set<String> personalOptions = MarketSpUtils.getInstance().getLastGotAddresses();
        View personalAddressPage = LayoutInflater.from(activity).inflate(R.layout.fragment_base_goods, null);
        personalAddressInput = personalAddressPage.findViewById(R.id.et_extra_things);
        personalAddressInput.setHint("其他,请输入取件地址");
        personalAddressInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String goodsText = personalAddressInput.getText().toString().trim().replaceAll("\n", "");
                    if (!TextUtils.isEmpty(goodsText)) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.callBack(goodsText);//回调调用者设置的地址到界面上
                        }
                        return true;
                    } else {
                        ToastUtil.show("您输入的地址为空,请再次输入");
                    }

                }
                return false;
            }
        });
        SupportMaxLineFlowLayout flowLayoutPerson = personalAddressPage.findViewById(R.id.flowlayout);
        for (String address : personalOptions) {
            View tv = new TextView(activity);
            ((TextView) tv).setText(address);
            ((TextView) tv).setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
            ((TextView) tv).setBackgroundResource(R.drawable.border_corner_selector);
            ((TextView) tv).setTextSize(14);
            ((TextView) tv).setLines(1);
            tv.setPadding(pLeft, pTop, pLeft, pTop);
            tv.setLayoutParams(lp);
            flowLayoutPerson.addView(tv); //新添加一个view
            tv.setOnClickListener(onFlowItemClickListener);
        }
        flowLayoutPerson.refresh();
        // Saved-address tags are single-line, and this layout is capped at three lines after it
        // has been refreshed.
        flowLayoutPerson.setMaxLine(3);


        // Keys are appended as 0 and then 1, keeping the pages in step with pageTitles and with
        // the pager index used in onDoneClick.
        pageViews = new SparseArray<>();

        // With no saved addresses only the default page exists, so the pager can only sit at index
        // 0.
        if (personalOptions.isEmpty()) {//用户常用地址为空不显示常用标签页
            pageTitles = new String[]{"默认"};
            pageViews.append(pageViews.size(), addressInputPage);
        } else {
            pageTitles = new String[]{"默认", "个人常用"};
            pageViews.append(pageViews.size(), addressInputPage);
            pageViews.append(pageViews.size(), personalAddressPage);
        }
    }
}
