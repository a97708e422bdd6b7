/*
 * Starts a file download tied to a LifecycleOwner and relays the download's state changes to a
 * DownloadCallback. A new DownloadModel is observed with the owner. The download itself begins
 * only when that model reports Loading.
 */
package com.Dornemex.Express.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 下载任务请求封装类
 */
object DownLoadLaunch {
    /**
     * Each startDownload() call creates its own model, so its observer sees only that download's
     * state.
     */
    fun startDownload(
        owner: LifecycleOwner,
        url: String,
        fileName: String,
        stateListener: DownloadCallback
    ) {
        val downloadModel = DownloadModel()
        downloadModel.downloadState().observe(owner) { status ->
            when (status) {
                DownloadState.Loading -> {
                    // Runs in the owner's lifecycleScope, so the download coroutine is cancelled
                    // when the owner is destroyed. start() is reported before the transfer begins.
                    owner.lifecycleScope.launch {
                        stateListener.start()
                        downloadModel.download(url, fileName)
                    }
                }
                is DownloadState.Success -> stateListener.onComplete(status.value)
                is DownloadState.Failure -> stateListener.error(status.value)
                is DownloadState.Progress -> stateListener.onProgress(status.value)
            }
        }
    }


}
