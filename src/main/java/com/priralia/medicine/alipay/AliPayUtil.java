/*
 * Runs an Alipay payment in two stages: requestAliPay posts the caller's map to the payment
 * server, and on a good reply a background thread feeds the returned order string to
 * PayTask.payV2. The result map comes back through myHandler, which turns resultStatus into a flag
 * and message for the callback stored by requestAliPay. Because that field is shared between the
 * stages, requestAliPay must run before any result arrives.
 */
package com.priralia.medicine.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.priralia.medicine.entities.AliPayEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AliPayUtil {
    private Activity activity;
    /**
     * Set on each requestAliPay call and read later by myHandler; with overlapping requests every
     * result goes to the most recent caller's callback.
     */
    private AliPayCallBack payCallBack;
    
    public AliPayUtil(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * 请求支付串
     *
     */
    public void requestAliPay(HashMap<String, String> map,final AliPayCallBack callBack) {
        payCallBack = callBack;
        OkHttpHelper.getInstance().doPost("https://app.payhost.example/SNS/MsgHdr/Alipay/u_ali_pay", map, new BaseCallback<AliPayEntity>() {
            @Override
            public void onSuccess(Response response, final AliPayEntity result) {
                // A null reply, or one whose isSuccess() is false, only shows a toast and the
                // callback is not called.
                if (result != null && result.isSuccess()) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Here result is still the server entity; the Map named result
                            // declared below shadows it from that point on.
                            String str = result.getOrderStr();
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(str, true);
                            // 将结果封装成Message传给handler定义的主线程处理
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            myHandler.sendMessage(msg);
                        }
                    };
                    // 启动支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    // 提示网络异常
                    ToastUtils.showShort("网络异常");
                }
            }

            // Transport failures also end with a toast and no callback.
            @Override
            public void onError(Call call, IOException e) {
                // 提示网络异常
                ToastUtils.showShort("网络异常");
            }
        });
    }

    private static final int SDK_PAY_FLAG = 0x110;

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * AliPayUtil, which must have one; built on the main thread, results are handled there.
     */
    Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the five listed codes reach the callback: for example "6001" gives
                    // onResult(false, ...) with the cancel message, while any other status
                    // produces no call.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payCallback(payCallBack,true, "支付成功");
                    } else if(TextUtils.equals(resultStatus, "4000")) {
                        payCallback(payCallBack,false, "订单支付失败");
                    } else if(TextUtils.equals(resultStatus, "6001")) {
                        payCallback(payCallBack,false, "取消支付");
                    } else if(TextUtils.equals(resultStatus, "6002")) {
                        payCallback(payCallBack,false, "网络连接出错");

                    } else if(TextUtils.equals(resultStatus, "5000")) {
                        payCallback(payCallBack,false, "重复请求");
                    }
                }
                default:
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * callback must be non-null, since it is dereferenced without a check.
     */
    private void payCallback(AliPayCallBack callback, boolean isSuccess, String resultCode) {
        callback.onResult(isSuccess,resultCode);
    }
}
