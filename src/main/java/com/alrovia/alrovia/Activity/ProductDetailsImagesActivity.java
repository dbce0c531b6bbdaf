/*
 * Shows a product's images: a list of NameHolder entries passed in the launching intent fills a
 * horizontal thumbnail strip, and tapping the large PhotoView hides or shows that strip. When the
 * list is missing or empty, a no-record message replaces the image area. Back returns to the
 * previous screen.
 */
package com.alrovia.alrovia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ProductImagesAdapter;
import app.core.SpacingDecoration;
import app.cart.model.NameHolder;

import com.alrovia.alrovia.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ProductDetailsImagesActivity extends AppCompatActivity implements View.OnClickListener {

    public PhotoView bigImageView;
    public RecyclerView imagesRecycler;
    public FrameLayout imagesContainer;
    public TextView messageView;
    public LinearLayout noRecordLayout;
    public ImageView backButton;

    public ArrayList<NameHolder> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_images);

        bigImageView = (PhotoView) findViewById(R.id.ivProductBigImageView);
        backButton = (ImageView) findViewById(R.id.iVBack);
        backButton.setOnClickListener(this);
        imagesContainer = (FrameLayout) findViewById(R.id.flProductDetailsVarianceWiseImages);
        noRecordLayout = (LinearLayout) findViewById(R.id.llNoRecordFound);
        messageView = (TextView) findViewById(R.id.tvMessage);
        imagesRecycler = (RecyclerView) findViewById(R.id.rVProductVarianceWiseImages);
        SpacingDecoration itemDecoration = new SpacingDecoration(ProductDetailsImagesActivity.this, R.dimen.item_offset);
        imagesRecycler.addItemDecoration(itemDecoration);
        // Orientation 0 is horizontal, so the thumbnails scroll sideways, spaced by the
        // item_offset decoration added above.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(0, false);
        imagesRecycler.setLayoutManager(horizontalLayoutManagaer);
        bigImageView.setOnClickListener(this);

        Intent ProductImages = getIntent();
        // Without this extra, neither branch below runs, so the image area and the no-record
        // layout keep the visibility set in the layout file.
        if (ProductImages.hasExtra("arrayListProductVarianceWiseDetails")) {
            Bundle args = getIntent().getExtras();
            if (args != null) {
                // getSerializable returns the list as it was put in the intent, which needs an
                // unchecked cast; a null or empty result falls through to the no-record message.
                images = (ArrayList<NameHolder>) args.getSerializable("arrayListProductVarianceWiseDetails");
                if (images != null && !images.isEmpty() && !images.equals("")) {
                    noRecordLayout.setVisibility(View.GONE);
                    imagesContainer.setVisibility(View.VISIBLE);

                    ProductImagesAdapter imagesAdapter = new ProductImagesAdapter(images, "0");
                    imagesRecycler.setAdapter(imagesAdapter);
                    imagesRecycler.setSelected(true);
                    // Returning here limits the block below to the null, empty or missing-bundle
                    // cases.
                    return;
                }
            }
            noRecordLayout.setVisibility(View.VISIBLE);
            messageView.setText("No Images Available For this Product");
            imagesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iVBack:
                onBackPressed();
                break;
            case R.id.ivProductBigImageView:
                Log.d("Clicked", "Yes");
                // Each tap on the large image switches the thumbnail strip between visible and
                // gone.
                if (imagesRecycler.getVisibility() == View.GONE) {
                    imagesRecycler.setVisibility(View.VISIBLE);
                } else {
                    imagesRecycler.setVisibility(View.GONE);
                }
                break;
        }
    }
}
