// Stands in for the maker's status page click listener (com.welranor.loadswitch.OnLoadSwitchClick).
package com.welranor.loadswitch;

public interface OnLoadSwitchClick {
    /** a click on the empty page */
    void onEmptyRetry(ContextData data);

    /** a click on the error page */
    void onErrorRetry(ContextData data);
}
