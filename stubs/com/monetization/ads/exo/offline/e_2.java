// Stands in for Yandex Mobile Ads' bundled ExoPlayer ProgressiveDownloader (R8 name; not served).
package com.monetization.ads.exo.offline;

public class e_2 {
    public float percentDownloaded;

    /** onProgress: keeps the share downloaded, in percent (-1 when the length is unknown). */
    public static void a(e_2 downloader, long contentLength, long bytesDownloaded, long newBytesDownloaded) {
        downloader.percentDownloaded = contentLength <= 0 ? -1f : bytesDownloaded * 100f / contentLength;
    }
}
