package com.Dornemex.Express.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.Dornemex.Express.ExpressApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * 下载文件到应用的下载目录(外部私有目录，不可用时为缓存目录)，通过 downloadState 报告状态。
 * 每次 downloadState() 开始一个新任务，初始状态为 Loading。
 */
class DownloadModel {

    private val client = OkHttpClient()
    private var state = MutableLiveData<DownloadState>()

    fun downloadState(): LiveData<DownloadState> {
        state = MutableLiveData<DownloadState>(DownloadState.Loading)
        return state
    }

    suspend fun download(url: String, fileName: String) {
        val target = state
        try {
            val file = withContext(Dispatchers.IO) {
                val context = ExpressApplication.getAppContext()
                val dir = context.getExternalFilesDir("download") ?: File(context.cacheDir, "download")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName)
                val request = Request.Builder().url(url).build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("下载失败：HTTP ${response.code}")
                    }
                    val body = response.body ?: throw IOException("下载失败：无内容")
                    val total = body.contentLength()
                    var done = 0L
                    var lastProgress = -1
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8 * 1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                done += read
                                if (total > 0) {
                                    val progress = (done * 100 / total).toInt()
                                    if (progress != lastProgress) {
                                        lastProgress = progress
                                        target.postValue(DownloadState.Progress(progress))
                                    }
                                }
                            }
                        }
                    }
                }
                file
            }
            target.value = DownloadState.Success(file)
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            target.value = DownloadState.Failure(t)
        }
    }
}
