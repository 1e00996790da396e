// Stands in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage): the download
// URL is <data.server.url><path, URL-encoded>?alt=media on the local data server; the task fails when the
// server has no such object. The check runs on a background thread; listeners run on the main thread.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path.startsWith("/") ? path.substring(1) : path;
    }

    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                String url = System.getProperty("data.server.url", "http://127.0.0.1:8080/")
                        + URLEncoder.encode(path, "UTF-8").replace("+", "%20") + "?alt=media";
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                int code = connection.getResponseCode();
                connection.disconnect();
                // A missing object fails with FileNotFoundException here, and in the real SDK with
                // a StorageException whose code is ERROR_OBJECT_NOT_FOUND.
                if (code == HttpURLConnection.HTTP_OK) source.setResult(Uri.parse(url));
                else source.setException(new FileNotFoundException("Object does not exist at location: " + path));
            } catch (IOException e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }
}
