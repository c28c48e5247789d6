/*
 * Drives MainActivity under Robolectric through each user job: start signed in or out, sign-up by
 * phone, code and name, the survey list, each survey kind's reward path, cashout, referrals,
 * settings and reward display. Each test sets up database and auth state, starts the activity,
 * then acts on views found by ID or by list row. It checks the navigation destination, toasts,
 * started intents, the user view model and values read back from the database. Tests call idle()
 * between an action and any check that depends on its result.
 */
package com.ixvalin.kaching

import android.app.AlertDialog
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

// One test for each job of shared/JOBS.md, started from MainActivity.
@RunWith(RobolectricTestRunner::class)
class JobsTest {

    /**
     * Runs before each test, so every test starts signed out and signs in its own user when it
     * needs one.
     */
    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * The WebView is looked up inside the fragment held by activity.screen; !! fails the test if
     * it is absent.
     */
    private fun webView(activity: MainActivity): WebView = activity.screen.requireView().findViewById(R.id.webView)!!

    /**
     * Scans the first 20 home rows for one whose subtitle ends with the kind, so the test does not
     * depend on the order of database rows; no match fails the test.
     */
    private fun surveyRow(activity: MainActivity, kind: String): View {
        for (position in 0 until 20) {
            val row = activity.row(R.id.home_recycler_view, position)
            if (row.findViewById<TextView>(R.id.subtitle_text)!!.text.endsWith(kind)) return row
        }
        throw AssertionError("no $kind row")
    }

