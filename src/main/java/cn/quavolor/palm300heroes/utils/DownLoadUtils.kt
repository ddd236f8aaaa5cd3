/*
 * Queues a download with the system DownloadManager and registers a receiver that reacts when it
 * completes.
 */
package cn.quavolor.palm300heroes.utils

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * Downloads [url] with the system's DownloadManager into the public folder [directory] as
 * [fileName]; when it has finished, a toast tells where it was saved.
 */
fun downloadFile(context: Context, url: String, directory: String, fileName: String): Long {
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // The file goes to directory/fileName in public external storage, and the notification stays
    // visible after completion.
    val request = DownloadManager.Request(Uri.parse(url))
        .setDestinationInExternalPublicDir(directory, fileName)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    // The receiver is given the manager and the id enqueue returned before it is registered, so
    // onReceive can look up this download.
    val receiver = DownloadCompleteReceiver()
    receiver.downloadManager = manager
    receiver.directory = directory
    receiver.fileName = fileName
    receiver.downloadId = manager.enqueue(request)
    // Registered on the given context for every completion broadcast. The receiver then checks its
    // own download id, not the broadcast's, and the same id is returned to the caller.
    ContextCompat.registerReceiver(
        context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
    )
    return receiver.downloadId
}
