/*
 * Computes per-message text statistics and formats dates and times for the chat analysis. The
 * counting methods each take one message body. isOmittedOrDeleted filters out placeholder bodies
 * before characters or words are counted. countLinks splits the body on whitespace and asks
 * extractLinkHost about each token. Each date helper builds a new SimpleDateFormat on every call,
 * so no formatter is shared between calls or threads.
 */
package app.analysis

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Patterns
import app.chat.analysis.model.ChatMessage
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

// ---------------- Statistics Functions --------------------
//Some helper methods are also used to reformat/format some things if required
internal class ChatTextStats(val chatPair: Pair<String, List<ChatMessage>>) {

    /**
     * Uses the device default locale and time zone, so the same Date can fall on a different day
     * on devices in other zones.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date): String {
        return SimpleDateFormat("dd/MM/yyyy").format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatMonthYear(date: Date): String {
        return SimpleDateFormat("MM/yyyy").format(date)
    }

    /**
     * The pattern comes from the default locale's SHORT date style, so the input must follow that
     * locale's field order. Any string it cannot parse yields null instead of an exception.
     */
    fun parseLocalDate(dateString: String): Date? {
        val localDateFormat = SimpleDateFormat(
            (DateFormat.getDateInstance(
                DateFormat.SHORT,
                Locale.getDefault()
            ) as SimpleDateFormat).toPattern(), Locale.getDefault()
        )

        try {
            return localDateFormat.parse(dateString)
        } catch (e: ParseException) {
            println("Parse Exception: $e")
            return null
        }

    }

    /**
     * Parses 12-hour text such as "02:30 PM" and returns "14:30". Unparseable text returns the
     * fixed fallback "01:00". The AM/PM marker is read in the default locale.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertTo24Hour(time: String?): String {
        val time12 = SimpleDateFormat("hh:mm a")

        try {
            val date = time12.parse(time)!!
            return SimpleDateFormat("HH:mm").format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return "01:00"
        }

    }

    /**
     * Follows the Calendar.DAY_OF_WEEK numbering, where 1 is Sunday. 7 and any value outside 1–6
     * fall through to Saturday.
     */
    fun dayName(dayInt: Int): String {
        var day: String
        when (dayInt) {
            1 -> {
                day = "Sunday"
            }
            2 -> {
                day = "Monday"
            }
            3 -> {
                day = "Tuesday"
            }
            4 -> {
                day = "Wednesday"
            }
            5 -> {
                day = "Thursday"
            }
            6 -> {
                day = "Friday"
            }
            else -> {
                day = "Saturday"
            }
        }
        return day
    }

    fun countMediaOmitted(string: String): Int {
        return if (string.trim() == "<Media omitted>") 1 else 0
    }

    fun isDeletedMessage(string: String): Int {
        val str = string.trim()

        return if ((str == "This message was deleted")
            || (str == "You deleted this message")
        )
            1
        else
            0
    }

    /**
     * Compares the string as given, without trimming. Any body ending in ".vcf", a shared vCard
     * contact, also counts as non-text.
     */
    fun isOmittedOrDeleted(string: String): Boolean {
        return string.isEmpty()
                || string == "<Media omitted>"
                || string.endsWith(".vcf")
                || string == "This message was deleted"
                || string == "You deleted this message"
    }

    /**
     * Removes whitespace and every character outside ASCII letters and digits. "Hi, you!" counts
     * 5, and accented letters or emoji count 0.
     */
    fun countAlphanumericChars(string: String): Int {
        val word: String = string.trim()

        return if (isOmittedOrDeleted(string))
            0
        else
        // Matches spaces or non-alphanumeric char & removes it
            Pattern.compile("\\s|[^a-zA-Z0-9]").matcher(word).replaceAll("").length
    }

    /**
     * Splits on runs of whitespace, so "hi   there" gives 2. Placeholder and blank bodies give 0.
     */
    fun countWords(string: String): Int {
        val word: CharSequence = string.trim()

        return if (isOmittedOrDeleted(string) || word.isEmpty())
            0
        else
            word.split("\\s+".toRegex()).size
    }

    /**
     * Each whitespace-separated token counts at most once, so two URLs joined by a comma with no
     * space count as one link.
     */
    fun countLinks(string: String): Int {
        val word = string.trim()

        if (word.isEmpty()) return 0

        var links = 0

        val words = word.split("\\s+".toRegex())

        words.forEach {

            if (extractLinkHost(it).first)

                links = links + 1
        }
        return links

    }

    fun extractLinkHost(string: String): Pair<Boolean, String> {
        val linkPattern: Pattern = Patterns.WEB_URL
        var first: Boolean
        var second: String
        var ret: Uri
        val m: Matcher = linkPattern.matcher(string)
        if (m.find()) {
            ret = Uri.parse(m.group(0)!!)
            first = true
            if (ret.host == null) {
                // No http, https, www. etc but have some string
                if (string.lowercase(Locale.ROOT).startsWith("www.")) {
                    ret = Uri.parse("https://" + string.lowercase(Locale.ROOT))
                    second = if (ret.host == null)
                        ""
                    else
                        ret.host!!
                } else {
                    first = false
                    second = ""
                }
            } else {
                second = ret.host!!
            }
        } else {
            first = false
            second = ""
        }

        return Pair(first, second)
    }
}
