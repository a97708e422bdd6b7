/*
 * Agreement screen reported under "openScreen". Agreeing reports, resets the privacy flags and
 * closes. Disagreeing only shows a notice dialog and leaves the screen open. With back blocked,
 * agreeing is the only way this screen closes itself.
 */
package com.Dornemex.Express.module.privacy;

import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.pojo.req.push.ProtocolDataContent;

public class PrivacyProtocolActivity extends BasePrivacyActivity {

    @Override
    void onAgree() {
        ProtocolDataContent data = new ProtocolDataContent();
        data.setVersion(0);
        data.setId("protocol");
        DataReportApi.uploadProtocolData(TAG, data, "openScreen", "agree");
        AppSpUtils.getInstance().resetPrivacyFlags();
        finish();
    }

    @Override
    void onDisagree() {
        // No finish call here, so the user stays on the agreement page after dismissing the
        // dialog.
        DialogUtils.showConfirmDialog(this, "温馨提示",
            "你需要同意速运通《用户协议》与《隐私政策》方可使用本软件",
            "我知道了", null, null);

    }

    @Override
    boolean isExitAllowed() {
        return false;
    }
}
