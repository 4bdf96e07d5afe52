/*
 * Stand-in for the file download request of the Volley build the app used (Volley 1.2.1, which is
 * served, has none): GETs the url, writes the body to the target path and reports the bytes
 * loaded to its LoadingListener on the main thread before handing the file to the listener.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileDownloadRequest extends Request<File> {

    public interface LoadingListener {
        void onLoading(boolean isUpload, long transferredBytes, long totalSize);
    }

    private final String target;
    private final Response.Listener<File> listener;
    private LoadingListener loadingListener;
    private long length;

    public FileDownloadRequest(int method, String url, String target, boolean resume,
                               Response.Listener<File> listener, Response.ErrorListener errorListener) {
        super(method, url.trim(), errorListener);
        this.target = target;
        this.listener = listener;
        setShouldCache(false);
        setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 0, 1f));
    }

    public FileDownloadRequest(String url, String target, Response.Listener<File> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, target, false, listener, errorListener);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        File file = new File(target);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(response.data);
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
        length = response.data.length;
        return Response.success(file, null);
    }

    @Override
    protected void deliverResponse(File file) {
        if (loadingListener != null) {
            loadingListener.onLoading(false, length, length);
        }
        listener.onResponse(file);
    }
}
