/*
 * Robolectric tests drive WXPayEntryActivity with pay responses carried in intent extras and check
 * its toast, whether it finishes, the return page it starts after 500 ms, and the static payment
 * fields it reads and resets, which each test sets before launch.
 */
package com.oblarel.NewCloudApp.jiuwei279552.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

	/**
	 * errCode 0 is the paid case; an intent without "type" is not handled as a response.
	 */
	private static Intent response(int type, int errCode) {
		return new Intent().putExtra("type", type).putExtra("errCode", errCode);
	}

	private static ActivityController<WXPayEntryActivity> start(Intent intent) {
		return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
	}

	/** Starts the activity with a paid response and returns the weburl it hands on. */
	private static String paidUrl() {
		WXPayEntryActivity activity = start(response(ConstantsAPI.COMMAND_PAY_BY_WX, 0)).get();
		// Advances the main looper past the 500 ms delay, after which the return page is started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return shadowOf(activity).getNextStartedActivity().getStringExtra("weburl");
	}

	@Test
	public void paidResponseToRunningInstanceOpensReturnPage() {
		AboutActivity.WX_Outtradeno = "42";
		NewAboutActivity.WX_attach = "x";
		ActivityController<WXPayEntryActivity> controller = start(new Intent());
		// A type other than COMMAND_PAY_BY_WX is ignored, as is the empty start intent: no toast,
		// no finish.
		controller.newIntent(response(ConstantsAPI.COMMAND_PAY_BY_WX + 1, 0));
		WXPayEntryActivity activity = controller.get();
		assertNull(ShadowToast.getLatestToast());
		assertFalse(activity.isFinishing());

		controller.newIntent(response(ConstantsAPI.COMMAND_PAY_BY_WX, 0));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// One millisecond short of the delay, so nothing has started; the next millisecond crosses
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertNull(shadowOf(activity).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewAboutActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Order number and attach have been reset to empty by the time the page is started.
		assertEquals("", AboutActivity.WX_Outtradeno + NewAboutActivity.WX_attach);

		NewAboutActivity page = Robolectric.buildActivity(NewAboutActivity.class, started).setup().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		// The started NewAboutActivity loads the weburl it was handed, carrying the saved order
		// number and attach.
		assertEquals("http://localhost/pay/return?outtradeno=42&attach=x", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void unpaidResponseResetsStateAndFinishes() {
		AboutActivity.WX_Outtradeno = "42";
		NewAboutActivity.WX_attach = "x";
		AboutActivity.iswxpay = true;
		NewAboutActivity.iswxpaynew = true;
		// With no errCode extra the response arrives with errCode -1, the unpaid case.
		WXPayEntryActivity activity = start(new Intent().putExtra("type", ConstantsAPI.COMMAND_PAY_BY_WX)).get();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals("", AboutActivity.WX_Outtradeno + NewAboutActivity.WX_attach);
		assertFalse(AboutActivity.iswxpay || NewAboutActivity.iswxpaynew);
		// Unlike the paid path, no page is started even after a full second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void returnUrlFlagsChooseTheReturnPage() {
		NewAboutActivity.iswxpaynew = true;
		NewAboutActivity.returnurl = "http://localhost/new?id=1";
		AboutActivity.iswxpay = true;
		AboutActivity.returnurl = "http://localhost/old";
		AboutActivity.WX_Outtradeno = "42";
		AboutActivity.WX_attach = "x";
		// With both flags set, the NewAboutActivity return URL wins and only attach is appended;
		// that flag is then cleared.
		assertEquals("http://localhost/new?id=1&attach=x", paidUrl());
		assertFalse(AboutActivity.iswxpaynew || NewAboutActivity.iswxpaynew);

		AboutActivity.WX_attach = "x";
		// Only iswxpay remains, so the AboutActivity return URL comes back unchanged and that flag
		// is cleared too.
		assertEquals("http://localhost/old", paidUrl());
		assertFalse(AboutActivity.iswxpay || NewAboutActivity.iswxpay);
	}
}
