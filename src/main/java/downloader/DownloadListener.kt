/*
 * Receives the events of one download; subclasses must implement every event except blockComplete,
 * which does nothing unless overridden.
 */
package downloader

/**
 * Callbacks of a DownloadTask. All but blockComplete run on the main thread; blockComplete runs on
 * the download thread once the file is in place, before completed.
 */
abstract class DownloadListener {
    /**
     * DownloadTask sends pending once after a 200 response, with soFarBytes 0 and totalBytes taken
     * from the content length, which is -1 when the server sends none.
     */
    abstract fun pending(task: DownloadTask, soFarBytes: Int, totalBytes: Int)

    abstract fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int)

    open fun blockComplete(task: DownloadTask) {}

    abstract fun completed(task: DownloadTask)

    abstract fun paused(task: DownloadTask, soFarBytes: Int, totalBytes: Int)

    abstract fun error(task: DownloadTask, e: Throwable?)

    abstract fun warn(task: DownloadTask)
}
