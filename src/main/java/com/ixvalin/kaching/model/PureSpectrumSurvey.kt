/*
 * Mutable survey record with an Int type whose named codes, DALIA and FULLSUPPLY, live in the
 * companion.
 */
package com.ixvalin.kaching.model

class PureSpectrumSurvey(
	var type: Int,
	var url: String,
	var title: String,
	var time: Double,
	var value: Double,
	var uuid: String
) {
    companion object {
    	const val DALIA = 0
    	const val FULLSUPPLY = 1
    }
}
