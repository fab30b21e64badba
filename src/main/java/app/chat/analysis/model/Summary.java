/*
 * Accumulates counts for a chat, seven integers plus title, from and to strings, in public mutable
 * fields. The no-arg constructor produces an all-empty instance through the mask constructor. The
 * string setters reject null, and the integer fields can be assigned directly. equals and hashCode
 * cover all ten fields.
 */
package app.chat.analysis.model;

import kotlin.jvm.internal.Intrinsics;

public final class Summary {
    public String from;
    public String title;
    public String to;
    public int deletes;
    public int emojis;
    public int letters;
    public int links;
    public int media;
    public int messages;
    public int words;

    public Summary() {
        // 1023 sets all ten mask bits (1 through 512), so every string becomes "" and every count
        // 0; the null and 0 arguments passed here are ignored.
        this((String) null, (String) null, (String) null, 0, 0, 0, 0, 0, 0, 0, 1023);
    }

    public Summary(String title, String from, String to, int messages, int words, int letters, int media, int emojis, int links, int deletes, int mask) {
        // The string arguments are not used: a set mask bit gives "", a cleared one null
        title = (mask & 1) != 0 ? "" : null;
        from = (mask & 2) != 0 ? "" : null;
        to = (mask & 4) != 0 ? "" : null;
        // For the counts, a set bit forces 0 and a clear bit keeps the argument: mask 15 (bits 1,
        // 2, 4 and 8) with words 5 gives messages 0 and words 5. The three string bits 1, 2 and 4
        // must all be set, because a clear one yields null and the checks below throw.
        messages = (mask & 8) != 0 ? 0 : messages;
        words = (mask & 16) != 0 ? 0 : words;
        letters = (mask & 32) != 0 ? 0 : letters;
        media = (mask & 64) != 0 ? 0 : media;
        emojis = (mask & 128) != 0 ? 0 : emojis;
        links = (mask & 256) != 0 ? 0 : links;
        deletes = (mask & 512) != 0 ? 0 : deletes;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.messages = messages;
        this.words = words;
        this.letters = letters;
        this.media = media;
        this.emojis = emojis;
        this.links = links;
        this.deletes = deletes;
        this.title = title;
        this.from = from;
        this.to = to;
    }

    /**
     * Each setter throws on null via checkNotNullParameter, matching the constructor's rule that
     * title, from and to are non-null.
     */
    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setTo(String to) {
        Intrinsics.checkNotNullParameter(to, "<set-?>");
        this.to = to;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Summary) {
                Summary summary = (Summary) obj;
                if (Intrinsics.areEqual(this.title, summary.title) && Intrinsics.areEqual(this.from, summary.from) && Intrinsics.areEqual(this.to, summary.to) && this.messages == summary.messages && this.words == summary.words && this.letters == summary.letters && this.media == summary.media && this.emojis == summary.emojis && this.links == summary.links && this.deletes == summary.deletes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String title = this.title;
        int toHash = 0;
        int titleHash = (title != null ? title.hashCode() : 0) * 31;
        String from = this.from;
        int fromHash = (titleHash + (from != null ? from.hashCode() : 0)) * 31;
        String to = this.to;
        if (to != null) {
            toHash = to.hashCode();
        }
        // Continues the 31-multiplier chain through the seven counts in field-listing order. Int
        // overflow wraps silently, which only scrambles the hash value.
        return ((((((((((((((fromHash + toHash) * 31) + this.messages) * 31) + this.words) * 31) + this.letters) * 31) + this.media) * 31) + this.emojis) * 31) + this.links) * 31) + this.deletes;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Summary(title=");
        sb.append(this.title);
        sb.append(", from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", messages=");
        sb.append(this.messages);
        sb.append(", words=");
        sb.append(this.words);
        sb.append(", letters=");
        sb.append(this.letters);
        sb.append(", media=");
        sb.append(this.media);
        sb.append(", emojis=");
        sb.append(this.emojis);
        sb.append(", links=");
        sb.append(this.links);
        sb.append(", deletes=");
        sb.append(this.deletes);
        sb.append(")");
        return sb.toString();
    }
}
