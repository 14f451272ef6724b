/*
 * Implements TreeAdapter directly over Java values: a Map is a map node, any Collection is a
 * collection node, and String, Number, Boolean, byte[] and null are the scalar kinds. Most methods
 * are a single instanceof test or cast. The accessors therefore expect the caller to have checked
 * the kind with the matching is method first; a wrong kind fails with ClassCastException. type is
 * the one place that ranks the kinds, and isNode builds on it.
 */
package com.garvarel.tree.io.example;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.garvarel.tree.io.Features;
import com.garvarel.tree.io.NodeType;
import com.garvarel.tree.io.TreeAdapter;

/**
 * The caller's part: a tree adapter over Java's own values (maps, collections, strings, numbers,
 * booleans, byte arrays and null).
 */
public class NativeAdapter implements TreeAdapter {

    @Override
    public Features features() {
        // Returns a new Features on each call; Features declares no members, so there is nothing
        // to set.
        return new Features();
    }

    @Override
    public boolean isNode(Object source) {
        // A value of any unlisted type, such as a Character, gets null from type and so is not a
        // node.
        return type(source) != null;
    }

    @Override
    public NodeType type(Object source) {
        // null is checked first, since every instanceof test is false for it. A Boolean becomes
        // TRUE or FALSE according to its value, and any object of another kind yields null.
        return source == null ? NodeType.NULL
                : isBoolean(source) ? ((Boolean) source ? NodeType.TRUE : NodeType.FALSE)
                : isString(source) ? NodeType.STRING
                : isNumber(source) ? NodeType.NUMBER
                : isBinary(source) ? NodeType.BINARY
                : isMap(source) ? NodeType.MAP
                : isCollection(source) ? NodeType.COLLECTION
                : null;
    }

    @Override
    public boolean isBoolean(Object source) {
        return source instanceof Boolean;
    }

    @Override
    public boolean isBinary(Object source) {
        return source instanceof byte[];
    }

    @Override
    public int size(Object source) {
        // Anything that is not a Map is cast to Collection, so source must be one of the two; a
        // string or a number throws ClassCastException.
        return isMap(source) ? ((Map<?, ?>) source).size() : ((Collection<?>) source).size();
    }

    @Override
    public boolean isMap(Object source) {
        return source instanceof Map;
    }

    @Override
    public Collection<?> keys(Object source) {
        // Returns the map's live key set view, so later changes to the map show through it.
        return ((Map<?, ?>) source).keySet();
    }

    @Override
    public Object property(Object source, Object key) {
        return ((Map<?, ?>) source).get(key);
    }

    @Override
    public Object property(Object source, TreeAdapter targetAdapter, Object key) {
        // The target adapter is ignored and the lookup is the same Map.get. That gives null both
        // for a missing key and for a key mapped to null.
        return property(source, key);
    }

    @Override
    public Iterable<Map.Entry<?, ?>> entries(Object source) {
        // The unmodifiable wrapper stops callers from removing entries from the map through this
        // set or its iterator.
        return Collections.unmodifiableSet(((Map<?, ?>) source).entrySet());
    }

    @Override
    public Stream<Map.Entry<?, ?>> entryStream(Object source) {
        // The cast back to Collection holds because entries always returns a Set. Streaming it
        // keeps the map's iteration order.
        return ((Collection<Map.Entry<?, ?>>) entries(source)).stream();
    }

    @Override
    public boolean isCollection(Object source) {
        return source instanceof Collection;
    }

    @Override
    public boolean isList(Object source) {
        return source instanceof List;
    }

    @Override
    public boolean isSet(Object source) {
        return source instanceof Set;
    }

    @Override
    public Iterable<?> elements(Object source) {
        // The collection itself is returned, not a copy.
        return (Collection<?>) source;
    }

    @Override
    public Stream<?> elementStream(Object source) {
        return ((Collection<?>) source).stream();
    }

    @Override
    public boolean isString(Object source) {
        return source instanceof String;
    }

    @Override
    public String stringValue(Object source) {
        return (String) source;
    }

    @Override
    public boolean isNumber(Object source) {
        return source instanceof Number;
    }

    @Override
    public boolean isIntegral(Object source) {
        // Only Integer, Long and BigInteger count as integral; Short, Byte and other Number types
        // give false.
        return source instanceof Integer || source instanceof Long || source instanceof BigInteger;
    }

    @Override
    public int intValue(Object source) {
        return ((Number) source).intValue();
    }

    @Override
    public long longValue(Object source) {
        return ((Number) source).longValue();
    }

    @Override
    public BigInteger integerValue(Object source) {
        // Parses the value's decimal text: 42 gives "42" and BigInteger 42. A value whose text has
        // a fraction or exponent, such as 1.5, makes the BigInteger constructor throw
        // NumberFormatException.
        return new BigInteger(source.toString());
    }

    @Override
    public double doubleValue(Object source) {
        return ((Number) source).doubleValue();
    }

    @Override
    public BigDecimal decimalValue(Object numericNode) {
        // Going through toString keeps the short decimal text: Double 1.5 becomes "1.5" and 0.1
        // becomes "0.1", whereas new BigDecimal(0.1) would carry the full binary expansion.
        return new BigDecimal(numericNode.toString());
    }

    @Override
    public byte[] binaryValue(Object source) {
        return (byte[]) source;
    }

    @Override
    public Iterable<?> asIterable(Object source) {
        // Scalars, null included, are wrapped as a one-element list, so callers can iterate any
        // node the same way.
        return isCollection(source) ? elements(source) : Collections.singletonList(source);
    }

    @Override
    public Stream<?> asStream(Object source) {
        // Stream.of with one argument gives a one-element stream, even when source is null.
        return isCollection(source) ? elementStream(source) : Stream.of(source);
    }

    @Override
    public String asString(Object source) {
        // String.valueOf turns null into the text null instead of throwing.
        return String.valueOf(source);
    }

    @Override
    public BigDecimal asDecimal(Object source) {
        // Same as decimalValue, so a String such as "2.5" also parses, and a non-numeric string
        // throws NumberFormatException.
        return decimalValue(source);
    }
}
