/*
 * Aggregates the results of a whole-chat analysis in final fields: 21 of them, twenty lists of
 * Kotlin Pairs and one Summary. The constructor null-checks every argument and stores each one as
 * given. equals, hashCode and toString then visit the fields in constructor-parameter order, not
 * in the order the fields are declared. The lists and the Summary are held by reference, and
 * Summary's fields are mutable, so changes made elsewhere after construction alter this object's
 * equality and hash.
 */
package app.chat.analysis.model;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * There are no setters or copy methods, so changing a statistic means building a new instance
 * through the 21-argument constructor.
 */
public final class TotalStats {
    /**
     * Fields typed List<Pair<String, Integer>> hold a String key with an Integer value. This class
     * imposes no ordering, uniqueness or range on the entries.
     */
    public final List<Pair<String, Integer>> avgLettersPerUser;
    /**
     * Like the others of this type, this list is stored exactly as passed; any sorting of its
     * entries is up to whoever builds it.
     */
    public final List<Pair<String, Integer>> dateWiseMsgCount;
    /**
     * One of the two String-to-String pair lists; the other is firstMsgPerUser.
     */
    public final List<Pair<String, String>> lastMsgPerUser;
    /**
     * hourlyMsgCount and monthlyMsgCount use the same flat form, and this class does not check
     * what their key strings contain.
     */
    public final List<Pair<String, Integer>> hourlyMsgCount;
    public final List<Pair<String, String>> firstMsgPerUser;
    public final List<Pair<String, Integer>> monthlyMsgCount;
    /**
     * Summary is the only non-list field, and its counts and strings are publicly mutable, so this
     * object's hash can change after construction.
     */
    public final Summary summary;
    /**
     * topLinksCount is a flat String/Integer list, while totalTopWebsPerUser holds the nested
     * form.
     */
    public final List<Pair<String, Integer>> topLinksCount;
    public final List<Pair<String, Integer>> totalChatPerUser;
    public final List<Pair<String, Integer>> totalDeletesPerUser;
    public final List<Pair<String, Integer>> totalEmojiPerUser;
    public final List<Pair<String, Integer>> totalLettersPerUser;
    public final List<Pair<String, Integer>> totalLinksPerUser;
    public final List<Pair<String, Integer>> totalMediaPerUser;
    public final List<Pair<String, Integer>> totalMsgPerDay;
    /**
     * Three fields share this nested shape, a String key paired with an Integer and a
     * String-to-Integer map; the other two are totalTopWebsPerUser and totalTopWordsPerUser.
     */
    public final List<Pair<String, Pair<Integer, Map<String, Integer>>>> totalTopEmojiPerUser;
    /**
     * The two totalTop*Count lists use the flat Pair<String, Integer> form, unlike the nested
     * lists declared around them.
     */
    public final List<Pair<String, Integer>> totalTopEmojiCount;
    public final List<Pair<String, Integer>> totalTopWordCount;
    public final List<Pair<String, Pair<Integer, Map<String, Integer>>>> totalTopWebsPerUser;
    public final List<Pair<String, Pair<Integer, Map<String, Integer>>>> totalTopWordsPerUser;
    public final List<Pair<String, Integer>> totalWordsPerUser;

