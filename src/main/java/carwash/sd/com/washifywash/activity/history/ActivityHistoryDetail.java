/*
 * Shows one past wash. Customer name, bill number, date and price come straight from the launching
 * intent's extras. The washbook name, price and type are fetched from the server by invoice id and
 * filled in when the call returns. onCreate sets up a custom action bar, reads the extras in init,
 * starts the request behind a progress dialog held in the shared dialog field, then writes the
 * extra values to their views. Because the request runs asynchronously, the washbook views keep
 * their layout text until the callback arrives. Up navigation returns to the main menu rather than
 * the previous screen.
 */
package carwash.sd.com.washifywash.activity.history;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.model.Model_Get_Washbook_Details;
import carwash.sd.com.washifywash.model.Model_Send_History_Details;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHistoryDetail extends ParentWashifyActivity {

    /**
     * Views are bound in init; only the three Washbook views are written from the network
     * callback, while the others are set once in onCreate.
     */
    TextView firstname,lastname,billnumber,washdate,status,totalprice,WashbookName, WashbookPrice, WashbookType;
    String str_billnumber,str_date,str_status,str_name,str_surname,str_price, strInvoice;
    Dialog dialog;
    SaveData saveData;
    Gson gson;

    List<Model_Get_Washbook_Details[]> washDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_history_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);
        saveData = new SaveData(getApplicationContext());
        gson=new GsonBuilder().create();
        // init must run before get_wash_history because the request reads strInvoice, which init
        // copies from the extras.
        init();
        get_wash_history();

        firstname.setText(str_name);
        lastname.setText(str_surname);
        billnumber.setText(str_billnumber);
        washdate.setText(str_date);
        // The price extra is shown with a dollar prefix exactly as sent; a missing extra displays
        // as "$null", since string concatenation renders null that way.
        totalprice.setText("$" + str_price);

    }

    private void init(){
        firstname    = findViewById(R.id.txt_first_name);
        lastname = findViewById(R.id.txt_last_name);
        billnumber   = findViewById(R.id.bill_number);
        washdate     = findViewById(R.id.wash_date);
        totalprice   = findViewById(R.id.wash_price);

        WashbookName = findViewById(R.id.textWashbookPurchased);
        WashbookPrice = findViewById(R.id.textWashbookPrice);
        WashbookType = findViewById(R.id.textWashbookType);

        // getExtras returns null when the intent carries no extras, and the getString calls below
        // would then throw. This screen must therefore be started with its bill, date, name, price
        // and invoice extras.
        Bundle extra = this.getIntent().getExtras();

        str_billnumber = extra.getString("bill_number");
        str_date       = extra.getString("wash_date");
        str_status     = extra.getString("status");
        str_name = extra.getString("first_name");
        str_surname   = extra.getString("last_name");
        str_price      = extra.getString("total_price");
        strInvoice = extra.getString("invoice_id");

    }

    public void get_wash_history(){

        loading("Getting details");

        Model_Send_History_Details sendDet = new Model_Send_History_Details();

        sendDet.setKey(Links.Secretkey);
        sendDet.setServerID(saveData.getPermanentServerID()+"");
        // Appending an empty string turns a missing invoice id into the text null rather than a
        // null field. The server and company ids are converted to text the same way.
        sendDet.setInvoiceID(strInvoice+"");
        sendDet.setCompanyID(saveData.getPermanentCompanyID()+"");

        Model_Get_Washbook_Details responseSimulate = new Model_Get_Washbook_Details();

        responseSimulate.setType("test");
        responseSimulate.setPrice("15");
        responseSimulate.setName("wazzaaap");

        System.out.println("responseSimulate : "+ gson.toJson(responseSimulate));

        APIClient.getApiNoToken().get_washbook_history_details(sendDet).enqueue(new Callback<Model_Get_Washbook_Details[]>() {
            @Override
            public void onResponse(Call<Model_Get_Washbook_Details[]> call, Response<Model_Get_Washbook_Details[]> response) {

                // The dialog opened by loading is closed before any branch, so it goes away
                // whether the body is empty, filled or absent.
                dialog.dismiss();

                System.out.println("responseJSOBJ : "+ gson.toJson(response.body()));

                // Gson writes an empty array as "[]", so this branch catches a successful reply
                // with no washbook. A null body serializes as "null" and falls through to the
                // error toast.
                if(gson.toJson(response.body()).equalsIgnoreCase("[]")){
                    WashbookName.setText("No information");
                    WashbookPrice.setText("No information");
                    WashbookType.setText("No information");
                }
                else if(response.body()!=null) {
                    // Only the first washbook in the array is displayed; any further entries are
                    // ignored.
                    WashbookName.setText(response.body()[0].getName());
                    WashbookPrice.setText("$" + response.body()[0].getPrice());
                    WashbookType.setText(response.body()[0].getType());
                }
                else{
                    Toast.makeText(getApplicationContext(), "An error occurred", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Model_Get_Washbook_Details[]> call, Throwable throwable) {
                // On a network or parsing failure the dialog closes and the washbook views keep
                // their layout text.
                System.out.println("throwable : "+ throwable.getMessage());
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                Intent mainMenuIntent = new Intent(ActivityHistoryDetail.this, MainMenu.class);
                // CLEAR_TOP brings an existing MainMenu in the back stack to the front and
                // finishes the activities above it, this one included. The extra passes
                // origin=history along with the intent.
                mainMenuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainMenuIntent.putExtra("origin", "history");
                startActivity(mainMenuIntent);

                return true;

            default:

                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Each call builds a new indeterminate MaterialDialog and overwrites the dialog field, so
     * callbacks dismiss whichever dialog was shown last.
     */
    public void loading(String msg) {
        dialog = new MaterialDialog.Builder(this)
                .title(msg)
                .content("Please wait...")
                .progress(true, 0)
                .show();
    }


}
