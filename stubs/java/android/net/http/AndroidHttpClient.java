/*
 * Stand-in for Android's legacy Apache HTTP library class android.net.http.AndroidHttpClient
 * (org.apache.http.legacy, not part of the platform jar here): an Apache HttpClient that sends the
 * given user agent. Built on the real Apache HttpClient package.
 */
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public final class AndroidHttpClient extends DefaultHttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        return client;
    }
}
