// Stand-in for the B4A runtime's WebViewWrapper: the host's WebView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
	protected WebView make(Context context) {
		return new WebView(context);
	}

	public void LoadUrl(String url) {
		view.loadUrl(url);
	}
}