    /**
     * Parameters arrive in a different order from the field declarations, and neighbouring
     * parameters often share a type. Swapping two of them at a call site therefore compiles
     * without complaint, so match arguments by parameter name here.
     */
    public TotalStats(List<Pair<String, Integer>> totalChatPerUser, List<Pair<String, Integer>> totalWordsPerUser, List<Pair<String, Integer>> totalLettersPerUser, List<Pair<String, Integer>> avgLettersPerUser, List<Pair<String, Integer>> totalMediaPerUser, List<Pair<String, Integer>> totalEmojiPerUser, List<Pair<String, Integer>> totalLinksPerUser, List<Pair<String, Integer>> totalMsgPerDay, List<Pair<String, Integer>> hourlyMsgCount, List<Pair<String, Integer>> monthlyMsgCount, List<Pair<String, Integer>> dateWiseMsgCount, List<Pair<String, String>> lastMsgPerUser, List<Pair<String, String>> firstMsgPerUser, List<Pair<String, Integer>> totalTopEmojiCount, List<Pair<String, Integer>> totalTopWordCount, List<? extends Pair<String, ? extends Pair<Integer, ? extends Map<String, Integer>>>> totalTopEmojiPerUser, List<? extends Pair<String, ? extends Pair<Integer, ? extends Map<String, Integer>>>> totalTopWordsPerUser, List<Pair<String, Integer>> totalDeletesPerUser, List<Pair<String, Integer>> topLinksCount, List<? extends Pair<String, ? extends Pair<Integer, ? extends Map<String, Integer>>>> totalTopWebsPerUser, Summary summary) {
        // Each checkNotNullParameter throws on null and names the parameter in its message, so a
        // missing statistic fails here rather than later in equals or hashCode.
        Intrinsics.checkNotNullParameter(totalChatPerUser, "totalChatPerUser");
        Intrinsics.checkNotNullParameter(totalWordsPerUser, "totalWordsPerUser");
        Intrinsics.checkNotNullParameter(totalLettersPerUser, "totalLettersPerUser");
        Intrinsics.checkNotNullParameter(avgLettersPerUser, "avgLettersPerUser");
        Intrinsics.checkNotNullParameter(totalMediaPerUser, "totalMediaPerUser");
        Intrinsics.checkNotNullParameter(totalEmojiPerUser, "totalEmojiPerUser");
        Intrinsics.checkNotNullParameter(totalLinksPerUser, "totalLinksPerUser");
        Intrinsics.checkNotNullParameter(totalMsgPerDay, "totalMsgPerDay");
        Intrinsics.checkNotNullParameter(hourlyMsgCount, "hourlyMsgCount");
        Intrinsics.checkNotNullParameter(monthlyMsgCount, "monthlyMsgCount");
        Intrinsics.checkNotNullParameter(dateWiseMsgCount, "dateWiseMsgCount");
        Intrinsics.checkNotNullParameter(lastMsgPerUser, "lastMsgPerUser");
        Intrinsics.checkNotNullParameter(firstMsgPerUser, "firstMsgPerUser");
        Intrinsics.checkNotNullParameter(totalTopEmojiCount, "totalTopEmojiCount");
        Intrinsics.checkNotNullParameter(totalTopWordCount, "totalTopWordCount");
        Intrinsics.checkNotNullParameter(totalTopEmojiPerUser, "totalTopEmojiPerUser");
        Intrinsics.checkNotNullParameter(totalTopWordsPerUser, "totalTopWordsPerUser");
        Intrinsics.checkNotNullParameter(totalDeletesPerUser, "totalDeletesPerUser");
        Intrinsics.checkNotNullParameter(topLinksCount, "topLinksCount");
        Intrinsics.checkNotNullParameter(totalTopWebsPerUser, "totalTopWebsPerUser");
        Intrinsics.checkNotNullParameter(summary, "summary");
        // These assignments keep the caller's list objects rather than copies.
        this.totalChatPerUser = totalChatPerUser;
        this.totalWordsPerUser = totalWordsPerUser;
        this.totalLettersPerUser = totalLettersPerUser;
        this.avgLettersPerUser = avgLettersPerUser;
        this.totalMediaPerUser = totalMediaPerUser;
        this.totalEmojiPerUser = totalEmojiPerUser;
        this.totalLinksPerUser = totalLinksPerUser;
        this.totalMsgPerDay = totalMsgPerDay;
        this.hourlyMsgCount = hourlyMsgCount;
        this.monthlyMsgCount = monthlyMsgCount;
        this.dateWiseMsgCount = dateWiseMsgCount;
        this.lastMsgPerUser = lastMsgPerUser;
        this.firstMsgPerUser = firstMsgPerUser;
        this.totalTopEmojiCount = totalTopEmojiCount;
        this.totalTopWordCount = totalTopWordCount;
        // The raw-List cast only removes the wildcard bounds to fit the field type; no element is
        // inspected or converted. The same applies to the two similar casts that follow.
        this.totalTopEmojiPerUser = (List<Pair<String, Pair<Integer, Map<String, Integer>>>>) (List) totalTopEmojiPerUser;
        this.totalTopWordsPerUser = (List<Pair<String, Pair<Integer, Map<String, Integer>>>>) (List) totalTopWordsPerUser;
        this.totalDeletesPerUser = totalDeletesPerUser;
        this.topLinksCount = topLinksCount;
        this.totalTopWebsPerUser = (List<Pair<String, Pair<Integer, Map<String, Integer>>>>) (List) totalTopWebsPerUser;
        this.summary = summary;
    }

