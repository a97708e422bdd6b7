/*
 * Opens the customer-service chat page in WebPageActivity, appending optional query parameters
 * such as a description or a channel to one base URL.
 */
package customerservice;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.Dornemex.Express.module.web.WebPageActivity;

public class CustomerServiceHelper {

    // 客服
    private static final String UDESK_URL = "https://support-chat.example/im_client/?web_plugin_id=YOUR_PLUGIN_ID&group_id=YOUR_GROUP_ID";

    /**
     * Channel tags meant for openChatWithChannel.
     */
    public static final String jggPageChannel = "app_jggPage";// 极光购
    public static final String minePageChannel = "app_minePage";// 我的
    public static final String detailPageChannel = "app_detailPage";// 运单详情


    public static void openChat(Context context) {
        WebPageActivity.start(context, UDESK_URL);
    }

    public static void openChatWithDescription(Context context,String description) {
        // The description is URI-encoded because it is free text placed in a query string; the
        // channel is fixed to the detail-page value.
        WebPageActivity.start(context, UDESK_URL +"&c_cf_dialogueDesc="+Uri.encode(description)+"&channel=app_detailPage");
    }

    public static void openChatWithChannel(Context context, @NonNull String channel) {
        // The channel is appended without encoding, so it should be URL-safe like the constants
        // above.
        WebPageActivity.start(context, UDESK_URL + "&channel=" + channel);
    }

    /**
     * 直接打开聊天页面，备用
     */
    public static void openChatPage(Context context){
        WebPageActivity.start(context, UDESK_URL);
    }
}
