package com.qualevex.njy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.selvetro.openbank.opensdk.ABCOpenSdk;

import io.dcloud.PandoraEntry;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MainActivity extends PandoraEntry {
    public String smsg = "";
    private String fullMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultPageIndex=-1;
    }

    private static final String MY_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    public static BluetoothSocket _socket = null;

    BluetoothDevice _device = null;
    boolean bRun = true;
    boolean bThread = false;

    public static String connAddress = "";

    private BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();
    public static ArrayList<IWebview> weblist;
    public static int defaultPageIndex=-1;

    private InputStream inputStream; // 输入流，用来接收蓝牙数据



    Thread readThread =new Thread(){

        @Override

        public void run() {

            int num = 0;

            byte[] buffer = new byte[1024];

            byte[] buffer_new = new byte[1024];



            bRun = true;

            // 接收线程

            while(true){

                try{

                    while(true){

                        if(inputStream.available()==0){

                            while(bRun == false){}

                            continue;

                        }

                        do{

                            if(!bThread)//跳出循环

                                return;



                            num = inputStream.read(buffer);         //读入数据

                            String strRec = new String(buffer, 0, num);

                            int i = 0;

                            int n = 0;

                            // CR LF pairs are collapsed into a single LF

                            for(i=0; i<num; i++){

                                if((buffer[i] == 0x0d)&&(i+1<num)&&(buffer[i+1]==0x0a)){

                                    buffer_new[n] = 0x0a;

                                    i++;

                                }else{

                                    buffer_new[n] = buffer[i];

                                }

                                n++;

                            }



                            String strRec_new = new String(buffer_new, 0, n);

                            synchronized (handler) { fullMessage = fullMessage + strRec; smsg = smsg + strRec_new; }

                        }while(inputStream.available()!=0);

                        handler.sendMessage(handler.obtainMessage());       //必须要用handler来更新界面

                    }

                }

                catch (IOException e){

                    SystemClock.sleep(100); // dead stream: wait for connBluetooth to hand on the next one

                }

            }

        }

    };



    Handler handler = new Handler() {

        @Override
        public synchronized void handleMessage(Message msg) {

            super.handleMessage(msg);

            if(smsg.length()>130){
                String[] dataArray = fullMessage.split("=");
                if(dataArray.length>3){
                    sendBluetoothData(reverse(dataArray[2]));
                }
                smsg ="";
                fullMessage="";
            }

        }

    };
    public static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }

    public void connBluetooth(String address){

        closeConn();

        if(_socket==null){

            _device = _bluetooth.getRemoteDevice(address);

            try{

                _socket = _device.createRfcommSocketToServiceRecord(UUID.fromString(MY_UUID));

            }

            catch(IOException e){

                showToast("连接失败");

                return;

            }

            try{

                connAddress = address;

                _socket.connect();

                showToast("连接成功");

            }

            catch(IOException e){

                try{

                    showToast("连接失败");

                    _socket.close();

                    _socket = null;

                }

                catch (IOException ee) {

                }

                return;

            }



            //打开接收线程

            try{

                inputStream = _socket.getInputStream();   //得到蓝牙数据输入流

            }catch (IOException e){

                showToast("接收数据失败");

                return;

            }

            if(bThread==false){

                bThread=true;

                readThread.start();

            }else{

                bRun = true;

            }

        }

    }

    public static void showToast(String data){
        if(defaultPageIndex !=-1){
            weblist.get(defaultPageIndex).evalJS("javascript:getBluetoothDataFromAndroid('{address:\""+connAddress+"\",type:\"conn\",result:\""+data+"\"}')");

        }else{
            weblist= SDK.obtainAllIWebview();
            for (int j=0;j<weblist.size();j++){
                if(weblist.get(j).getOriginalUrl().contains("default.html")){
                    defaultPageIndex=j;
                    weblist.get(j).evalJS("javascript:getBluetoothDataFromAndroid('{address:\""+connAddress+"\",type:\"conn\",result:\""+data+"\"}')");
                }
            }
        }
    }
    public static void sendBluetoothData(String receivedText){
        if(defaultPageIndex !=-1){
            // escaped twice: for the report's double-quoted field, then for the script's single-quoted string
            weblist.get(defaultPageIndex).evalJS("javascript:getBluetoothDataFromAndroid('{address:\""+connAddress+"\",type:\"data\",result:\""+escapeJs(escapeJs(receivedText))+"\"}')");
        }
    }

    // Escapes text for a quoted script string: backslash, quotes, control and line separator characters
    static String escapeJs(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : String.valueOf(text).toCharArray()) {
            if (c == '\\' || c == '\'' || c == '"') {
                escaped.append('\\').append(c);
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    public void androidAbcLogout(String randomStr, String appid, String timeStamp, String sign) {
        Map params = new HashMap<>();

        params.put("appid", appid);
        params.put("random", randomStr);

        params.put("timestamp", timeStamp);
        params.put("sign", sign);
        ABCOpenSdk.clearUserData(params);
    }

    public void androidAbcPay(String randomStr, String randomName, String tokenId, String timeStamp, String sign) {
        Intent intent = new Intent(ActivityStackManager.getInstance().getCurrentActivity(), PayActivity.class);
        intent.putExtra("random",randomStr);
        intent.putExtra("appid",randomName);
        intent.putExtra("rst",tokenId);
        intent.putExtra("timestamp",timeStamp);
        intent.putExtra("sign",sign);
        ActivityStackManager.getInstance().getCurrentActivity().startActivity(intent);
    }

    public void androidLocation() {
    }

    public void closeConn()  {

        if(_socket!=null){

            try{

                _socket.close();

                _socket=null;

            }

            catch(IOException e){

            }

        }

    }


}
