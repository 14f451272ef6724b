package com.garvarel.tree.io;

/**
 * Kind of a tree node, as told apart by {@link TreeAdapter#type(Object)}.
 */
public enum NodeType {
    /**
     * TRUE and FALSE are separate kinds, so a boolean node's type already carries its value.
     */
    NULL, TRUE, FALSE, STRING, NUMBER, BINARY, MAP, COLLECTION
}
