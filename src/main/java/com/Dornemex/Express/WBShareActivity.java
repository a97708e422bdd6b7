package com.Dornemex.Express;

import com.umeng.socialize.media.WBShareCallBackActivity;

//微博客户端处理分享成功后回调事件的activity
public class WBShareActivity extends WBShareCallBackActivity {
}
