/*
 * Plain mutable holder with no checks: each setter stores its argument as given. Value columns an
 * entry does not use keep Java defaults of 0, false or null. The no-argument constructor with
 * setters and the all-columns constructor both fill the same seven fields.
 */
package entity;

/**
 * One entry of the framework's key-value cache (table CACHE_ENTITY, see CacheEntityDao): a key
 * and a value in the column of its type.
 */
public class CacheEntity {
    /**
     * Nothing here rejects a null or repeated key.
     */
    private String key;
    private int valueInt;
    private long valueLong;
    private String valueString;
    private double valueDouble;
    private float valueFloat;
    private boolean valueBoolean;

    public CacheEntity() {
    }

    /**
     * Every column is set at once, so a caller storing one type passes defaults for the other six;
     * arguments follow field order.
     */
    public CacheEntity(String key, int valueInt, long valueLong, String valueString, double valueDouble,
                       float valueFloat, boolean valueBoolean) {
        this.key = key;
        this.valueInt = valueInt;
        this.valueLong = valueLong;
        this.valueString = valueString;
        this.valueDouble = valueDouble;
        this.valueFloat = valueFloat;
        this.valueBoolean = valueBoolean;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }

    public long getValueLong() {
        return valueLong;
    }

    public void setValueLong(long valueLong) {
        this.valueLong = valueLong;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public double getValueDouble() {
        return valueDouble;
    }

    public void setValueDouble(double valueDouble) {
        this.valueDouble = valueDouble;
    }

    public float getValueFloat() {
        return valueFloat;
    }

    public void setValueFloat(float valueFloat) {
        this.valueFloat = valueFloat;
    }

    /**
     * Uses a get prefix rather than is for the boolean column.
     */
    public boolean getValueBoolean() {
        return valueBoolean;
    }

    public void setValueBoolean(boolean valueBoolean) {
        this.valueBoolean = valueBoolean;
    }
}
