/*
 * Shows a QR code built from the "downUrl" intent extra under the "qrcodeName" extra and saves it
 * as a JPEG in a QRCode folder on external storage. onCreate draws the code into the image view
 * through ConstraintUtils.createEnglishQRCode, but only when a URL was passed, and it routes the
 * download button to onClick. saveImage reads back whatever drawable the image view holds at click
 * time. A save therefore succeeds only once a bitmap has been placed there.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载二维码：显示大图，保存到相册
 */
public class DownQRCodeActivity extends BasicActivity implements View.OnClickListener {
    private ImageView qrcodeImage;
    private String qrcodeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_qrcode);
        // Kept in a field because saveImage builds the file name from it when the button is
        // pressed.
        qrcodeName = getIntent().getStringExtra("qrcodeName");
        String downUrl = getIntent().getStringExtra("downUrl");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title.setText("下载二维码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tw_qrcode_name)).setText(qrcodeName);
        qrcodeImage = (ImageView) findViewById(R.id.iw_qrcode_image);
        // Without a URL nothing is drawn, and the image view keeps whatever the layout gave it.
        if (downUrl != null) {
            ConstraintUtils.createEnglishQRCode(downUrl, qrcodeImage, this);
        }
        Button btnDown = (Button) findViewById(R.id.btn_down);
        btnDown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_down:
                saveImage();
                break;
        }
    }

    /**
     * 把二维码图片存成 <外部存储>/QRCode/<名称>.jpg，并通知相册扫描
     */
    private void saveImage() {
        Drawable drawable = qrcodeImage.getDrawable();
        boolean saved = false;
        // Only a BitmapDrawable can be compressed. Any other drawable, or none, skips the write,
        // so saved stays false and the failure message is shown.
        if (drawable instanceof BitmapDrawable) {
            File dir = new File(Environment.getExternalStorageDirectory(), "QRCode");
            // Creates the QRCode folder and any missing parents. When the folder already exists
            // this does nothing.
            dir.mkdirs();
            File file = new File(dir, qrcodeName + ".jpg");
            // The stream is closed by try-with-resources even if compress or the write throws. An
            // IOException leaves saved false.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the top of the 0 to 100 JPEG scale. compress returns false when
                // the bitmap could not be written, which also counts as a failed save.
                saved = ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (saved) {
                // Only a file that was actually written is announced to the media scanner, so the
                // gallery lists it without waiting for a rescan.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        ConstraintUtils.showMessageCenter(this, saved ? "已保存到相册" : "保存失败");
    }
}
