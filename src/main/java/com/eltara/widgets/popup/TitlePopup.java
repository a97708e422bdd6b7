/*
 * Shows a list of ActionItems in a PopupWindow placed under an anchor view near the right edge of
 * the screen. addAction and cleanAction change the items and mark the list dirty. show rebuilds
 * the adapter only when the list is dirty, sizes the window to its widest row, places it, and
 * applies the window alpha. Tapping a row dismisses the popup and then passes the item and its
 * position to the listener. On dismiss the window alpha goes back to 1, and subclasses restyle the
 * popup through setupPopu and getAdapter.
 */
package com.eltara.widgets.popup;

import android.app.Activity;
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

import com.eltara.utils.ListViewUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.widgets.R;

import java.util.ArrayList;

/**
 * 快捷操作条目外框
 */
public class TitlePopup extends PopupWindow {

    private static final String TAG = "TitlePopup";
    private LinearLayout llPopu;
    //内容横向边界
    protected int LIST_PADDING = 36;
    /**
     * 显示控件的上下文
     */
    protected Activity mContext;
    /**
     * 事件监听器
     */
    private OnItemOnClickListener mItemOnClickListener;
    /**
     * 快捷操作条目列表
     */
    protected ArrayList<ActionItem> mActionItems;

    protected ListView mListView;

    /**
     * 内容长度是否有变化
     */
    private boolean mIsDirty;
    private int mScreenWidth, mScreenHeight;
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];

    /**
     * With NO_GRAVITY, showAtLocation treats x and y as offsets from the top-left corner.
     */
    private int popupGravity = Gravity.NO_GRAVITY;
    /**
     * Alpha applied through DensityUtils while the popup shows; the default is 0.9.
     */
    private float winodwAlpha = 0.9f;

    /**
     * 构造函数
     *
     * @param context 显示该菜单的上下文
     */
    public TitlePopup(Activity context) {
        this.mContext = context;
        // 初始化变量
        mActionItems = new ArrayList<>();
        // 设置可以获得焦点
        setFocusable(true);
        // 设置弹窗内可点击
        setTouchable(true);
        // 设置弹窗外可点击
        setOutsideTouchable(true);
        mScreenWidth = DensityUtils.getScreenWidth(mContext);
        mScreenHeight = DensityUtils.getScreenHeight(mContext);

        // A background is set together with setOutsideTouchable, because PopupWindow handles
        // outside touches through its background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹窗的布局界面
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.title_popup, null));

        setAnimationStyle(R.style.animation_right_scale);

        // initUI must run after setContentView, since it looks up views in the content view and
        // then calls setupPopu.
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        llPopu = (LinearLayout) getContentView().findViewById(R.id.ll_popu);
        mListView = (ListView) getContentView().findViewById(R.id.title_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mItemOnClickListener != null) {
                    // The item is looked up by position in mActionItems, the same list the adapter
                    // indexes.
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });

        // 为弹窗的关闭事件设置一个监听器
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复窗口透明度
                DensityUtils.setWindowAlpha(mContext, 1f);
            }
        });
        //留一个回调给子类
        setupPopu();
    }

    /**
     * Hook called at the end of initUI, inside the constructor; subclasses override it to restyle
     * the popup.
     */
    protected void setupPopu() {

    }

    public void setPopuContentBg(int resourceId) {
        llPopu.setBackgroundResource(resourceId);
    }


    public void setWindowAlpha(float winodwAlpha) {
        this.winodwAlpha = winodwAlpha;
    }

    /**
     * 显示弹出列表, 默认将它设置在屏幕的右边, 上下左右留有空隙.
     *
     * @param view 依赖的视图
     * @param w    右侧留出的空隙
     */
    public void show(View view, int w) {
        LIST_PADDING = w;
        show(view);
    }

    /**
     * 显示弹出列表, 默认将它设置在屏幕的右边, 上下左右留有空隙.
     *
     * @param view 依赖的视图
     */
    public void show(View view) {
        // The anchor's screen bounds are taken first; only their bottom edge is later used as the
        // popup's y.
        view.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(), mLocation[1] + view.getHeight());

        LogUtils.e(TAG, view.getWidth() + "|" + view.getHeight());
        LogUtils.e(TAG, mRect.toString());

        // 重新设置列表数据
        if (mIsDirty) {
            // The adapter is rebuilt only after addAction or cleanAction has changed the list.
            populateActions();
        }
        //设置宽度适应内容
        int width = ListViewUtils.measureMaxWidth(mListView) + mListView.getPaddingRight() + mListView.getPaddingLeft() + DensityUtils.dp2px(12f);
        // The content is measured with no size limits so that its natural height can become the
        // popup height. The width comes from the widest row plus the list padding and 12dp.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        LogUtils.e(TAG, width + "|" + mListView.getPaddingRight() + "|" + mListView.getPaddingLeft() + "|" + getContentView().getMeasuredWidth() + "|" + getContentView().getMeasuredHeight());
        setWidth(width);
        setHeight(getContentView().getMeasuredHeight());

        // x puts the popup's right edge LIST_PADDING pixels from the screen edge: a screen 1080
        // wide, a popup 300 wide and padding 36 give x 744. y is the anchor's bottom, so the list
        // opens right below it.
        showAtLocation(view, this.popupGravity, mScreenWidth - width - LIST_PADDING, mRect.bottom);
        LogUtils.e(TAG, (mScreenWidth - LIST_PADDING - getWidth() / 2) + "|" + mRect.bottom);
        //当前窗口透明度
        DensityUtils.setWindowAlpha(mContext, winodwAlpha);
    }


    /**
     * 更新列表数据
     */
    private void populateActions() {
        // The flag is cleared here, so later show calls reuse this adapter until the list changes
        // again.
        mIsDirty = false;
        //设置列表显示的adapter
        this.mListView.setAdapter(getAdapter());
    }

    /**
     * 获得适配器
     */
    protected BaseAdapter getAdapter() {
        // The default adapter shows each title on a single line and each icon, and clears the icon
        // for items that have no drawable.
        return new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_pop, parent, false);
                }
                // 文本
                TextView textView = ViewHolder.get(convertView, R.id.txt_title);
                textView.setSingleLine(true);
                ActionItem item = mActionItems.get(position);
                textView.setText(item.mTitle);
                //图标
                if (item.mDrawable != null) {
                    ImageView imageView = ViewHolder.get(convertView, R.id.iv_popu_label);
                    imageView.setImageDrawable(item.mDrawable);
                } else {
                    ImageView imageView = ViewHolder.get(convertView, R.id.iv_popu_label);
                    imageView.setImageDrawable(null);
                }

                return convertView;
            }

            @Override
            public Object getItem(int position) {
                return mActionItems.get(position);
            }

            @Override
            public int getCount() {
                return mActionItems.size();
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };
    }

    /**
     * 列表条目的点击事件监听器
     *
     */
    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    /**
     * 添加快捷操作条目
     */
    public void addAction(ActionItem action) {
        // Null items are ignored and do not mark the list dirty.
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * 清空快捷操作条目
     */
    public void cleanAction() {
        // Clearing a list that is already empty leaves the flag unchanged, so the adapter is not
        // rebuilt.
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    /**
     * 根据位置得到相对应的快捷操作条目
     */
    public ActionItem getAction(int position) {
        if (position < 0 || position >= mActionItems.size()) {
            return null;
        }
        return mActionItems.get(position);
    }

    /**
     * 设置事件监听器
     *
     */
    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

}
