/*
 * Sends the app's requests to a remote HTTP server and turns the JSON replies into response
 * objects. Three low-level helpers build a URL from the base link and a request name, plus either
 * path segments or up to two query parameters. Each can send a JSON body and returns the body of a
 * 200 reply. On an exception each helper calls itself again with the retry count raised. The
 * public request methods serialise a bean with the shared Gson instance, hand it to a helper and
 * parse the reply. They return null when the call fails, the status is not 200 or parsing throws.
 */
package com.teldelix.scanner.ServerDataProvider;

import android.content.Context;
import android.util.Log;

import com.teldelix.scanner.objects.BarCodeObj;
import com.teldelix.scanner.objects.OGDNRequestBean;
import com.teldelix.scanner.objects.User;
import com.teldelix.scanner.objects.WrhFormBean;
import com.teldelix.scanner.responses.GdnSaveResponse;
import com.teldelix.scanner.responses.GetAllLocationsResponse;
import com.teldelix.scanner.responses.GetSitesResponse;
import com.teldelix.scanner.responses.LoginResponse;
import com.teldelix.scanner.responses.SaveItemResponse;
import com.teldelix.scanner.responses.TMRFResponce;
import com.teldelix.scanner.utilities.GSONUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ServerDataProvider {
    /**
     * Default base URL; request names are appended straight after it, which is why it ends with a
     * slash.
     */
    public static final String HOST = "http://203.0.113.10:8080/ITSMServer/mvc/";
    public static final String REQUEST_METHOD_POST = "POST";
    public static final String REQUEST_METHOD_GET = "GET";
    /**
     * Compared with the retries argument before retrying. Callers here pass 1, so 1 < 2 recurses
     * with 2, then 2 < 2 fails and null is returned: at most two attempts in all.
     */
    private static final int MAX_RETRIES = 2;
    private Context context;
    /**
     * The base URL is read once per instance from the "itsm.host" system property and falls back
     * to HOST when the property is unset.
     */
    String link = System.getProperty("itsm.host", HOST);
    /**
     * Connect and read timeouts in milliseconds, used only by openAuthConnection.
     */
    int timeout=4000;
    int readTimeOut=7000;
    public ServerDataProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns the raw text of a 200 reply, or null for another status, an unsupported method or a
     * failure that outlasts the retries. Path parameters become segments joined with doubled
     * slashes, e.g. GET "x" with "5" and "7" gives link + "x//5//7/".
     */
    public String openAuthConnection(String requestJsonObject, String requestName, String requestMethod, String pathParameter_1, String pathParameter_2, Integer retries) {
        String objectResult = null;
        try {
            String urlLink = this.link;
            if (requestMethod.equals(REQUEST_METHOD_GET)) {
                if(pathParameter_2==null) {
                    urlLink += requestName + "/" + "/" + pathParameter_1 + "/";
                }
                else
                {
                    urlLink += requestName + "/" + "/" + pathParameter_1+"/"+"/"+pathParameter_2+"/";
                }
            } else if (requestMethod.equals(REQUEST_METHOD_POST)) {
                // A POST without path parameters appends only the request name, so the JSON body
                // carries all the data.
                if (pathParameter_1 == null && pathParameter_2 == null){
                    urlLink += requestName;
                } else if (pathParameter_1 != null && pathParameter_2 == null){
                    urlLink += requestName + "/" + "/" + pathParameter_1 + "/";
                } else {
                   urlLink += requestName + "/" + "/" + pathParameter_1 +"/" + "/"+ pathParameter_2 + "/";
                }

            } else {
                // Methods other than GET and POST make no request at all.
                return null;
            }
            URL url = new URL(urlLink);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(requestMethod);
            conn.setRequestProperty("Content-Type", "application/json");
            // Output is enabled only for a POST that has a body; a GET never writes.
            if (requestJsonObject != null && requestMethod.equals(REQUEST_METHOD_POST)) {
                conn.setDoOutput(true);
            }
            // Both timeouts are set before getOutputStream or getResponseCode, which is when the
            // connection is opened.
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(readTimeOut);
            if (requestJsonObject != null && requestMethod.equals(REQUEST_METHOD_POST)) {
                OutputStream os = conn.getOutputStream();
                // getBytes uses the platform default charset to encode the JSON.
                os.write(requestJsonObject.getBytes());
                os.flush();
            }
            // getResponseCode sends the request. Only exactly 200 counts as success, and a non-200
            // reply is not retried because it throws nothing.
            Integer responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                StringBuilder sb = new StringBuilder();
                String output;
                // readLine drops line breaks, so a multi-line body is joined into one line with no
                // separators.
                while ((output = br.readLine()) != null) {
                    sb.append(output);
                }
                objectResult = sb.toString();
                conn.disconnect();
            } else {
                objectResult = null;
            }
        } catch (Exception e) {
            // Only exceptions such as timeouts, I/O errors or a malformed URL cause a retry. The
            // recursive call gets the raised count and its result becomes this call's result.
            if (retries < MAX_RETRIES) {
                objectResult = openAuthConnection(requestJsonObject, requestName, requestMethod, pathParameter_1, pathParameter_2, ++retries);
            } else {
                e.printStackTrace();
                objectResult = null;
            }
        }
        return objectResult;
    }

    /**
     * Builds its query string like openConnectionWithParams but parses the body into a JSONObject,
     * so a body that is not a JSON object throws and is retried like a network error.
     */
    public JSONObject openConnectionWithJson(String requestJsonObject, String requestName, String requestMethod, String paramater_1, String param_1_Name, String paramater_2, String param_2_Name, Integer retries) {
        JSONObject objectResult = null;
        try {
            String urlLink = this.link + requestName;
            if (paramater_1 != null && param_1_Name != null) {
                // Values are appended exactly as given, with no encoding.
                urlLink += "?" + param_1_Name + "=" + paramater_1;
            }
            if (paramater_2 != null && param_2_Name != null) {
                urlLink += "&" + param_2_Name + "=" + paramater_2;
            }

            URL url = new URL(urlLink);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(requestMethod);
            if (requestJsonObject != null && requestMethod.equals(REQUEST_METHOD_POST)) {
                conn.setDoOutput(true);
            }
            if (requestJsonObject != null && requestMethod.equals(REQUEST_METHOD_POST)) {
                OutputStream os = conn.getOutputStream();
                os.write(requestJsonObject.getBytes());
                os.flush();
            }
            if (conn.getResponseCode() == 200) {
                BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                StringBuilder sb = new StringBuilder();
                String output;
                while ((output = br.readLine()) != null) {
                    sb.append(output);
                }
                // The whole joined body must form a single JSON object; otherwise JSONException is
                // thrown and caught below.
                JSONTokener tokenizerResult = new JSONTokener(sb.toString());
                objectResult = new JSONObject(tokenizerResult);

                conn.disconnect();
            } else {
                objectResult = null;
            }
        } catch (Exception e) {
            if (retries < MAX_RETRIES) {
                objectResult = openConnectionWithJson(requestJsonObject, requestName, requestMethod, paramater_1, param_1_Name, paramater_2, param_2_Name, ++retries);
            } else {
                e.printStackTrace();
                objectResult = null;
            }
        }
        return objectResult;
    }

    /**
     * Returns the raw text of a 200 reply. Query parameters are attached only when both the value
     * and its name are non-null.
     */
    public String openConnectionWithParams(String requestJsonObject, String requestName, String requestMethod, String paramater_1, String param_1_Name, String paramater_2, String param_2_Name, Integer retries) {
        String objectResult = null;
        try {
            String urlLink = this.link + requestName;
            if (paramater_1 != null && param_1_Name != null) {
                urlLink += "?" + param_1_Name + "=" + paramater_1;
            }
            // The second parameter is joined with "&", e.g. "gsmToken?employeeId=4&gcmToken=abc".
            if (paramater_2 != null && param_2_Name != null) {
                urlLink += "&" + param_2_Name + "=" + paramater_2;
            }

            URL url = new URL(urlLink);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(requestMethod);
            if (requestJsonObject != null && requestMethod.equals(REQUEST_METHOD_POST)) {
                conn.setDoOutput(true);
            }
            if (requestJsonObject != null && requestMethod.equals(REQUEST_METHOD_POST)) {
                OutputStream os = conn.getOutputStream();
                os.write(requestJsonObject.getBytes());
                os.flush();
            }
            // This helper waits 5 seconds to connect and up to 100 seconds for the reply.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(100000);

            if (conn.getResponseCode() == 200) {
                BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                StringBuilder sb = new StringBuilder();
                String output;
                while ((output = br.readLine()) != null) {
                    sb.append(output);
                }
                objectResult = sb.toString();
                conn.disconnect();
            } else {
                objectResult = null;
            }
        } catch (Exception e) {
            if (retries < MAX_RETRIES) {
                objectResult = openConnectionWithParams(requestJsonObject, requestName, requestMethod, paramater_1, param_1_Name, paramater_2, param_2_Name, ++retries);
            } else {
                e.printStackTrace();
                objectResult = null;
            }
        }
        return objectResult;
    }

    //Get Login Information
    public LoginResponse login(String username, String password,String pToken) {
        // Sends the username, password and push token as a User JSON body to serviceAppLogin and
        // parses the reply into a LoginResponse.
        LoginResponse loginResponse = null;
        try {
            User user = new User();
            user.setUsername(username);
            user.setGcmToken(pToken);
            user.setPassword(password);
            String jsonInString = GSONUtils.getInstance().getGson().toJson(user);
            String objectResult = openAuthConnection(jsonInString, "serviceAppLogin", REQUEST_METHOD_POST, null, null,1);
            if (objectResult != null) {
                loginResponse = GSONUtils.getInstance().getGson().fromJson(objectResult, LoginResponse.class);
                // If Gson yields null, for example for a body of "null", toString throws here and
                // the method returns null.
                Log.d("Test for login-->",loginResponse.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginResponse = null;
        }
        return loginResponse;
    }


    //Get Sites Assigned to User
    public GetSitesResponse getSites(Integer employeeId) {
        GetSitesResponse getSitesResponse = null;
        try {
            // employeeId goes as a query parameter on a POST with no body. A null employeeId
            // throws here and gives null.
            String objectResult = openConnectionWithParams(null, "sites", REQUEST_METHOD_POST, employeeId.toString(), "employeeId", null, null,1);
            if (objectResult != null) {
                getSitesResponse = GSONUtils.getInstance().getGson().fromJson(objectResult, GetSitesResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getSitesResponse = null;
        }
        return getSitesResponse;
    }


    //set gsm token or update
    public Integer setGMSToken(String token,Integer employeeId)
    {
        Integer result= null;
        try {
            // Both values travel as query parameters, e.g. employeeId 4 and token "abc" give
            // "gsmToken?employeeId=4&gcmToken=abc".
            String objectResult = openConnectionWithParams(null, "gsmToken", REQUEST_METHOD_POST, employeeId.toString() ,"employeeId",token, "gcmToken",1);
            if (objectResult != null) {
                // The parsed object is discarded; parsing only checks that the reply is JSON Gson
                // accepts for that type, and a parse error makes the result null.
                GSONUtils.getInstance().getGson().fromJson(objectResult, GetSitesResponse.class);
                // 0 signals that the server answered 200 with a parseable body; null means any
                // failure.
                result =0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result =null;
        }
        return result;
    }

    public SaveItemResponse saveItemsToItsm(BarCodeObj barCodeObj )
    {
        SaveItemResponse saveItemResponse=null;
        try {
            // The whole scanned barcode object is serialised as the POST body.
            String jsonInString = GSONUtils.getInstance().getGson().toJson(barCodeObj);
            String objectResult = openAuthConnection(jsonInString, "addOffshoreVariation", REQUEST_METHOD_POST, null, null,1);
            if (objectResult != null) {
                saveItemResponse = GSONUtils.getInstance().getGson().fromJson(objectResult, SaveItemResponse.class);
                // If Gson yields null, this line throws and the method returns null.
                System.out.println("--------------->"+saveItemResponse.getReturnMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            saveItemResponse = null;
        }
        return saveItemResponse;
    }
    public TMRFResponce getTRMFList(Integer operationId)
    {
        TMRFResponce responce=null;
        try {
            // The operation id is wrapped in a WrhFormBean so it travels as a JSON body rather
            // than in the URL.
            WrhFormBean bean=new WrhFormBean();
            bean.setOperationId(operationId);
            String jsonInString = GSONUtils.getInstance().getGson().toJson(bean);
            String  objectResult = openAuthConnection(jsonInString, "OTMRFPendingForms", REQUEST_METHOD_POST, null, null, 1);
            if (objectResult != null) {
                responce = GSONUtils.getInstance().getGson().fromJson(objectResult, TMRFResponce.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responce = null;
        }
        return  responce ;
    }
    public GetAllLocationsResponse getAllMainWarehouses()
    {
        GetAllLocationsResponse getAllLocationsResponse = null;
        try {
            // A GET with no body and no path parameters.
            String objectResult = openAuthConnection(null, "loadMainLocations", REQUEST_METHOD_GET, null, null, 1);
            if (objectResult != null) {
                getAllLocationsResponse = GSONUtils.getInstance().getGson().fromJson(objectResult, GetAllLocationsResponse.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
            getAllLocationsResponse = null;
        }
        return getAllLocationsResponse;
    }

    public GdnSaveResponse saveGDN(OGDNRequestBean oGDNRequestBean)
    {
        GdnSaveResponse gdnSaveResponse = null;
        try {
            // The request bean is serialised as the POST body for saveGdn.
            String jsonInString = GSONUtils.getInstance().getGson().toJson(oGDNRequestBean);
            String objectResult = openAuthConnection(jsonInString, "saveGdn", REQUEST_METHOD_POST, null, null, 1);
            if (objectResult != null) {
                gdnSaveResponse = GSONUtils.getInstance().getGson().fromJson(objectResult, GdnSaveResponse.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
            gdnSaveResponse = null;
        }
        return gdnSaveResponse;
    }
}
