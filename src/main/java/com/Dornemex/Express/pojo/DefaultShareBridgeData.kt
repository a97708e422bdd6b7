package com.Dornemex.Express.pojo

import com.Dornemex.Express.module.web.ShareBean

/**
 * Bridge call whose data is what to share.
 */
class DefaultShareBridgeData : BaseBridgeData<ShareBean>()
