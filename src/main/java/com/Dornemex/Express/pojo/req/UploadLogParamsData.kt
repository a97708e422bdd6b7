package com.Dornemex.Express.pojo.req

/**
 * One log record uploaded to the server: type code (S, C, B, I ...), target (page or request),
 * message and data. Every parameter has a default, so Java callers get a no-argument constructor
 * and setters.
 */
class UploadLogParamsData(
    var type: String? = null,
    var target: String? = null,
    var message: String? = null,
    var data: String? = null
) : java.io.Serializable
