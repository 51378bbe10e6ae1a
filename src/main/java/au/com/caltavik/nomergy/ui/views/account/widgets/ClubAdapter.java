/*
 * Shows a list of MyZoneClub items as RecyclerView rows. Each row shows the club's location text,
 * and a tap anywhere on the row passes that club to the OnItemClickListener given to the
 * constructor.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.account.MyZoneClub;
import au.com.caltavik.nomergy.ui.R;

import java.util.List;

public class ClubAdapter extends RecyclerView.Adapter<ClubAdapter.ViewHolder>{

    /**
     * Holds the caller's list by reference rather than a copy. getItemCount and onBindViewHolder
     * read it on every call, so changes the caller makes to it appear once the adapter is
     * notified.
     */
    private List<MyZoneClub> countries;
    private Context context;
    private OnItemClickListener listener;
    public ClubAdapter(Context context, List<MyZoneClub> countries, OnItemClickListener listener) {
        this.context = context;
        this.countries = countries;
        this.listener = listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Declared final so the anonymous click listener can capture it. The listener is replaced
        // each time a recycled holder is bound, so a tap always reports the club at the holder's
        // latest position.
        final MyZoneClub country = countries.get(position);
        holder.countryNameText.setText(country.getLocation());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView countryNameText;
        private LinearLayout rootView;


        /**
         * Looks views up once per holder. The item_club layout must contain a TextView with id
         * country_title and a LinearLayout with id rootView.
         */
        ViewHolder(View itemView) {
            super(itemView);
            countryNameText = itemView.findViewById(R.id.country_title);
            rootView = itemView.findViewById(R.id.rootView);

        }
    }
}
