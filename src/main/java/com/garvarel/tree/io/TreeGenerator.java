/*
 * Receives a tree as a stream of events. A scalar is written with a single call, while a container
 * is opened with beginMap, beginList or beginSet and closed with end, so these calls must nest
 * like brackets. Any call can fail with TreeIOException.
 */
package com.garvarel.tree.io;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 
 * Tree Generator Interface 
 *
 */
public interface TreeGenerator {

    Features features();

    void nullValue() throws TreeIOException;

    void booleanValue(boolean value) throws TreeIOException;

    void stringValue(String value) throws TreeIOException;

    void numericValue(long value) throws TreeIOException;
    
    void numericValue(BigInteger value) throws TreeIOException;

    void numericValue(double value) throws TreeIOException;

    void numericValue(BigDecimal value) throws TreeIOException;
    
    void binaryValue(byte[] value) throws TreeIOException;

    void beginMap() throws TreeIOException;

    void beginList() throws TreeIOException;

    void beginSet() throws TreeIOException;

    void end()  throws TreeIOException;

}
