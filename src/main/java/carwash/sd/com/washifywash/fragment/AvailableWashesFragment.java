/*
 * Shows the customer's wash wallet as one list built from two adapters, and opens the redeem or
 * FAQ screens from it. The view model is created in onActivityCreated, both the host activity and
 * this fragment subscribe to it, the views are bound, and only then is start() called. Each list
 * the view model emits goes through populateWashesList, which splits the washbooks by their
 * auto-renew flag and replaces the RecyclerView adapter. Toggling renewal in the second adapter
 * calls back into updateRenewStatus, which hands the change to the view model.
 */
package carwash.sd.com.washifywash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.ParentWashifyActivity;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityRedeemFaq;
import carwash.sd.com.washifywash.activity.dashboardmenu.ActivityRedeemWashes;
import carwash.sd.com.washifywash.adapter.AvailableWashBookAdapter;
import carwash.sd.com.washifywash.adapter.AvailableWashBookRenewableAdapter;
import carwash.sd.com.washifywash.model.AvailableWashbook;
import carwash.sd.com.washifywash.utils.ItemClickListener;
import carwash.sd.com.washifywash.viewmodels.WashWalletViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives item clicks from both adapters through ItemClickListener.
 */
public class AvailableWashesFragment extends Fragment implements ItemClickListener {

    /**
     * Public key that other classes can use to mark that the wallet screen is selected.
     */
    public static final String WASH_WALLET_SELECTED = "wash_wallet_selected";
    private WashWalletViewModel viewModel;
    private RecyclerView washesRv;
    private TextView nothingFoundTv;
    private ImageView nothingFoundImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_available_washes, container, false);
    }

    /**
     * The setup order matters: observers are registered before initUi, but LiveData only delivers
     * once the lifecycle reaches STARTED, so the views initUi binds exist before
     * populateWashesList first runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The AndroidViewModel factory is used so the view model can receive the Application; the
        // provider is scoped to this fragment, so it survives configuration changes but not
        // removal of the fragment.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory
                .getInstance(getActivity().getApplication());

        viewModel = new ViewModelProvider(this, factory).get(WashWalletViewModel.class);
        // Lets the host activity attach its own shared observers to this view model; other hosts
        // get none.
        if (getActivity() instanceof ParentWashifyActivity)
            ((ParentWashifyActivity) getActivity()).setupObservers(viewModel);

        setupObservers();
        initUi();
        viewModel.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitle();
    }

    /**
     * setDisplayOptions replaces every display flag, so only the custom view stays visible and the
     * default title and home arrow are hidden. The custom title view is inflated again on each
     * onStart.
     */
    private void setTitle() {
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        if (activity == null || activity.getSupportActionBar() == null)
            return;
        ActionBar supportActionBar = activity.getSupportActionBar();
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar.setCustomView(R.layout.title_fragment);
        TextView title_tv = supportActionBar.getCustomView().findViewById(R.id.title_tv);

        // The back arrow in the custom bar behaves like the system back key.
        supportActionBar.getCustomView().findViewById(R.id.back_buton).setOnClickListener(view -> activity.onBackPressed());

        title_tv.setText(getString(R.string.wash_wallet));
    }

    private void initUi() {
        // The empty-state text and image are looked up in the activity, not in this fragment's
        // view, so the host layout must contain them.
        nothingFoundTv = getActivity().findViewById(R.id.nothing_found_tv);
        nothingFoundTv.setVisibility(View.GONE);
        nothingFoundImage = getActivity().findViewById(R.id.no_available);
        nothingFoundImage.setVisibility(View.GONE);

        // The list itself and the FAQ button come from this fragment's own layout, and the FAQ
        // button may be absent from it.
        washesRv = getView().findViewById(R.id.recycler_view);
        washesRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        TextView faq = getView().findViewById(R.id.redeem_faq_button);
        if (faq != null) {
            faq.setOnClickListener(view -> {
                startActivity(new Intent(getActivity().getApplicationContext(), ActivityRedeemFaq.class));
            });
        }

    }

    private void setupObservers() {
        // Tied to the view lifecycle so the observer is dropped when the view is destroyed and is
        // not added twice if the view is recreated.
        viewModel.getWashesList().observe(getViewLifecycleOwner(), this::populateWashesList);
    }

    /**
     * Null and empty lists both show the empty state and still install an adapter with two empty
     * sections. Example: three washbooks, one with the auto-renew button, give two rows in the
     * plain section followed by one in the renewable section.
     */
    private void populateWashesList(List<AvailableWashbook> availableWashbooks) {
        if (availableWashbooks == null || availableWashbooks.isEmpty()) {
            nothingFoundImage.setVisibility(View.VISIBLE);
            nothingFoundTv.setVisibility(View.VISIBLE);
        } else {
            nothingFoundImage.setVisibility(View.GONE);
            nothingFoundTv.setVisibility(View.GONE);
        }
        List<AvailableWashbook> plain = new ArrayList<>(), renewable = new ArrayList<>();
        if (availableWashbooks != null)
            for (AvailableWashbook washbook : availableWashbooks)
                (washbook.isShowAutoRenewButton() ? renewable : plain).add(washbook);
        // A new ConcatAdapter is built on every emission instead of updating the old one, so the
        // scroll position is not kept.
        washesRv.setAdapter(new ConcatAdapter(new AvailableWashBookAdapter(getActivity().getApplicationContext(),
                plain, this), new AvailableWashBookRenewableAdapter(
                getActivity().getApplicationContext(), renewable, this::updateRenewStatus, this)));
    }

    /**
     * Called by the renewable adapter with the washbook and the new switch state.
     */
    private void updateRenewStatus(AvailableWashbook availableWashbook, boolean checked) {
        viewModel.changeRenewStatus(availableWashbook, checked);
    }

    @Override
    public void onClick(View view, int pos, boolean longclick) {
        startActivity(new Intent(getActivity(), ActivityRedeemWashes.class));
    }
}
