/*
 * Shows the page named by the intent's "weburl" extra in a WebView set as the whole content view,
 * and declares the same static payment fields as AboutActivity.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class NewAboutActivity extends Activity {
	public static String WX_Outtradeno = "", WX_attach = "", returnurl = "";
	public static boolean iswxpay, iswxpaynew;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("weburl"));
	}
}
