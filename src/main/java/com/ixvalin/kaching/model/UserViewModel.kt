/*
 * Holds the user's details as observable LiveData shared across screens, written only through its
 * setters. Only rewards gets a starting value, so the string fields stay unset until a screen
 * assigns them.
 */
package com.ixvalin.kaching.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UserViewModel : ViewModel() {

	private val _phoneNumber = MutableLiveData<String>()
	val phoneNumber: LiveData<String>
		get() = _phoneNumber

	private val _countryCode = MutableLiveData<String>()
	val countryCode: LiveData<String>
		get() = _countryCode

	private val _userID = MutableLiveData<String>()
	val userID: LiveData<String>
		get() = _userID

	private val _userName = MutableLiveData<String>()
	val userName: LiveData<String>
		get() = _userName

	private val _rewards = MutableLiveData<Double>()
	val rewards: LiveData<Double>
		get() = _rewards

	init {
		resetUser()
	}

	fun setPhoneNumber(input: String) {
		_phoneNumber.value = input
	}

	fun setCountryCode(input: String) {
		_countryCode.value = input
	}

	fun setUserID(input: String) {
		_userID.value = input
	}

	fun setUserName(input: String) {
		_userName.value = input
	}

	fun setRewards(input: Double) {
		_rewards.value = input
	}

	/**
	 * Puts only rewards back to 0.0. Phone, country code, ID and name keep whatever was last set.
	 */
	fun resetUser() {
		setRewards(0.0)
	}
}
