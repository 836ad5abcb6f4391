/*
 * Sorts a request failure into one of five codes, with the HTTP status and a display message, all
 * fixed when the object is built. The many getters only return those three values under different
 * names.
 */
package callback;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * A failed request, classified from the exception that ended it. Codes: 1001 = the reply could
 * not be parsed, 1002 = network error, 1003 = HTTP error (status in getHttpCode), 1004 = timeout,
 * 1000 = anything else.
 */
public class ErrorInfo {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT = 1004;

    private final Throwable throwable;
    private final int code;
    private final int httpCode;
    private final String message;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        // HttpException is checked first, so it is the only case that sets httpCode. A 404 reply
        // gives code 1003 and httpCode 404; every other case gives httpCode 0.
        if (throwable instanceof HttpException) {
            code = HTTP_ERROR;
            httpCode = ((HttpException) throwable).code();
        } else {
            httpCode = 0;
            // SocketTimeoutException and OkHttp's call timeout are both InterruptedIOExceptions.
            if (throwable instanceof InterruptedIOException || throwable instanceof TimeoutException) {
                // This test runs before the IOException test because InterruptedIOException is an
                // IOException. If the two were swapped, a socket timeout would come out as 1002.
                code = TIMEOUT;
            } else if (throwable instanceof JsonParseException || throwable instanceof JSONException
                    || throwable instanceof JsonProcessingException || throwable instanceof ParseException
                    || throwable instanceof MalformedJsonException) {
                // Gson's MalformedJsonException is an IOException, so the parse test must also
                // come before the network test.
                code = PARSE_ERROR;
            } else if (throwable instanceof IOException) {
                code = NETWORK_ERROR;
            } else {
                // A null throwable ends up here, because instanceof is false for null.
                code = UNKNOWN;
            }
        }
        String text = throwable == null ? null : throwable.getMessage();
        // With no message, falls back to toString, which for a bare SocketTimeoutException is its
        // class name. A null throwable gives an empty string, so the message is never null.
        message = text != null ? text : (throwable == null ? "" : throwable.toString());
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public int getHttpStatus() {
        return httpCode;
    }

    public int getStatusCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getErrorMsg() {
        return message;
    }

    public String getDescription() {
        return message;
    }

    public String getDesc() {
        return message;
    }

    public String getErrorText() {
        return message;
    }

    public String getDetail() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", httpCode=" + httpCode + ", message=" + message + "}";
    }
}
