package com.qualevex.njy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.selvetro.openbank.opensdk.ABCOpenSDKPayCallback;
import com.selvetro.openbank.opensdk.ABCOpenSDKPayResult;
import com.selvetro.openbank.opensdk.ABCOpenSdk;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递过来的参数
        String random = getIntent().getStringExtra("random");
        String appid = getIntent().getStringExtra("appid");
        String rst = getIntent().getStringExtra("rst");
        String timestamp = getIntent().getStringExtra("timestamp");
        String sign = getIntent().getStringExtra("sign");

        Map payParams = new HashMap<>();
        payParams.put("random", random);
        payParams.put("appid", appid);
        payParams.put("rst", rst);
        payParams.put("timestamp", timestamp);
        payParams.put("sign", sign);
        payParams.put("channel", "abcpay");

        ABCOpenSdk.callPay(this, payParams, new ABCOpenSDKPayCallback() {
            @Override
            public void paySuccess() {
                Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                PayActivity.this.finish();
                exitAbc("0","支付成功");
            }
            @Override
            public void payCancel() {
                Toast.makeText(getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
                PayActivity.this.finish();
                exitAbc("1","取消支付");
            }
            @Override
            public void payFailure(ABCOpenSDKPayResult result) {
                PayActivity.this.finish();
                Toast.makeText(getApplicationContext(), "支付失败：" + result.getMessage(),Toast.LENGTH_SHORT).show();
                exitAbc("2",result.getMessage());
            }
        });
    }
    public void exitAbc(String code,String message){
        try {
            ArrayList<IWebview> weblist = SDK.obtainAllIWebview();
            for (int j = 0; j < weblist.size(); j++) {
                if (weblist.get(j).getOriginalUrl().contains("default.html")) {
                    weblist.get(j).evalJS("javascript:setAbcResult('" + code + "','" + MainActivity.escapeJs(message) + "')");
                }
            }
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
    }
}
