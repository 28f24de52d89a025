/*
 * Redeem screen that shows the stored customer ID both as text and as a CODE_128 barcode drawn
 * locally by encodeAsBitmap. It also lists the washes left per washbook, loaded from Repository,
 * and sends a tip through Repository. A failed washes load or tip send shows a popup.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.model.AvailableWashbook;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class ActivityRedeemWashes extends ParentWashifyActivity {

    TextView washesLeftTv;
    EditText tipAmountEt;
    /**
     * Shared by the washes load in onCreate and each tip send.
     */
    Repository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_washes);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_redeem_washes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        repository = Repository.getInstance(getApplicationContext());
        washesLeftTv = findViewById(R.id.washes_left_tv);
        tipAmountEt = findViewById(R.id.tip_amount_et);
        Button sendTipBtn = findViewById(R.id.send_tip_btn);

        //the customer's code, drawn as a barcode for the attendant to scan
        String customerCode = new SaveData(getApplicationContext()).getPermanentCustomerID();
        ((TextView) findViewById(R.id.customer_code_tv)).setText(customerCode);
        // Encoding failures are only logged and leave the barcode image unset.
        try {
            ((ImageView) findViewById(R.id.barcode_image)).setImageBitmap(encodeAsBitmap(customerCode, 600, 300));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        repository.getAvailableWashes(washbooks -> {
            StringBuilder washesLeft = new StringBuilder();
            if (washbooks != null) {
                for (AvailableWashbook washbook : washbooks) {
                    // Adds one line per washbook, for example "Gold: 3" then "Basic: 1"; trim()
                    // below drops the trailing newline.
                    washesLeft.append(washbook.getWashbookName()).append(": ").append(washbook.getNumberOfWashes()).append("\n");
                }
            }
            // A null or empty list shows the no_washes_left text instead.
            washesLeftTv.setText(washesLeft.length() > 0 ? washesLeft.toString().trim() : getString(R.string.no_washes_left));
        }, error -> showPopupMessage(getString(R.string.error_failed_load_available_washes)));

        // Sends the field's raw text as the tip amount; no check is done here.
        sendTipBtn.setOnClickListener(view -> repository.saveTip(tipAmountEt.getText().toString(), response -> {
            // Only a non-null response clears the field; showPopupMessage shows nothing when the
            // message is null or empty.
            if (response != null) {
                tipAmountEt.setText("");
                showPopupMessage(response.getMessage());
            }
        }, error -> showPopupMessage(error.getMessage())));
    }

    private Bitmap encodeAsBitmap(String contents, int width, int height) throws WriterException {
        // The width and height are requested sizes; the loops below use the matrix's own
        // dimensions.
        BitMatrix result = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height);
        int[] pixels = new int[result.getWidth() * result.getHeight()];
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                // Fills pixels row by row: with a 600-wide matrix, module (5, 2) lands at index
                // 2*600+5 = 1205. Set modules are black and the rest white.
                pixels[y * result.getWidth() + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        // The stride equals the width because the rows are packed with no gap.
        bitmap.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
