/*
 * Builds a two-page bottom-sheet picker for goods text and reports the choice through the
 * inherited callback. One constructor reads the preset options and history from MarketSpCache, and
 * the other takes both from the caller; both store them before calling initViews. The first page
 * shows an underlined link that opens a web page, an input prefilled with the initial text, and
 * preset chips. The second page holds history chips and an empty input. Tapping a chip or pressing
 * Enter dismisses the sheet and then passes the text on. This class does not override onDone, so
 * Enter and chip taps are its only submit paths.
 */
package com.Dornemex.Express.module.market;

import android.graphics.Paint;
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
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Set;

import com.eltara.util.screen.DensityUtils;
import app.util.StringUtils;

/**
 * 物品
 */
public class ExtraThingsDialog extends BaseBottomViewPagerDialog {

    /**
     * Must be non-null, because initViews iterates it and calls isEmpty to decide whether the
     * history page exists.
     */
    private Set<String> historyItems;
    private String initialText;
    /**
     * Must be non-null, because its length drives the preset-chip loop; the chips appear in array
     * order.
     */
    private String[] items;

    public ExtraThingsDialog(FragmentActivity context, String initialText) {
        super(context);
        this.initialText = initialText;
        items = MarketSpCache.getInstance().getGoodsTypeOptions();
        historyItems = MarketSpCache.getInstance().getRecentGoodsSet();
        // Runs last because it reads initialText, items and historyItems.
        initViews();
    }
    /**
     * Stores the caller's array and set references as given instead of reading them from the
     * cache.
     */
    public ExtraThingsDialog(FragmentActivity context, String initialText,String[] items,Set<String> historyItems) {
        super(context);
        this.initialText = initialText;
        this.items = items;
        this.historyItems = historyItems;
        initViews();
    }

    /**
     * Builds two pages from the same layout: fixed options and personal history. If the activity
     * is gone, it returns before pageViews and titles are set.
     */
    private void initViews() {
        final FragmentActivity activity = activityRef.get();
        if (activity == null)
            return;

        View content = LayoutInflater.from(activity).inflate(R.layout.fragment_base_goods, null);
        final EditText extraEdit = content.findViewById(R.id.et_extra_things);

        final TextView notSupport = content.findViewById(R.id.tv_something_not_express);
        // This label is hidden by default in the shared layout and is shown only on this dialog's
        // first page.
        notSupport.setVisibility(View.VISIBLE);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // turned back on in the next line.
        notSupport.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        notSupport.getPaint().setAntiAlias(true);
        notSupport.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Uses the activity captured above, so the page opens from the activity that built
                // the dialog.
                WebPageActivity.start(activity,"https://m.app.example/help/contraband.html");
            }
        });

        extraEdit.setText(initialText);
        if (StringUtils.notBlank(initialText)) {
            // Moves the cursor to the end of any prefilled text; for example, "book" puts it at
            // index 4.
            extraEdit.setSelection(initialText.length());
        }

        extraEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the key-down of Enter, so each press submits once; other keys
                // return false and reach the EditText.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Trimming followed by newline removal turns " pen\n " into "pen"; text made
                    // only of whitespace becomes empty and triggers the toast instead.
                    String label = extraEdit.getText().toString().trim().replaceAll("\n", "");
                    if (!TextUtils.isEmpty(label)) {
                        bottomSheetDialog.dismiss();
                        if (callback != null)
                            callback.callBack(label);
                        return true;
                    } else {
                        ToastUtil.show("您输入的物品为空,请再次输入");
                    }
                }
                return false;
            }
        });

        SupportMaxLineFlowLayout flowLayout = content.findViewById(R.id.flowlayout);
        int padding = DensityUtils.dp2px(28);
        int paddingTopBottom = DensityUtils.dp2px(6);
        int viewHeight = DensityUtils.dp2px(31);
        int margin = DensityUtils.dp2px(14);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

        // Dismisses before the type check, so a non-TextView click only closes the sheet; a chip
        // passes its displayed text to the callback.
        View.OnClickListener chipOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (v instanceof TextView) {
                    if (callback != null)
                        callback.callBack(((TextView) v).getText().toString());
                }
            }
        };

        for (int i = 0; i < items.length; i++) {
            TextView textView = new TextView(activity);
            textView.setText(items[i]);
            // Each preset chip gets the same colour, background, size, padding and shared
            // LayoutParams as the history chips.
            textView.setTextColor(ContextCompat.getColor(activity, com.Dornemex.Express.R.color.grey_878787));
            textView.setBackgroundResource(R.drawable.border_corner_selector);
            textView.setTextSize(14);
            textView.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
            textView.setLayoutParams(layoutParams);

            flowLayout.addView(textView);

            textView.setOnClickListener(chipOnClick);
        }
        // Alignment runs once, after every preset chip has been added.
        flowLayout.relayoutToAlign();

        View content2 = LayoutInflater.from(activity).inflate(R.layout.fragment_base_goods, null);
        final EditText extraEdit2 = content2.findViewById(R.id.et_extra_things);
        // Unlike the first page's input, this one gets neither a hint nor initial text, but it
        // uses the same Enter rule.
        extraEdit2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String label = extraEdit2.getText().toString().trim().replaceAll("\n", "");
                    if (!TextUtils.isEmpty(label)) {
                        bottomSheetDialog.dismiss();
                        if (callback != null)
                            callback.callBack(label);
                        return true;
                    } else {
                        ToastUtil.show("您输入的物品为空,请再次输入");
                    }
                }
                return false;
            }
        });

        SupportMaxLineFlowLayout flowLayout2 = content2.findViewById(R.id.flowlayout);
        for (String item : historyItems) {
            TextView textView = new TextView(activity);
            textView.setText(item);
            textView.setTextColor(ContextCompat.getColor(activity, com.Dornemex.Express.R.color.grey_878787));
            textView.setBackgroundResource(R.drawable.border_corner_selector);
            textView.setTextSize(14);
            // History chips are limited to one line of text, while preset chips can wrap.
            textView.setLines(1);
            textView.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
            textView.setLayoutParams(layoutParams);

            flowLayout2.addView(textView);

            textView.setOnClickListener(chipOnClick);
        }
        flowLayout2.relayoutToAlign();
        // Only the history flow gets a line count, 3 here, applied after alignment.
        flowLayout2.specifyLines(3);

        pageViews = new SparseArray<>();
        // An empty history gives a single page and a single title; otherwise the pages are
        // appended at keys 0 and 1 to match the two titles.
        if (historyItems.isEmpty()){
            titles = new String[]{"默认"};
            pageViews.append(pageViews.size(),content);
        }else {
            titles = new String[]{"默认","个人常用"};
            pageViews.append(pageViews.size(),content);
            pageViews.append(pageViews.size(),content2);
        }
    }

}
