// Stand-in for the class through which the app calls Coroutines.kt's a() (the file's own class is named Coroutines).
package com.welranor.utils.other.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesKt {
    public static CoroutineDispatcher a() {
        return Coroutines.a();
    }
}
