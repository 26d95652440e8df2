/*
 * Collects feedback in one text field. On Send, the trimmed text goes out in an ACTION_SEND intent
 * with no target named, so Android chooses the app that handles it. The screen then closes at
 * once.
 */
package com.base.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.base.app.R;

/**
 * Feedback screen. Send hands the text to the phone's mail or share app and closes the screen;
 * empty text is refused with a toast.
 */
public class FeedBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Looked up once and made final so the anonymous click listener can read it on every tap.
        final EditText editText = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty, and the trimmed text is
                // what gets sent.
                String strText = editText.getText().toString().trim();
                if (TextUtils.isEmpty(strText)) {
                    Toast.makeText(FeedBackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The text/plain type and EXTRA_TEXT are what let mail and messaging apps match
                // this intent and prefill their body.
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, strText);
                startActivity(intent);
                // The activity finishes right after handing off, so leaving the mail app returns
                // to the previous screen, not to this form.
                finish();
            }
        });
    }
}
