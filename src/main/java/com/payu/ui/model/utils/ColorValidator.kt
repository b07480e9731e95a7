/*
 * Screens colour strings so that only hex forms reach Color.parseColor; names such as "red" fail.
 */
package com.payu.ui.model.utils

object ColorValidator {
    private val colorPattern = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

    /** True only for #RRGGBB and #AARRGGBB, the forms Color.parseColor is given here. */
    fun isValidColor(color: String?): Boolean = color != null && colorPattern.matches(color)
}
