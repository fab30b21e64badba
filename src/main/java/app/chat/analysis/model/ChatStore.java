/*
 * Static slots sharing a chat title and its message list; both start null until assigned.
 */
package app.chat.analysis.model;

import java.util.List;

public final class ChatStore {
    public static String chatTitle;
    public static List<ChatMessage> messages;
}
