// Stand-in for Firebase Authentication (see FirebaseAuth.kt): the result of a sign-in.
package com.google.firebase.auth

interface AuthResult
