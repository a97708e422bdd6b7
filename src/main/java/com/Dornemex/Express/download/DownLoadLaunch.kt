package com.Dornemex.Express.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 下载任务请求封装类
 */
object DownLoadLaunch {
    /**
     * One model is shared by every create() call, so each call adds another observer on the same
     * state.
     */
    private val mDownloadModel = DownloadModel()

    fun create(
        owner: LifecycleOwner,
        url: String,
        fileName: String,
        stateListener: DownloadStateListener
    ) {
        mDownloadModel.downloadState().observe(owner) { status ->
            when (status) {
                CompanyListEntry.DownloadState.Loading -> {
                    // The download runs in the owner's lifecycle scope, so it is cancelled with
                    // the owner. start() is reported before it begins.
                    owner.lifecycleScope.launch {
                        stateListener.start()
                        mDownloadModel.download(url, fileName)
                    }
                }
                is CompanyListEntry.DownloadState.Success -> stateListener.success(status.value)
                is CompanyListEntry.DownloadState.Failure -> stateListener.error(status.value)
                is CompanyListEntry.DownloadState.Progress -> stateListener.progress(status.value)
            }
        }
    }


}