    @Test
    fun startSignedOut() {
        val activity = start()
        // With no user, start lands on welcome with the bottom bar hidden.
        assertEquals(R.id.welcomeFragment, activity.nav.currentDestination!!.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view)!!.visibility)
        assertNotNull(MainActivity.amplitude)
        assertNotNull(MainActivity.firebaseAnalytics)
        assertNotNull(MainActivity.database)
    }

    @Test
    fun startSignedIn() {
        // Whole numbers come back from the database as Long.
        val uid = signIn(mapOf("name" to "Ann", "rewards" to 3L, "cintBannedNegativeRewards" to 1L, "lifetimeRewards" to 5L, "cintAdjustedRewards" to 1L))
        val activity = start()
        assertEquals(R.id.navigation_home, activity.nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_view)!!.visibility)
        assertEquals(uid, activity.userModel.userID.value)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.phoneNumber, activity.userModel.phoneNumber.value)
        assertEquals("Ann", activity.userModel.userName.value)
        // Expected 2.0 = 3 − 1: the banned negative amount is expected to come out of rewards at
        // start.
        assertEquals(2.0, activity.userModel.rewards.value!!, 1e-9)
        // Worked case: rewards 3 → 2, banned 1 → 0, lifetime 5 → 4, adjusted 1 → 2, all read back
        // as Double.
        assertEquals(listOf(2.0, 0.0, 4.0, 2.0), listOf("rewards", "cintBannedNegativeRewards", "lifetimeRewards", "cintAdjustedRewards").map { value("users/$uid/$it") })
        // Start is also expected to store a notification token for a signed-in user.
        assertNotNull(value("users/$uid/notificationToken"))
    }

    @Test
    fun welcome() {
        val activity = start()
        activity.click(R.id.button_join)
        assertEquals(R.id.createAccountFragment, activity.nav.currentDestination!!.id)
        // Popping back to welcome, then idling, makes the next button findable again.
        activity.nav.popBackStack()
        idle()
        activity.click(R.id.button_login)
        assertEquals(R.id.createAccountFragment, activity.nav.currentDestination!!.id)
        activity.nav.popBackStack()
        idle()
        activity.click(R.id.button_terms)
        // Terms opens an external https page by ACTION_VIEW instead of navigating.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https", intent.data!!.scheme)
    }

    @Test
    fun phoneNumber() {
        val activity = start()
        activity.click(R.id.button_join)
        // Next with an empty field must keep the create account screen.
        activity.click(R.id.button_next)
        assertEquals(R.id.createAccountFragment, activity.nav.currentDestination!!.id)
        activity.type(R.id.textview_input, "5551230001")
        activity.click(R.id.button_next)
        assertEquals("5551230001", activity.userModel.phoneNumber.value)
        // The number is stored without the country code, while the SMS goes to the combined form:
        // "5551230001" is sent to "+15551230001".
        assertEquals("+1", activity.userModel.countryCode.value)
        assertTrue(lastSms().startsWith("To +15551230001:"))
        assertEquals(R.id.verificationFragment, activity.nav.currentDestination!!.id)
    }

    @Test
    fun verificationCode() {
        val activity = start()
        activity.askCode(newPhone())
        val code = lastSms().takeLast(6)
        // Picks a six-digit code that differs from the sent one, so the first attempt fails
        // whatever code was sent.
        activity.type(R.id.textview_input, if (code == "000000") "111111" else "000000")
        activity.click(R.id.button_next)
        assertEquals(R.id.verificationFragment, activity.nav.currentDestination!!.id)
        // A wrong code leaves the user signed out, on the same screen, with this toast.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("Oops - that code didn't work. Please try again.", ShadowToast.getTextOfLatestToast())
        activity.type(R.id.textview_input, code)
        activity.click(R.id.button_next)
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(R.id.nameFragment, activity.nav.currentDestination!!.id)
    }

    @Test
    fun name() {
        val activity = start()
        activity.askCode(newPhone())
        activity.type(R.id.textview_input, lastSms().takeLast(6))
        activity.click(R.id.button_next)
        // The second Next, with an empty name, must keep the name screen.
        activity.click(R.id.button_next)
        assertEquals(R.id.nameFragment, activity.nav.currentDestination!!.id)
        activity.type(R.id.textview_input, "Bea")
        activity.click(R.id.button_next)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals("Bea", value("users/$uid/name"))
        assertEquals(R.id.navigation_home, activity.nav.currentDestination!!.id)
    }

    @Test
    fun surveyList() {
        // Whole numbers are written as Long, the form the database returns; only the Pure Spectrum
        // entry carries supply and title.
        db("surveys/ps-list").setValue(mapOf("type" to 1L, "url" to "https://ps.example/s", "time" to 10L, "value" to 150L, "supply" to 0L, "title" to "PS"))
        db("surveys/gr-list").setValue(mapOf("type" to 2L, "url" to "https://gr.example/s", "time" to 7L, "value" to 80L))
        db("surveys/cint-list").setValue(mapOf("type" to 3L, "url" to "https://cint.example/s", "time" to 15L, "value" to 200L))
        signIn(mapOf("name" to "Cy"))
        val activity = start()
        val title = { row: View -> row.findViewById<TextView>(R.id.title_price)!!.text.toString() }
        val subtitle = { row: View -> row.findViewById<TextView>(R.id.subtitle_text)!!.text.toString() }
        val first = activity.row(R.id.home_recycler_view, 0)
        // The SDK row comes first at $0.5 and 5 minutes; database values show divided by 100, so
        // 150 gives "$1.5" and 200 gives "$2.0".
        assertEquals("$0.5", title(first))
        assertEquals("5 minutes • cytaTro Survey", subtitle(first))
        assertEquals("$1.5", title(surveyRow(activity, "Pure Spectrum Survey")))
        // Type 2 rows are labelled "Magic Survey" in the list.
        assertEquals("7 minutes • Magic Survey", subtitle(surveyRow(activity, "Magic Survey")))
        assertEquals("$2.0", title(surveyRow(activity, "Cint Survey")))
    }

    @Test
    fun cytaTroSurvey() {
        val uid = signIn(mapOf("name" to "Di", "rewards" to 1.0, "lifetimeRewards" to 1.0))
        val activity = start()
        activity.row(R.id.home_recycler_view, 0).findViewById<Button>(R.id.button_start)!!.performClick()
        // Confirming the dialog completes the SDK survey, adding 0.50 to both totals: 1.0 becomes
        // 1.5.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("You earned $0.50", ShadowToast.getTextOfLatestToast())
        assertEquals(1.5, activity.userModel.rewards.value!!, 1e-9)
        assertEquals(1.5, value("users/$uid/rewards"))
        assertEquals(1.5, value("users/$uid/lifetimeRewards"))
    }

    @Test
    fun pureSpectrumSurvey() {
        db("surveys/ps-job").setValue(mapOf("type" to 1L, "url" to "https://ps.example/job", "time" to 10L, "value" to 150L, "supply" to 1L, "title" to "PS"))
        val uid = signIn(mapOf("name" to "Ed"))
        val activity = start()
        surveyRow(activity, "Pure Spectrum Survey").findViewById<Button>(R.id.button_start)!!.performClick()
        idle()
        assertEquals(R.id.webViewFragment, activity.nav.currentDestination!!.id)
        assertEquals("https://ps.example/job", shadowOf(webView(activity)).lastLoadedUrl)
        // Removing the reward node must not leave the web view; only a completed flag of true
        // returns home.
        db("pureSpectrumRewardsAndroid/ps-job").removeValue()
        idle()
        assertEquals(R.id.webViewFragment, activity.nav.currentDestination!!.id)
        db("pureSpectrumRewardsAndroid/ps-job/completed").setValue(true)
        idle()
        assertEquals(R.id.navigation_home, activity.nav.currentDestination!!.id)
        // The credit is 150 / 100 = 1.5 on both rewards and lifetime rewards.
        assertEquals(1.5, value("users/$uid/rewards"))
        assertEquals(1.5, value("users/$uid/lifetimeRewards"))
        // The credited survey ID is recorded on the activity.
        assertEquals(listOf("ps-job"), activity.awardedPureSpectrumIDs)
    }

    @Test
    fun generalResearchSurvey() {
        db("surveys/gr-job").setValue(mapOf("type" to 2L, "url" to "https://gr.example/job", "time" to 7L, "value" to 80L))
        // The reward sits under the tsid key in cents: 75 becomes 0.75 once the return URL carries
        // tsid=ts-job.
        db("generalResearchRewards/ts-job").setValue(75L)
        val uid = signIn(mapOf("name" to "Flo"))
        val activity = start()
        surveyRow(activity, "Magic Survey").findViewById<Button>(R.id.button_start)!!.performClick()
        idle()
        val web = webView(activity)
        assertEquals("https://gr.example/job", shadowOf(web).lastLoadedUrl)
        // Calling the web client directly with a return URL stands in for the survey's redirect.
        web.webViewClient.shouldOverrideUrlLoading(web, "https://www.survey-return.example/done?tsid=ts-job")
        idle()
        assertEquals(0.75, value("users/$uid/rewards"))
        assertEquals(0.75, value("users/$uid/lifetimeRewards"))
        assertEquals(R.id.navigation_home, activity.nav.currentDestination!!.id)
    }

    @Test
    fun cintSurvey() {
        db("surveys/cint-job").setValue(mapOf("type" to 3L, "url" to "https://cint.example/job", "time" to 15L, "value" to 200L))
        val uid = signIn(mapOf("name" to "Gus"))
        val activity = start()
        surveyRow(activity, "Cint Survey").findViewById<Button>(R.id.button_start)!!.performClick()
        idle()
        val noCpi = webView(activity)
        // A return without cpi goes home and writes no rewards node.
        noCpi.webViewClient.shouldOverrideUrlLoading(noCpi, "https://www.survey-return.example/done?client_status=10")
        idle()
        assertEquals(R.id.navigation_home, activity.nav.currentDestination!!.id)
        assertNull(value("users/$uid/rewards"))
        surveyRow(activity, "Cint Survey").findViewById<Button>(R.id.button_start)!!.performClick()
        idle()
        val web = webView(activity)
        web.webViewClient.shouldOverrideUrlLoading(web, "https://www.survey-return.example/done?client_status=10&cpi=1.2")
        idle()
        // With cpi=1.2 the credit is 0.6, half of the cpi.
        assertEquals(0.6, value("users/$uid/rewards") as Double, 1e-9)
        assertEquals(R.id.navigation_home, activity.nav.currentDestination!!.id)
    }

    @Test
    fun cashoutBalance() {
        signIn(mapOf("name" to "Hal", "rewards" to 3.0))
        val activity = start()
        activity.tab(R.id.navigation_dashboard)
        val balance = { activity.row(R.id.cashout_recycler_view, 1).findViewById<TextView>(R.id.balance_title)!!.text.toString() }
        // A balance of 3.0 shows "$2.0 to cashout", so the threshold is 5.0; at 5.0 the text
        // changes.
        assertEquals("$2.0 to cashout", balance())
        activity.userModel.setRewards(5.0)
        idle()
        assertEquals("Cashout available!", balance())
    }

    @Test
    fun cashoutTransfer() {
        val uid = signIn(mapOf("name" to "Ivy", "rewards" to 10.0, "totalCashouts" to 2.5))
        val activity = start()
        activity.tab(R.id.navigation_dashboard)
        val cell = activity.row(R.id.cashout_recycler_view, 3)
        // Venmo is chosen by a touch-down event rather than a click.
        cell.findViewById<Button>(R.id.button_venmo)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        cell.findViewById<EditText>(R.id.transfer_textview_amount)!!.setText("6")
        cell.findViewById<EditText>(R.id.transfer_textview_username)!!.setText("@ivy")
        cell.findViewById<Button>(R.id.button_transfer)!!.performClick()
        idle()
        // The toast echoes the amount typed, formatted as a Double.
        assertEquals("Nice! You cashed out $6.0", ShadowToast.getTextOfLatestToast())
        // Exactly one cashOuts entry must belong to this user; single() fails on zero or several.
        val cashOut = (value("cashOuts") as Map<*, *>).values.map { it as Map<*, *> }.single { it["userID"] == uid }
        assertEquals(mapOf("amount" to 6.0, "userID" to uid, "userPhone" to activity.userModel.phoneNumber.value, "userName" to "Ivy",
            "method" to "venmo", "source" to "Android", "target" to "@ivy"), cashOut)
        // 10 − 6 leaves 4 in rewards; total cashouts grows from 2.5 to 8.5.
        assertEquals(4.0, value("users/$uid/rewards"))
        assertEquals(8.5, value("users/$uid/totalCashouts"))
    }

    @Test
    fun shareReferralCode() {
        val uid = signIn(mapOf("name" to "Jo"))
        val activity = start()
        activity.tab(R.id.navigation_referrals)
        // The code is the uid's first six characters in upper case, and the database maps it back
        // to the uid.
        val code = uid.take(6).uppercase()
        assertEquals(uid, value("referralCodes/$code"))
        val button = activity.row(R.id.referrals_recycler_view, 2).findViewById<Button>(R.id.referral_cell_button)!!
        assertEquals("Share code: $code", button.text.toString())
        button.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Use my code $code "))
    }

    @Test
    fun enterReferralCode() {
        val referrer = signIn(mapOf("name" to "Kim", "rewards" to 1.0))
        // The second sign-in leaves Lu as the current user, with Kim only serving as the referrer.
        val uid = signIn(mapOf("name" to "Lu"))
        // Built through a controller so the test can later pause, stop and destroy the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get().also { idle() }
        db("referralCodes/KIMCODE").setValue(referrer)
        activity.tab(R.id.navigation_referrals)
        val cell = activity.row(R.id.referrals_recycler_view, 4)
        cell.findViewById<EditText>(R.id.referral_code_edit_text)!!.setText("KIM.CODE")
        cell.findViewById<Button>(R.id.button_enter)!!.performClick()
        idle()
        // A code containing a dot is not accepted, and nothing is written under referralConfirmed.
        assertNull(value("referralConfirmed/$uid"))
        cell.findViewById<EditText>(R.id.referral_code_edit_text)!!.setText("KIMCODE")
        cell.findViewById<Button>(R.id.button_enter)!!.performClick()
        // Enter is pressed twice, yet the referrer must be credited once: 1.0 + 0.5 = 1.5.
        cell.findViewById<Button>(R.id.button_enter)!!.performClick()
        // The activity is torn down before idle(), so the referral is expected to finish after the
        // screen is gone.
        controller.pause().stop().destroy()
        idle()
        assertEquals("Referral successful! Your friend just got $0.50.", ShadowToast.getTextOfLatestToast())
        assertEquals(1.5, value("users/$referrer/rewards"))
        assertEquals(0.5, value("users/$referrer/referralRewards"))
        assertEquals(0.5, value("users/$referrer/lifetimeRewards"))
        val notification = (value("notifications/$referrer") as Map<*, *>).values.single() as Map<*, *>
        // The referrer gets exactly one notification, naming the new user.
        assertTrue((notification["body"] as String).contains("for referring Lu!"))
    }

    @Test
    fun settings() {
        val phone = newPhone()
        val uid = signIn(mapOf("name" to "Max"), phone)
        val activity = start()
        activity.tab(R.id.navigation_notifications)
        // Settings rows: 1 opens chat by sms, 2 opens a web page, 3 signs out, 4 deletes the
        // account.
        activity.row(R.id.settings_recycler_view, 1).findViewById<View>(R.id.button_chat)!!.performClick()
        assertEquals("sms", shadowOf(activity).nextStartedActivity.data!!.scheme)
        activity.row(R.id.settings_recycler_view, 2).findViewById<View>(R.id.button_settings_text_cell)!!.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.row(R.id.settings_recycler_view, 3).findViewById<View>(R.id.button_settings_text_cell)!!.performClick()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(R.id.welcomeFragment, activity.nav.currentDestination!!.id)

        // Signing in again with the same phone reuses the uid, so the delete row removes that
        // user's node.
        signIn(mapOf("name" to "Max"), phone)
        val again = start()
        again.tab(R.id.navigation_notifications)
        again.row(R.id.settings_recycler_view, 4).findViewById<View>(R.id.button_settings_text_cell)!!.performClick()
        idle()
        assertNull(value("users/$uid"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(R.id.welcomeFragment, again.nav.currentDestination!!.id)
    }

    @Test
    fun rewardsShown() {
        val uid = signIn(mapOf("name" to "Ned", "rewards" to 2.0, "lifetimeRewards" to 4L))
        val activity = start()
        // The shown reward is expected to add 1.25 to the in-app balance and to the rewards node:
        // 2.0 → 3.25.
        activity.showRewardValue(1.25)
        // Lifetime rewards change only through this separate increment: 4 + 1.25 = 5.25.
        activity.incrementUserValue(uid, "lifetimeRewards", 1.25)
        idle()
        assertEquals("You earned $1.25", ShadowToast.getTextOfLatestToast())
        assertEquals(3.25, activity.userModel.rewards.value!!, 1e-9)
        assertEquals(3.25, value("users/$uid/rewards"))
        assertEquals(5.25, value("users/$uid/lifetimeRewards"))
    }
}
