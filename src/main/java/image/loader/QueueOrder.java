/*
 * Two queue orders, first-in-first-out and last-in-first-out; no behavior is defined here.
 */
package image.loader;

public enum QueueOrder {
    FIFO, LIFO
}
