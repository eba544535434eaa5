/*
 * Every post goes through one static AsyncHttpClient, whose timeout is set from
 * ViewConstants.TIME_OUT once, when the class loads. The call returns at once, and the handler
 * receives the outcome later.
 */
package sit.com.ramnathkovind.services;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import sit.com.ramnathkovind.constants.ViewConstants;

/**
 * Sends the app's requests through one shared client.
 */
public abstract class AbstractWebServiceClient {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(ViewConstants.TIME_OUT);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }
}
