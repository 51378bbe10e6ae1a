package au.com.caltavik.nomergy.ui.views.account.widgets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import au.com.caltavik.nomergy.apilib.models.account.MyZoneClub;
import au.com.caltavik.nomergy.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialog listing the clubs served by its interaction listener, with an optional search box that
 * filters them by location. Picking a club reports it to the picker listener and closes the
 * dialog.
 */
public class ClubPickerDialog extends DialogFragment implements OnItemClickListener {

    private ClubAdapter adapter;
    /**
     * The clubs shown: all of them, or those whose location contains the search text.
     */
    private List<MyZoneClub> searchResults;
    private OnClubPickerListener listener;
    private CountryPickerDialogInteractionListener dialogInteractionListener;

    public static ClubPickerDialog newInstance() {
        return new ClubPickerDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_club_picker, container, false);
        getDialog().setTitle(R.string.scr_club_picker_title);

        searchResults = new ArrayList<>(dialogInteractionListener.getAllCountries());
        adapter = new ClubAdapter(getActivity(), searchResults, this);
        RecyclerView recyclerView = view.findViewById(R.id.club_picker_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        EditText searchEditText = view.findViewById(R.id.club_picker_search);
        if (!dialogInteractionListener.canSearch()) {
            searchEditText.setVisibility(View.GONE);
        }
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable searchQuery) {
                search(searchQuery.toString());
            }
        });
        return view;
    }

    /**
     * Case-insensitive substring match on the location, re-sorted the picker's way.
     */
    private void search(String searchQuery) {
        searchResults.clear();
        String query = searchQuery.toLowerCase(Locale.ENGLISH);
        for (MyZoneClub club : dialogInteractionListener.getAllCountries()) {
            if (club.getLocation() != null && club.getLocation().toLowerCase(Locale.ENGLISH).contains(query)) {
                searchResults.add(club);
            }
        }
        dialogInteractionListener.sortCountries(searchResults);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(MyZoneClub club) {
        if (listener != null) {
            listener.onSelectCountry(club);
        }
        dismiss();
    }

    public void setCountryPickerListener(OnClubPickerListener listener) {
        this.listener = listener;
    }

    public void setDialogInteractionListener(CountryPickerDialogInteractionListener dialogInteractionListener) {
        this.dialogInteractionListener = dialogInteractionListener;
    }

    public interface CountryPickerDialogInteractionListener {
        void sortCountries(List<MyZoneClub> countries);

        List<MyZoneClub> getAllCountries();

        boolean canSearch();
    }
}
