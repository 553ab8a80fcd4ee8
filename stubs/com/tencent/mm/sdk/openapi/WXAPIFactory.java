// Stand-in for the WeChat SDK, which no registry serves: only what WXPayEntryActivity calls.
// The response comes in the intent's int extras "type" and "errCode"; one with no
// errCode is unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return (intent, handler) -> {
			if (!intent.hasExtra("type")) {
				return false;
			}
			handler.onResp(new BaseResp(intent.getIntExtra("type", 0), intent.getIntExtra("errCode", -1)));
			return true;
		};
	}
}
