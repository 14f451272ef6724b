/*
 * Builds a small insertion-ordered tree of Java values, prints what NativeAdapter reports about it
 * through the TreeAdapter queries, then renders the whole tree as text. Rendering goes through a
 * TreeRenderer made from the render method reference. render turns the node into a string with the
 * recursive text helper and writes its UTF-8 bytes to the stream. text asks the adapter for the
 * node's kind at each level, so it holds no type checks of its own.
 */
package com.garvarel.tree.io.example;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import com.garvarel.tree.io.TreeAdapter;
import com.garvarel.tree.io.TreeIOException;
import com.garvarel.tree.io.TreeRenderer;

/**
 * The caller's part: reads a tree of Java values through {@link NativeAdapter} and renders it.
 */
public class Example {

    public static void main(final String[] args) throws TreeIOException {
        // LinkedHashMap keeps the order in which keys are added, so the printed keys and the
        // rendered text follow name, list, single, count, ratio, flag, none, empty.
        final Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("name", "tree");
        tree.put("list", Arrays.asList(1, 2));
        // A singleton set, not a list, so the single-element calls are shown on a collection that
        // is not a List.
        tree.put("single", Collections.singleton("only"));
        tree.put("count", 42);
        tree.put("ratio", new BigDecimal("1.5"));
        tree.put("flag", true);
        // The null value is kept as an entry; the adapter treats it as a null node, and it renders
        // as null.
        tree.put("none", null);
        tree.put("empty", new LinkedHashMap<>());
        final TreeAdapter adapter = new NativeAdapter();

        System.out.println("compatible: same " + adapter.isCompatibleWith(new NativeAdapter())
                + ", subclass " + adapter.isCompatibleWith(new NativeAdapter() { })
                + ", null " + adapter.isCompatibleWith(null));
        System.out.println("kinds: isNull(none) " + adapter.isNull(tree.get("none"))
                + ", isTrue(flag) " + adapter.isTrue(tree.get("flag"))
                + ", isFalse(flag) " + adapter.isFalse(tree.get("flag")));
        System.out.println("empty: isEmpty(empty) " + adapter.isEmpty(tree.get("empty"))
                + ", isEmptyMap(empty) " + adapter.isEmptyMap(tree.get("empty"))
                + ", isEmptyCollection(list) " + adapter.isEmptyCollection(tree.get("list")));
        final Map<String, String> one = Collections.singletonMap("key", "value");
        // The tree has eight entries, so it is not a single-entry map, while one has exactly one
        // entry.
        System.out.println("single: isSingleEntry(tree) " + adapter.isSingleEntry(tree)
                + ", singleEntry(" + one + ") " + adapter.singleEntry(one)
                + ", isSingleElement(single) " + adapter.isSingleElement(tree.get("single"))
                + ", singleElement(single) " + adapter.singleElement(tree.get("single")));
        System.out.println("keys: " + adapter.keyStream(tree).collect(Collectors.toList()));
        // count holds an Integer and ratio a BigDecimal; printing the simple class name shows
        // which number type numericValue returns for each.
        final Number count = adapter.numericValue(tree.get("count"));
        final Number ratio = adapter.numericValue(tree.get("ratio"));
        System.out.println("numbers: count " + count.getClass().getSimpleName() + " " + count
                + ", ratio " + ratio.getClass().getSimpleName() + " " + ratio);
        // The method reference fits TreeRenderer because render takes the node, adapter and stream
        // and declares only TreeIOException.
        final TreeRenderer renderer = Example::render;
        System.out.print("rendered: ");
        // With the tree above this prints {"name": "tree", "list": [1, 2], "single": ["only"],
        // "count": 42, "ratio": 1.5, "flag": true, "none": null, "empty": {}}.
        renderer.render(tree, adapter, System.out);
        System.out.println();
    }

    /**
     * Builds the whole text in memory first, then writes it in one call. An IOException from the
     * stream is wrapped in TreeIOException, the only checked exception the method declares.
     */
    static void render(final Object node, final TreeAdapter adapter, final OutputStream writer)
            throws TreeIOException {
        try {
            writer.write(text(node, adapter).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new TreeIOException(e);
        }
    }

    /**
     * Tests for a map before a collection, then splits scalars by whether they are strings: only
     * strings get quotes, and every other value, null included, goes through asString. Keys pass
     * through text as well, so string keys come out quoted. Recursion depth equals tree depth.
     */
    private static String text(final Object node, final TreeAdapter adapter) {
        if (adapter.isMap(node)) {
            // Collectors.joining adds the braces even for an empty stream, so an empty map renders
            // as {}.
            return adapter.entryStream(node)
                    .map(e -> text(e.getKey(), adapter) + ": " + text(e.getValue(), adapter))
                    .collect(Collectors.joining(", ", "{", "}"));
        }
        if (adapter.isCollection(node)) {
            return adapter.elementStream(node).map(e -> text(e, adapter))
                    .collect(Collectors.joining(", ", "[", "]"));
        }
        return adapter.isString(node) ? '"' + adapter.stringValue(node) + '"'
                : adapter.asString(node);
    }
}
