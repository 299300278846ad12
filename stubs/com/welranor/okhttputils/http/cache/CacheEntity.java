// Stands in for the maker's cache record type handed to cache callbacks.
package com.welranor.okhttputils.http.cache;

public class CacheEntity {
}
