/*
 * Shows a blocking device-problem screen. riskControl asks the ID SDK for a risk verdict; when the
 * call returns code 200 but the result is neither 200 nor 100, it finishes the caller and launches
 * this activity with the result as errorCode. On creation the activity fills in the error text,
 * wires the support link and finishes every tracked activity through AdApp.exit(). Pressing back
 * exits the same way.
 */
package com.melvilia.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvilia.ad.utils.CommonUtils;
import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.melvilia.dyid.sdk.openapi.OnRiskCallback;

public class CheckActivity extends AppCompatActivity {
    private TextView kefuTv;
    private TextView deviceProblemTv;
    private String errorCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_layout);
        initView();
        initData();
        // Runs after the views are set up. AdApp never tracks this activity, so only the screens
        // behind it are finished.
        AdApp.exit();
    }

    public void initView(){
        kefuTv = findViewById(R.id.kefu_tv);
        deviceProblemTv = findViewById(R.id.device_problem_tv);
        errorCode = getIntent().getStringExtra("errorCode");
        String message = getIntent().getStringExtra("message");
        if (TextUtils.isEmpty(message)) {
            message = "设备异常";
        }
        // With no errorCode extra the text starts with "(null)"; with no message it reads e.g.
        // "(503)设备异常".
        deviceProblemTv.setText("(" + errorCode + ")" + message);
    }

    public void initData(){
        kefuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startQQKeFuCRM(CheckActivity.this);
            }
        });
    }

    public static void riskControl(Activity context) {
        DyIdApi.getApi().checkRisk(new OnRiskCallback() {
            @Override
            public void onRiskCallback(int code, int result) {
                // Example: code 200 with result 503 finishes the caller and launches this screen
                // with errorCode "503". Code 500, or a result of 100 or 200, does nothing.
                if (code == 200 && result != 200 && result != 100) {
                    if (!TextUtils.isEmpty("") && result == 503) {
                        return;
                    }
                    context.finish();
                    CheckActivity.launch(context, result + "", null);
                }
            }
        });
    }

    public static void launch(Context context, String errorCode, String message) {
        Intent intent = new Intent(context, CheckActivity.class);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("message", message);
        // If a CheckActivity already exists in the task, the activities above it are cleared
        // rather than a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back never returns to an earlier screen; it finishes all tracked activities and then
        // this one.
        killAppProcess();
    }

    public void killAppProcess() {
        AdApp.exit();
        finish();
    }
}
