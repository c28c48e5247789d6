// Stand-in for Firebase Authentication (see FirebaseAuth.kt): a code entered for a verification id.
package com.google.firebase.auth

class PhoneAuthCredential internal constructor(internal val verificationId: String, internal val smsCode: String)
