/*
 * Mutable row model for a list, tagged by one of three Int type codes.
 */
package com.ixvalin.kaching.model

class RecyclerCellModel(
	var type: Int,
	var text: String,
	var subtitle: String
) {
    companion object {
    	const val TITLE_TYPE = 0
    	const val BALANCE_TYPE = 1
    	const val CASHOUT_TYPE = 2
    }
}
