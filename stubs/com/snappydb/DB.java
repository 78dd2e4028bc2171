// Stand-in for SnappyDB's DB (its Android native library cannot load here): a key-value store.
package com.snappydb;

public interface DB {
    String get(String key) throws SnappydbException;

    void put(String key, String value) throws SnappydbException;

    long getLong(String key) throws SnappydbException;

    void putLong(String key, long value) throws SnappydbException;

    boolean isOpen() throws SnappydbException;
}
