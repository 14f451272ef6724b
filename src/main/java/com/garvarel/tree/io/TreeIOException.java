/*
 * Checked exception wrapping the cause of a tree I/O failure.
 */
package com.garvarel.tree.io;

public class TreeIOException extends Exception {

    private static final long serialVersionUID = -8158955344692239114L;

    public TreeIOException(Throwable cause) {
        super(cause);
    }
}
