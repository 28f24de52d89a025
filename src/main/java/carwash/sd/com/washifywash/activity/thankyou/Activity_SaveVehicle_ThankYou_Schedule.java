/*
 * Confirms a saved vehicle in the scheduling flow, reusing the vehicle-saved layout to show the
 * plate number. Unlike the other confirmation screens here, it applies no theme colour to the
 * close button. Close opens the schedule list with CLEAR_TOP and NEW_TASK and does not finish this
 * activity.
 */
package carwash.sd.com.washifywash.activity.thankyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail.Activity_Schedule_List;

public class Activity_SaveVehicle_ThankYou_Schedule extends ParentWashifyActivity {
    TextView PlateNumber;
    Button btn_close;
    String RcvPlateNUmber;
    private static int SPLASH_TIME_OUT = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature request comes before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savevehicle_thank_you);
        ActionBar actionBar = getSupportActionBar();

        actionBar.hide();

        btn_close = findViewById(R.id.btn_close);
        PlateNumber = findViewById(R.id.platenumber);

        // On first start the plate is read from the "platenumber" extra. On recreation it is read
        // from the saved-state bundle with getSerializable. A null plate displays as "null"
        // because of the string concatenation.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                RcvPlateNUmber= null;
            } else {
                RcvPlateNUmber= extras.getString("platenumber");
                PlateNumber.setText("" +RcvPlateNUmber);
            }
        } else {
            RcvPlateNUmber= (String) savedInstanceState.getSerializable("platenumber");
            PlateNumber.setText("" +RcvPlateNUmber);
        }



        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_SaveVehicle_ThankYou_Schedule.this,Activity_Schedule_List.class);
                // CLEAR_TOP reuses an existing schedule list in the task and finishes the
                // activities above it. NEW_TASK places it in the task matching its affinity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }
}
