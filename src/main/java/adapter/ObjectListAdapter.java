/*
 * Fills a ListView-style view with strings and filters them by case-insensitive substring match.
 * originalData stays as given, and filteredData is replaced by each filter result. Both start as
 * the caller's list object. One ItemFilter instance is created with the adapter and returned on
 * every getFilter call. Count, item lookup and row views all read filteredData, so they follow the
 * most recently published filter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

public class ObjectListAdapter extends BaseAdapter implements Filterable {
    private List<String> originalData = null;
    private List<String> filteredData = null;
    private LayoutInflater mInflater;
    private ItemFilter mFilter = new ItemFilter();

    public ObjectListAdapter(Context context, List<String> data ) {
        this.filteredData = data ;
        this.originalData = data ;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return filteredData.size();
    }

    public Object getItem(int position) {
        return filteredData.get(position) ;
    }

    /**
     * The id is just the position, so a row's id changes when a filter changes the list.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no view is available to reuse; reused rows carry their
        // holder as the view's tag, which saves the findViewById lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.office_list_item, null);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.office);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //bind the data with the holder
        holder.text.setText(filteredData.get(position));

        return convertView;
    }

    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Returns the list currently shown, i.e. the caller's list until the first filter result is
     * published.
     */
    public List<String> getFilterData(){
        return filteredData ;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty constraint matches every string, since contains("") is always true; e.g.
            // "off" matches "Head Office".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Always filters the original list, so a query is never applied to the previous
            // results.
            final List<String> list = originalData;
            int count = list.size();
            // Sized to the full count, the most that can match.
            final ArrayList<String> nlist = new ArrayList<>(count);
            String filterableString ;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i) ;
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; the published list becomes the new source for count, items
            // and views.
            filteredData = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        TextView text;
    }
}
