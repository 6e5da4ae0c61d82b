/*
 * Performs blocking HTTP GET requests to a server whose scheme, host and base path come from
 * constant, and returns the whole response body as one string. Both public methods call the
 * private serverRequest, which differs only in whether URI encodes the query or it is appended as
 * given. Errors never reach the caller; they are printed and an empty string is returned.
 */
package com.galmelio.dps_kolar.RestApi;

import android.util.Log;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class RestApiSkoolroom {


    /**
     * The query goes in raw: URI quotes illegal characters, so "q=a b" becomes "q=a%20b", but '&'
     * and '=' are left alone, so a value containing them splits into extra parameters.
     */
    public static String serverRequest(String query, String path)
    {
        return serverRequest(query, path, false);
    }

    /** As serverRequest, for a query whose values the caller has URL-encoded: it is sent as it is. */
    public static String serverRequestEncoded(String encodedQuery, String path)
    {
        return serverRequest(encodedQuery, path, true);
    }

    private static String serverRequest(String query, String path, boolean encoded)
    {
        HttpURLConnection localHttpURLConnection = null;
        URL url = null;
        URI uri = null;
        // Stays empty if any step fails, so callers cannot tell a failed request from an empty
        // body.
        String serverResponse="";
        BufferedReader localBufferedReader = null;
        try
        {
            // In encoded mode the query is left out of the URI so it is not quoted a second time;
            // the next line joins it after '?'.
            uri = new URI(constant.WS_HTTP, constant.WS_DOMAIN_NAME, constant.WS_PATH+path, encoded ? null : query, null);
             url = new URL(encoded ? uri.toASCIIString() + "?" + query : uri.toASCIIString());
            localHttpURLConnection = (HttpURLConnection)url.openConnection();
            String serverUrl = url.toString();
            Log.d("URL is -->",""+serverUrl);
            localHttpURLConnection.setRequestMethod("GET");
            localHttpURLConnection.setRequestProperty("Content-Type", "text/html; charset=iso-8859-1");
            // This is a process-wide property, so it affects every later connection in the app,
            // not only this one.
            System.setProperty("http.keepAlive", "false");
            // This call sends the request; for an error status getInputStream then throws, and the
            // method returns the empty string.
            int responseCode= localHttpURLConnection.getResponseCode();
            if(MainBean.logShow) {
                Log.d("Response Code-->", "" + responseCode);
                Log.d("Content Type-->", "" + localHttpURLConnection.getContentType());
            }
            localBufferedReader = new BufferedReader(new InputStreamReader(localHttpURLConnection.getInputStream()));
            StringBuffer localStringBuffer = new StringBuffer();
            String response;
            while ((response = localBufferedReader.readLine()) != null)
            {
                // readLine drops line breaks, so the lines of a multi-line body are joined with no
                // separator.
                localStringBuffer.append(response);
            }
            localBufferedReader.close();
            serverResponse = localStringBuffer.toString();
        }
        catch(java.lang.Exception localExcpeption)
        {
            localExcpeption.printStackTrace();
        }
        finally
        {
            if (localBufferedReader != null)
            {
                try
                {
                    localBufferedReader.close();
                }
                catch (java.io.IOException ignored)
                {
                }
            }
            if (localHttpURLConnection != null)
            {
                localHttpURLConnection.disconnect();
            }
        }
        if(MainBean.logShow)
        {
            Log.d("Response Skoolroom-->",serverResponse);
        }

        return serverResponse;
    }
}
