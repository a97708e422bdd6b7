package com.Dornemex.Express.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 下载任务请求封装类
 */
object DownLoadLaunch {
    /**
     * One model is shared by every startDownload() call, so each call adds another observer on the same
     * state.
     */
    private val mDownloadModel = DownloadModel()

    fun startDownload(
        owner: LifecycleOwner,
        url: String,
        fileName: String,
        stateListener: DownloadCallback
    ) {
        mDownloadModel.downloadState().observe(owner) { status ->
            when (status) {
                DownloadState.Loading -> {
                    // The download runs in the owner's lifecycle scope, so it is cancelled with
                    // the owner. start() is reported before it begins.
                    owner.lifecycleScope.launch {
                        stateListener.start()
                        mDownloadModel.download(url, fileName)
                    }
                }
                is DownloadState.Success -> stateListener.onComplete(status.value)
                is DownloadState.Failure -> stateListener.error(status.value)
                is DownloadState.Progress -> stateListener.onProgress(status.value)
            }
        }
    }


}
