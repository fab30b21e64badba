/*
 * A key made of up to three Class objects for hash-based lookups. equals and hashCode both use all
 * three, and only the third may be null. The first and second must be set before equals or
 * hashCode runs, since both call methods on them directly. The no-arg constructor leaves all three
 * null, so a caller must assign them first.
 */
package app.multikey;

/**
 * A multi-class key class.
 */
public class MultiClassKey {
    public Class<?> firstClass;
    public Class<?> secondClass;
    public Class<?> thirdClass;

    public MultiClassKey(Class<?> firstClass, Class<?> secondClass, Class<?> thirdClass) {
        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.thirdClass = thirdClass;
    }

    public MultiClassKey() {
    }


    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // Requires the exact class, so an instance of a subclass never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }

        MultiClassKey other = (MultiClassKey) o;
        if (!firstClass.equals(other.firstClass)) {
            return false;
        }

        if (!secondClass.equals(other.secondClass)) {
            return false;
        }

        // Unlike the first two, the third class is compared through EqualityHelper.areEqual and
        // not by calling equals on it.
        if (!EqualityHelper.areEqual(thirdClass, other.thirdClass))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with the multiplier 31; a null third class adds 0.
        int result = firstClass.hashCode();
        result = 31 * result + secondClass.hashCode();
        result = 31 * result + (null != thirdClass ? thirdClass.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the first two classes appear in the text.
        return "MultiClassKey{"
                + "first=" + firstClass
                + ", second=" + secondClass
                + '}';
    }
}
