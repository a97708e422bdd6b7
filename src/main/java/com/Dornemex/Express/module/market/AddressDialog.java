/*
 * Builds a two-page bottom-sheet picker for a pickup address and reports the chosen text through
 * the inherited callback. The constructor stores the initial address and then runs initViews.
 * initViews fills a "default" page with preset options read from MarketSpCache and a second page
 * with the recent-address set; the second page is added only when that set is non-empty. An entry
 * is submitted in one of three ways: by tapping a chip, by pressing Enter in either page's input,
 * or through onDone. Each of these dismisses bottomSheetDialog before invoking the callback.
 */
package com.Dornemex.Express.module.market;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Set;

import com.eltara.util.screen.DensityUtils;
import app.util.StringUtils;

/**
 * 取件地址
 */
public class AddressDialog extends BaseBottomViewPagerDialog {

    /**
     * Prefilled into the first page's input only; the history page's input always starts empty.
     */
    private String initialAddress;
    /**
     * Both inputs are kept as fields because onDone reads them after initViews has finished.
     */
    EditText addressInput;
    EditText historyAddressInput;

    public AddressDialog(FragmentActivity context,String initialAddress) {
        super(context);
        // Must be assigned before initViews runs, since initViews reads it to prefill the input.
        this.initialAddress = initialAddress;
        initViews();
    }

    private void initViews() {
        // If the activity reference has been cleared, nothing is built, and the inputs, pageViews
        // and titles stay unset.
        final FragmentActivity activity = activityRef.get();
        if (activity == null)
            return;

        View content = LayoutInflater.from(activity).inflate(R.layout.fragment_base_goods, null);
        addressInput = content.findViewById(R.id.et_extra_things);
        addressInput.setHint("其他,请输入取件地址");

        addressInput.setText(initialAddress);
        if (StringUtils.notBlank(initialAddress)) {
            // Places the cursor after the last character, so a prefilled "B2" gets its cursor at
            // index 2.
            addressInput.setSelection(initialAddress.length());
        }

        addressInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter is handled, so one key press submits once rather than
                // again on ACTION_UP; every other key returns false and reaches the EditText
                // normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Trimming removes outer whitespace, and replaceAll then removes inner
                    // newlines, so " B2\n3 " becomes "B23"; an input made only of spaces becomes
                    // empty and only shows the toast.
                    String label = addressInput.getText().toString().trim().replaceAll("\n", "");
                    if (!TextUtils.isEmpty(label)) {
                        bottomSheetDialog.dismiss();
                        if (callback != null)
                            callback.callBack(label);
                        return true;
                    } else {
                        ToastUtil.show("您输入的地址为空,请再次输入");
                    }
                }
                return false;
            }
        });

        SupportMaxLineFlowLayout flowLayout = content.findViewById(R.id.flowlayout);
        // Sizes are converted from dp to pixels once here and reused for the chips on both pages.
        int padding = DensityUtils.dp2px(28);
        int paddingTopBottom = DensityUtils.dp2px(6);
        int viewHeight = DensityUtils.dp2px(31);
        int margin = DensityUtils.dp2px(14);

        // This single LayoutParams instance is set on every chip of both pages.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

        View.OnClickListener chipOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the type check, so a click on a view that is not a
                // TextView closes it without calling the callback.
                bottomSheetDialog.dismiss();
                if (v instanceof TextView) {
                    if (callback != null)
                        callback.callBack(((TextView) v).getText().toString());
                }
            }
        };
        // The options array is fetched from the cache again on every iteration and once more
        // inside the body.
        for (int i = 0; i < MarketSpCache.getInstance().getSentAddressOptions().length; i++) {
            TextView textView = new TextView(activity);
            textView.setText(MarketSpCache.getInstance().getSentAddressOptions()[i]);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
            textView.setBackgroundResource(R.drawable.border_corner_selector);
            textView.setTextSize(14);
            textView.setClickable(true);
            textView.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
            textView.setLayoutParams(layoutParams);

            flowLayout.addView(textView);

            textView.setOnClickListener(chipOnClick);
        }
        // Called once after all chips are added, so the alignment pass covers the whole set.
        flowLayout.relayoutToAlign();

        Set<String> recentSentAddressSet = MarketSpCache.getInstance().getRecentAddressSet();
        View content2 = LayoutInflater.from(activity).inflate(R.layout.fragment_base_goods, null);
        historyAddressInput = content2.findViewById(R.id.et_extra_things);
        historyAddressInput.setHint("其他,请输入取件地址");
        historyAddressInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String label = historyAddressInput.getText().toString().trim().replaceAll("\n", "");
                    if (!TextUtils.isEmpty(label)) {
                        bottomSheetDialog.dismiss();
                        if (callback != null)
                            callback.callBack(label);
                        return true;
                    } else {
                        ToastUtil.show("您输入的地址为空,请再次输入");
                    }
                }
                return false;
            }
        });

        SupportMaxLineFlowLayout flowLayout2 = content2.findViewById(R.id.flowlayout);
        for (String item : recentSentAddressSet) {
            TextView textView = new TextView(activity);
            textView.setText(item);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
            textView.setBackgroundResource(R.drawable.border_corner_selector);
            textView.setTextSize(14);
            // History chips are forced to a single line, while preset chips on the first page can
            // wrap.
            textView.setLines(1);
            textView.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
            textView.setLayoutParams(layoutParams);

            flowLayout2.addView(textView);

            textView.setOnClickListener(chipOnClick);
        }
        flowLayout2.relayoutToAlign();
        // Only the history page is given a line count, 3 here, after its alignment pass.
        flowLayout2.specifyLines(3);

        pageViews = new SparseArray<>();
        // Keys come from pageViews.size(), so pages get indices 0 and 1 in append order, and
        // titles always has as many entries as there are pages.
        if (recentSentAddressSet.isEmpty()){
            titles = new String[]{"默认"};
            pageViews.append(pageViews.size(),content);
        }else {
            titles = new String[]{"默认","个人常用"};
            pageViews.append(pageViews.size(),content);
            pageViews.append(pageViews.size(),content2);
        }
    }

    @Override
    protected boolean isDoneMode() {
        // Returns true unconditionally, which makes the base dialog use the done path that calls
        // onDone.
        return true;
    }

    @Override
    protected void onDone() {
        // If neither input has focus, done just closes the sheet and no callback is made.
        if (!historyAddressInput.hasFocus() && !addressInput.hasFocus()){
            bottomSheetDialog.dismiss();
        }else {
            String label = null;
            // Page 0 maps to the first input and page 1 to the history input; any other index
            // leaves label null, which TextUtils.isEmpty treats as empty, so only the toast is
            // shown.
            if (viewPager.getCurrentItem() == 0){
                label = addressInput.getText().toString().trim().replaceAll("\n", "");
            }else if (viewPager.getCurrentItem() == 1){
                label = historyAddressInput.getText().toString().trim().replaceAll("\n", "");
            }
            if (!TextUtils.isEmpty(label)) {
                bottomSheetDialog.dismiss();
                if (callback != null)
                    callback.callBack(label);
            } else {
                ToastUtil.show("您输入的地址为空,请再次输入");
            }
        }
    }
}
