/*
 * Test helpers that drive MainActivity as a user would and read the shared in-memory database.
 * Every UI action ends with idle(), which runs the main looper for 100 ms so that posted work and
 * navigation settle before the next step. The extension properties reach the nav controller, the
 * fragment on screen and the activity's UserViewModel. signIn runs the phone flow of the auth stub
 * synchronously and seeds the user node.
 */
package com.ixvalin.kaching

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ixvalin.kaching.model.UserViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import kotlin.random.Random

// Drives MainActivity under Robolectric as a user would, and reads the database stand-in.
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/**
 * setup() runs the activity through create, start and resume, and idle() then lets the first
 * screen settle.
 */
fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

val MainActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController

/**
 * The primary navigation fragment of the NavHostFragment's child manager is the current
 * destination. The !! throws when none is shown.
 */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!

/**
 * Each call returns the instance held in this activity's ViewModelStore.
 */
val MainActivity.userModel: UserViewModel
    get() = ViewModelProvider(this)[UserViewModel::class.java]

fun MainActivity.click(id: Int) {
    screen.requireView().findViewById<View>(id)!!.performClick()
    idle()
}

fun MainActivity.tab(id: Int) {
    // Setting selectedItemId runs the item-selected listener as a tap would.
    findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = id
    idle()
}

// From the Welcome screen: Join, then a code asked for the number (+1 and ten digits).
fun MainActivity.askCode(phone: String) {
    // Taps Join only from Welcome. From the create-account screen it types at once.
    if (nav.currentDestination!!.id == R.id.welcomeFragment) click(R.id.button_join)
    // "+15551234567" is typed as "5551234567".
    type(R.id.textview_input, phone.removePrefix("+1"))
    click(R.id.button_next)
}

fun MainActivity.type(id: Int, text: String) = screen.requireView().findViewById<EditText>(id)!!.setText(text)

// The row at position of the screen's list, scrolled into view.
fun MainActivity.row(listId: Int, position: Int): View {
    val list = screen.requireView().findViewById<RecyclerView>(listId)!!
    // RecyclerView binds only visible rows, so it must scroll and lay out before the holder lookup
    // stops returning null.
    list.scrollToPosition(position)
    idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

fun db(path: String): DatabaseReference = FirebaseDatabase.getInstance().reference.child(path)

/**
 * Reads the result at once, so the task must already be complete when get() returns.
 */
fun value(path: String): Any? = db(path).get().result.value

/**
 * "+1555" plus seven digits from 1000000 to 9999999 gives "+1" and ten digits, the form askCode
 * expects.
 */
fun newPhone() = "+1555" + Random.nextInt(1_000_000, 9_999_999)

/**
 * last() throws if no code has been logged yet.
 */
fun lastSms(): String = ShadowLog.getLogsForTag("SMS").last().msg

// Signs a number in through the sign-in stand-in, stores the user's node and returns the uid.
fun signIn(user: Map<String, Any?>, phone: String = newPhone()): String {
    val auth = FirebaseAuth.getInstance()
    // onCodeSent fills this, which works only because the stub calls it before verifyPhoneNumber
    // returns.
    var verificationId = ""
    val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
        override fun onVerificationFailed(exception: FirebaseException) {}
        override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
            verificationId = id
        }
    }
    PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone).setCallbacks(callbacks).build())
    // The task is not checked, so a wrong code shows up only as the !! below throwing.
    auth.signInWithCredential(PhoneAuthProvider.getCredential(verificationId, lastSms().takeLast(6)))
    val uid = auth.currentUser!!.uid
    // Replaces the whole user node, so fields not in the map read back as null.
    db("users/$uid").setValue(user)
    return uid
}
