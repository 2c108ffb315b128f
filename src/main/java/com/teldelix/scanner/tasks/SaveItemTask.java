/*
 * Sends a BarCodeObj item to the server in the background and reports status, message and, on
 * refusal, the refused barcode to a listener on the UI thread. Status is 1 only when the return
 * type contains none of the three refusal markers; otherwise it is 0.
 */
package com.teldelix.scanner.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelix.scanner.R;
import com.teldelix.scanner.ServerDataProvider.ServerDataProvider;
import com.teldelix.scanner.objects.BarCodeObj;
import com.teldelix.scanner.responses.ResponseBean;
import com.teldelix.scanner.responses.SaveItemResponse;

import java.util.ArrayList;

public class SaveItemTask extends AsyncTask<Void, Void, Integer> {
    private Context context;
    private OnTaskCompleted listener;
    private BarCodeObj param;
    /**
     * barcode is written only on the refusal path, so it is null after a success or when no reply
     * arrives.
     */
    private String message ,barcode ;

    public static final int internet_error = R.string.hello_blank_fragment;


    public interface OnTaskCompleted {
        void onTaskCompleted(Integer status, String message,String barcode);
    }

    public SaveItemTask(OnTaskCompleted listener, Context context, BarCodeObj param) {

        this.listener = listener;
        this.context = context;
        this.param = param;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        ServerDataProvider serverDataProvider = new ServerDataProvider(context);

        SaveItemResponse responseBean = serverDataProvider.saveItemsToItsm(param);
        if (responseBean != null) {
            // FAILURE is checked here along with both invalid markers, so a return type such as
            // "FAILURE" gives status 0.
            if (!responseBean.getReturnType().contains(ResponseBean.INVALID) &&!responseBean.getReturnType().contains(ResponseBean.INVALID_PARAMETERS) &&!responseBean.getReturnType().contains(ResponseBean.FAILURE) ) {
                message = responseBean.getReturnMessage();
                return 1;
            } else {
                // The server's return message is passed on as it is, even when it is null.
                message = responseBean.getReturnMessage();
                // The first entry of the "Errors" list names the refused barcode; without return
                // data or errors the barcode stays null.
                ArrayList<String> messageList = responseBean.getReturnData() == null ? null : (ArrayList<String>)responseBean.getReturnData().get("Errors");
                barcode = messageList == null || messageList.isEmpty() ? null : messageList.get(0);
                return 0;
            }
        } else
        {
            // With no reply, the message is taken from a string resource.
            message = context.getString(R.string.hello_blank_fragment);
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        if (listener != null) {
            listener.onTaskCompleted(status, message,barcode);
        }
    }
}
