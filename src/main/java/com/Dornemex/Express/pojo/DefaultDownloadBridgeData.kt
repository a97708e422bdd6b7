package com.Dornemex.Express.pojo

/**
 * Bridge call whose data is the file to download.
 */
class DefaultDownloadBridgeData : BaseBridgeData<DownloadData>()
