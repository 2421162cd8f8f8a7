package com.briritor.qbquran.views;

import android.os.Bundle;
import android.widget.ImageView;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;

/**
 * Shows the tashih certificate of one mushaf type. The type arrives lowercased in the "click"
 * extra: "indonesia", "indonesia tajwid" or "per ayat".
 */
public class ImageViewerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = findViewById(R.id.imageView);

        String type = getIntent().getStringExtra("click");
        // Any other or missing type falls back to the Indonesia certificate.
        if ("indonesia tajwid".equalsIgnoreCase(type)) {
            imageView.setImageResource(R.drawable.tashih_indonesia_tajwid);
        } else if ("per ayat".equalsIgnoreCase(type)) {
            imageView.setImageResource(R.drawable.tashih_per_ayat);
        } else {
            imageView.setImageResource(R.drawable.tashih_indonesia);
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_image_viewer;
    }
}