    /**
     * Compares the 21 fields in constructor order with Intrinsics.areEqual and stops at the first
     * mismatch. List equality follows the List contract, element by element through Pair.equals
     * and, for nested entries, Map.equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TotalStats) {
                TotalStats totalStats = (TotalStats) obj;
                // areEqual on lists is order-sensitive, so two instances holding the same entries
                // in a different order compare unequal.
                if (Intrinsics.areEqual(this.totalChatPerUser, totalStats.totalChatPerUser) && Intrinsics.areEqual(this.totalWordsPerUser, totalStats.totalWordsPerUser) && Intrinsics.areEqual(this.totalLettersPerUser, totalStats.totalLettersPerUser) && Intrinsics.areEqual(this.avgLettersPerUser, totalStats.avgLettersPerUser) && Intrinsics.areEqual(this.totalMediaPerUser, totalStats.totalMediaPerUser) && Intrinsics.areEqual(this.totalEmojiPerUser, totalStats.totalEmojiPerUser) && Intrinsics.areEqual(this.totalLinksPerUser, totalStats.totalLinksPerUser) && Intrinsics.areEqual(this.totalMsgPerDay, totalStats.totalMsgPerDay) && Intrinsics.areEqual(this.hourlyMsgCount, totalStats.hourlyMsgCount) && Intrinsics.areEqual(this.monthlyMsgCount, totalStats.monthlyMsgCount) && Intrinsics.areEqual(this.dateWiseMsgCount, totalStats.dateWiseMsgCount) && Intrinsics.areEqual(this.lastMsgPerUser, totalStats.lastMsgPerUser) && Intrinsics.areEqual(this.firstMsgPerUser, totalStats.firstMsgPerUser) && Intrinsics.areEqual(this.totalTopEmojiCount, totalStats.totalTopEmojiCount) && Intrinsics.areEqual(this.totalTopWordCount, totalStats.totalTopWordCount) && Intrinsics.areEqual(this.totalTopEmojiPerUser, totalStats.totalTopEmojiPerUser) && Intrinsics.areEqual(this.totalTopWordsPerUser, totalStats.totalTopWordsPerUser) && Intrinsics.areEqual(this.totalDeletesPerUser, totalStats.totalDeletesPerUser) && Intrinsics.areEqual(this.topLinksCount, totalStats.topLinksCount) && Intrinsics.areEqual(this.totalTopWebsPerUser, totalStats.totalTopWebsPerUser) && Intrinsics.areEqual(this.summary, totalStats.summary)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash is recomputed from scratch on every call with no caching, so repeated use as a map
     * key pays the full traversal each time.
     */
    public int hashCode() {
        List<Pair<String, Integer>> totalChatPerUser = this.totalChatPerUser;
        int summaryHash = 0;
        // Each step is (previous + field hash) * 31, starting from totalChatPerUser and ending by
        // adding summary's hash without a final multiply; a null field adds 0. With two fields
        // whose hashes are 2 and 5, the partial result would be (2*31 + 5)*31 = 2077.
        int totalChatPerUserHash = (totalChatPerUser != null ? totalChatPerUser.hashCode() : 0) * 31;
        List<Pair<String, Integer>> totalWordsPerUser = this.totalWordsPerUser;
        int totalWordsPerUserHash = (totalChatPerUserHash + (totalWordsPerUser != null ? totalWordsPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> totalLettersPerUser = this.totalLettersPerUser;
        int totalLettersPerUserHash = (totalWordsPerUserHash + (totalLettersPerUser != null ? totalLettersPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> avgLettersPerUser = this.avgLettersPerUser;
        int avgLettersPerUserHash = (totalLettersPerUserHash + (avgLettersPerUser != null ? avgLettersPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> totalMediaPerUser = this.totalMediaPerUser;
        int totalMediaPerUserHash = (avgLettersPerUserHash + (totalMediaPerUser != null ? totalMediaPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> totalEmojiPerUser = this.totalEmojiPerUser;
        int totalEmojiPerUserHash = (totalMediaPerUserHash + (totalEmojiPerUser != null ? totalEmojiPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> totalLinksPerUser = this.totalLinksPerUser;
        int totalLinksPerUserHash = (totalEmojiPerUserHash + (totalLinksPerUser != null ? totalLinksPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> totalMsgPerDay = this.totalMsgPerDay;
        int totalMsgPerDayHash = (totalLinksPerUserHash + (totalMsgPerDay != null ? totalMsgPerDay.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> hourlyMsgCount = this.hourlyMsgCount;
        int hourlyMsgCountHash = (totalMsgPerDayHash + (hourlyMsgCount != null ? hourlyMsgCount.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> monthlyMsgCount = this.monthlyMsgCount;
        int monthlyMsgCountHash = (hourlyMsgCountHash + (monthlyMsgCount != null ? monthlyMsgCount.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> dateWiseMsgCount = this.dateWiseMsgCount;
        int dateWiseMsgCountHash = (monthlyMsgCountHash + (dateWiseMsgCount != null ? dateWiseMsgCount.hashCode() : 0)) * 31;
        List<Pair<String, String>> lastMsgPerUser = this.lastMsgPerUser;
        int lastMsgPerUserHash = (dateWiseMsgCountHash + (lastMsgPerUser != null ? lastMsgPerUser.hashCode() : 0)) * 31;
        List<Pair<String, String>> firstMsgPerUser = this.firstMsgPerUser;
        int firstMsgPerUserHash = (lastMsgPerUserHash + (firstMsgPerUser != null ? firstMsgPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> totalTopEmojiCount = this.totalTopEmojiCount;
        int totalTopEmojiCountHash = (firstMsgPerUserHash + (totalTopEmojiCount != null ? totalTopEmojiCount.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> totalTopWordCount = this.totalTopWordCount;
        int totalTopWordCountHash = (totalTopEmojiCountHash + (totalTopWordCount != null ? totalTopWordCount.hashCode() : 0)) * 31;
        List<Pair<String, Pair<Integer, Map<String, Integer>>>> totalTopEmojiPerUser = this.totalTopEmojiPerUser;
        // The nested lists hash every Pair, and each Pair's hash combines its key with an inner
        // Pair that includes the full Map hash. This step's cost therefore grows with all entries
        // and map contents.
        int totalTopEmojiPerUserHash = (totalTopWordCountHash + (totalTopEmojiPerUser != null ? totalTopEmojiPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Pair<Integer, Map<String, Integer>>>> totalTopWordsPerUser = this.totalTopWordsPerUser;
        int totalTopWordsPerUserHash = (totalTopEmojiPerUserHash + (totalTopWordsPerUser != null ? totalTopWordsPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> totalDeletesPerUser = this.totalDeletesPerUser;
        int totalDeletesPerUserHash = (totalTopWordsPerUserHash + (totalDeletesPerUser != null ? totalDeletesPerUser.hashCode() : 0)) * 31;
        List<Pair<String, Integer>> topLinksCount = this.topLinksCount;
        int topLinksCountHash = (totalDeletesPerUserHash + (topLinksCount != null ? topLinksCount.hashCode() : 0)) * 31;
        List<Pair<String, Pair<Integer, Map<String, Integer>>>> totalTopWebsPerUser = this.totalTopWebsPerUser;
        // totalTopWebsPerUser is the twentieth and last list folded in; its partial result is
        // multiplied by 31 once more before summary is added.
        int totalTopWebsPerUserHash = (topLinksCountHash + (totalTopWebsPerUser != null ? totalTopWebsPerUser.hashCode() : 0)) * 31;
        Summary summary = this.summary;
        if (summary != null) {
            // Delegates to Summary.hashCode, which includes Summary's mutable fields.
            summaryHash = summary.hashCode();
        }
        return totalTopWebsPerUserHash + summaryHash;
    }

    /**
     * Dumps every list in full through its toString method, so the string grows with the size of
     * the analysed data; summary is printed last using Summary.toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TotalStats(totalChatPerUser=");
        sb.append(this.totalChatPerUser);
        sb.append(", totalWordsPerUser=");
        sb.append(this.totalWordsPerUser);
        sb.append(", totalLettersPerUser=");
        sb.append(this.totalLettersPerUser);
        sb.append(", avgLettersPerUser=");
        sb.append(this.avgLettersPerUser);
        sb.append(", totalMediaPerUser=");
        sb.append(this.totalMediaPerUser);
        sb.append(", totalEmojiPerUser=");
        sb.append(this.totalEmojiPerUser);
        sb.append(", totalLinksPerUser=");
        sb.append(this.totalLinksPerUser);
        sb.append(", totalMsgPerDay=");
        sb.append(this.totalMsgPerDay);
        sb.append(", hourlyMsgCount=");
        sb.append(this.hourlyMsgCount);
        sb.append(", monthlyMsgCount=");
        sb.append(this.monthlyMsgCount);
        sb.append(", dateWiseMsgCount=");
        sb.append(this.dateWiseMsgCount);
        sb.append(", lastMsgPerUser=");
        sb.append(this.lastMsgPerUser);
        sb.append(", firstMsgPerUser=");
        sb.append(this.firstMsgPerUser);
        sb.append(", totalTopEmojiCount=");
        sb.append(this.totalTopEmojiCount);
        sb.append(", totalTopWordCount=");
        sb.append(this.totalTopWordCount);
        sb.append(", totalTopEmojiPerUser=");
        sb.append(this.totalTopEmojiPerUser);
        sb.append(", totalTopWordsPerUser=");
        sb.append(this.totalTopWordsPerUser);
        sb.append(", totalDeletesPerUser=");
        sb.append(this.totalDeletesPerUser);
        sb.append(", topLinksCount=");
        sb.append(this.topLinksCount);
        sb.append(", totalTopWebsPerUser=");
        sb.append(this.totalTopWebsPerUser);
        sb.append(", summary=");
        sb.append(this.summary);
        sb.append(")");
        return sb.toString();
    }
}
