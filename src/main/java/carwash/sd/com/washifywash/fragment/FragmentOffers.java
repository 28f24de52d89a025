package carwash.sd.com.washifywash.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.adapter.WashOffersAdapter;
import carwash.sd.com.washifywash.model.Model_Offers;
import carwash.sd.com.washifywash.model.Model_Offers_Data;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Db_Update;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists offers from the server, shows an empty-state image and text when none come back, and
 * pushes the unread count into the main menu badge.
 */
public class FragmentOffers extends Fragment {
    Gson gson;
    RecyclerView offersRv;
    CircularProgressView progressView;
    List<Model_Offers_Data> listoffers;
    TextView infoTxt;
    ImageView blank;
    SaveData saveData;
    EventBus myEventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // the container.
        View v = inflater.inflate(R.layout.fragment_offers, null);
        myEventBus = EventBus.getDefault();
        saveData = new SaveData(getContext());
        // Must run before loadOffers, because the request uses gson and the callback touches blank
        // and infoTxt, all set up in initUi.
        initUi(v);
        offersRv = v.findViewById(R.id.recycler_view);
        progressView = v.findViewById(R.id.progress_view);
        // The spinner starts here; both callbacks stop and hide it.
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        offersRv.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        offersRv.setItemAnimator(itemAnimator);
        offersRv.setNestedScrollingEnabled(false);
        loadOffers();
        MainMenu.selectedFragment = "offers_selected";
        return v;
    }


    /**
     * Creates gson and hides the empty state; infoTxt and the join button may be absent from the
     * layout, but blank must exist.
     */
    public void initUi(View v) {
        gson = new GsonBuilder().create();
        blank = v.findViewById(R.id.no_available);
        blank.setVisibility(View.GONE);
        infoTxt = v.findViewById(R.id.nothing_found_tv);
        if (infoTxt != null) {
            infoTxt.setVisibility(View.GONE);
        }
        Button joinTextClub = v.findViewById(R.id.join_text_club_btn);
        if (joinTextClub != null) {
            joinTextClub.setOnClickListener(view -> openUrl(getString(R.string.join_text_club_url)));
        }

    }

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Reapplied on every start, so the shared action bar gets this title back whenever the
     * fragment becomes visible again.
     */
    @Override
    public void onStart() {
        super.onStart();
        setActionBar();
    }

    private void setActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setCustomView(R.layout.title_fragment);
            activity.getSupportActionBar().setHomeButtonEnabled(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.title_tv);
            title.setText(getString(R.string.offers_promotions));
            ImageView backButton = activity.getSupportActionBar().getCustomView().findViewById(R.id.back_buton);
            // Back switches to the home tab rather than popping anything; outside MainMenu it does
            // nothing.
            backButton.setOnClickListener(view -> {
                if (getActivity() instanceof MainMenu) {
                    ((MainMenu) getActivity()).setSelectedNavigationItem(R.id.navigation_home);
                }
            });
        }
    }

    /**
     * Runs on view creation and on every "update" event; each call installs a fresh adapter.
     */
    public void loadOffers() {
        API api = APIClient.getApiNoToken();
        SendBasicInformation sendBasicInformation = new SendBasicInformation();
        sendBasicInformation.setServerID(saveData.getPermanentServerID());
        sendBasicInformation.setCustomerID(saveData.getPermanentCustomerID());
        sendBasicInformation.setCompanyID(saveData.getPermanentCompanyID());
        sendBasicInformation.setKey(Links.Secretkey);
        System.out.println("Send_OffersData:" + gson.toJson(sendBasicInformation));
        api.getOffers(sendBasicInformation).enqueue(new Callback<Model_Offers>() {
            @Override
            public void onResponse(Call<Model_Offers> call, Response<Model_Offers> response) {
                // The reply can arrive after the fragment is detached, when getContext and
                // getString no longer work, so it is dropped.
                if (!isAdded()) return;
                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                // gson.toJson(null) yields "null", so this branch is taken only when Retrofit
                // returned a body.
                if (!(gson.toJson(response.body()).equalsIgnoreCase("null"))) {
                    // A status that serialises to 0 counts as a failure and shows the empty state.
                    if (!(gson.toJson(response.body().getStatus()).equalsIgnoreCase("0"))) {
                        listoffers = response.body().getData();
                        offersRv.setAdapter(new WashOffersAdapter(getContext(), listoffers));
                        // The unread total is read from the first item only; an empty list leaves
                        // the saved badge as it was.
                        if (!response.body().getData().isEmpty()) {
                            int unreadOffers = Integer.parseInt(response.body().getData().get(0).getCountNotSeen());
                            onUnreadOffersUpdate(unreadOffers);
                        }
                        // The empty state follows the new adapter's item count.
                        if (offersRv.getAdapter().getItemCount() > 0) {
                            blank.setVisibility(View.GONE);
                            if (infoTxt != null) {
                                infoTxt.setVisibility(View.GONE);
                            }
                        } else if (offersRv.getAdapter().getItemCount() == 0) {
                            blank.setVisibility(View.VISIBLE);
                            if (infoTxt != null) {
                                infoTxt.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        blank.setVisibility(View.VISIBLE);
                        if (infoTxt != null) {
                            infoTxt.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(getContext(), gson.toJson(response.body().getMessage()), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body only toasts and leaves the empty state hidden.
                    Toast.makeText(getContext(), "An error occurred", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Model_Offers> call, Throwable t) {
                if (!isAdded()) return;
                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
                Toast.makeText(getContext(), "An error occurred", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The badge count is stored and refreshed only when hosted by MainMenu.
     */
    private void onUnreadOffersUpdate(int unreadOffers) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof MainMenu) {
            saveData.SaveBadgeOfferNo(unreadOffers);
            ((MainMenu) activity).updateBadge();
        }
    }

    /**
     * Only an "update" message, in any case, triggers a reload; other messages are ignored.
     */
    @Subscribe
    public void onEvent(Db_Update event) {
        if (event.getMessage().equalsIgnoreCase("update")) {
            loadOffers();

        }
    }

    @Override
    public void onPause() {
        // Pairs with register in onResume, so there is exactly one registration and no reload runs
        // while paused. EventBus throws on a double register.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
        // Keeps the soft keyboard hidden when the screen resumes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onResume();
    }


}
