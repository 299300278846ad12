// Stand-in for the DataBaker speech SDK's callback (com.databaker.synthesizer.BakerMediaCallback).
package com.databaker.synthesizer;

public interface BakerMediaCallback {
    void onPrepared();

    void onCompletion();

    void onCacheAvailable(int percentsAvailable);

    void playing();

    void noPlay();

    void onError(int errorCode, String errorMsg, String traceId);
}
