/*
 * Shows a message passed in the intent and leaves by a single route: both the button and Back call
 * goBack, which may reopen a screen by name before finishing. Missing extras become empty strings,
 * so the text is blank and goBack only finishes.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovia.alrovia.R;

/**
 * Shows the server's "Message" when a request is refused (sign-up flag 2). Its button (and Back)
 * goes back to the screen the "ScreenName" extra names; the sender has already finished itself.
 */
public class ErrorMessageActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView messageText;
    public Button goBackButton;
    public String message, screenName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_message);

        messageText = findViewById(R.id.tvMessage);
        goBackButton = findViewById(R.id.btnGoBack);
        goBackButton.setOnClickListener(this);

        Intent intent = getIntent();
        message = intent.hasExtra("Message") ? intent.getStringExtra("Message") : "";
        screenName = intent.hasExtra("ScreenName") ? intent.getStringExtra("ScreenName") : "";
        messageText.setText(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoBack:
                goBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    // Reopens the sign-up form; any other screen name only closes this screen.
    public void goBack() {
        // An exact, case-sensitive match on the name string. The empty default never matches.
        if (screenName.equals("SignUpActivity")) {
            startActivity(new Intent(ErrorMessageActivity.this, SignUpActivity.class));
        }
        finish();
    }
}
