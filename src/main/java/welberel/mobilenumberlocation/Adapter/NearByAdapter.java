/*
 * Displays place entries by their second title, filters them by a case-insensitive substring match
 * on that title, and reports taps to a registered listener. items is the unfiltered source, while
 * displayedItems is what the RecyclerView binds and counts. displayedItems starts as the same list
 * object as items and is replaced on each filter result, either by a new list of copied matches or
 * by items itself when the query is empty. The listener is set after construction through
 * initInterface, and taps are ignored until it is.
 */
package welberel.mobilenumberlocation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import welberel.mobilenumberlocation.R;

public class NearByAdapter extends RecyclerView.Adapter<NearByAdapter.MyHolder> implements Filterable {

    public ArrayList<NearByModel> displayedItems = new ArrayList<>();
    ArrayList<NearByModel> items;
    Context context;
    private CustomFilter filter;
    public getAdapterData listener;

    public NearByAdapter(Context context, ArrayList<NearByModel> items) {
        this.context = context;
        this.items = items;
        // Aliasing rather than copying means the view shows the caller's list exactly, including
        // later changes to it, until a filter result replaces this reference.
        this.displayedItems = items;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_places, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NearByAdapter.MyHolder holder, final int position) {

        holder.placeNameText.setText(displayedItems.get(position).getTitle2());


        // The position captured at bind time indexes displayedItems, so a tap reports the title of
        // the row as currently filtered.
        holder.placeSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getInterfaceData(position, displayedItems.get(position).getTitle2());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every keystroke goes through the same filter instance.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout placeSelectLayout;
        TextView placeNameText;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            placeSelectLayout = itemView.findViewById(R.id.llPlaceSelect);
            placeNameText = itemView.findViewById(R.id.txtPlaceName);

        }
    }

    /*Filter Code*/
    public class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults filterResults = new FilterResults();

            // A null or empty query falls through to the full items list, which is how clearing
            // the search box shows every entry again.
            if (charSequence != null && charSequence.length() > 0) {

                String constraint = charSequence.toString().toUpperCase();

                ArrayList<NearByModel> filteredItems = new ArrayList<>();

                for (int i = 0; i < items.size(); i++) {

                    // Both sides are upper-cased, making the match case-insensitive: "cAr"
                    // matches, among others, "Car dealer", "Car wash" and "Hair care".
                    if (items.get(i).getTitle2().toUpperCase().contains(constraint)) {

                        // Matches are copied into new model objects, so the filtered list never
                        // shares elements with items.
                        NearByModel place = new NearByModel(items.get(i).getTitle1(), items.get(i).getTitle2(), items.get(i).getTitle3());
                        filteredItems.add(place);
                    }

                }
                filterResults.count = filteredItems.size();
                filterResults.values = filteredItems;
            } else {
                filterResults.count = items.size();
                filterResults.values = items;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread; swapping the reference and then notifying makes the
            // RecyclerView rebind and recount from the new list.
            displayedItems = (ArrayList<NearByModel>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public interface getAdapterData {
        void getInterfaceData(int position, String data);
    }

    public void initInterface(NearByAdapter.getAdapterData listener) {
        this.listener = listener;
    }
}
