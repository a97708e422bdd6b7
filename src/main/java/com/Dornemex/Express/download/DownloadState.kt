package com.Dornemex.Express.download

import java.io.File

/**
 * 下载任务的状态：Loading 等待开始，Progress 进度(0-100)，Success 下载好的文件，Failure 出错原因
 */
sealed class DownloadState {
    object Loading : DownloadState()

    data class Progress(val value: Int) : DownloadState()

    data class Success(val value: File) : DownloadState()

    data class Failure(val value: Throwable) : DownloadState()
}
