/*
 * Implements the module's ShareCallback by showing a toast on success, cancellation or failure.
 * The platform and the error are not used.
 */
package share;

import com.Dornemex.Express.module.jiguang.SharePlatform;
import com.eltara.widgets.toast.ToastUtil;

public class ShareCallback implements com.Dornemex.Express.module.jiguang.ShareCallback {

    @Override
    public void onSuccess(SharePlatform platform) {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onCancel() {
        ToastUtil.show("分享已取消");
    }

    @Override
    public void onError(Throwable t) {
        ToastUtil.show("分享失败");
    }
}
