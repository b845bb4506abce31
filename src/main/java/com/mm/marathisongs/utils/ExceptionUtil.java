/*
 * Turns a failure into a user-facing message from app resources. HTTP errors with status 404, 500
 * or 503 get specific messages, and any other status or exception type gets the generic failure
 * message.
 */
package com.mm.marathisongs.utils;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.mm.marathisongs.App;
import com.mm.marathisongs.R;

public class ExceptionUtil {

    public static String getErrorMessage(Throwable e) {
        String errorMessage;
        // Only the RxJava2 Retrofit adapter's HttpException carries a status code; every other
        // throwable falls through to the generic message.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            switch (code) {
                case 404:
                    errorMessage = getMessage(R.string.error_request_not_found);
                    break;
                case 500:
                    errorMessage = getMessage(R.string.error_internal_server);
                    break;
                case 503:
                    errorMessage = getMessage(R.string.error_service_unavailable);
                    break;
                default:
                    errorMessage = getMessage(R.string.error_failed_result);
                    break;
            }
        } else {
            errorMessage = getMessage(R.string.error_failed_result);
        }
        return errorMessage;
    }

    private static String getMessage(int id) {
        return App.getContext().getString(id);
    }
}
