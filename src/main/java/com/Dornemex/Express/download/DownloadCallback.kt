package com.Dornemex.Express.download

import java.io.File

/**
 * 下载过程回调：开始、进度(0-100)、完成(下载好的文件)、出错
 */
interface DownloadCallback {
    fun start()

    fun onProgress(progress: Int)

    fun onComplete(file: File)

    fun error(t: Throwable)
}
