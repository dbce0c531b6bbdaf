/*
 * Shows a wallet screen where only the back controls respond. onCreate shows the wallet image,
 * hides the offers image, and looks up the coming-soon panel and the amount text without changing
 * them. Back, from the arrow or the system, opens HomeActivity with status "2" in a cleared task
 * and finishes this screen.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovia.alrovia.R;

import java.util.ArrayList;

public class MyWalletActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout comingSoonLayout;
    public TextView walletAmountText;
    public ImageView backButton;

    public ImageView walletImage, offersImage;

    public ArrayList<Object> adapterData = new ArrayList<>();

    public MyWalletActivity() {
        // Instance is created but not kept
        new RecyclerView.RecycledViewPool();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        comingSoonLayout = findViewById(R.id.llComingSoon);

        walletImage = findViewById(R.id.ivWallet);
        offersImage = findViewById(R.id.ivOffers);
        walletImage.setVisibility(View.VISIBLE);
        offersImage.setVisibility(View.GONE);
        walletAmountText = findViewById(R.id.tvWalletAmount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the task before Home starts, so pressing back from Home does
     * not return to the wallet.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(MyWalletActivity.this, HomeActivity.class);
        homeIntent.putExtra("status", "2");
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }
}
