/*
 * A ListView adapter that lists brand-name strings, narrowed by a case-insensitive substring
 * filter. originalData holds the full list. filteredData is what the count, items and rows use,
 * and it starts as the same list object. ItemFilter builds a new list from originalData on each
 * run and publishes it, so the original list is never changed by filtering. Rows cache their text
 * view in ObjectListAdapter's ViewHolder class.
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

public class PickBrandAdapter extends BaseAdapter implements Filterable {
    private List<String> originalData = null;
    private List<String> filteredData = null;
    private ItemFilter mFilter = new ItemFilter();
    private LayoutInflater mInflater;

    public PickBrandAdapter(Context context, List<String> data) {
        this.filteredData = data;
        originalData = data;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return filteredData.size();
    }

    public Object getItem(int position) {
        return filteredData.get(position);
    }

    /**
     * The id is just the position in the current filtered list, so ids shift after each filter.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated once and its TextView is cached in the tag. Recycled rows reuse that
     * holder, and only their text is replaced.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ObjectListAdapter.ViewHolder holder;

        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            convertView = mInflater.inflate(R.layout.office_list_item, null);
            holder = new ObjectListAdapter.ViewHolder();
            holder.text = convertView.findViewById(R.id.office);
            convertView.setTag(holder);
        } else {
            holder = (ObjectListAdapter.ViewHolder) convertView.getTag();
        }

        holder.text.setText(filteredData.get(position));
        return convertView;
    }

    public Filter getFilter() {
        return mFilter;
    }

    public List<String> getFilterData(){
        return this.filteredData;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing both sides makes the match case-insensitive. An empty constraint matches
            // every string, because contains("") is true, so it yields a full copy.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<String> list = originalData;
            int count = list.size();
            final ArrayList<String> nlist = new ArrayList<String>(count);
            String filterableString;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // From here on, getFilterData returns this published list and not the constructor's
            // list.
            filteredData = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        TextView text;
    }
}
