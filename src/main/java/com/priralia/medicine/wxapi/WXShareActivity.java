/*
 * Receives WeChat SDK callbacks for an auth flow. A granted code is posted to the WeChat
 * auto-login endpoint, and a successful reply only sets the isLogin preference and closes the
 * activity. Any response other than an auth response closes the activity at once.
 */
package com.priralia.medicine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WXShareActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Created in onCreate and reused by onNewIntent for later intents.
	 */
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the newest launch.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {

		if (baseResp instanceof SendAuth.Resp) {
			SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
			if (newResp.errCode == BaseResp.ErrCode.ERR_OK) {
				//用户同意
				Log.e("GifHeaderParser", "onResp: auth code received");
				reqestWXLogin(newResp.code);
			} else if (newResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
				//用户拒绝授权
				ToastUtils.showShort("微信授权失败，请稍后再试");
				finish();
			} else if (newResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				//用户取消
				ToastUtils.showShort("微信授权取消");
				finish();
			} else {
				//用户其他情况
				ToastUtils.showShort("微信授权失败，请稍后再试");
				finish();
			}
		} else {
			// Share results and any other response types are not processed; the activity just
			// closes.
			finish();
		}

	}

	/**
	 * 请求微信后台登录
	 */
	private void reqestWXLogin(String code) {
		Map<String, String> map = new HashMap<>();
		map.put("code", code);
		// Unlike WXEntryActivity, the login ends after this single call, with no security-code,
		// SSO or sync steps.
		OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/WeiXin/do_auto_login", map, new BaseCallback<BaseEntity>() {
			@Override
			public void onSuccess(Response response, BaseEntity baseEntity) {
				// A reply whose isSuccess is false neither shows a toast nor finishes, so the
				// activity stays open.
				if (baseEntity.isSuccess()) {
					ToastUtils.showShort("登录成功");
					// Only the isLogin flag is stored here; no user id or token is saved.
					PreferencesUtils.putBoolean(getApplicationContext(), "isLogin", true);
					finish();
				}
			}

			@Override
			public void onError(Call call, IOException e) {
				ToastUtils.showShort("网络异常");
				finish();
			}
		});
	}

}
