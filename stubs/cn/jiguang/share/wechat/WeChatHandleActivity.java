/*
 * Stand-in for JiGuang JShare (cn.jiguang.share), not served by any registry here; the QQ/WeChat/Weibo apps and SDKs are absent, so authorisation reports the platform unavailable.
 * WeChatHandleActivity: base of the app's WXEntryActivity, the activity WeChat returns results to; the app's
 * subclass handles the intent itself with the WeChat SDK.
 */
package cn.jiguang.share.wechat;

import android.app.Activity;

public class WeChatHandleActivity extends Activity {
}
