/*
 * An activity with no behavior that only holds static payment fields and flags.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;

public class AboutActivity extends Activity {
	public static String WX_Outtradeno = "", WX_attach = "", returnurl = "";
	public static boolean iswxpay, iswxpaynew;
}
