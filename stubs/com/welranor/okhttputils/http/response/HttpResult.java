// Stands in for the maker's HTTP answer with a payload under "data".
package com.welranor.okhttputils.http.response;

public class HttpResult<T> extends HttpResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
