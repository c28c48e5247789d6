/*
 * Maps survey outcomes to integer codes; fromType yields Completed only for 0 and Terminated for
 * every other value.
 */
package com.cytatro.sdk.model

enum class SurveyOutcomeType(val type: Int) {

    /**
     * Completed represents [Int] `0`
     */
    Completed(0),

    /**
     * Terminated represents [Int] `1`
     */
    Terminated(1);

    companion object {
        fun fromType(type: Int): SurveyOutcomeType = if (type == 0) Completed else Terminated
    }
}
