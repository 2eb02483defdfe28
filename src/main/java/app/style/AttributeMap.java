package app.style;

import java.util.Arrays;

/** Style attributes keyed by short ids; an unset key reads as Integer.MIN_VALUE. */
public class AttributeMap implements ElementData {
    public short[] keys = new short[4];
    public int[] values = new int[4];
    public int size;

    public int getAttributeValue(short key, boolean inherited) {
        for (int i = 0; i < size; i++) {
            if (keys[i] == key) {
                return values[i];
            }
        }
        return Integer.MIN_VALUE;
    }

    public int readInt(short key, boolean inherited) {
        return getAttributeValue(key, inherited);
    }

    public void setAttributeValue(short key, int value) {
        for (int i = 0; i < size; i++) {
            if (keys[i] == key) {
                values[i] = value;
                return;
            }
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        size++;
    }

    public void dispose() {
        keys = null;
        values = null;
        size = 0;
    }

    /** A flag key's value: 1 set, 0 cleared, Integer.MIN_VALUE unset. */
    public int getBooleanAttr(short key, boolean inherited) {
        return getAttributeValue(key, inherited);
    }

    /** A copy with the same keys and values (a slide's replaced text keeps its styles). */
    @Override
    public AttributeMap clone() {
        AttributeMap copy = new AttributeMap();
        copy.keys = Arrays.copyOf(keys, keys.length);
        copy.values = Arrays.copyOf(values, values.length);
        copy.size = size;
        return copy;
    }
}
