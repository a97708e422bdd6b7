/*
 * Shows a protocol page for a result: the bottom button "阅读并同意" sets RESULT_OK and closes, so the
 * caller's onActivityResult for its requestCode learns that the user agreed. Leaving any other way
 * sets no OK result.
 */
package com.Dornemex.Express.module.web;

import android.app.Activity;
import android.content.Intent;

public class ValisProtocolWeb extends BaseBottomOneMenuWebPageActivity {
    public static void startForResult(Activity context, String url, int requestCode) {
        Intent intent = new Intent(context, ValisProtocolWeb.class);
        intent.putExtra("url", url);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBottomButtonClick() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public String getBottomButtonText() {
        return "阅读并同意";
    }

}
