/*
 * Shows the welcome layout and sends its single button to LoginActivity through the activity's own
 * click listener, which onCreate attaches once the layout is inflated.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovia.alrovia.R;

/**
 * First screen of a customer who is not logged in (Splash and logout send them here). Its one
 * button opens LoginActivity, which itself offers sign-up, password reset and skipping the login.
 */
public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    public Button loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // The lookup only works after setContentView, because the button lives in
        // activity_welcome; before that findViewById would find nothing.
        loginButton = findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id, so only btnLogin does anything; a click from any
        // other view falls through the switch unchanged.
        switch (view.getId()) {
            case R.id.btnLogin:
                // This screen stays below the login screen, so Back from there returns here.
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }
}
