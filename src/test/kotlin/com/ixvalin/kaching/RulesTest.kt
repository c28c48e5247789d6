/*
 * Exercises MainActivity's money and sign-in rules end to end under Robolectric, against the
 * in-process auth and database. Each test signs in a user with signIn, which seeds that user's
 * node, then starts the activity with start(). It drives the screens with the TestApp.kt helpers
 * and checks toasts, the destination and values read back from the database. Auth and the database
 * are process-wide singletons that keep data between tests, so each user gets a fresh random phone
 * number and uid, and @Before clears the signed-in user.
 */
package com.ixvalin.kaching

import android.app.AlertDialog
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.ixvalin.kaching.model.PureSpectrumSurvey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

// The rules, branches and error paths that the jobs rest on.
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Each case expects the banned-negative amount to be taken from rewards and lifetime and added
     * to the adjusted total, capped at the balance. For example, rewards 3 and negative 5 take 3,
     * which leaves rewards 0, negative 2, lifetime 7 and adjusted 3.
     */
    @Test
    fun cintNegativeAdjustment() {
        // rewards, negative, lifetime, adjusted -> rewards, negative, lifetime, adjusted after setupApp
        val cases = listOf(
            listOf(3.0, 1.0, 10.0, 0.5) to listOf(2.0, 0.0, 9.0, 1.5),
            listOf(3.0, 3.0, 10.0, 0.0) to listOf(0.0, 0.0, 7.0, 3.0),
            listOf(3.0, 5.0, 10.0, 0.0) to listOf(0.0, 2.0, 7.0, 3.0),
            listOf(3.0, 0.0, 10.0, 0.0) to listOf(3.0, 0.0, 10.0, 0.0)
        )
        for ((before, after) in cases) {
            val uid = signIn(mapOf("name" to "Cy", "rewards" to before[0], "cintBannedNegativeRewards" to before[1],
                "lifetimeRewards" to before[2], "cintAdjustedRewards" to before[3]))
            val activity = start()
            assertEquals(after[0], activity.userModel.rewards.value!!, 1e-9)
            // List equality uses equals, so each field must come back as a Double with exactly
            // these values. An Int 0 or a missing field would fail.
            val stored = listOf("rewards", "cintBannedNegativeRewards", "lifetimeRewards", "cintAdjustedRewards").map { value("users/$uid/$it") }
            assertEquals(after, stored)
        }
    }

    @Test
    fun cashoutChecks() {
        // Picks a payment method by sending a touch-down event to its button, not a click.
        val method = { cell: android.view.View, id: Int ->
            cell.findViewById<Button>(id)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        // Leaves and reselects the dashboard tab before each attempt, then returns the text of the
        // latest toast.
        val transfer = { activity: MainActivity, chosen: Int?, amount: String, username: String ->
            activity.tab(R.id.navigation_home)
            activity.tab(R.id.navigation_dashboard)
            val cell = activity.row(R.id.cashout_recycler_view, 3)
            chosen?.let { method(cell, it) }
            cell.findViewById<EditText>(R.id.transfer_textview_amount)!!.setText(amount)
            cell.findViewById<EditText>(R.id.transfer_textview_username)!!.setText(username)
            cell.findViewById<Button>(R.id.button_transfer)!!.performClick()
            idle()
            ShadowToast.getTextOfLatestToast()
        }
        val low = "Oops - did you try to cashout with less than $5.00?"
        val bad = "Oops - did you try to cashout less than $5.00?"

        val poor = signIn(mapOf("name" to "Pat", "rewards" to 4.0))
        assertEquals(low, transfer(start(), R.id.button_paypal, "4", "pat@mail"))
        assertEquals(4.0, value("users/$poor/rewards"))

        val uid = signIn(mapOf("name" to "Ria", "rewards" to 10.0))
        val activity = start()
        // With rewards of 10 but no method chosen, the app is expected to give the "less than"
        // message too.
        assertEquals(low, transfer(activity, null, "6", "ria@mail"))
        // These four attempts expect the second message: under $5, over the balance of 10, a
        // non-number and an empty username.
        assertEquals(bad, transfer(activity, R.id.button_cashapp, "4.99", "\$ria"))
        assertEquals(bad, transfer(activity, R.id.button_cashapp, "10.01", "\$ria"))
        assertEquals(bad, transfer(activity, R.id.button_cashapp, "six", "\$ria"))
        assertEquals(bad, transfer(activity, R.id.button_cashapp, "6", ""))
        // No failed attempt may change the balance or create totalCashouts.
        assertEquals(10.0, value("users/$uid/rewards"))
        assertNull(value("users/$uid/totalCashouts"))
    }

    @Test
    fun referralAnswers() {
        val referrer = signIn(mapOf("name" to "Sam"))
        // Maps the code to the referrer's uid, the lookup the app is expected to use.
        db("referralCodes/SAMCODE").setValue(referrer)
        val uid = signIn(mapOf("name" to "Tia"))
        val activity = start()
        activity.tab(R.id.navigation_referrals)
        val enter = { code: String ->
            val cell = activity.row(R.id.referrals_recycler_view, 4)
            cell.findViewById<EditText>(R.id.referral_code_edit_text)!!.setText(code)
            cell.findViewById<Button>(R.id.button_enter)!!.performClick()
            idle()
            ShadowToast.getTextOfLatestToast()
        }
        // The test takes a user's own code to be the first six characters of the uid in upper
        // case.
        assertEquals("Oops! You can't refer yourself... was the code you entered correct?", enter(uid.take(6).uppercase()))
        assertEquals("Oops! We couldn't find a user for that code - was the code you entered correct?", enter("NOSUCH"))
        // An empty code must show no toast at all, so only the count is compared.
        val shown = ShadowToast.shownToastCount()
        enter("")
        assertEquals(shown, ShadowToast.shownToastCount())
        assertEquals("Referral successful! Your friend just got $0.50.", enter("SAMCODE"))
        assertEquals("Oops! You've already entered a referral code... you can only be referred once.", enter("SAMCODE"))
        // The referrer node had no rewards field, so the payout creates it at 0.5.
        assertEquals(0.5, value("users/$referrer/rewards"))
    }

    @Test
    fun incrementUserValue() {
        val uid = signIn(mapOf("name" to "Uma", "lifetimeRewards" to 2.5))
        val activity = start()
        // An existing field grows from 2.5 to 3.5. A field that is missing starts from zero, so it
        // becomes 1.0.
        activity.incrementUserValue(uid, "lifetimeRewards", 1.0)
        activity.incrementUserValue(uid, "referralRewards", 1.0)
        idle()
        assertEquals(3.5, value("users/$uid/lifetimeRewards"))
        assertEquals(1.0, value("users/$uid/referralRewards"))
    }

    @Test
    fun pureSpectrumRewardOnce() {
        val uid = signIn(mapOf("name" to "Val"))
        val activity = start()
        val survey = PureSpectrumSurvey(PureSpectrumSurvey.DALIA, "https://ps.example/once", "PS", 5.0, 120.0, "ps-once")
        // Registering twice must still pay once: 1.2, not 2.4.
        activity.setupPureSpectrumListener(survey)
        activity.setupPureSpectrumListener(survey)
        db("pureSpectrumRewardsAndroid/ps-once/completed").setValue(false)
        idle()
        // The stub calls listeners at once and on every related write, so completed=false must not
        // pay.
        assertNull(value("users/$uid/rewards"))
        db("pureSpectrumRewardsAndroid/ps-once/completed").setValue(true)
        idle()
        assertEquals(1.2, value("users/$uid/rewards"))
        assertEquals(1.2, value("users/$uid/lifetimeRewards"))
    }

    @Test
    fun webViewReturnUrl() {
        val uid = signIn(mapOf("name" to "Wes"))
        val activity = start()
        activity.surveyURL = "https://cint.example/other"
        activity.nav.navigate(R.id.webViewFragment)
        idle()
        val web = activity.screen.requireView().findViewById<WebView>(R.id.webView)!!
        // A page on the survey host with status 10 keeps the web view open.
        web.webViewClient.shouldOverrideUrlLoading(web, "https://cint.example/next?client_status=10&cpi=2")
        idle()
        assertEquals(R.id.webViewFragment, activity.nav.currentDestination!!.id)
        // The return host sends the user home, and despite cpi=2 no rewards field is written.
        web.webViewClient.shouldOverrideUrlLoading(web, "https://www.survey-return.example/done?client_status=20&cpi=2")
        idle()
        assertEquals(R.id.navigation_home, activity.nav.currentDestination!!.id)
        assertNull(value("users/$uid/rewards"))
    }

    @Test
    fun verificationBranches() {
        val phone = newPhone()
        signIn(mapOf("name" to "Xia"), phone)
        // Signs out so the app opens on Welcome while the number still maps to the uid made above.
        FirebaseAuth.getInstance().signOut()
        val activity = start()
        activity.click(R.id.button_join)
        // A blank number fails the format check and the app stays on the create-account screen.
        activity.type(R.id.textview_input, " ")
        activity.click(R.id.button_next)
        assertEquals("Oops - we couldn't send a code to that number.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.createAccountFragment, activity.nav.currentDestination!!.id)

        activity.askCode(phone)
        // Counts the codes logged so far, so the resend must log exactly one more.
        val sent = ShadowLog.getLogsForTag("SMS").size
        activity.click(R.id.button_next)
        assertEquals(R.id.verificationFragment, activity.nav.currentDestination!!.id)
        activity.click(R.id.button_resend)
        assertEquals(sent + 1, ShadowLog.getLogsForTag("SMS").size)
        assertEquals("To $phone:", lastSms().substringBefore(" your"))
        // The code is the last six characters of the log line.
        activity.type(R.id.textview_input, lastSms().takeLast(6))
        activity.click(R.id.button_next)
        assertEquals(R.id.navigation_home, activity.nav.currentDestination!!.id)
        // The same number signs in as the earlier uid, so the stored name appears.
        assertEquals("Xia", activity.userModel.userName.value)
    }

    @Test
    fun cytaTroScreenOut() {
        val uid = signIn(mapOf("name" to "Yan", "rewards" to 1.0))
        val activity = start()
        activity.row(R.id.home_recycler_view, 0).findViewById<Button>(R.id.button_start)!!.performClick()
        // The negative button reports a screen-out from the survey dialog, which must leave
        // rewards at 1.0 and add no lifetime total.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(1.0, value("users/$uid/rewards"))
        assertNull(value("users/$uid/lifetimeRewards"))
    }
}
