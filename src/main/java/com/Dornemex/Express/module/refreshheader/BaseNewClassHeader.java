/*
 * Implements a pull-to-refresh header view for SmartRefreshLayout that shows a GIF and a tip line,
 * and leaves the GIF resource, text colour and background colour to subclasses through three
 * abstract getters. Each constructor reads the XML attributes first and only then inflates the
 * layout, because inflation picks its fallback text colour from those attributes. After that the
 * layout drives the view: onInitialized hands over the kernel used to paint the background,
 * onStateChanged swaps the prompt and pauses or plays the GIF, and onFinish shows the result text.
 * The gifDrawable field is shared across these callbacks, so each state handler acts on the most
 * recently found GIF.
 */
package com.Dornemex.Express.module.refreshheader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 功能描述：基类刷新头部View
 */
public abstract class BaseNewClassHeader extends RelativeLayout implements RefreshHeader {
    private TextView tipsText;
    private GifImageView gifImageView;
    /**
     * Null until a GIF drawable is found in the image view; every handler checks it for null
     * before seeking or starting.
     */
    private GifDrawable gifDrawable;
    /**
     * Fallback image used when getGifDrawableId returns 0; it comes from XML or defaults to
     * header_loading_new.
     */
    private int loadingDrawableRes;
    /**
     * Only changes the text shown while refreshing; it is set through setHasTowLevelHeader.
     */
    private boolean hasTwoLevelHeader;
    /**
     * Background colour handed to the kernel; it starts as the XML value or, when that reads as
     * -1, as the subclass background colour.
     */
    private int primaryColor;
    /**
     * Used only when getRefreshTextColor returns 0; it defaults to white.
     */
    private int defaultTextColor;
    /**
     * Null until onInitialized runs, so setPrimaryColors can only store a colour until then.
     */
    private RefreshKernel refreshKernel;


    /**
     * 刷新头部View-获取动画Gif资源
     */
    public abstract int getGifDrawableId();

    /**
     * 刷新头部View-获取文本颜色值
     */
    public abstract int getRefreshTextColor();

    /**
     * 刷新头部View-获取头部背景色
     */
    public abstract int getBackgroundColor();

    /**
     * The abstract getters are called from here, before any subclass constructor body runs, so
     * subclass implementations must not depend on their own instance fields.
     */
    public BaseNewClassHeader(Context context) {
        super(context);
        initAttributes(null);
        initView(context);
    }

    public BaseNewClassHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        initView(context);
    }

    public BaseNewClassHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initView(context);
    }

    /**
     * Inflates the layout into this view and, when the image from XML is already a GIF, parks it
     * stopped at position 70, so a still frame shows until refreshing starts.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.home_refesh_header,this);
        tipsText = findViewById(R.id.tv_message_tips);
        gifImageView = findViewById(R.id.iv_refresh_img);
        Drawable drawableLeft = gifImageView.getDrawable();
        if (drawableLeft instanceof GifDrawable) {
            gifDrawable = (GifDrawable) drawableLeft;
            gifDrawable.seekTo(70);
            gifDrawable.stop();
        }
        gifImageView.setFreezesAnimation(false);
        // A subclass that returns 0 falls back to defaultTextColor from the XML attributes.
        if (getRefreshTextColor()!=0){
            tipsText.setTextColor(getRefreshTextColor());
        }else{
            tipsText.setTextColor(defaultTextColor);
        }
    }

    /**
     * Must run before initView, which reads defaultTextColor; the TypedArray is recycled once the
     * three values are copied into fields.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.u);
        primaryColor = ta.getColor(R.styleable.u_u_primaryColor, -1);
        if (primaryColor == -1) {
            primaryColor = getBackgroundColor();
        }
        loadingDrawableRes = ta.getResourceId(R.styleable.u_u_loadingDrawableRes, R.drawable.header_loading_new);
        defaultTextColor = ta.getColor(R.styleable.u_u_defaultTextColor, AppContext.getColor(R.color.white));
        ta.recycle();
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // 开始刷新回调
    }

    /**
     * Shows the success or failure text. The 500 returned is the delay in milliseconds before the
     * layout closes the header, which keeps that text visible.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            tipsText.setText("刷新完成");
        } else {
            tipsText.setText("刷新失败");
        }
        return 500;
    }


    /**
     * A typical pull: pulling shows the pull prompt over a frozen frame, passing the trigger point
     * shows the release prompt, letting go plays the GIF with the refreshing text, and
     * RefreshFinish freezes it again while the text from onFinish stays.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // The resource is reloaded each time the header goes back to the idle or pull
                // state; a subclass id of 0 falls back to loadingDrawableRes.
                gifImageView.setImageResource(getGifDrawableId() != 0 ? getGifDrawableId() : loadingDrawableRes);

                Drawable drawableLeft = gifImageView.getDrawable();
                if (drawableLeft instanceof GifDrawable) {
                    gifDrawable = (GifDrawable) drawableLeft;
                }
                if (gifDrawable != null) {
                    gifDrawable.seekTo(70);
                    gifDrawable.stop();
                }

                tipsText.setText("下拉刷新");
                break;


            case Refreshing:
                if (gifDrawable != null) {
                    gifDrawable.start();
                }
                // When the two-level flag is set, the refreshing text hints that a longer pull
                // brings something more.
                tipsText.setText(hasTwoLevelHeader ? "刷新中，下次拉长点有惊喜" : "刷新中");
                break;


            case ReleaseToRefresh:
                if (gifDrawable != null) {
                    gifDrawable.seekTo(70);
                    gifDrawable.stop();
                }
                tipsText.setText("松开刷新");
                break;


            case RefreshFinish:
                if (gifDrawable != null) {
                    gifDrawable.seekTo(70);
                    gifDrawable.stop();
                }
                break;
        }
    }


    /**
     * Translate moves the header down together with the content.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // 可以移动
        return SpinnerStyle.Translate;
    }


    /**
     * Colour of the refresh tip text, for pages whose header sits on a coloured background.
     */
    public void setRefreshTextColor(int color) {
        tipsText.setTextColor(color);
    }

    /**
     * Only colors[0] is used. If no kernel exists yet, the colour is stored and onInitialized
     * paints it later.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        primaryColor = colors[0];
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(this, colors[0]);
        }
    }

    /**
     * Keeps the kernel for later setPrimaryColors calls and paints the current background colour
     * right away.
     */
    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int maxDragHeight) {
        this.refreshKernel = refreshKernel;
        refreshKernel.requestDrawBackgroundFor(this,primaryColor);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }


    /**
     * The flag is read only when the Refreshing state begins, so it must be set before then.
     */
    public void setHasTowLevelHeader(boolean hasTowLevelHeader) {
        this.hasTwoLevelHeader = hasTowLevelHeader;
    }




    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

}
