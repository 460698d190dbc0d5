/*
 * Three fixed call states, declared in the order FIRST, APPROVED, REJECT.
 */
package com.galbevia.pansare.bean;

public enum CallEnum {
    FIRST,
    APPROVED,
    REJECT
}
