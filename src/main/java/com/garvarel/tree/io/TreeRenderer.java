package com.garvarel.tree.io;

import java.io.OutputStream;

/**
 * A tree renderer is responsible to write a tree model into an output stream.
 * 
 * @see TreeAdapter
 *
 */
@FunctionalInterface
public interface TreeRenderer {

    /**
     * Render a tree model into an output stream.
     * 
     * @param node of the model
     * @param adapter for the tree
     * @param writer to output result
     */
    void render(Object node, TreeAdapter adapter, OutputStream writer) throws TreeIOException;

}
