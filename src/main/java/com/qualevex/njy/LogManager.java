package com.qualevex.njy;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogManager {
    private static List<String> logList = new ArrayList<>();

    public static void addLog(String log) {
        logList.add(log);
    }

    public static List<String> getLogs() {
        return logList;
    }
    public void sendLogsToServer() {
        OkHttpClient client = new OkHttpClient();

        // 要发送的数据体
        String json = new Gson().toJson(getLogs());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url("http://logs.example/handler/applog.ashx?flag=saveLog")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("Failed to send logs: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                System.out.println("Logs sent successfully");
                response.close();
            }
        });
    }
}
