/*
 * Web page activity that forces a layout with a single bottom button; each subclass supplies the
 * button's text and click action.
 */
package com.Dornemex.Express.module.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 用于显示需要底部按钮的web页面
 */
public abstract class BaseBottomOneMenuWebPageActivity extends WebPageActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the layout forced by setContentView below is already
        // inflated and tv_i_know can be found.
        final TextView tv_i_know = findViewById(R.id.tv_i_know);
        tv_i_know.setText(getBottomButtonText());
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomButtonClick();
            }
        });

    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores the requested id and always inflates the bottom-button layout, so every
        // setContentView call on this activity gets it.
        super.setContentView(R.layout.activity_cancel_principle);
    }


    /**
     * 设置底部按钮文字
     */
    public abstract  String getBottomButtonText();

    /**
     * 底部按钮点击事件
     */
    public abstract void onBottomButtonClick();

}
