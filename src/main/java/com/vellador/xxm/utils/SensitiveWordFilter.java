/*
 * Finds and masks banned words in text using a character trie of nested HashMaps. parseWords
 * splits a pipe-separated list into a set, init builds the trie from it, and findSensitiveWords
 * and replaceSensitive then scan text against that trie, so init must run before them. maskWords
 * works apart from the trie, comparing whole whitespace-separated tokens with a given word set.
 */
package com.vellador.xxm.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.velnonex.live.utils.LogUtils;

public class SensitiveWordFilter {


    /**
     * the trie
     */
    public static HashMap trie;

    /**
     * 匹配敏感词
     *
     * @param text
     * @param beginIndex
     * @param matchType
     * @return
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static int matchLength(String text, int beginIndex, int matchType) {
        /**
         * match count
         */
        int matchFlag = 0;
        /**
         * match count at the last keyword end
         */
        int endFlag = 0;
        Object obj = null;

        // Walks from the root one character per step while a child exists; matchType 1 stops at
        // the first keyword end, any other value continues to the longest. With keywords "ab" and
        // "abc" and text "abcd" from index 0, type 1 returns 2 and other types return 3.
        Map nowMap = trie;
        String word;
        for (int i = beginIndex; i < text.length(); i++) {
            char keyChar = text.charAt(i);
            obj = nowMap.get(keyChar);
            if (obj != null) {
                nowMap = (Map) obj;
                matchFlag++;
                // End marks sit under the String key "isEnd" while children are keyed by
                // Character, so the two never collide.
                word = String.valueOf(nowMap.get("isEnd"));
                if ("1".equals(word)) {
                    endFlag = matchFlag;
                    if (1 == matchType) {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        // Zero means no match; characters walked past the last keyword end are not part of it.
        return endFlag;
    }

    /**
     * 获取文本中的敏感词
     *
     * @param text
     * @param matchType
     * @return
     */
    public static Set<String> findSensitiveWords(String text, int matchType) {
        Set<String> sensitiveWords = new HashSet<>();
        // After a match the scan jumps past it, as i gains length - 1 plus the loop step, so words
        // starting inside a match are not reported; the set keeps each distinct word once.
        for (int i = 0; i < text.length(); i++) {
            int length = SensitiveWordFilter.matchLength(text, i, matchType);
            if (length > 0) {
                String word = text.substring(i, i + length);
                sensitiveWords.add(word);
                i = i + length - 1;
            }
        }
        return sensitiveWords;
    }

    /**
     * Replaces the whole trie, so words from an earlier call are dropped.
     */
    public static synchronized void init(Set<String> keyWords) {
        buildTrie(keyWords);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void buildTrie(Set<String> keyWords) {
        // Words sharing a prefix reuse nodes: "ab" and "abc" share the a and b nodes, and the b
        // node is marked "1" for "ab". An empty string adds nothing.
        trie = new HashMap(keyWords.size());
        for (String key : keyWords) {
            Map nowMap = trie;
            for (int i = 0; i < key.length(); i++) {
                char keyChar = key.charAt(i);
                Object obj = nowMap.get(keyChar);
                if (obj != null) {
                    nowMap = (Map) obj;
                } else {
                    Map<String, String> newWordMap = new HashMap<String, String>();
                    newWordMap.put("isEnd", "0");
                    nowMap.put(keyChar, newWordMap);
                    nowMap = newWordMap;
                }
                // New nodes start with isEnd "0"; only a word's last node is set to "1", and
                // nothing sets it back to "0".
                if (i == key.length() - 1) {
                    nowMap.put("isEnd", "1");
                }
            }
        }
    }

    /**
     * replace the Sensitive words
     *
     * @param text
     * @param replacement
     * @param matchType
     * @return
     */
    public static String replaceSensitive(String text, String replacement, int matchType) {
        Set<String> keySet = findSensitiveWords(text, matchType);
        Iterator<String> iterator = keySet.iterator();
        String word = null;
        while (iterator.hasNext()) {
            word = iterator.next();
            // String.replace changes every occurrence of each found word, including ones the scan
            // skipped inside other matches.
            text = text.replace(word, replacement);
        }
        return text;
    }

    public static String maskWords(String text, String replacement, Set<String> words) {
        StringBuilder replace = new StringBuilder();
        // Splits on whitespace runs, and a token equal to any word, ignoring case, becomes the replacement.
        // Rejoining with single spaces collapses the original spacing and trims the ends.
        String[] split = text.split("\\s+");
        LogUtils.log("splitsplit", split.length);

        for (int i = 0; i < split.length; i++) {

            LogUtils.log("splitsplit[i]", split[i]);

            Iterator<String> it = words.iterator();
            while (it.hasNext()) {
                String key = it.next();

                // Only whole tokens match: the word "ab" leaves the token "abc" unchanged.
                if (key.equalsIgnoreCase(split[i])) {
                    split[i] = replacement;
                }
            }
        }
        for (String aSplit : split) {
            replace.append(aSplit).append(" ");
        }

        return replace.toString().trim();

    }

    public static Set<String> parseWords(String words) {
        // The argument is split on the literal "|" character and duplicates collapse, e.g.
        // "foo|bar|foo" gives {foo, bar}.
        List<String> asList = Arrays.asList(words.split("\\|"));
        Set<String> censorWords = new HashSet<>(asList);
        LogUtils.log("敏感词", censorWords);
        return censorWords;
    }


}
