/*
 * Row model that pairs text with one of four Int type codes in the companion.
 */
package com.ixvalin.kaching.model

class ReferralsCellModel(
	var type: Int,
	var text: String
) {
	companion object {
		const val TITLE_TYPE = 0
		const val REFERRAL_IMAGE = 1
		const val SHARE_CODE = 2
		const val ENTER_CODE = 3
	}
}
