/*
 * Mutable holder of two strings with public fields and no equality override.
 */
package com.dalnevia.model.pair;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
