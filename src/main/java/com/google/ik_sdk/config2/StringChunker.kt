/*
 * Splits text into pieces of at most 99 characters.
 */
package com.google.ik_sdk.config2

object StringChunker {

    fun splitIntoChunks(input: String): MutableList<String> {
        // Over 99 characters, all whitespace is dropped first: 150 characters with 10 spaces
        // become 140, giving chunks of 99 and 41; shorter input stays whole with its spaces.
        if (input.length > 99) {
            val builder = StringBuilder()
            for (char in input) {
                if (!char.isWhitespace()) {
                    builder.append(char)
                }
            }
            val noSpaces = builder.toString()
            return noSpaces.chunked(99).toMutableList()
        } else {
            return mutableListOf(input)
        }
    }
}
