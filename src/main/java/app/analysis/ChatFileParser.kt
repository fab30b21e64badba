/*
 * Reads an exported chat text file into a list of ChatMessage and then derives per-sender and
 * whole-chat statistics from that list. ChatFileParser.parse reads the file line by line on the IO
 * dispatcher. A line that starts with a date and time header becomes a new message, a line without
 * a header is folded into the previous message, and a header line with no "name: " part is
 * dropped. The pair of title and message list is then handed to StatsBuilder. Its build walks the
 * messages newest first, fills many counting maps, sorts them and packs them, with a Summary, into
 * TotalStats. parse returns both the parsed chat and the stats, and the stats are null when no
 * message was found.
 */
package app.analysis

import android.util.Log
import app.chat.analysis.model.ChatMessage
import app.chat.analysis.model.Summary
import app.chat.analysis.model.TotalStats
import com.talvelia.whatsappchatanalyser.AnalysisActivity
import com.vdurmont.emoji.EmojiParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Parses the chat file at filePath; parse must be called from a coroutine, with a CoroutineScope
 * as receiver, because it launches the stats work with async on that scope.
 */
class ChatFileParser(
    private val activity: AnalysisActivity,
    private val filePath: String,
) {
    // Parse the chat file and return the chat data with total stats
    suspend fun CoroutineScope.parse(): Pair<Pair<String, List<ChatMessage>>, TotalStats?> {
        // The block's value is Pair(title, messages), built from file lines in file order, so the
        // list runs oldest to newest as written in the export.
        val chatData = withContext(Dispatchers.IO) {
            val result = ArrayList<ChatMessage>()
            var currentIndex = 0
            val file = File(filePath)
            // Each line gets one of three outcomes: a new ChatMessage with haveMsg true, null to
            // skip it, or a placeholder with haveMsg false that marks it as a continuation of the
            // previous message.
            file.forEachLine { line ->
                val p1 = Pattern.compile("^(\\d{2}[/-]|\\d{4}[/-]|[0-9][/-])(\\d{2}[/-]|[0-9][/-])(\\d{2}|\\d{4}|[0-9]), ([0-9]:[0-9][0-9]|\\d{2}:[0-9][0-9])( | pm | am | AM | PM )-")
                // null: the line is skipped; no message: the line continues the previous message
                var chatMessage: ChatMessage?
                val m = p1.matcher(line)
                // Strict header match. For "12/03/21, 9:05 pm - Bob: hi there", group 5 first
                // tries " ", fails at "p" and falls back to " pm ", so group 0 is "12/03/21, 9:05
                // pm -". That gives the date "12/03/21" with separators kept and the time "9:05
                // pm".
                if (m.find()) {
                    val unFormatDate = m.group(0) + " "
                    val date = m.group(1) + m.group(2) + m.group(3)
                    val time = (m.group(4) + m.group(5)).trim()
                    // The extra space added to group 0 skips the blank after the hyphen. In the
                    // example, 19 + 1 = 20 characters are cut, leaving "Bob: hi there".
                    val strings = line.substring(unFormatDate.length)
                    val indexOf = strings.indexOf(": ") + 2
                    // indexOf returns -1 or 0 when ": " is missing or leads the text, giving 1 or
                    // 2, so only a colon at index 1 or later yields a name. A header line without
                    // one becomes null and is not stored.
                    if (indexOf > 2) {
                        val name = strings.substring(0, indexOf - 2)
                        val message = strings.substring(indexOf)
                        chatMessage = ChatMessage(date, time, name, message, true)
                    } else chatMessage = null
                } else {
                    // Looser fallback for headers the strict pattern rejects, such as "12/03/21,
                    // 9:05 p.m. - Bob: hi". Any text may sit between the comma and the time, and
                    // no hyphen is required. Group 4 captures only the h:mm digits, so an am/pm
                    // marker written in another form is not part of the stored time.
                    val pp = Pattern.compile("^(\\d{2}[/-]|\\d{4}[/-]|[0-9][/-])(\\d{2}[/-]|[0-9][/-])(\\d{2}|\\d{4}|[0-9]), .*?([0-9]:\\d{2}|\\d{2}:\\d{2}).*?")
                    val mp = pp.matcher(line)
                    if (mp.find()) {
                        val date = mp.group(1) + mp.group(2) + mp.group(3)
                        val time = mp.group(4)
                        if (time != null) {
                            // The text after the first occurrence of the time is searched for the
                            // sender. For "12/03/21, 9:05 p.m. - Bob: hi" this leaves "p.m. - Bob:
                            // hi", and the existing rule below gives the name "Bob" and the
                            // message "hi".
                            val indexOfTime = line.indexOf(time)
                            val dateLine = line.substring(indexOfTime + time.length).trim()
                            // The name starts after the first "- " before the colon, or at 0 when
                            // there is none, as in "Bob: yo - hi". For "pm - Bob: yo", this is 5
                            // and the colon index is 10, giving the name "Bob" and the message "yo".
                            val colonIndex = dateLine.indexOf(": ") + 2
                            val hyphenIndex = dateLine.indexOf("- ").let { if (it in 0 until colonIndex - 2) it + 2 else 0 }
                            val name: String
                            val message: String
                            // Same rule as the strict branch: only a ": " at index 1 or later of
                            // dateLine produces a message, and anything else makes the line null.
                            if (colonIndex > 2) {
                                name = dateLine.substring(hyphenIndex, colonIndex - 2).trim()
                                message = dateLine.substring(colonIndex).trim()
                                chatMessage = ChatMessage(date, time, name, message, true)
                            } else chatMessage = null
                        } else {
                            val indexDate = line.indexOf(date)
                            val dateLine = line.substring(indexDate + date.length)
                            val time = dateLine.substring(indexDate + date.length, line.indexOf("-")).trim()
                            val deleteSymbol = Pattern.compile("[^0-9.]").matcher(time).replaceAll("")
                            val symbolLine = dateLine.substring(dateLine.indexOf(deleteSymbol) + deleteSymbol.length).trim()
                            val hyphenIndex = symbolLine.indexOf(" - ") + 2
                            val colonIndex = symbolLine.indexOf(": ") + 2
                            val name: String
                            val message: String
                            if (colonIndex > 2) {
                                name = symbolLine.substring(hyphenIndex, colonIndex - 2).trim()
                                message = symbolLine.substring(colonIndex).trim()
                                chatMessage = ChatMessage(date, deleteSymbol, name, message, true)
                            } else chatMessage = null
                        }
                    } else {
                        // A line with no date at the start of the line is treated as wrapped text
                        // of the message before it. The empty fields are never stored, only
                        // haveMsg false is read below.
                        chatMessage = ChatMessage("", "", "", "", false)
                    }
                }


                // Null lines are ignored entirely, so a continuation line that follows a skipped
                // header line is still appended to the last stored message.
                if (chatMessage != null) {
                    if (chatMessage.haveMsg) {
                        result.add(chatMessage)
                        // Later lines without a header are appended to the element at
                        // currentIndex, so this position tracks the message just added, even
                        // when an earlier message is equal to it.
                        currentIndex = result.size - 1
                    } else if (result.isNotEmpty()) {
                        // The line is appended with a newline to the stored object's message.
                        // Continuation lines that appear before any message has been stored are
                        // dropped, because result is empty.
                        val last: ChatMessage = result[currentIndex]
                        last.message = last.message + "\n" + line
                        result[currentIndex] = last
                    }
                }
            }

            Log.i("JUSTICE", "onRequestHandlePathOz: $filePath name:" + file.name)
            val name = file.name
            // dropLast(4) removes the last four characters of the file name, e.g. "Chat with
            // Bob.txt" becomes "Chat with Bob". This string becomes the summary title.
            Pair(name.dropLast(4), result)
        }
        // async runs on the receiver scope's context, not the IO block above, and is awaited at
        // once, so parse returns only after the stats are built.
        val totalStats = async { StatsBuilder(chatData).build() }
        return Pair(chatData, totalStats.await())
    }

    /**
     * Turns the parsed (title, messages) pair into TotalStats. It keeps no state between calls,
     * and every map is local to build.
     */
    class StatsBuilder(private val chatPair: Pair<String, List<ChatMessage>>) {
        /**
         * Returns null for an empty message list. Otherwise it makes one pass over the messages
         * newest first, then sorts each map for display.
         */
        fun build(): TotalStats? {
            if (chatPair.second.size > 0) {
                // ChatTextStats supplies every per-message count, plus the date, time and link
                // parsing used below.
                val textStats = ChatTextStats(chatPair)

                val numOfChatPerUser = HashMap<String, Int>()
                val numOfWordPerUser = HashMap<String, Int>()
                val numOfLetterPerUser = HashMap<String, Int>()
                val avgOfLetterPerUser = HashMap<String, Int>()
                val numOfMediaSharePerUser = HashMap<String, Int>()
                val numOfEmojiSharePerUser = HashMap<String, Int>()
                val numOfLinkSharePerUser = HashMap<String, Int>()
                val statsDayWise = HashMap<String, Int>()
                val calendar = Calendar.getInstance()
                val statsMonthWise = HashMap<String, Int>()
                val numOfMsgPerDate = HashMap<Date, Int>()
                // Per sender, the Date with hh:mm of the newest dated message.
                val lastDataOfUser = HashMap<String, Date>()
                // Per sender, the formatted time of the oldest dated message, because each visit
                // overwrites it and the walk ends at the oldest message.
                val msgTimeOfUser = HashMap<String, String>()
                val msgPerDayTimeWise = HashMap<String, Int>()
                val isPmOrAm = Pattern.compile("( pm| am| AM| PM)")
                val dataTitleWise = HashMap<String, Int>()
                val mostShareWord = HashMap<String, Int>()
                // For this map and the two below, the key is the sender. The Pair holds the
                // sender's running total (emojis, words or links) first and an item-to-count map
                // second.
                val mostShareEmoji = HashMap<String, Pair<Int, MutableMap<String, Int>>>()
                val mostShareWordPerUser = HashMap<String, Pair<Int, MutableMap<String, Int>>>()
                val mostShareWebsitePerUser = HashMap<String, Pair<Int, MutableMap<String, Int>>>()
                val numOfDeletePerUser = HashMap<String, Int>()
                val mostVisitedWebsite = HashMap<String, Int>()

                // The loop runs over asReversed, a reversed view of the list, so it visits
                // messages newest first. The totals do not depend on this order, but the
                // first-seen and overwrite logic for dates does.
                var totalMessages = 0
                var totalWords = 0
                var totalLetters = 0
                var totalMediaShare = 0
                var totalDeletes = 0
                var totalLinks = 0
                var totalEmojis = 0

                // iterate chat and find out some stats
                chatPair.second.asReversed().forEach { message ->
                    totalMessages += 1

                    // COUNT OF TOTAL CHAT PER USER NAME WISE
                    val chatCount = numOfChatPerUser[message.sender] ?: 0
                    numOfChatPerUser[message.sender] = chatCount + 1

                    // COUNT WORDS OF TEXT MESSAGE
                    val wordsInMsg = textStats.countWords(message.message)
                    numOfWordPerUser[message.sender] =
                        (numOfWordPerUser[message.sender] ?: 0) + wordsInMsg
                    totalWords += wordsInMsg

                    // COUNT TOTAL CHARS OF MESSAGE
                    val letterCount = numOfLetterPerUser[message.sender] ?: 0
                    val lettersInMsg = textStats.countAlphanumericChars(message.message)
                    // The running letter sum stored here, divided by chatCount + 1 just below,
                    // rewrites the average on every message. The last write therefore uses the
                    // sender's full totals with integer division, e.g. 22 letters over 3 messages
                    // gives 7.
                    numOfLetterPerUser[message.sender] = letterCount + lettersInMsg
                    totalLetters += lettersInMsg

                    // FIND AVERAGE LETTERS PER CHAT PER USER
                    avgOfLetterPerUser[message.sender] =
                        (letterCount + lettersInMsg) / (chatCount + 1)

                    // COUNT OF MEDIA SHARED PER USER
                    val numOfMedia = textStats.countMediaOmitted(message.message)
                    numOfMediaSharePerUser[message.sender] =
                        (numOfMediaSharePerUser[message.sender] ?: 0) + numOfMedia
                    totalMediaShare += numOfMedia


                    // COUNT TOTAL DELETED MSG
                    val isDeleted = textStats.isDeletedMessage(message.message)
                    // isDeletedMessage returns a number, so it is summed like the other counts
                    // rather than tested as a flag.
                    numOfDeletePerUser[message.sender] =
                        (numOfDeletePerUser[message.sender] ?: 0) + isDeleted
                    totalDeletes += isDeleted

                    // COUNT OF EMOJI SHARE PER USER
                    val numOfEmoji = numOfEmojiSharePerUser[message.sender] ?: 0
                    // The size of the returned list is added to both the per-sender and the chat
                    // totals, and the same list feeds the per-emoji counts further down.
                    val listOfEmojis =
                        EmojiParser.extractEmojis(message.message)
                    numOfEmojiSharePerUser[message.sender] =
                        numOfEmoji + listOfEmojis.size
                    totalEmojis += listOfEmojis.size


                    // COUNT OF WEBSITE LINKS SHARE PER USER
                    val numOfLinks = textStats.countLinks(message.message)
                    numOfLinkSharePerUser[message.sender] =
                        (numOfLinkSharePerUser[message.sender] ?: 0) + numOfLinks
                    totalLinks += numOfLinks


                    // CALCULATE TOP DAY/TIME FOR MESSAGE STATS
                    var splitTime = message.time.split(":")
                    // A time like "9:05 pm" would split into "9" and "05 pm", and mm.toInt() below
                    // would then fail. Such times are converted first. The pattern needs a space
                    // before the marker, and times from the loose header branch never carry one.
                    if (isPmOrAm.matcher(message.time).find()) splitTime =
                        textStats.convertTo24Hour(message.time).split(":")
                    val hh = splitTime[0].trim()
                    val mm = splitTime[1].trim()
                    // Hours are keyed as the text from the split, not as numbers, and are counted
                    // even when the date below fails to parse.
                    msgPerDayTimeWise[hh] = (msgPerDayTimeWise[hh] ?: 0) + 1


                    // COUNT DAY WISE, MONTH WISE, DATE WISE, FIRST CHAT, LAST CHAT PER USER
                    val currentDate = textStats.parseLocalDate(message.date)
                    // When parseLocalDate gives null, the day, month, per-date and per-sender time
                    // stats skip this message. The word, emoji and link counts still include it.
                    if (currentDate != null) {
                        calendar.time = currentDate
                        // Keeps the first three characters of the name dayName returns,
                        // uppercased, as the weekday key.
                        val day = textStats.dayName(calendar.get(Calendar.DAY_OF_WEEK)).substring(0, 3).uppercase()
                        statsDayWise[day] = (statsDayWise[day] ?: 0) + 1
                        val month = textStats.formatMonthYear(currentDate)
                        statsMonthWise[month] = (statsMonthWise[month] ?: 0) + 1
                        numOfMsgPerDate[currentDate] = (numOfMsgPerDate[currentDate] ?: 0) + 1
                        // The calendar already holds the parsed date, and this adds the message's
                        // hour and minute, so per-sender timestamps carry the time of day.
                        calendar.set(
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
                                Calendar.DAY_OF_MONTH
                            ), hh.toInt(), mm.toInt()
                        )
                        // Messages are visited newest first, so the first time a sender is seen is
                        // that sender's latest message; containsKey keeps only that one
                        // timestamp per sender.
                        if (!lastDataOfUser.containsKey(message.sender))
                            lastDataOfUser[message.sender] = calendar.time

                        // The format string must match the one used to parse these values in the
                        // sort below and to format lastDataOfUser at the end.
                        val lastMsgTime =
                            SimpleDateFormat("dd/MM/yyyy HH:mm").format(calendar.time)
                        msgTimeOfUser[message.sender] = lastMsgTime

                    }

                    // MOST SHARED EMOJI PER USER NAME
                    var maxEmojiPerUser = mostShareEmoji[message.sender]
                    // Blank entries are skipped. Each emoji adds 1 to the chat-wide dataTitleWise
                    // count and to the sender's own map.
                    for (emojiPerChat in listOfEmojis) {
                        if (!emojiPerChat.isNullOrEmpty()) {
                            dataTitleWise[emojiPerChat] = (dataTitleWise[emojiPerChat] ?: 0) + 1
                            if (maxEmojiPerUser == null) {
                                // A new map starts the emoji at 0 and is raised to 1 on the next
                                // line, like any existing key. The first value is the sender's
                                // emoji total, which already includes this message.
                                maxEmojiPerUser = Pair(numOfEmojiSharePerUser[message.sender]!!, mutableMapOf(Pair(emojiPerChat, 0)))
                            }
                            val list = maxEmojiPerUser.second
                            list[emojiPerChat] = (list[emojiPerChat] ?: 0) + 1
                            maxEmojiPerUser =
                                Pair(
                                    numOfEmojiSharePerUser[message.sender]!!,
                                    list
                                )
                            mostShareEmoji[message.sender] = maxEmojiPerUser
                        }
                    }

                    // MOST SHARED WORDS PER USER
                    var maxWordPerUser = mostShareWordPerUser[message.sender]
                    // This refreshes the stored total to the sender's word count including this
                    // message, even when the message adds no counted word. After the first counted
                    // word, the value therefore ends at the sender's full total.
                    if (maxWordPerUser != null) {
                        maxWordPerUser = Pair(
                            numOfWordPerUser[message.sender]!!,
                            maxWordPerUser.second
                        )
                        mostShareWordPerUser[message.sender] = maxWordPerUser
                    }
                    val trimmedMessage = message.message.trim()

                    // Media placeholders and deleted-message notices are kept out of word and
                    // website counts.
                    if (!textStats.isOmittedOrDeleted(trimmedMessage)) {
                        val spaceSplit = trimmedMessage.split("\\s+".toRegex())
                        for (word in spaceSplit) {
                            // Strips every character that is not a dot, letter, digit or
                            // whitespace, then lowercases, e.g. "Hello!" becomes "hello".
                            val newWord =
                                Pattern.compile("[^.a-zA-Z0-9\\s]").matcher(word).replaceAll("")
                                    .lowercase(Locale.ROOT)

                            // IF MESSAGE IS IS DOMAIN THEN TAKE ONLY LEFT PART
                            val filterFirstPart = if (newWord.contains(".")) {
                                // Keeps only the text before the first dot, e.g. "example.com"
                                // becomes "example". "..." becomes "", which fails the length
                                // check below.
                                newWord.split(".")[0]
                            } else newWord

                            // CHECK WORD IS A LINK OR NOT
                            val isLink = textStats.extractLinkHost(word)

                            // USE FILTERED WORD IF LINK OR OTHERWISE
                            if (filterFirstPart.length > 3 && !isLink.first) {
                                mostShareWord[filterFirstPart] =
                                    (mostShareWord[filterFirstPart] ?: 0) + 1
                                if (maxWordPerUser == null) {
                                    maxWordPerUser =
                                        Pair(
                                            numOfWordPerUser[message.sender]!!,
                                            mutableMapOf(Pair(filterFirstPart, 0))
                                        )
                                }
                                val list = maxWordPerUser.second
                                list[filterFirstPart] = (list[filterFirstPart] ?: 0) + 1
                                maxWordPerUser =
                                    Pair(
                                        numOfWordPerUser[message.sender]!!,
                                        list
                                    )
                                mostShareWordPerUser[message.sender] = maxWordPerUser
                            } else if (isLink.first) {

                                val domain = isLink.second.replace("www.", "")
                                val normalizedDomain = if (domain.startsWith("m.")) domain.substring(2) else domain

                                mostVisitedWebsite[normalizedDomain] = (mostVisitedWebsite[normalizedDomain] ?: 0) + 1

                                var maxWebsite = mostShareWebsitePerUser[message.sender]
                                if (maxWebsite == null) {
                                    maxWebsite = Pair(0, mutableMapOf(Pair(normalizedDomain, 0)))
                                }
                                val list = maxWebsite.second
                                list[normalizedDomain] = (list[normalizedDomain] ?: 0) + 1

                                // update
                                maxWebsite = Pair(numOfLinkSharePerUser[message.sender]!!, list)
                                mostShareWebsitePerUser[message.sender] = maxWebsite
                            }
                        }
                    }


                }

                // from and to use the first and last list elements, which are the oldest and
                // newest messages in file order, with their raw date and time text.
                val summary = Summary()
                summary.title = chatPair.first
                summary.from = chatPair.second[0].date + " " + chatPair.second[0].time
                summary.to =
                    chatPair.second[chatPair.second.size - 1].date + " " + chatPair.second[chatPair.second.size - 1].time
                summary.messages = totalMessages
                summary.words = totalWords
                summary.letters = totalLetters
                summary.media = totalMediaShare
                summary.emojis = totalEmojis
                summary.links = totalLinks
                summary.deletes = totalDeletes

                // This pattern repeats below: drop zero counts, sort by count descending, and
                // rebuild with toMap, which keeps that order. Ties keep HashMap iteration order.
                val sortNumOfChatPerUser = numOfChatPerUser.filter { it.value > 0 }
                    .toList().sortedByDescending { (_, value) -> value }.toMap()
                val sortStatsMonthWise =
                    statsMonthWise.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                // Sorted by Date ascending here. It is formatted and reversed when building
                // TotalStats, so the newest date comes first.
                val sortNumOfMsgPerDate =
                    numOfMsgPerDate.filter { it.value > 0 }.toSortedMap()
                // Sorted by newest-message time ascending, then reversed in TotalStats, so the
                // most recently active sender comes first.
                val sortLastDataOfUser =
                    lastDataOfUser.toList().sortedBy { (_, value) -> value }
                // Each comparison parses the stored text back to a Date. Senders whose oldest
                // message is latest come first.
                val sortMsgTimeOfUser =
                    msgTimeOfUser.toList().sortedByDescending { (_, value) -> SimpleDateFormat("dd/MM/yyyy HH:mm").parse(value) }
                        .toMap()
                // Hour keys are compared as strings, descending, e.g. "23" before "09".
                val sortMsgPerDayTimeWise =
                    msgPerDayTimeWise.filter { it.value > 0 }.toList().sortedByDescending { (key) -> key }
                        .toMap()
                val sortDataTitleWise =
                    dataTitleWise.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortNumOfWordPerUser: Map<String, Int> =
                    numOfWordPerUser.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortNumOfLetterPerUser: Map<String, Int> =
                    numOfLetterPerUser.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortAvgOfLetterPerUser: Map<String, Int> =
                    avgOfLetterPerUser.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortNumOfMediaSharePerUser: Map<String, Int> =
                    numOfMediaSharePerUser.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortNumOfEmojiSharePerUser: Map<String, Int> =
                    numOfEmojiSharePerUser.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortNumOfLinkSharePerUser: Map<String, Int> =
                    numOfLinkSharePerUser.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortStatsDayWise =
                    statsDayWise.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortMostShareWord =
                    mostShareWord.filter { it.value > 0 }.toList()
                        .sortedByDescending { (_, value) -> value }.toMap()


                // Per-sender entries are ordered by the Pair's running total. The inner item maps
                // are left unsorted.
                val sortMostEmojiPerUser: Map<String, Pair<Int, MutableMap<String, Int>>> =
                    mostShareEmoji.filter { it.value.first > 0 }.toList()
                        .sortedByDescending { (_, value) -> value.first }.toMap()
                val sortMostShareWordPerUser: Map<String, Pair<Int, MutableMap<String, Int>>> =
                    mostShareWordPerUser.filter { it.value.first > 0 }.toList()
                        .sortedByDescending { (_, value) -> value.first }.toMap()
                val sortNumOfDeletePerUser: Map<String, Int> =
                    numOfDeletePerUser.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortMostVisitedWebsite: Map<String, Int> =
                    mostVisitedWebsite.filter { it.value > 0 }.toList().sortedByDescending { (_, value) -> value }
                        .toMap()
                val sortMostVisitedWebsitePerUser: Map<String, Pair<Int, MutableMap<String, Int>>> =
                    mostShareWebsitePerUser.filter { it.value.first > 0 }.toList()
                        .sortedByDescending { (_, value) -> value.first }.toMap()

                // Arguments are positional, so their order must match the TotalStats constructor's
                // parameter order.
                val stats: TotalStats = TotalStats(
                    sortNumOfChatPerUser.toList(),
                    sortNumOfWordPerUser.toList(),
                    sortNumOfLetterPerUser.toList(),
                    sortAvgOfLetterPerUser.toList(),
                    sortNumOfMediaSharePerUser.toList(),
                    sortNumOfEmojiSharePerUser.toList(),
                    sortNumOfLinkSharePerUser.toList(),
                    sortStatsDayWise.toList(),
                    sortMsgPerDayTimeWise.toList(),
                    sortStatsMonthWise.toList(),
                    sortNumOfMsgPerDate.map {
                        val date: String =
                            textStats.formatDate(it.key)
                        Pair(date, it.value)
                    }.reversed(),
                    sortLastDataOfUser
                        .map {
                            // Unlike the other lists, these pairs hold the formatted time first
                            // and the sender second.
                            val date: String = SimpleDateFormat("dd/MM/yyyy HH:mm").format(it.second)
                            Pair(date, it.first)
                        }.reversed(),
                    sortMsgTimeOfUser.toList(),
                    sortDataTitleWise.toList(),
                    sortMostShareWord.toList(),
                    sortMostEmojiPerUser.toList(),
                    sortMostShareWordPerUser.toList(),
                    sortNumOfDeletePerUser.toList(),
                    sortMostVisitedWebsite.toList(),
                    sortMostVisitedWebsitePerUser.toList(),
                    summary
                )

                return stats
            }
            // Reached only when parse found no message, so parse then returns the chat with null
            // stats.
            return null
        }
    }


}
