/*
 * A dialog that shows one vehicle's service name and description. getInstance stores the Vehicle
 * as a parcelable argument. onCreateDialog clears the window background so only the layout's own
 * drawing shows. onCreateView inflates the layout. onActivityCreated then reads the vehicle back,
 * finds the text views, hooks the close button to dismiss and fills in the text.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.model.model_data.Vehicle;

public class PackageInfoDialogFragment extends DialogFragment {

    public static final String TAG = "PackageInfoDialog";
    private static final String ARG_VEHICLE = "vehicle";
    private Vehicle vehicle;
    private TextView serviceDescTv, serviceNameTv;

    public PackageInfoDialogFragment() {
        // Required empty public constructor
    }



    /**
     * Create the dialog through this method rather than the constructor. Arguments survive when
     * the framework recreates the fragment, and displayServiceData needs the vehicle stored here.
     */
    public static PackageInfoDialogFragment getInstance(Vehicle vehicle){
        PackageInfoDialogFragment dialogFragment = new PackageInfoDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VEHICLE, vehicle);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets rounded or inset shapes in the layout show without
        // the default dialog frame behind them.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_package_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The vehicle is read from the arguments on each creation, so a recreated fragment shows
        // the same service again.
        vehicle =  getArguments().getParcelable(ARG_VEHICLE);
        if (getView() != null) {
            serviceDescTv = getView().findViewById(R.id.service_desc_tv);
            serviceNameTv = getView().findViewById(R.id.service_name_tv);
            Button btnClose = getView().findViewById(R.id.btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        displayServiceData();

    }

    private void displayServiceData(){
        serviceNameTv.setText(vehicle.getServiceName());
        serviceDescTv.setText(vehicle.getServiceDescription());
    }
}
