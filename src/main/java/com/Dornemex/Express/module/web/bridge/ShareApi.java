/*
 * Contract for sharing content described by a ShareBean to social platforms.
 */
package com.Dornemex.Express.module.web.bridge;

import com.Dornemex.Express.module.web.ShareBean;

public interface ShareApi {
    //分享
    void share(ShareBean shareData);

}
