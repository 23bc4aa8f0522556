/*
 * Shows a link passed in the launching Intent's downUrl extra as a QR code image, under a toolbar
 * whose back arrow closes the screen. An AsyncTask encodes the code bitmap on a background thread.
 * The image is then set on the ImageView on the main thread once encoding finishes.
 */
package com.ixderio.haifu.haifu.application.order;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

/**
 * 活动二维码：把订单的活动链接（extra "downUrl"）显示成二维码，供顾客扫码参与活动
 */
public class CoinQRCodeActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_qrcode);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("活动二维码");
        // The back handling is wired only when the layout actually contains this toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        final String downUrl = getIntent().getStringExtra("downUrl");
        final ImageView qrCode = (ImageView) findViewById(R.id.qr_code);
        // With no link, no encoding starts and the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(downUrl)) {
            //生成二维码
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    // 250 dp is converted to pixels, so on a density-2 screen the code is 500 px
                    // square, drawn in black.
                    return QRCodeEncoder.syncEncodeQRCode(downUrl, BGAQRCodeUtil.dp2px(CoinQRCodeActivity.this, 250), Color.BLACK);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // A failed encode returns null and leaves the image unset.
                    if (bitmap != null) {
                        qrCode.setImageBitmap(bitmap);
                    }
                }
            }.execute();
        }
    }
}
