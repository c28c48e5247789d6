// Stand-in for the CytaTro survey SDK, a survey marketplace with its own survey screens: a short
// inventory of surveys, and a dialog in place of a survey that reports how it ended.
package com.cytatro.sdk

import android.app.Activity
import android.app.AlertDialog
import com.cytatro.sdk.model.Survey
import com.cytatro.sdk.model.SurveyOutcomeType

object CytaTro {

    val surveys = listOf(Survey("ct-1", 50, 5), Survey("ct-2", 120, 12), Survey("ct-3", 200, 20))

    private var outcomeListener: ((Survey, SurveyOutcomeType) -> Unit)? = null

    fun setSurveyOutcomeListener(listener: (Survey, SurveyOutcomeType) -> Unit) {
        outcomeListener = listener
    }

    fun showSurvey(activity: Activity, survey: Survey) {
        AlertDialog.Builder(activity)
            .setTitle("Survey ${survey.id}: ${survey.time} minutes")
            .setPositiveButton("Complete") { _, _ -> outcomeListener?.invoke(survey, SurveyOutcomeType.fromType(0)) }
            .setNegativeButton("Screen out") { _, _ -> outcomeListener?.invoke(survey, SurveyOutcomeType.fromType(1)) }
            .show()
    }
}
