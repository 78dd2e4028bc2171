// Stand-in for SnappyDB's SnappydbException (SnappyDB's Android native library cannot load here).
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
