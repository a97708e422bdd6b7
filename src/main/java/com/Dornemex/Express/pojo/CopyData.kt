package com.Dornemex.Express.pojo

/**
 * Data of the copy bridge call: the text to put on the clipboard.
 */
class CopyData {
    var copyStr: String? = null
}
