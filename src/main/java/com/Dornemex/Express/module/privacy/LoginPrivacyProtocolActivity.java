/*
 * Login variant of the agreement screen. Agreeing posts an enabled state of true on the default
 * EventBus, reports "agree" under "login", resets the privacy flags and closes. Disagreeing posts
 * false, reports "disagree" and closes without touching the flags. The back key is ignored.
 */
package com.Dornemex.Express.module.privacy;

import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.model.EnabledStateBean;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.pojo.req.push.ProtocolDataContent;

import org.greenrobot.eventbus.EventBus;

public class LoginPrivacyProtocolActivity extends BasePrivacyActivity {

    @Override
    void onAgree() {
        EventBus.getDefault().post(new EnabledStateBean(true));
        ProtocolDataContent data = new ProtocolDataContent();
        data.setVersion(0);
        data.setId("protocol");
        DataReportApi.uploadProtocolData(TAG, data, "login", "agree");
        // Only the agree path resets the stored privacy flags.
        AppSpUtils.getInstance().resetPrivacyFlags();
        finish();
    }

    @Override
    void onDisagree() {
        EventBus.getDefault().post(new EnabledStateBean(false));
        ProtocolDataContent data = new ProtocolDataContent();
        data.setVersion(0);
        data.setId("protocol");
        DataReportApi.uploadProtocolData(TAG, data, "login", "disagree");
        finish();

    }

    @Override
    boolean isExitAllowed() {
        return false;
    }
}
