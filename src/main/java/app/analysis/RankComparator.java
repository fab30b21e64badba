package app.analysis;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RankComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Elements must be Pair instances whose second is a Number, or the casts throw.
        return Intrinsics.compare(((Number) ((Pair) a).getSecond()).intValue(), ((Number) ((Pair) b).getSecond()).intValue());
    }
}
