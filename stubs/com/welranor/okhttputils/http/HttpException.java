// Stands in for the maker's HTTP failure: a code and a message.
package com.welranor.okhttputils.http;

public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }

    public String message() {
        return getMessage();
    }
}
