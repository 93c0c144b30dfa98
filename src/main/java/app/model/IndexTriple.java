/*
 * Mutable holder of three integer indexes, each -1 until set, plus a timestamp that plays no part
 * in equality.
 */
package app.model;

import java.util.Objects;

public class IndexTriple {
    public int first = -1;
    public int second = -1;
    public int third = -1;
    /**
     * Excluded from equals and hashCode, so triples with equal indexes but different timestamps
     * compare equal.
     */
    public long timestamp;

    public int getThird() {
        return third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * Compares exact classes rather than using instanceof, so an instance of a subclass never
     * equals a plain IndexTriple.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(o == null || getClass() != o.getClass()){
            return false;
        }
        IndexTriple that = (IndexTriple) o;
        return this.first == that.first &&
                this.second == that.second &&
                this.third == that.third;
    }

    /**
     * Hashes the same three fields that equals compares; changing one after insertion into a
     * hash-based set changes the hash.
     */
    @Override
    public int hashCode(){
        return Objects.hash(first,second,third);
    }
}
