/*
 * Flags text as children's content when, after stripping accents and lowercasing, it contains any
 * of a fixed list of substrings. Inputs and keywords go through the same normalization, so accents
 * and case never affect a match.
 */
package com.renbelio.unitvultralite.utils

import java.text.Normalizer
import java.util.Locale

object KidsFilter {

    private val KEYWORDS = listOf(
        "kids", "infantil", "desenho", "cartoon", "animação", "animacao",
        "child", "children", "nick", "disney", "pixar", "dreamworks",
        "cartoon network", "toon", "junior", "baby", "infancia",
        "turma da mônica", "peppa", "patrulha canina"
    )

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex drops the
     * marks: "Animação" becomes "animacao". Null or empty input yields "".
     */
    private fun norm(s: String?): String {
        if (s.isNullOrEmpty()) return ""
        val n = Normalizer.normalize(s, Normalizer.Form.NFD)
        return n.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
            .lowercase(Locale.getDefault())
    }

    private fun containsKeyword(text: String?): Boolean {
        val normalizedText = norm(text)
        if (normalizedText.isEmpty()) return false
        
        // This is a plain substring test, so "nick" also matches inside "nickname". Keywords are
        // re-normalized on every call.
        return KEYWORDS.any { keyword -> 
            normalizedText.contains(norm(keyword))
        }
    }

    fun isKidsCategoryName(categoryName: String?): Boolean {
        return containsKeyword(categoryName)
    }

    /**
     * True when any one of the three fields matches; a null field simply counts as no match.
     */
    fun isKidsVod(name: String?, genre: String?, categoryName: String?): Boolean {
        return containsKeyword(name) || containsKeyword(genre) || containsKeyword(categoryName)
    }
}
