package com.Dornemex.Express.pojo

/**
 * Data of the downloadFile bridge call: the url of the file.
 */
class DownloadData {
    var url: String? = null
}
