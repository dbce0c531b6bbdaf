/*
 * Displays the message passed in and sends both its button and Back through goToNextScreen, which
 * maps the ScreenName extra to the next activity and always finishes this one.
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
 * Shows the server's "Message" after a login, an OTP check, a password or profile change or a
 * feedback. Its button (and Back) goes on to the screen the "ScreenName" extra names.
 */
public class SuccessMessageActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView messageText;
    public Button continueButton;
    /**
     * Read once in onCreate; screenName picks the next screen in goToNextScreen.
     */
    public String message, screenName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_message);

        messageText = findViewById(R.id.tvMessage);
        continueButton = findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(this);

        Intent intent = getIntent();
        // Both extras are empty strings when absent, so an unknown screen name only closes this
        // screen.
        message = intent.hasExtra("Message") ? intent.getStringExtra("Message") : "";
        // The empty-string default also keeps null out of the switch in goToNextScreen, since a
        // switch on a null String throws a NullPointerException.
        screenName = intent.hasExtra("ScreenName") ? intent.getStringExtra("ScreenName") : "";
        messageText.setText(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContinue:
                goToNextScreen();
                break;
        }
    }

    /**
     * Back never simply pops this screen; it takes the same route as the button.
     */
    @Override
    public void onBackPressed() {
        goToNextScreen();
    }

    /**
     * HomeActivity and LoginActivity start as the only activity of a new task, so Back there does
     * not come back to the screens that led here. MyProfileActivity is brought back above the
     * home screen, and reloads the profile when it resumes.
     */
    public void goToNextScreen() {
        Intent intent = null;
        switch (screenName) {
            case "HomeActivity":
            // Two names from different callers lead to the same home screen with the same flags.
            case "HomeFragmentToHomeActivity":
                intent = new Intent(SuccessMessageActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            case "LoginActivity":
            case "ResetPasswordLoginActivity":
                intent = new Intent(SuccessMessageActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            case "MyProfileActivity":
                intent = new Intent(SuccessMessageActivity.this, MyProfileActivity.class);
                // CLEAR_TOP alone keeps the task: if MyProfileActivity is already in it, the
                // activities above it are finished and it comes to the top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        // Finishes in every case, so this screen is never left in the back stack.
        finish();
    }
}
