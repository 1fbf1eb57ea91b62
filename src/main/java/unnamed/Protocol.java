/*
 * Lists the two HTTP versions, 1.0 then 1.1.
 */
package unnamed;

/**
 * HTTP protocol versions a status line can name.
 */
public enum Protocol {
    HTTP_1_0,
    HTTP_1_1
}
