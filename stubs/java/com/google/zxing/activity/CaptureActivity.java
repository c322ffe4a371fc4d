// Stand-in for the zxing CaptureActivity module: no camera scanner here, the code text is typed (or handed in) and confirmed.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("扫描结果");
        input.setText(getIntent().getStringExtra(INTENT_EXTRA_KEY_QR_SCAN));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(INTENT_EXTRA_KEY_QR_SCAN, input.getText().toString());
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
        root.addView(input);
        root.addView(confirm);
        setContentView(root);
    }
}
