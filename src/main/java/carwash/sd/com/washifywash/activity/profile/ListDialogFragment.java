/*
 * Shows a list of ListItem values in a dialog with a search box, and hands the tapped item to a
 * listener. The list, the current choice and the listener come in through the constructor.
 * onActivityCreated wires the views and gives the adapter the full list, plus a listener that
 * closes the dialog before passing the item on. Typing filters the full list by name, ignoring
 * case. Clearing the text restores the whole list. hideSearch takes effect only if called before
 * onActivityCreated, which reads the flag.
 */
package carwash.sd.com.washifywash.activity.profile;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.adapter.ListItemsAdapter;
import carwash.sd.com.washifywash.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ListDialogFragment<T extends ListItem> extends DialogFragment {
    public static final String TAG = "ListDialogFragment";
    private final List<T> items;
    private final String selectedItem;
    /**
     * The raw type lets the adapter's ListItem be passed to a listener typed for T.
     */
    private final OnItemSelectedListener itemSelectedListener;
    private RecyclerView listRv;
    private boolean hideSearch;

    /**
     * This constructor gives an empty list and no listener. Only the three-argument constructor
     * supplies the content.
     */
    public ListDialogFragment() {
        this(new ArrayList<>(), null, null);
    }

    public ListDialogFragment(List<T> items, String selectedItem, OnItemSelectedListener itemSelectedListener) {
        this.items = items;
        this.selectedItem = selectedItem;
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        // Gives the window a transparent background and removes its title, so only the layout's
        // own look shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    /**
     * Must be called before onActivityCreated runs. After that point the flag is no longer read.
     */
    public void hideSearch() {
        this.hideSearch =true;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView cancelBtn = getView().findViewById(R.id.cancel_btn);
        EditText searchEdt = getView().findViewById(R.id.search_edittext);
        cancelBtn.setOnClickListener(v -> dismiss());
        if (hideSearch){
            // Hiding search also hides the cancel button, so the dialog can then be closed only by
            // tapping an item or by the dialog's default dismissal.
            searchEdt.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        }
        // Dismisses the dialog first, then calls the caller's listener with the chosen item.
        OnItemSelectedListener onListItemsSelectListener = (OnItemSelectedListener<ListItem>) item -> {
            dismiss();
            itemSelectedListener.onItemSelected(item);
        };

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearchTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listRv = getView().findViewById(R.id.list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // selectedItem lets the adapter mark the current choice. items is passed as is, so search
        // filters the same list object the caller gave.
        ListItemsAdapter adapter = new ListItemsAdapter(items, selectedItem, onListItemsSelectListener);
        listRv.setAdapter(adapter);
    }

    /**
     * Filtering always starts from the full list, so deleting characters widens the results again.
     * Example: "ar" keeps "Newark" but drops "Boston".
     */
    private void onSearchTextChanged(String newText) {

        ListItemsAdapter adapter = (ListItemsAdapter) listRv.getAdapter();

        if (!newText.isEmpty()) {

            List<T> filteredItems = new ArrayList<>();
            for (T item : items) {
                if (item.getName().toLowerCase().contains(newText.toLowerCase())) {
                    filteredItems.add(item);
                }
            }
            // The adapter is null only if text changes before onActivityCreated has set it. In
            // that case the list is left alone.
            if (adapter != null) {
                adapter.updateItems(filteredItems);
            }
        } else {
            if (adapter != null) {
                adapter.updateItems(items);
            }
        }
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }
}
