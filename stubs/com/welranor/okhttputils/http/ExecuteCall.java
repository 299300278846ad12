// Stands in for the maker's handle of a running HTTP call.
package com.welranor.okhttputils.http;

import okhttp3.Call;

public class ExecuteCall {
    private final Call call;

    public ExecuteCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
