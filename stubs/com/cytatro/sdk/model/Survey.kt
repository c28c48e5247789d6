// Stand-in for the CytaTro survey SDK, a survey marketplace with its own survey screens: a survey
// on offer, its reward in cents and its length in minutes.
package com.cytatro.sdk.model

class Survey(val id: String, val value: Int, val time: Int)
