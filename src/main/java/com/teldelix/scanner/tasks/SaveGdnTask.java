/*
 * Sends a GDN request to the server in the background and reports the outcome to a listener on the
 * UI thread. Status 1 means the return type held neither invalid marker. Status 0 covers both a
 * refused reply and no reply. On every path, message carries text for the listener.
 */
package com.teldelix.scanner.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelix.scanner.R;
import com.teldelix.scanner.ServerDataProvider.ServerDataProvider;
import com.teldelix.scanner.objects.OGDNRequestBean;
import com.teldelix.scanner.responses.GdnSaveResponse;
import com.teldelix.scanner.responses.ResponseBean;

public class SaveGdnTask extends AsyncTask<Void, Void, Integer> {
    private Context context;
    private OnTaskCompleted listener;
    private OGDNRequestBean param;
    private String message;
    /**
     * Holds a string resource id, not the string text itself.
     */
    public static final int internet_error = R.string.hello_blank_fragment;

    public interface OnTaskCompleted {
        void onTaskCompleted(Integer status, String message);
    }

    public SaveGdnTask(OnTaskCompleted listener, Context context, OGDNRequestBean param) {

        this.listener = listener;
        this.context = context;
        this.param = param;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        ServerDataProvider serverDataProvider = new ServerDataProvider(context);

        GdnSaveResponse responseBean = serverDataProvider.saveGDN(param);
        if (responseBean != null) {
            // Unlike SaveItemTask, FAILURE is not checked here, so a "FAILURE" return type yields
            // status 1.
            if (!responseBean.getReturnType().contains(ResponseBean.INVALID) && !responseBean.getReturnType().contains(ResponseBean.INVALID_PARAMETERS)) {
                message = responseBean.getReturnMessage();
                return 1;
            } else {
                // When a refused reply has no message, a fixed fallback text is used, so on this
                // path the listener never gets null.
                message = responseBean.getReturnMessage() != null ? responseBean.getReturnMessage() : "Server Not Responding";
                return 0;
            }
        } else {
            // No answer: the listener receives status 0 with this message, on the UI thread.
            message = "Server down before sending response.";
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        if (listener != null) {
            listener.onTaskCompleted(status, message);
        }
    }
}
