// Stand-in for the WeChat SDK, which no registry serves: only what WXPayEntryActivity calls.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
