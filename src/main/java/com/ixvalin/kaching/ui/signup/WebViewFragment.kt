/*
 * Shows a survey page in a WebView and watches its navigations for the survey's return page. The
 * URL is copied from MainActivity.surveyURL in onViewCreated, so the view must exist before
 * loadWebview touches the binding. When the page navigates to the return address, query parameters
 * are read to credit completions through MainActivity. It then records events and switches the
 * activity to its home screen.
 */
package com.ixvalin.kaching.ui.signup

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixvalin.kaching.MainActivity
import com.ixvalin.kaching.databinding.FragmentWebViewBinding

class WebViewFragment : Fragment() {

    private var _binding: FragmentWebViewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,   container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        val view = binding.root
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        return view
    }
    /**
     * Replaced in onViewCreated with the activity's value, so the empty default is never loaded.
     */
    var surveyURL: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val main = activity as MainActivity?

        surveyURL = main?.surveyURL!!

        Log.d("PRINT-WEBVIEW", "loading on view created " + surveyURL)
        loadWebview(surveyURL)

    }

    fun loadWebview(url: String) {
        Log.d("PRINT-WEBVIEW", "loading webview")
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
        binding.webView.settings.javaScriptEnabled = true
        // This client replaces the plain one assigned above and receives every later
        // page-initiated navigation.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("PRINT-WEBVIEW", "navigating to: " + url)
                // The survey redirected back to the app's return page
                if (url.startsWith("https://www.survey-return.example/")) {
                    MainActivity.amplitude.track("webview_closed_override")
                    MainActivity.amplitude.track("webview_closed_override_url", mutableMapOf("url" to  url))

                    // A return URL such as ...?tsid=abc passes "abc" to
                    // processGeneralResearchComplete. If tsid is absent, that step is skipped.
                    val tsid = Uri.parse(url).getQueryParameter("tsid");
                    if ( tsid != null) {
                        (activity as MainActivity?)?.processGeneralResearchComplete(tsid)
                    }

                    val cpi = Uri.parse(url).getQueryParameter("cpi");
                    val  cintStatus =  Uri.parse(url).getQueryParameter("client_status")

                    // The cpi credit applies only when client_status equals "10". Any other value,
                    // or none, skips it.
                    if (cintStatus == "10") {
                        // Credit half of the reported CPI
                        val cpiDouble = (cpi?.toDoubleOrNull() ?: 0.0) / 2.0

                    // A cpi of "1.50" gives 0.75 and is credited. A missing or non-numeric cpi
                    // becomes 0.0 and is not.
                    if (cpiDouble > 0.0) {
                        (activity as MainActivity?)?.processCintComplete(cpiDouble)
                    }}


                    (activity as MainActivity?)?.showHome()
                }


                // Returning false lets the WebView load every URL itself, including the return
                // page after the handling above.
                return false

            }

        }


    }

    override fun onDestroyView() {
        Log.d("PRINT-WEBVIEW", "destroying webview")
        super.onDestroyView()
        _binding = null

    }

}
