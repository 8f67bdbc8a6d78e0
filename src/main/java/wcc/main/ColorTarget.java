/*
 * Selects which persistent style key a ColorCommand instance writes.
 */
package wcc.main;

public enum ColorTarget {
    NAME,
    TEXT,
    PREFIX
}
