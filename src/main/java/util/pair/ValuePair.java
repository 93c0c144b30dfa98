/*
 * Holds an int and its integer half, e.g. 7 gives 3.
 */
package util.pair;

public class ValuePair {

    public int value;
    public int half;

    public void setValue(int value) {
        this.value = value;
        this.half = value / 2;
    }

    public void reset() {

    }
}
