/*
 * Holds a list of entries and an info string, with value-based equals, hashCode and toString. Each
 * entry is a String paired with an Integer and a String-to-Integer map.
 */
package app.chat.analysis.model;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TopData {
    public final List<Pair<String, Pair<Integer, Map<String, Integer>>>> data;
    public final String info;

    public TopData(List<? extends Pair<String, ? extends Pair<Integer, ? extends Map<String, Integer>>>> data, String info) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(info, "info");
        // The double cast drops the wildcard bounds without copying: the stored list is the
        // caller's own object, and none of its elements are checked here.
        this.data = (List<Pair<String, Pair<Integer, Map<String, Integer>>>>) (List) data;
        this.info = info;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TopData) {
                TopData topData = (TopData) obj;
                if (Intrinsics.areEqual(this.data, topData.data) && Intrinsics.areEqual(this.info, topData.info)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<Pair<String, Pair<Integer, Map<String, Integer>>>> data = this.data;
        int infoHash = 0;
        // The result is data.hashCode()*31 + info.hashCode(). The list hash walks every Pair and
        // nested Map, so its cost grows with the data.
        int dataHash = (data != null ? data.hashCode() : 0) * 31;
        String info = this.info;
        if (info != null) {
            infoHash = info.hashCode();
        }
        return dataHash + infoHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TopData(data=");
        sb.append(this.data);
        sb.append(", info=");
        sb.append(this.info);
        sb.append(")");
        return sb.toString();
    }
}
