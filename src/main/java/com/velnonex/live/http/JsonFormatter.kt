/*
 * Pretty-prints a JSON string in a single pass without parsing it. It inserts newlines and tab
 * indentation around brackets and commas, and keeps a running depth that opening and closing
 * brackets raise and lower.
 */
package com.velnonex.live.http

object JsonFormatter {
    /**
     * 格式化json字符串
     *
     * @param jsonStr 要格式化的内容
     * @return String
     */
    @JvmStatic
    fun formatJson(jsonStr: String?): String {
        // Null and empty input both return an empty string.
        if (null == jsonStr || "" == jsonStr) {
            return ""
        } else {
            val sb = StringBuilder()
            // last holds the character before current, so the comma branch can see whether a
            // backslash came right before the comma.
            var last = '\u0000'
            var current = '\u0000'
            var indent = 0
            var i = 0

            while (i < jsonStr.length) {
                last = current
                current = jsonStr[i]
                when (current) {
                    '{', '[' -> {
                        sb.append(current)
                        sb.append('\n')
                        // An opening bracket adds one tab to the lines after it, and a closing
                        // bracket drops a tab before it is written, so {"a":1} becomes "{", then a
                        // tab and "a":1, then a newline and "}".
                        ++indent
                        appendIndent(sb, indent)
                    }

                    ']', '}' -> {
                        sb.append('\n')
                        --indent
                        appendIndent(sb, indent)
                        sb.append(current)
                    }

                    ',' -> {
                        sb.append(current)
                        // A comma right after a backslash stays on the same line, and any other
                        // comma starts a new line at the current depth.
                        if (last != '\\') {
                            sb.append('\n')
                            appendIndent(sb, indent)
                        }
                    }

                    else -> sb.append(current)
                }

                ++i
            }

            return sb.toString()
        }
    }

    private fun appendIndent(sb: StringBuilder, indent: Int) {
        for (i in 0 until indent) {
            sb.append('\t')
        }
    }
}
