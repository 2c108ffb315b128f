/*
 * Fetches the main warehouse list off the UI thread and hands it to a listener on the UI thread.
 * doInBackground stores either the list or an error message in fields. onPostExecute then passes
 * those fields on, so the listener reads state written by the background step.
 */
package com.teldelix.scanner.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelix.scanner.R;
import com.teldelix.scanner.ServerDataProvider.ServerDataProvider;
import com.teldelix.scanner.objects.Operations;
import com.teldelix.scanner.responses.GetAllLocationsResponse;

import java.util.List;

public class GetMainWareHousesTask extends AsyncTask<Void, Void, Integer> {

    private Context context;
    private OnTaskCompleted listener;
    private Operations param;
    private String message;
    private List<Operations> listOfMainWarehouse;
    public interface OnTaskCompleted {
        void onTaskCompleted(Integer status, List<Operations> listOfMainWarehouse, String message);
    }

    public GetMainWareHousesTask(OnTaskCompleted listener, Context context) {

        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        ServerDataProvider serverDataProvider = new ServerDataProvider(context);

        GetAllLocationsResponse responseBean = serverDataProvider.getAllMainWarehouses();


        // Both paths return 0, so only the fields differ. A reply sets the list and leaves the
        // message null. No reply sets the message and leaves the list null.
        if(responseBean != null){
            listOfMainWarehouse = responseBean.getLocationsList();
            return 0;
        } else {
            message = context.getString(R.string.hello_blank_fragment);
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        if (listener != null) {
            listener.onTaskCompleted(status, listOfMainWarehouse, message);
        }
    }
}
