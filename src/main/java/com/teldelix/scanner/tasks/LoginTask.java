/*
 * Logs a user in against the server in the background. On success it saves the returned user
 * locally and in app preferences, then reports to a listener. doInBackground sets the message
 * field on every failure path and returns true only after the local save finishes. onPostExecute
 * forwards the result and message on the UI thread.
 */
package com.teldelix.scanner.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.teldelix.scanner.LocalDataProvider.AppPreferences;
import com.teldelix.scanner.LocalDataProvider.LocalDataSource;
import com.teldelix.scanner.R;
import com.teldelix.scanner.ServerDataProvider.ServerDataProvider;
import com.teldelix.scanner.objects.User;
import com.teldelix.scanner.responses.LoginResponse;
import com.teldelix.scanner.responses.ResponseBean;

public class LoginTask extends AsyncTask<Void, Void, Boolean> {

    public interface OnTaskCompleted {
        void onTaskCompleted(boolean successful, String message);
    }

    private Context context;
    private OnTaskCompleted listener;
    private String username;
    private String password;
    private String message;

    public LoginTask(OnTaskCompleted listener, Context context, String username,String password) {
        this.listener = listener;
        this.context = context;
        this.username = username;
        this.password = password;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ServerDataProvider serverDataProvider = new ServerDataProvider(context);

        // The device token stored in AppPreferences is sent along with the credentials.
        LoginResponse userResponse = serverDataProvider.login(username, password ,AppPreferences.getInstance(context).getToken());

        if(userResponse != null){
            // A message that contains "invalid" or "Invalid Parameters" counts as a refusal, and
            // the server's description becomes the message passed to the listener.
            if(userResponse.getResponseBean().getMessage().contains(ResponseBean.INVALID) || userResponse.getResponseBean().getMessage().contains(ResponseBean.INVALID_PARAMETERS)) {
                message = userResponse.getResponseBean().getDescription();
                return false;
            } else {
                LocalDataSource localDataSource = new LocalDataSource(context);
                try {
                    User user = userResponse.getUserBean();
                    // The stored user is deleted before the new one is added, and preferences are
                    // written while the source is still open. Any exception in this block closes
                    // the source and reports a save error instead of success.
                    localDataSource.open();
                    localDataSource.deleteUser();
                    localDataSource.addUser(user);
                    setPreferences(user.getId() ,user.getName(),user.getUsername(),user.getWrhId(),user.getWrhName(),user.getOperationId(),user.getOperationName());
                    localDataSource.close();
                    // This runs only after the local save and the preferences have succeeded, so a
                    // failed save never tags the crash reports.
                    logUserOnCrashlytics(user.getId(), user.getUsername());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    localDataSource.close();
                    message = context.getString(R.string.save_error);
                    return false;
                }
            }
        } else {
            message = context.getString(R.string.internet_error);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (listener != null) {
            listener.onTaskCompleted(success, message);
        }
    }

    /**
     * Marks the session as logged in and copies the user's id, names, warehouse and operation into
     * the preferences; the primitive wrhId and operationId arrive here boxed.
     */
    private void setPreferences(Integer userid,String name , String username,Integer wrhId,String wrhName,Integer operationId, String operationName){
        AppPreferences.getInstance(context).setLoggedIn(true);
        AppPreferences.getInstance(context).setUserId(userid);
        AppPreferences.getInstance(context).setName(name);
        AppPreferences.getInstance(context).setUsername(username);
        AppPreferences.getInstance(context).setWrhId(wrhId);
        AppPreferences.getInstance(context).setWrhName(wrhName);
        AppPreferences.getInstance(context).setOperationId(operationId);
        AppPreferences.getInstance(context).setOperationName(operationName);
    }

    /**
     * Tags Crashlytics reports with the user's id and username.
     */
    private void logUserOnCrashlytics(Integer userId, String displayName){
        Crashlytics.setUserIdentifier(userId.toString());
        Crashlytics.setUserName(displayName);
    }
}
