// Stand-in for com.welranor.xrecycleview.StatusChangListener: load-more states told to a list (by PageHelp and the HTTP handling).
package com.welranor.xrecycleview;

public interface StatusChangListener {
    /** Paging starts again from the first page. */
    void reset();

    /** A load finished; more pages may follow. */
    void complete();

    /** The last page is loaded. */
    void noMoreData();

    /** A load failed. */
    void fail();
}
