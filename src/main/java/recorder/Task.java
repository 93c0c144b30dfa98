/*
 * Unit of work with a single run method that takes no arguments and returns nothing.
 */
package recorder;

public interface Task {
    void run();
}
