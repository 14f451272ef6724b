/*
 * Checks the shared TreeAdapter behaviours against NativeAdapter over plain Java values:
 * compatibility, true and false tests, emptiness, single-entry and single-element access, key
 * order and numeric conversion. Each test builds its inputs from JDK collections. Several tests
 * reuse the two-entry pair map, whose insertion order is b then a.
 */
package com.garvarel.tree.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import org.junit.Test;

import com.garvarel.tree.io.example.NativeAdapter;

public class TreeAdapterTest {

    private final TreeAdapter adapter = new NativeAdapter();
    /**
     * LinkedHashMap keeps insertion order, so b comes before a even though a sorts first;
     * keyStreamKeepsMapOrder depends on this, and a HashMap would not guarantee it. With two
     * entries, the map is also neither empty nor single.
     */
    private final Map<String, Integer> pair = new LinkedHashMap<>();
    {
        pair.put("b", 1);
        pair.put("a", 2);
    }

    @Test
    public void compatibleOnlyWithTheSameClass() {
        assertTrue(adapter.isCompatibleWith(new NativeAdapter()));
        // An anonymous subclass is a different class, so compatibility is expected to follow the
        // exact class rather than instanceof.
        assertFalse(adapter.isCompatibleWith(new NativeAdapter() { }));
        assertFalse(adapter.isCompatibleWith(null));
    }

    @Test
    public void trueAndFalseNodes() {
        assertTrue(adapter.isTrue(true) && adapter.isFalse(false));
        assertFalse(adapter.isTrue(false) || adapter.isFalse(true));
        // null is expected to be neither true nor false, giving false rather than an exception.
        assertFalse(adapter.isTrue(null) || adapter.isFalse(null));
    }

    @Test
    public void emptiness() {
        assertTrue(adapter.isEmpty(Collections.emptyMap())
                && adapter.isEmpty(Collections.emptyList()));
        assertFalse(adapter.isEmpty(pair) || adapter.isEmpty(Arrays.asList(1)));
        // A scalar does not count as empty, and an empty list is not an empty map: the kind must
        // match as well as the size.
        assertFalse(adapter.isEmpty("scalar"));
        assertFalse(adapter.isEmptyMap(Collections.emptyList()));
        assertTrue(adapter.isEmptyMap(Collections.emptyMap())
                && adapter.isEmptyCollection(Collections.emptyList()));
    }

    @Test
    public void singleEntryAndElement() {
        assertTrue(adapter.isSingleEntry(Collections.singletonMap("k", "v")));
        assertEquals("k", adapter.singleEntry(Collections.singletonMap("k", "v")).getKey());
        assertTrue(adapter.isSingleElement(Arrays.asList(1)));
        assertEquals(1, adapter.singleElement(Arrays.asList(1)));
        assertFalse(adapter.isSingleEntry(pair) || adapter.isSingleEntry(Collections.emptyMap()));
        assertFalse(adapter.isSingleElement(Arrays.asList(1, 2))
                || adapter.isSingleElement(Collections.emptyList()));
    }

    /**
     * Asking for the only entry of an empty map is expected to throw NoSuchElementException rather
     * than return null.
     */
    @Test(expected = NoSuchElementException.class)
    public void singleEntryOfEmptyMapThrows() {
        adapter.singleEntry(Collections.emptyMap());
    }

    @Test(expected = NoSuchElementException.class)
    public void singleElementOfEmptyCollectionThrows() {
        adapter.singleElement(Collections.emptyList());
    }

    @Test
    public void keyStreamKeepsMapOrder() {
        assertEquals(Arrays.asList("b", "a"), adapter.keyStream(pair).collect(Collectors.toList()));
    }

    @Test
    public void numericValueIsBigIntegerOrBigDecimal() {
        // An Integer is expected back as a BigInteger and a Double as a BigDecimal. 1.5 must equal
        // new BigDecimal("1.5") exactly, because BigDecimal.equals also compares scale.
        assertEquals(BigInteger.valueOf(42), adapter.numericValue(42));
        assertEquals(new BigDecimal("1.5"), adapter.numericValue(1.5));
    }
}
