/*
 * Full-screen activity showing a WebView, with JavaScript enabled, that loads the URL from the
 * launching intent's "url" extra.
 */
package com.syvadex.framework.utils;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webview = new WebView(this);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		
		String url = this.getIntent().getStringExtra("url");
		
		webview.loadUrl(url);
		this.setContentView(webview);
	}
}
