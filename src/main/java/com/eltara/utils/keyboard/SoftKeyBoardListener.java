/*
 * Detects the soft keyboard appearing and disappearing by watching how the visible height of an
 * activity's decor view changes on each global layout pass. setListener builds an instance, which
 * registers a layout listener on the decor view and an attach-state listener that unregisters it
 * and drops the callback once the view leaves its window. The first layout pass only records a
 * baseline height. Later passes report a shrink of more than 200 pixels as a show and a growth of
 * more than 200 as a hide, then move the baseline.
 */
package com.eltara.utils.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

public class SoftKeyBoardListener {
    private View rootView;//activity的根视图
    private int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;//软键盘状态变化回调接口
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener=()->{
        Rect r = new Rect();
        //获取当前界面可视部分
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        //首次回调时仅记录初始显示高度
        if(rootViewVisibleHeight==0){
            rootViewVisibleHeight=visibleHeight;
            return;
        }
        //根视图显示高度没有变化,可以看作软键盘显示掉层没有改变
        if(rootViewVisibleHeight==visibleHeight){
            return;
        }
        //根视图显示变化了 可能被键盘遮挡部分或根视图变小了,原本的根视图显示高度-变化后的根视图显示高度>200 则可以看作软键盘显示了
        if(rootViewVisibleHeight-visibleHeight>200){
            if(onSoftKeyBoardChangeListener!=null){
                onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight-visibleHeight);
            }
            rootViewVisibleHeight=visibleHeight;
            return;
        }
        //根视图显示变化了 可能被键盘遮挡部分或根视图变大了,变化后的根视图显示高度-原本的根视图显示高度>200 则可以看作软键盘隐藏了
        if(visibleHeight-rootViewVisibleHeight>200){
            if(onSoftKeyBoardChangeListener!=null){
                onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight-rootViewVisibleHeight);
            }
            rootViewVisibleHeight=visibleHeight;
        }
    };

    /**
     * 设置键盘显示隐藏的监听
     * @param onSoftKeyBoardChangeListener 回调
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    private SoftKeyBoardListener(FragmentActivity activity) {
        //获取activity的根视图
        rootView =activity.getWindow().getDecorView();
        //根视图脱离窗口时移除布局监听并释放回调
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                onSoftKeyBoardChangeListener = null;
            }
        });
        //监听根视图的视图树,当根视图的布局发生改变时,调用onGlobalLayoutListener方法
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * The created instance is not stored, but it stays reachable because the listeners registered
     * on the decor view refer to it.
     */
    public static void setListener(FragmentActivity activity,OnSoftKeyBoardChangeListener listener){
        SoftKeyBoardListener softKeyBoardListener=new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener{
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }

}
