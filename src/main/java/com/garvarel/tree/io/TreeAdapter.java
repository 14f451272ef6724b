/*
 * Lets callers inspect and read any tree-like object model through one interface, without
 * depending on its concrete node classes. Implementations supply the basic kind tests and the
 * accessors for keys, entries, elements and scalar values. The default methods build derived
 * checks, such as emptiness, single entry or element, true/false and numeric value, only from
 * those basic calls. Callers should test a node's kind before using an accessor for that kind,
 * because accessors such as singleEntry do no checking of their own.
 */
package com.garvarel.tree.io;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Tree Adapter provides conversion functions to work with various tree like
 * structures.
 *
 */
public interface TreeAdapter {

    Features features();

    default boolean isCompatibleWith(final TreeAdapter adapter) {
        // Compatibility means the exact same runtime class, so a subclass and its parent adapter
        // do not match, and null gives false.
        return adapter != null && this.getClass().equals(adapter.getClass());
    }

    boolean isNode(Object source);

    NodeType type(Object source);

    default boolean isNull(final Object source) {
        return source == null;
    }

    boolean isBoolean(Object source);
    
    boolean isBinary(final Object source);

    /**
     * Get collection size.
     */
    @Deprecated
    int size(Object source);

    /**
     * An empty map or a collection with no elements.
     *
     * @param source
     * @return true if the source is an empty collection or an empty map
     */
    default boolean isEmpty(final Object source) {
        // Since && binds tighter than ||, this reads as (empty collection) or (empty map), so
        // scalars and non-empty containers give false.
        return isCollection(source) && !elements(source).iterator().hasNext()
                || isMap(source) && !entries(source).iterator().hasNext();
    }

    boolean isMap(Object source);

    Collection<?> keys(Object source);

    default Stream<?> keyStream(final Object source) {
        return keys(source).stream();
    }

    Object property(Object source, Object key);

    Object property(Object source, TreeAdapter targetAdapter, Object key);

    Iterable<Map.Entry<?, ?>> entries(Object source);

    Stream<Map.Entry<?, ?>> entryStream(Object source);

    default boolean isSingleEntry(final Object source) {
        if (isMap(source)) {
            final Iterator<?> it = entries(source).iterator();

            if (it.hasNext()) {
                it.next();
                // Once the first entry is consumed, no further entry means exactly one. So a map
                // with two entries gives false, and an empty map falls through to false as well.
                return !it.hasNext(); // 1 entry check
            }
        }
        return false;
    }

    default Map.Entry<?, ?> singleEntry(Object source) {
        // Takes the first entry unchecked; on an empty map the iterator's next throws
        // NoSuchElementException, so guard with isSingleEntry.
        return entries(source).iterator().next();
    }

    boolean isCollection(Object source);

    boolean isList(Object source);

    boolean isSet(Object source);

    Iterable<?> elements(Object source);

    Stream<?> elementStream(Object source);

    default boolean isSingleElement(final Object source) {
        if (isCollection(source)) {
            final Iterator<?> it = elements(source).iterator();

            if (it.hasNext()) {
                it.next();
                // Same exactly-one test as isSingleEntry, applied to collection elements.
                return !it.hasNext();
            }
        }
        return false;
    }

    default Object singleElement(Object source) {
        // Unchecked, like singleEntry; guard with isSingleElement.
        return elements(source).iterator().next();
    }

    boolean isString(Object source);

    String stringValue(Object source);

    boolean isNumber(Object source);

    boolean isIntegral(Object source);

    int intValue(Object source);

    long longValue(Object source);

    BigInteger integerValue(Object source);

    double doubleValue(Object source);

    BigDecimal decimalValue(final Object numericNode);

    byte[] binaryValue(final Object source);

    Iterable<?> asIterable(Object source);

    Stream<?> asStream(Object source);

    String asString(Object source);

    BigDecimal asDecimal(Object source);

    default boolean isTrue(final Object source) {
        // The null check keeps null away from type(), so null is neither true nor false.
        return source != null && type(source) == NodeType.TRUE;
    }

    default boolean isFalse(final Object source) {
        return source != null && type(source) == NodeType.FALSE;
    }

    default Number numericValue(Object source) {
        // Integral nodes come back as BigInteger and all others as BigDecimal, for example 42
        // becomes BigInteger 42 and 4.5 becomes BigDecimal 4.5. A non-numeric source also reaches
        // decimalValue.
        if (isIntegral(source)) {
            return integerValue(source);
        }
        return decimalValue(source);
    }

    /**
     * An empty map
     *
     * @param source
     * @return true if the source is a map with no entries
     */
    default boolean isEmptyMap(final Object source) {
        // Unlike isEmpty, an empty collection gives false here.
        return isMap(source) && !entries(source).iterator().hasNext();
    }

    /**
     * An empty collection
     *
     * @param source
     * @return true if the source is a collection with no elements
     */
    default boolean isEmptyCollection(final Object source) {
        return isCollection(source) && !elements(source).iterator().hasNext();
    }

}
