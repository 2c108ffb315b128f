/*
 * Loads the TMRF form list for an operation id in the background and reports it to a listener on
 * the UI thread. The background step either stores the list taken from the reply's nested data map
 * or stores a message. onPostExecute forwards whichever was set, together with the status.
 */
package com.teldelix.scanner.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelix.scanner.R;
import com.teldelix.scanner.ServerDataProvider.ServerDataProvider;
import com.teldelix.scanner.objects.WrhFormBean;
import com.teldelix.scanner.responses.ResponseBean;
import com.teldelix.scanner.responses.TMRFResponce;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class GetTMRFRequestTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    private OnTaskCompleted listener;
    private boolean update;
    private String message;
    private Calendar current;
    private List<WrhFormBean> poSupplier;
    private Integer operationId;

    public interface OnTaskCompleted {
        void onTaskCompleted(Integer status , List<WrhFormBean> poSupplier, String message);
    }

    public GetTMRFRequestTask(OnTaskCompleted listener, Context context, boolean update , Integer operationId) {
        this.listener = listener;
        this.context = context;
        this.update = update;
        this.current = Calendar.getInstance();
        this.operationId = operationId;

    }

    @Override
    protected Integer doInBackground(Void... params) {
        ServerDataProvider serverDataProvider = new ServerDataProvider(context);
        TMRFResponce responseBean = serverDataProvider.getTRMFList(operationId);
        if(responseBean != null){
            // Both checks are needed because contains is case-sensitive: a return type of "Invalid
            // Parameters" does not contain "invalid", but it matches the second constant.
            if(!responseBean.getReturnType().contains(ResponseBean.INVALID) && !responseBean.getReturnType().contains(ResponseBean.INVALID_PARAMETERS)){
                // The reply's return data must hold a "data" map whose "returnBean" entry is the
                // list. These casts are unchecked, so the element types are not verified here.
                Map<String,Object> data = (Map<String, Object>) responseBean.getReturnData().get("data");
                poSupplier = (List<WrhFormBean>) data.get("returnBean");
                return 0;
            }else {
                message = responseBean.getReturnMessage();
                return 0;
            }
        } else {
            message = context.getString(R.string.hello_blank_fragment);
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        if (listener != null) {
            listener.onTaskCompleted(status, poSupplier, message);
        }
    }
}
