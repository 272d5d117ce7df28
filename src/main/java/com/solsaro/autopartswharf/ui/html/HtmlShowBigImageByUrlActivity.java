/*
 * Shows a swipeable pager of images loaded by url from the "imgList" extra, starting at
 * "position", with an optional text watermark. Each page is a fresh ImageView that Glide fills,
 * and it is removed when the pager drops it.
 */
package com.solsaro.autopartswharf.ui.html;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.autopartswharf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's images by url, one per swipe, from "position", under the shop's watermark if given.
 */
public class HtmlShowBigImageByUrlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        // The extra must be a serialized ArrayList of strings; a missing one becomes an empty
        // list, which gives a pager with no pages.
        List<String> list = (ArrayList<String>) getIntent().getSerializableExtra("imgList");
        final List<String> imgList = list != null ? list : new ArrayList<String>();
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_big_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ImageViews themselves, so a view matches its page object only by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(HtmlShowBigImageByUrlActivity.this);
                // Glide is tied to this activity, so loads stop with its lifecycle.
                Glide.with(HtmlShowBigImageByUrlActivity.this).load(imgList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager clamps an index past the end; for example, position 5 with 3 images shows the
        // third.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        String watermark = getIntent().getStringExtra("image_is_show_shop_name");
        // An empty or missing shop name leaves the watermark hidden.
        if (!TextUtils.isEmpty(watermark)) {
            TextView tvWatermark = (TextView) findViewById(R.id.tv_watermark);
            tvWatermark.setText(watermark);
            tvWatermark.setVisibility(View.VISIBLE);
        }
    }
}
