/*
 * Bundles a list of String/Integer pairs, a list of String/String pairs and an info string, with
 * equals, hashCode and toString over those three fields in that order. The plain constructor
 * stores its arguments after null checks. The mask variant, when it succeeds, stores an empty list
 * for stringData.
 */
package app.chat.analysis.model;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralData {
    public final List<Pair<String, Integer>> data;
    public final String info;
    public final List<Pair<String, String>> stringData;

    /**
     * Each argument goes through checkNotNullParameter, which throws on null. The lists are stored
     * by reference, so later changes by the caller show up here and in equals and hashCode.
     */
    public GeneralData(List<Pair<String, Integer>> data, List<Pair<String, String>> stringData, String info) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(stringData, "stringData");
        Intrinsics.checkNotNullParameter(info, "info");
        this.data = data;
        this.stringData = stringData;
        this.info = info;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GeneralData) {
                GeneralData generalData = (GeneralData) obj;
                if (Intrinsics.areEqual(this.data, generalData.data) && Intrinsics.areEqual(this.stringData, generalData.stringData) && Intrinsics.areEqual(this.info, generalData.info)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<Pair<String, Integer>> data = this.data;
        int infoHash = 0;
        // Hash is (data*31 + stringData)*31 + info, using List.hashCode for the lists. Under the
        // List contract an empty list hashes to 1, so two empty lists and an empty info give
        // (1*31+1)*31 + 0 = 992.
        int dataHash = (data != null ? data.hashCode() : 0) * 31;
        List<Pair<String, String>> stringData = this.stringData;
        int stringDataHash = (dataHash + (stringData != null ? stringData.hashCode() : 0)) * 31;
        String info = this.info;
        if (info != null) {
            infoHash = info.hashCode();
        }
        return stringDataHash + infoHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("GeneralData(data=");
        sb.append(this.data);
        sb.append(", stringData=");
        sb.append(this.stringData);
        sb.append(", info=");
        sb.append(this.info);
        sb.append(")");
        return sb.toString();
    }

    // Bit 2 of the mask selects the empty default for stringData; the stringData argument itself is not used
    public GeneralData(List data, List stringData, String info, int mask) {
        // With bit value 2 clear, emptyList is null and the checkNotNullParameter call below
        // throws, so callers must pass a mask containing 2.
        List emptyList = (mask & 2) != 0 ? EmptyList.INSTANCE : null;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(emptyList, "stringData");
        Intrinsics.checkNotNullParameter(info, "info");
        this.data = data;
        this.stringData = emptyList;
        this.info = info;
    }
}
