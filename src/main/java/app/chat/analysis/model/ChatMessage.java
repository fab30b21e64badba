/*
 * Holds one chat entry as four strings plus a boolean flag and gives it value semantics. The
 * constructor passes each string to Kotlin's checkNotNullParameter, which throws on null. equals,
 * hashCode and toString all read the same five fields in the same order, so entries with equal
 * fields are interchangeable as map keys or set members.
 */
package app.chat.analysis.model;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage {
    public final String date;
    /**
     * The only non-final field: reassigning it changes equals and hashCode, so an entry already
     * held in a HashSet, or used as a HashMap key, would no longer be found after the change.
     */
    public String message;
    public final String sender;
    public final String time;
    public final boolean haveMsg;

    public ChatMessage(String date, String time, String sender, String message, boolean haveMsg) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(message, "message");
        this.date = date;
        this.time = time;
        this.sender = sender;
        this.message = message;
        this.haveMsg = haveMsg;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatMessage) {
                ChatMessage chatMessage = (ChatMessage) obj;
                if (Intrinsics.areEqual(this.date, chatMessage.date) && Intrinsics.areEqual(this.time, chatMessage.time) && Intrinsics.areEqual(this.sender, chatMessage.sender) && Intrinsics.areEqual(this.message, chatMessage.message) && this.haveMsg == chatMessage.haveMsg) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String date = this.date;
        // Classic 31-multiplier chain over date, time, sender and message, then adds 1 or 0 for
        // the flag; a null string adds 0. For example, four empty strings with haveMsg true hash
        // to 1.
        int dateHash = (date != null ? date.hashCode() : 0) * 31;
        String time = this.time;
        int timeHash = (dateHash + (time != null ? time.hashCode() : 0)) * 31;
        String sender = this.sender;
        int senderHash = (timeHash + (sender != null ? sender.hashCode() : 0)) * 31;
        String message = this.message;
        int messageHash = (senderHash + (message != null ? message.hashCode() : 0)) * 31;
        boolean haveMsg = this.haveMsg;
        return messageHash + (haveMsg ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Chats(date=");
        sb.append(this.date);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", sender=");
        sb.append(this.sender);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", haveMsg=");
        sb.append(this.haveMsg);
        sb.append(")");
        return sb.toString();
    }
}
