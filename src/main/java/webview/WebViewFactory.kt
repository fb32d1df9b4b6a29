/*
 * Declares the support-library entry points a WebView provider exposes. These are its feature
 * names, a provider wrapper for a given WebView, and its statics. The last two may be null.
 */
package webview

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/** The WebView provider's support-library entry points. */
interface WebViewFactory {
    fun getWebViewFeatures(): Array<String>
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface?
    fun getStatics(): StaticsBoundaryInterface?
}
