/*
 * Web page activity opened with a URL extra that uses the bottom-button layout, where the button
 * simply closes the page.
 */
package com.Dornemex.Express.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

public class CancelPrincipleWebPageActivity extends WebPageActivity {



    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CancelPrincipleWebPageActivity.class);
        // Passes the URL under the "url" key of the intent.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, when the layout forced by setContentView below is
        // already inflated.
        final TextView tv_i_know = findViewById(R.id.tv_i_know);
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores the requested id and always inflates the bottom-button layout, as
        // BaseBottomOneMenuWebPageActivity does, but with a fixed close action.
        super.setContentView(R.layout.activity_cancel_principle);
    }
}
