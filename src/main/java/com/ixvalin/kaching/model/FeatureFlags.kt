/*
 * Holds four integer experiment values as LiveData that screens can observe; each is written only
 * through its own setter and exposed read-only. Every value starts at 2 in init, so observers get
 * a value straight away instead of an empty LiveData.
 */
package com.ixvalin.kaching.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FeatureFlags : ViewModel() {

	private val _androidExperimentVerify = MutableLiveData<Int>()
	val androidExperimentVerify: LiveData<Int>
		get() = _androidExperimentVerify

	private val _androidExperimentCytaTro = MutableLiveData<Int>()
	val androidExperimentCytaTro: LiveData<Int>
		get() = _androidExperimentCytaTro

	private val _androidExperimentGeneral = MutableLiveData<Int>()
	val androidExperimentGeneral: LiveData<Int>
		get() = _androidExperimentGeneral

	private val _androidExperimentCint = MutableLiveData<Int>()
	val androidExperimentCint: LiveData<Int>
		get() = _androidExperimentCint

	init {
		setAndroidExperimentVerify(2)
		setAndroidExperimentCytaTro(2)
		setAndroidExperimentGeneral(2)
		setAndroidExperimentCint(2)
	}

	/**
	 * Assigning value directly must happen on the main thread; a background caller would need
	 * postValue.
	 */
	fun setAndroidExperimentVerify(input: Int) {
		_androidExperimentVerify.value = input
	}

	fun setAndroidExperimentCytaTro(input: Int) {
		_androidExperimentCytaTro.value = input
	}

	fun setAndroidExperimentGeneral(input: Int) {
		_androidExperimentGeneral.value = input
	}

	fun setAndroidExperimentCint(input: Int) {
		_androidExperimentCint.value = input
	}
}
