/*
 * Receives WeChat SDK callbacks and, for pay responses, sends the user to NewAboutActivity with a
 * return URL built from static payment state held in AboutActivity and NewAboutActivity. onCreate
 * and onNewIntent hand each launching intent to the IWXAPI, which calls back onReq or onResp on
 * this instance. On success the URL is chosen by the iswxpaynew flags, then the iswxpay flags,
 * then the WX_return_url resource with outtradeno and attach parameters. Shared ids and flags are
 * reset on both outcomes so the next payment starts from empty values.
 */
package com.oblarel.NewCloudApp.jiuwei279552.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.jiuwei279552.R;
import com.oblarel.NewCloudApp.utility.Detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	String WX_APP_ID;
	List<Map<String, String>> receiveDate = new ArrayList<Map<String, String>>();
	String webUrl = "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
		receiveDate = Detail.getCache(null);

		// handleIntent dispatches the intent to onResp here; api must be created in onCreate
		// before onNewIntent can reuse it.
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
		api.handleIntent(getIntent(), this);

	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest callback when this instance is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay commands are handled; errCode 0 counts as success and every other code as
		// failure.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0) {
				String WX_Outtradeno = "";
				// Both classes' attach values are joined; when both are empty, no attach parameter
				// is added anywhere below.
				String WX_attach = AboutActivity.WX_attach + NewAboutActivity.WX_attach;
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
				// AboutActivity's returnurl wins when both classes set the flag; both flags are
				// cleared so the next payment is not routed this way again.
				if ((AboutActivity.iswxpaynew)
						|| (NewAboutActivity.iswxpaynew)) {
					if (AboutActivity.iswxpaynew) {
						webUrl = AboutActivity.returnurl;
					} else {
						webUrl = NewAboutActivity.returnurl;
					}
					// The separator depends on an existing query, e.g. "r?id=1" with attach "A"
					// gives "r?id=1&attach=A", while "r" gives "r?attach=A".
					if (webUrl.contains("?")) {
						if (!WX_attach.equalsIgnoreCase("")) {
							webUrl = webUrl + "&attach=" + WX_attach;
						}
					} else if (!WX_attach.equalsIgnoreCase("")) {
						webUrl = webUrl + "?attach=" + WX_attach;
					}
					AboutActivity.iswxpaynew = false;
					NewAboutActivity.iswxpaynew = false;
				} else {
					// This resource URL survives only when neither iswxpay flag is set; otherwise
					// returnurl replaces it with nothing appended.
					webUrl = getResources().getString(R.string.WX_return_url);


					if ((AboutActivity.iswxpay)
							|| (NewAboutActivity.iswxpay)) {
						if (AboutActivity.iswxpay) {
							webUrl = AboutActivity.returnurl;
						} else {
							webUrl = NewAboutActivity.returnurl;
						}
						AboutActivity.iswxpay = false;
						NewAboutActivity.iswxpay = false;
					} else {
						WX_Outtradeno = AboutActivity.WX_Outtradeno
								+ NewAboutActivity.WX_Outtradeno;
						// outtradeno comes first and attach follows with "&", e.g. base "r", id
						// "T1", attach "A" gives "r?outtradeno=T1&attach=A".
						if (!WX_Outtradeno.equalsIgnoreCase("")) {
							if (webUrl.contains("?")) {
								webUrl = webUrl + "&outtradeno="
										+ WX_Outtradeno;
								if (!WX_attach.equalsIgnoreCase("")) {
									webUrl = webUrl + "&attach="
											+ WX_attach;
								}
							} else {
								webUrl = webUrl + "?outtradeno="
										+ WX_Outtradeno;
								if (!WX_attach.equalsIgnoreCase("")) {
									webUrl = webUrl + "&attach="
											+ WX_attach;
								}
							}

						} else {
							if (webUrl.contains("?")) {
								if (!WX_attach.equalsIgnoreCase("")) {
									webUrl = webUrl + "&attach="
											+ WX_attach;
								}
							} else {
								if (!WX_attach.equalsIgnoreCase("")) {
									webUrl = webUrl + "?attach="
											+ WX_attach;
								}
							}
						}
					}
				}
				// The Handler runs on the current thread's looper; the 500 ms delay lets the toast
				// appear first, and webUrl is read when the message runs.
				Handler handler=new Handler(){
					@Override
					public void handleMessage(Message msg) {
						Intent mintent = new Intent();
						mintent.putExtra("weburl", webUrl);
						mintent.setClass(WXPayEntryActivity.this, NewAboutActivity.class);
						startActivity(mintent);
						// Ids and attach are cleared only after the redirect intent has captured
						// webUrl.
						AboutActivity.WX_Outtradeno = "";
						NewAboutActivity.WX_Outtradeno = "";
						AboutActivity.WX_attach = "";
						NewAboutActivity.WX_attach = "";
						WXPayEntryActivity.this.finish();
					}
				};
				handler.sendEmptyMessageDelayed(0,500);
			} else {
				// Failure resets every shared id and both flag pairs, then closes without any
				// redirect.
				AboutActivity.WX_Outtradeno = "";
				NewAboutActivity.WX_Outtradeno = "";
				AboutActivity.WX_attach = "";
				NewAboutActivity.WX_attach = "";
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
				AboutActivity.iswxpay = false;
				NewAboutActivity.iswxpay = false;
				AboutActivity.iswxpaynew = false;
				NewAboutActivity.iswxpaynew = false;
				this.finish();
			}
		}
	}
}
