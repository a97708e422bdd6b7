package com.Dornemex.Express.interfaces;

import android.widget.TextView;

/**
 * TextView 回调接口
 * <p>
 * 传入一个 TextView 和三个文本值
 */
public interface TextViewCallback {
    /**
     * @param textView    目标 TextView 控件
     * @param label1      第一个文本
     * @param value1      第二个文本
     * @param value2      第三个文本
     */
    void onTextBound(TextView textView, String label1, String value1, String value2);
}
