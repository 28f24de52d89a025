/*
 * Lists the washbooks fetched from Repository in a RecyclerView with an empty-state label. Two
 * boolean intent extras narrow the list. The up arrow closes the screen, and a load failure shows
 * a popup.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.Repository;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.adapter.WashBookAdapter;
import carwash.sd.com.washifywash.model.model_data.WashBook;

import java.util.ArrayList;
import java.util.List;

public class ActivityBuyWashes extends ParentWashifyActivity {

    /**
     * Intent extra keys; each defaults to false when absent.
     */
    public static final String ARG_SHOW_WASHBOOKS = "show washbooks";
    public static final String ARG_SHOW_SINGLE_WASHES = "show single washes";

    RecyclerView recyclerView;
    TextView txt_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_washes);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_buy_washes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stat_keyboard_arrow_left);

        recyclerView = findViewById(R.id.recycler_view);
        txt_empty = findViewById(R.id.txt_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        boolean showWashbooks = getIntent().getBooleanExtra(ARG_SHOW_WASHBOOKS, false);
        boolean showSingleWashes = getIntent().getBooleanExtra(ARG_SHOW_SINGLE_WASHES, false);

        Repository.getInstance(getApplicationContext()).getWashbooks(washbooks -> {
            List<WashBook> shown = new ArrayList<>();
            for (WashBook washbook : washbooks) {
                // With neither flag set, every washbook is kept. ARG_SHOW_WASHBOOKS keeps only
                // multi-wash ones and ARG_SHOW_SINGLE_WASHES keeps only single-wash ones. With
                // both set nothing passes, since no washbook is both.
                if ((!showWashbooks || washbook.hasMultipleWashes()) && (!showSingleWashes || !washbook.hasMultipleWashes()))
                    shown.add(washbook);
            }
            // The label shows whenever the filter leaves nothing, including when the server list
            // is empty.
            txt_empty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
            // A new adapter is set for each result; the activity is passed to it along with the
            // filtered list.
            recyclerView.setAdapter(new WashBookAdapter(getApplicationContext(), ActivityBuyWashes.this, shown));
        }, error -> showPopupMessage(getString(R.string.error_failed_load_washbooks)));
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
