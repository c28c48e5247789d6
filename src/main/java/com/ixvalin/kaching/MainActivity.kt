/*
 * Hosts the bottom-navigation screens and drives phone-number sign-in, new-user naming and
 * crediting of survey rewards into the realtime database and a shared UserViewModel. onCreate must
 * run first, because it fills the companion analytics and database handles that every other method
 * reads. Sign-in runs sendVerificationCode, then onCodeSent stores verificationId, then verifyCode
 * or automatic verification calls signIn, which leads either to setupApp and home or to the name
 * screen and updateUserName. Reward paths call showRewardValue, which adds to the stored balance,
 * and incrementUserValue, which updates lifetimeRewards. Every view model lookup that reads userID
 * uses !!, so a signed-in user's ID must already be set.
 */
package com.ixvalin.kaching

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.cytatro.sdk.CytaTro
import com.cytatro.sdk.model.SurveyOutcomeType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.ixvalin.kaching.model.PureSpectrumSurvey
import com.ixvalin.kaching.model.UserViewModel
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {

    companion object {
        // Placeholder: no analytics project is named here.
        private const val AMPLITUDE_API_KEY = "AMPLITUDE_API_KEY"

        /**
         * These lateinit handles are set in onCreate and shared through the companion; reading one
         * before any onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var amplitude: Amplitude
        lateinit var firebaseAnalytics: FirebaseAnalytics
        lateinit var database: DatabaseReference
    }

    val awardedPureSpectrumIDs = mutableListOf<String>()
    var surveyURL: String = ""
    /**
     * Holds the ID from the latest onCodeSent, so a resend replaces it and only the newest code
     * can match.
     */
    private var verificationId: String? = null
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // With by-delegation the view model is resolved on first access, which here happens only
        // when a user is already signed in.
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, OnCreateViewModelStore(this), OnCreateViewModelFactory(this), OnCreateCreationExtras(null, this))

        amplitude = Amplitude(Configuration(AMPLITUDE_API_KEY, applicationContext))
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        database = FirebaseDatabase.getInstance().reference

        val navView: BottomNavigationView = findViewById(R.id.nav_view)!!
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        val tabs = setOf(R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_referrals, R.id.navigation_notifications)
        // The four tab destinations count as top level, so the action bar shows no Up arrow on
        // them.
        val appBarConfiguration = AppBarConfiguration(tabs, null, AppBarNoTopLevel)
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        // The bottom bar is hidden on every destination outside the four tabs, such as the
        // verification and name screens.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            navView.visibility = if (destination.id in tabs) View.VISIBLE else View.GONE
        }

        val currentUser = Firebase.auth.currentUser
        // A signed-in session skips the welcome flow and goes straight to setup and the home tab.
        if (currentUser != null) {
            sharedUserViewModel.setUserID(currentUser.uid)
            setupApp()
            showHome()
        }
    }

    fun setupApp() {
        // This lazy is kept as a value rather than a delegate, so each use goes through .value.
        val sharedUserViewModel = ViewModelLazy(UserViewModel::class, SetupAppViewModelStore(this), SetupAppFactory(this), SetupAppCreationExtras(null, this))
        // This is a precondition: setupApp may only be called after sign-in, or the !! throws.
        val currentUser = Firebase.auth.currentUser!!
        sharedUserViewModel.value.setUserID(currentUser.uid)
        sharedUserViewModel.value.setPhoneNumber(currentUser.phoneNumber ?: "")
        // The fetch is asynchronous; the name is copied into the view model only if the snapshot
        // holds one, and a failure is only logged.
        database.child("users").child(currentUser.uid).get().addOnSuccessListener { snapshot ->
            SetupAppUserSnapshotHandler(currentUser, this, sharedUserViewModel).invoke(snapshot)
            (snapshot.child("name").value as String?)?.let { sharedUserViewModel.value.setUserName(it) }
        }.addOnFailureListener {
            Log.e("PRINT", "Error getting user", it)
        }
        // The token save starts without waiting for the user fetch and throws if its view model's
        // userID is still null when the token arrives.
        saveNotificationToken()
    }

    fun saveNotificationToken() {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, NotificationTokenStore(this), NotificationTokenFactory(this), NotificationTokenExtras(null, this))
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            database.child("users").child(sharedUserViewModel.userID.value!!).child("notificationToken").setValue(token)
        }
    }

    fun setupCytaTroListener() {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, SetupCytaTroListenerViewModelStore(this), SetupCytaTroListenerViewModelFactory(this), SetupCytaTroListenerCreationExtras(null, this))
        CytaTro.setSurveyOutcomeListener { survey, outcome ->
            if (outcome == SurveyOutcomeType.Completed) {
                // survey.value is divided by 100, so a value of 250 credits 2.5 and shows "You
                // earned $2.50".
                val reward = survey.value / 100.0
                showRewardValue(reward)
                incrementUserValue(sharedUserViewModel.userID.value!!, "lifetimeRewards", reward)
                amplitude.track(eventType = "reward_cytaTro_received", eventProperties = mutableMapOf("amount" to reward))
            } else {
                amplitude.track(eventType = "survey_cytaTro_terminated")
            }
        }
    }

    fun setupPureSpectrumListener(survey: PureSpectrumSurvey) {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, SetupPureSpectrumListenerViewModelStore(this), SetupPureSpectrumListenerViewModelFactory(this), SetupPureSpectrumListenerCreationExtras(null, this))
        // The completed flag sits at pureSpectrumRewardsAndroid/<uuid>/completed and is reset to
        // false before the listener attaches.
        val completed = database.child("pureSpectrumRewardsAndroid").child(survey.uuid).child("completed")
        completed.setValue(false)
        // addValueEventListener stays attached until removed, so each call for the same survey
        // adds another listener.
        completed.addValueEventListener(PureSpectrumRewardListener(survey, this, survey.uuid, sharedUserViewModel.userID.value!!))
    }

    fun showRewardValue(reward: Double) {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, ShowRewardValueViewModelStore(this), ShowRewardValueViewModelFactory(this), ShowRewardValueCreationExtras(null, this))
        // A null balance counts as 0. For example, a stored 1.25 plus a reward of 2.5 gives 3.75,
        // and that whole total is written over users/<uid>/rewards.
        val rewards = (sharedUserViewModel.rewards.value ?: 0.0) + reward
        sharedUserViewModel.setRewards(rewards)
        database.child("users").child(sharedUserViewModel.userID.value!!).child("rewards").setValue(rewards)
        // %.2f rounds to two decimals using the default locale, so some devices show a comma as
        // the decimal separator.
        Toast.makeText(this, String.format("You earned $%.2f", reward), Toast.LENGTH_LONG).show()
    }

    fun incrementUserValue(userID: String, target: String, reward: Double) {
        // The read-then-write is handed to IncrementUserValue with the fetched snapshot; a failed
        // read is only logged, and nothing is retried.
        database.child("users").child(userID).child(target).get()
            .addOnSuccessListener { IncrementUserValue(userID, target, reward).invoke(it) }
            .addOnFailureListener { Log.e("PRINT", "Error getting data", it) }
    }

    fun showHome() {
        navController.navigate(R.id.navigation_home)
    }

    fun requestReview() {
        val manager = ReviewManagerFactory.create(this)
        // The review sheet is launched only if the request flow succeeds; otherwise the failure is
        // logged and the user sees nothing.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(this, task.result)
            } else {
                Log.d("PRINT", "review flow not available", task.exception)
            }
        }
    }

    fun sendVerificationCode(phoneNumber: String, isFirst: Boolean) {
        val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // Instant verification or auto-retrieval signs in here without the user typing a code.
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                signIn(credential)
            }

            override fun onVerificationFailed(exception: FirebaseException) {
                Log.w("PRINT", "onVerificationFailed", exception)
                Toast.makeText(this@MainActivity, "Oops - we couldn't send a code to that number.", Toast.LENGTH_LONG).show()
            }

            override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                this@MainActivity.verificationId = verificationId
                // Only the first send moves from account creation to verification; a resend keeps
                // the current screen and just replaces verificationId.
                if (isFirst) {
                    navController.navigate(R.id.action_createAccountFragment_to_verificationFragment)
                }
            }
        }
        val options = PhoneAuthOptions.newBuilder(Firebase.auth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(this)
            .setCallbacks(callbacks)
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    fun verifyCode(code: String) {
        signIn(PhoneAuthProvider.getCredential(verificationId ?: "", code))
    }

    private fun signIn(credential: PhoneAuthCredential) {
        Firebase.auth.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val uid = Firebase.auth.currentUser!!.uid
                // Whether a name exists splits returning users, who go home, from new users, who
                // must pick a name first.
                database.child("users").child(uid).child("name").get().addOnSuccessListener {
                    if (it.exists()) {
                        setupApp()
                        showHome()
                    } else {
                        // New users stay unconfigured until updateUserName writes the name and
                        // calls setupApp.
                        navController.navigate(R.id.action_verificationFragment_to_nameFragment)
                    }
                }
            } else {
                Log.w("PRINT", "signInWithCredential failed", task.exception)
                Toast.makeText(this, "Oops - that code didn't work. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun updateUserName(name: String) {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, UpdateUserNameViewModelStore(this), UpdateUserNameViewModelFactory(this), DefaultExtrasProducer(null, this))
        val uid = Firebase.auth.currentUser!!.uid
        // The ID is set before setupApp so that later reads of userID in this flow find a value.
        sharedUserViewModel.setUserID(uid)
        database.child("users").child(uid).child("name").setValue(name)
        setupApp()
        navController.navigate(R.id.action_nameFragment_to_navigation_home)
    }

    fun processGeneralResearchComplete(tsid: String) {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, GeneralResearchStore(this), GeneralResearchFactory(this), GeneralResearchExtras(null, this))
        database.child("generalResearchRewards").child(tsid).get().addOnSuccessListener {
            // The stored value is taken as cents. A missing or non-numeric value becomes 0 and
            // credits nothing, while 75 credits 0.75.
            val cents = (it.value as? Number)?.toDouble() ?: 0.0
            if (cents > 0) {
                val reward = cents / 100.0
                showRewardValue(reward)
                incrementUserValue(sharedUserViewModel.userID.value!!, "lifetimeRewards", reward)
                amplitude.track(eventType = "reward_generalResearch_received", eventProperties = mutableMapOf("amount" to reward))
            }
        }
    }

    /**
     * This reward arrives already in dollars, unlike the cent values divided by 100 in the other
     * reward paths.
     */
    fun processCintComplete(reward: Double) {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, CintCompleteStore(this), CintCompleteFactory(this), CintCompleteExtras(null, this))
        showRewardValue(reward)
        incrementUserValue(sharedUserViewModel.userID.value!!, "lifetimeRewards", reward)
        amplitude.track(eventType = "reward_cint_received", eventProperties = mutableMapOf("amount" to reward))
    }

    fun getReferralCode(): String {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, ReferralCodeStore(this), ReferralCodeFactory(this), ReferralCodeExtras(null, this))
        val userID = sharedUserViewModel.userID.value!!
        // The code is the first six characters of the user ID in upper case, so "abCdef123" gives
        // "ABCDEF"; a shorter ID is used whole.
        val code = userID.take(6).uppercase()
        // The referralCodes/<code> entry maps the code back to the user ID and is rewritten on
        // every call.
        database.child("referralCodes").child(code).setValue(userID)
        return code
    }

    fun sendNotification(userId: String, title: String, body: String) {
        val sharedUserViewModel: UserViewModel by ViewModelLazy(UserViewModel::class, SendNotificationStore(this), SendNotificationFactory(this), SendNotificationExtras(null, this))
        // push() adds a child under a new generated key, so notifications append instead of
        // overwriting each other.
        database.child("notifications").child(userId).push().setValue(
            mapOf("title" to title, "body" to body, "sender" to sharedUserViewModel.userID.value)
        )
    }

    fun logoutUser() {
        Firebase.auth.signOut()
        showWelcome()
    }

    fun deleteUser() {
        // With nobody signed in the method returns early and does not navigate.
        val currentUser = Firebase.auth.currentUser ?: return
        database.child("users").child(currentUser.uid).removeValue()
        // The account deletion is not awaited, so the welcome screen appears whether or not it
        // succeeds.
        currentUser.delete()
        showWelcome()
    }

    private fun showWelcome() {
        // Popping up to mobile_navigation inclusively clears the back stack, so Back cannot return
        // to signed-in screens.
        navController.navigate(R.id.welcomeFragment, null, NavOptions.Builder().setPopUpTo(R.id.mobile_navigation, true).build())
    }
}
