/*
 * Confirms a placed order and offers two next steps. The text comes from the "Message" extra when
 * present; without it, message is "" and the layout's own text stays. View-order opens
 * MyOrderActivity with status "1", and shop-more opens HomeActivity. Both use NEW_TASK and
 * CLEAR_TASK, so the task is cleared before the target starts. Back does the same for Home and
 * also finishes this screen.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovia.alrovia.R;

public class OrderPlacedSuccessfullyActivity extends AppCompatActivity implements View.OnClickListener {

    public Button viewOrderButton, shopMoreButton;
    public TextView messageText;
    public String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed_successfully);

        viewOrderButton = findViewById(R.id.btnViewOrder);
        shopMoreButton = findViewById(R.id.btnShopMore);
        messageText = findViewById(R.id.tvMessage);

        viewOrderButton.setOnClickListener(this);
        shopMoreButton.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent.hasExtra("Message"))
        {
            message = intent.getStringExtra("Message");
            messageText.setText(message);
        }else {
            message = "";
        }
    }

    @Override
    public void onClick(View view) {
        // For any other view id, intent stays null, so the check below starts nothing.
        Intent intent = null;
        switch (view.getId())
        {
            case R.id.btnViewOrder:
                intent = new Intent(OrderPlacedSuccessfullyActivity.this, MyOrderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "1");
                break;

            case R.id.btnShopMore:
                intent = new Intent(OrderPlacedSuccessfullyActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
        }

        if (intent != null)
        {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the profile, wallet and wishlist screens, this back handler passes no status
        // extra to Home.
        Intent homeIntent = new Intent(OrderPlacedSuccessfullyActivity.this, HomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }
}
