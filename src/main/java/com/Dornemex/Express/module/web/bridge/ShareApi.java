package com.Dornemex.Express.module.web.bridge;

import com.Dornemex.Express.module.web.ShareData;

public interface ShareApi {
    //分享
    void share(ShareData shareData);

}
