/*
 * Dropdown popup that lists PopupItem rows in a ListView just below an anchor view, placed against
 * the right side of the screen. addItem and clearItems only mark the adapter dirty. showAt
 * rebuilds the adapter if needed, sizes the window to its widest row, shows it and sets the
 * activity window alpha to dimAlpha. Dismissing sets that alpha back to 1.0. Subclasses restyle
 * the popup through initViews, which runs during construction, and change the rows through
 * createAdapter. Picking a row dismisses the popup before the listener is told.
 */
package com.eltara.widgets.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltara.util.ListViewUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.widgets.R;

import java.util.ArrayList;

public class ItemPopupWindow extends PopupWindow {

    private static final String TAG = "TitlePopup";
    protected Activity activity;
    /**
     * Gap in pixels between the popup's right edge and the screen's right edge; showAtWithOffset
     * overwrites it for every later show.
     */
    protected int xOffset = 36;//偏移PX值

    /**
     * Read once in the constructor, so showAt keeps using the screen size from construction time.
     */
    private int screenWidth;
    private int screenHeight;
    private Rect anchorRect = new Rect();
    private final int[] anchorLocation = new int[2];
    private int gravity = Gravity.NO_GRAVITY;

    protected ArrayList<PopupItem> items = new ArrayList<PopupItem>();
    /**
     * Set by addItem and clearItems and cleared by updateAdapter. Until the first addItem no
     * adapter is set, and edits made while the popup is showing reach the list only at the next
     * showAt.
     */
    private boolean adapterDirty;
    protected ListView listView;
    private LinearLayout container;

    private float dimAlpha = 0.9f;
    /**
     * Listener for onclick event
     */
    public interface OnItemSelectListener {
        void onItemClick(PopupItem titlePopupItem, int position);
    }

    private OnItemSelectListener itemClickListener;

    public ItemPopupWindow(Activity activity) {
        this.activity = activity;
        setFocusable(true);
        setTouchable(true);
        // Focusable and outside-touchable, so a touch outside the window dismisses it.
        setOutsideTouchable(true);
        screenWidth = DensityUtils.getScreenWidth((Context) this.activity);
        screenHeight = DensityUtils.getScreenHeight(this.activity);
        // Make this window a floating window without background
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = LayoutInflater.from(this.activity)
            .inflate(R.layout.layout_popup_window, null);
        setContentView(layout);
        setAnimationStyle(R.style.PopupAnimation);
        // Runs last because it reads the content view set just above and then calls the initViews
        // hook.
        setupViews();
    }

    private void setupViews() {
        container = getContentView().findViewById(R.id.ll_popup_container);
        listView = getContentView().findViewById(R.id.lv_popup_items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling the listener, so the listener runs with the popup
                // closed and the activity alpha already back at 1.0.
                dismiss();
                // Listener
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position), position);
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setWindowAlpha(activity, 1.0f);
            }
        });
        initViews();
    }

    protected void initViews() {}

    public void setContainerBackground(int resId) {
        container.setBackgroundResource(resId);
    }

    public void setDimAlpha(float dimAlpha) {
        this.dimAlpha = dimAlpha;
    }

    public void showAtWithOffset(View view, int xOffset) {
        this.xOffset = xOffset;
        showAt(view);
    }

    public void showAt(View view) {
        view.getLocationOnScreen(anchorLocation);
        anchorRect.set(anchorLocation[0], anchorLocation[1], anchorLocation[0]
            + view.getWidth(), anchorLocation[1] + view.getHeight());
        LogHelper.logError(TAG,view.getWidth() + "|" + view.getHeight());

        LogHelper.logError(TAG,anchorRect.toString());
        if (adapterDirty)
            updateAdapter();
        // Width is the widest measured row plus the list's left and right padding plus 12 dp;
        // height comes from measuring the whole content with no limits.
        final int MARGIN = DensityUtils.dp2px(12.0f);
        int w = ListViewUtil.measureMaxItemWidth(listView)
                + listView.getPaddingRight() + listView.getPaddingLeft() + MARGIN;
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int h = getContentView().getMeasuredHeight();
        LogHelper.logError(TAG,w + "|" + listView.getPaddingRight() + "|" + listView.getPaddingLeft() + "|" + getContentView().getMeasuredWidth()
                + "|" + getContentView().getMeasuredHeight());


        setWidth(w);
        setHeight(h);
        // With NO_GRAVITY, x and y count from the top left of the screen, so x right-aligns the
        // popup xOffset pixels from the screen edge. For screen width 1080, w 400 and xOffset 36,
        // x is 644; y is the anchor's bottom.
        showAtLocation(view, gravity, screenWidth - w - xOffset,
                anchorRect.bottom);
        LogHelper.logError(TAG,(screenWidth - xOffset - getWidth() / 2)  + "|" + anchorRect.bottom);

        DensityUtils.setWindowAlpha(activity, dimAlpha);
    }

    private void updateAdapter() {
        adapterDirty = false;
        listView.setAdapter(createAdapter());
    }

    /**
     * Default rows show the item text on one line with its icon, clearing the icon for items
     * without one so a recycled row does not keep an old image.
     */
    protected BaseAdapter createAdapter() {
        return new BaseAdapter() {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(
                            R.layout.item_popup, parent, false);
                }
                TextView titleView = ViewHolders.findView(convertView, R.id.tv_popup_title);
                titleView.setSingleLine(true);
                PopupItem item = items.get(position);
                titleView.setText(item.text);
                if (item.icon != null) {
                    ImageView iconView = ViewHolders.findView(convertView,
                            R.id.iv_popup_icon);
                    iconView.setImageDrawable(item.icon);
                } else {
                    ImageView iconView = ViewHolders.findView(convertView,
                            R.id.iv_popup_icon);
                    iconView.setImageDrawable(null);
                }
                return convertView;
            }

        };
    }

    public void addItem(PopupItem popupItem) {
        if (popupItem != null) {
            items.add(popupItem);
            adapterDirty = true;
        }
    }

    /**
     * Marks the adapter dirty only if something was removed, so clearing an empty list does not
     * rebuild the adapter.
     */
    public void clearItems() {
        if (!items.isEmpty()) {
            items.clear();
            adapterDirty = true;
        }
    }

    /**
     * Returns null for any index outside the list instead of throwing.
     */
    public PopupItem getItem3(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Set listener
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

}
