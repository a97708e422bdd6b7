/*
 * Mall entry screen that draws under a transparent status bar and sizes a spacer view to the
 * status bar height. It then asks the server through isEnableUpdate which page to show. A true
 * result puts IntegralMallFragment in content_frame. A false result puts AppUpdateFragment there.
 * A failed request falls back to IntegralMallFragment. The request is tagged with TAG, so
 * onDestroy can cancel it through RxHttpManager.
 */
package com.Dornemex.Express.module.mall;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.mall.entry.AppUpdateFragment;
import com.Dornemex.Express.module.mall.entry.IntegralMallFragment;
import com.eltara.util.screen.DensityUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

public class MallCenterActivity extends BaseFragmentActivity {
    /**
     * Used both as the request tag returned by setTag and as the cancel key in onDestroy, so the
     * two always match.
     */
    private static final String TAG = "MallCenterActivity";
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_center);
        // Runs before initStatusBar: the layout extends under the status bar first, and the spacer
        // view then fills that area.
        setTransparentStatusBar(this);
        initStatusBar();
        checkMallEnabled();
    }

    private void initStatusBar() {
        statusBarView = findViewById(R.id.view_status_bar_height);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // The height is changed on the existing LayoutParams during onCreate, before the first
        // layout pass, so the new value is used without calling setLayoutParams.
        layoutParams.height = DensityUtils.getStatusBarHeight(this);
    }

    /**
     * 请求 isEnableUpdate 接口，根据返回结果决定显示哪个页面
     */
    private void checkMallEnabled() {
        RxMartinHttp.createApi(MallApi.class)
                .isEnableUpdate("1")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Boolean> result) {
                        handleResult(result);
                    }

                    // Any request failure shows the integral mall page, the same result as a true
                    // response.
                    @Override
                    protected void onError(String errorMsg) {
                        // 请求失败，显示默认页面
                        showMallContent(false);
                    }

                    protected void handleResult(BaseDataResult<Boolean> result) {
                        // The server flag is inverted: data true calls showMallContent(false) and
                        // shows IntegralMallFragment, while data false shows AppUpdateFragment.
                        showMallContent(!result.getData().booleanValue());
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }
                });
    }

    /**
     * Each call replaces whatever is in content_frame: true shows AppUpdateFragment, false shows
     * IntegralMallFragment.
     */
    private void showMallContent(boolean updateDisabled) {
        if (updateDisabled) {
            FragmentNavigator.replaceFragment(
                    getSupportFragmentManager(),
                    R.id.content_frame,
                    new AppUpdateFragment(),
                    false
            );
        } else {
            FragmentNavigator.replaceFragment(
                    getSupportFragmentManager(),
                    R.id.content_frame,
                    new IntegralMallFragment(),
                    false
            );
        }
    }

    // 全透状态栏
    private void setTransparentStatusBar(Activity activity) {
        // From Lollipop on, the layout goes fullscreen behind a transparent bar. KitKat uses the
        // translucent status flag instead. Older versions leave the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // setStatusBarColor only takes effect while the window draws the system bar
                // backgrounds, so this flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with TAG, including the pending isEnableUpdate check, before
        // the activity is torn down.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
