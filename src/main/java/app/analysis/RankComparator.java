package app.analysis;

import java.util.Comparator;

public final class RankComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Elements must be j.d_2 instances whose g is a Number, or the casts throw.
        return g.f.p.m(((Number) ((j.d_2) a).g).intValue(), ((Number) ((j.d_2) b).g).intValue());
    }
}
