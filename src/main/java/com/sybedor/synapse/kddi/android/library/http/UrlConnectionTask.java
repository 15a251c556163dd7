/*
 * Runs one HTTP Request off the main thread through UrlConnectionClient, trying up to
 * RETRY_MAX_COUNT times, and returns a ResponseSet holding the Response and its body read into a
 * string. executeRequest makes a single attempt and returns null on any failure, which
 * doInBackground treats as a reason to retry. If no request is given or every attempt fails, the
 * task yields a Response with status -101 and no headers, paired with a null body string.
 * executeOnSynapseExecutor queues the task on SynapseTaskExecutor.
 */
package com.sybedor.synapse.kddi.android.library.http;

import android.os.AsyncTask;

import com.sybedor.synapse.kddi.android.library.util.Logr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.concurrent.RejectedExecutionException;

public class UrlConnectionTask extends AsyncTask<Request, Void, UrlConnectionTask.ResponseSet> {
    private static final int RETRY_MAX_COUNT = 3;
    private static final String TAG = "UrlConnectionTask";

    public UrlConnectionTask() {
    }

    @Override
    protected ResponseSet doInBackground(Request... requestArray) {
        if (requestArray == null || requestArray.length < 1) {
            return new ResponseSet(new Response("", -101, "", Collections.<Header>emptyList(), null), null);
        }
        // Only the first request is run; any others passed in are ignored.
        Request request = requestArray[0];
        ResponseSet responseSet = null;
        // Retries follow at once, with no delay.
        for (int retryCount = 0; retryCount < RETRY_MAX_COUNT; retryCount++) {
            responseSet = executeRequest(request);
            if (responseSet != null) {
                break;
            }
            Logr.w(TAG, "loading failed. retry");
        }
        if (responseSet == null) {
            return new ResponseSet(new Response("", -101, "", Collections.<Header>emptyList(), null), null);
        }
        return responseSet;
    }

    private ResponseSet executeRequest(Request request) {
        if (request == null) {
            return null;
        }
        for (Header header : request.getHeaders()) {
            Logr.d(TAG, "name = " + header.getName() + ", value = " + header.getValue());
        }
        Response response = null;
        try {
            response = new UrlConnectionClient().execute(request);
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (response == null) {
            return null;
        }
        Logr.d(TAG, "status code = " + response.getStatus());
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Each line gets a \n after it, so line breaks are normalized and a non-empty body
                // always ends with one; "a\r\nb" becomes "a\nb\n".
                sb.append(line + "\n");
            }
            Logr.d(TAG, "response = " + sb.toString());
            return new ResponseSet(response, sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void executeOnSynapseExecutor(Request... params) {
        try {
            SynapseTaskExecutor.execute(this, params);
        } catch (RejectedExecutionException e) {
            Logr.e("UrlConnectionTask: executeOnSynapseExecutor: task aborted because too many tasks: " + e.toString());
        }
    }

    public class ResponseSet {
        private Response mResponse;
        private String mBodyString;

        public ResponseSet(Response response, String bodyString) {
            this.mResponse = response;
            this.mBodyString = bodyString;
        }

        public String getBodyString() {
            return this.mBodyString;
        }

        public Response getResponse() {
            return this.mResponse;
        }
    }
}
