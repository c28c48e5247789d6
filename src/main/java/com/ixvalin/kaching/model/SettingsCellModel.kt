/*
 * Row model that pairs text with one of five Int type codes, from TITLE_TYPE to DELETE_ACCOUNT.
 */
package com.ixvalin.kaching.model

class SettingsCellModel(
	var type: Int,
	var text: String
) {
	companion object {
		const val TITLE_TYPE = 0
		const val CONTACT_US = 1
		const val PRIVACY_POLICY = 2
		const val LOGOUT = 3
		const val DELETE_ACCOUNT = 4
	}
}
