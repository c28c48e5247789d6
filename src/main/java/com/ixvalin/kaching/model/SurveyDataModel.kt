/*
 * Wraps a survey from one of four sources, named by type. The nullable survey fields let a record
 * leave the source objects it lacks as null.
 */
package com.ixvalin.kaching.model

import com.cytatro.sdk.model.Survey

class SurveyDataModel(
	var type: Int,
	var time: Double,
	var value: Double,
	var cytaTroSurvey: Survey?,
	var pureSpectrumSurvey: PureSpectrumSurvey?,
	var uri: String
) {
    companion object {
    	const val CYTATRO = 0
    	const val PURE_SPECTRUM = 1
    	const val GENERAL_RESEARCH = 2
    	const val CINT_LINK = 3
    }
}
