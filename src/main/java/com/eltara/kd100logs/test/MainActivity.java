/*
 * Test screen that starts log collection in onCreate and, on each tap of the upload button, builds
 * one sample log line and hands it to a fresh uploader before showing a short toast. Because click
 * listeners fire only after onCreate, collection is always started before any upload.
 */
package com.eltara.kd100logs.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Dornemex.Express.R;
import com.eltara.kd100logs.starter.LogStarter;
import com.eltara.kd100logs.upload.LogUploader;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Passes this activity with the flag set to true; it runs on every creation, so a
        // recreated activity, such as after rotation, calls init again.
        new LogStarter().init(this, true);

        findViewById(R.id.upload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sample log line: the field header followed by the current timestamp
                StringBuffer sb = new StringBuffer();
                sb.append("时间|渠道(android/ios)|城市|经纬度|版本号|userid|操作事件|返回码|备注|错误信息（出错时传）").append(System.currentTimeMillis());
                // A new uploader is built on each tap, so no uploader instance is kept between
                // clicks.
                LogUploader logUploader = new LogUploader();
                // The buffer itself is passed, not a String; its header names the fields time,
                // channel, city, coordinates, version, user id, event, return code, note and error
                // message.
                logUploader.upload(sb);


                Toast.makeText(MainActivity.this, "AAAA", Toast.LENGTH_SHORT).show();
            }
        });


        findViewById(R.id.idle_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
