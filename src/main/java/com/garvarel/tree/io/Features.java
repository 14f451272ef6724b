package com.garvarel.tree.io;

/**
 * Features an adapter or a generator supports.
 */
public class Features {
}
