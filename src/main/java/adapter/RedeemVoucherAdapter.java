/*
 * Shows redeemed vouchers in a RecyclerView and narrows them with a case-insensitive name search.
 * redeems keeps the full list and redeemFilter holds the rows on screen. Both start as the same
 * list object. The Filter from getFilter builds a subset off the main thread, then publishResults
 * swaps it into redeemFilter and redraws. onBindViewHolder and getItemCount read only
 * redeemFilter, so every position refers to the filtered rows.
 */
package adapter;

import Model.DataRedeem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

public class RedeemVoucherAdapter extends RecyclerView.Adapter<RedeemVoucherAdapter.MyViewHolder> implements Filterable {
    private Context context;
    /**
     * Complete source list; filtering only reads it and never changes it.
     */
    List<DataRedeem> redeems;
    /**
     * Rows on screen; this is the same list object as redeems until a non-empty search replaces it
     * with a new ArrayList.
     */
    List<DataRedeem> redeemFilter;

    public RedeemVoucherAdapter(Context context, List<DataRedeem> redeems) {
        this.context = context;
        this.redeems = redeems;
        this.redeemFilter = redeems;
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields from the item view when the
     * constructor runs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_voucher_illustration)
        ImageView imgVoucherIllustration;
        @BindView(R.id.txt_voucher_expiration_date)
        TextView txtVoucherExpirationDate;
        @BindView(R.id.btn_terms)
        Button btnTerms;
        @BindView(R.id.txt_voucher_name)
        TextView txtVoucherName;
        @BindView(R.id.txt_voucher_short_description)
        TextView txtVoucherShortDescription;
        @BindView(R.id.txt_voucher_location)
        TextView txtVoucherLocation;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    @Override
    public RedeemVoucherAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row to its parent itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rw_voucher_v2, parent, false);

        return new RedeemVoucherAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RedeemVoucherAdapter.MyViewHolder holder, int position) {
        // Positions index the filtered list, matching getItemCount.
        DataRedeem redeem = redeemFilter.get(position);
        // The expiry date and terms button of the shared voucher layout are hidden for redeemed
        // entries; nothing makes them visible again, so recycled rows stay the same.
        holder.txtVoucherExpirationDate.setVisibility(View.GONE);
        holder.btnTerms.setVisibility(View.GONE);
        // The name field shows the redeem time, and the location field shows name and redeem code
        // joined by a space, e.g. "Coffee" and "A1" give "Coffee A1".
        holder.txtVoucherName.setText(redeem.getRedeemTime());
         holder.txtVoucherLocation.setText(redeem.getName()+" "+redeem.getRedeemcode());
        holder.txtVoucherShortDescription.setText(redeem.getDescription());


        // Loads the voucher image into the illustration view with a half-size thumbnail first, and
        // caches it on disk.
        Glide.with(context)
                .load(redeem.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgVoucherIllustration);
    }

    @Override
    public int getItemCount() {
        return redeemFilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DataRedeem> results;

                // An empty query hands back the full list object itself, so clearing the search
                // makes redeemFilter the same list as redeems again.
                if(charString.isEmpty()){

                    results = redeems;

                }else{

                    List<DataRedeem> filteredList = new ArrayList<>();
                    System.out.println("search "+charString);
                    for(DataRedeem data_voucher : redeems){
                        System.out.println("data redeem "+data_voucher.getName().toLowerCase());
                        // Case-insensitive substring match on the name only; e.g. the query "cof"
                        // keeps "Coffee Voucher" and drops "Tea Voucher".
                        if(data_voucher.getName().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(data_voucher);
                        }
                    }

                    // The field is left alone on the filter's background thread; publishResults
                    // assigns it on the main thread.
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;

                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Assigns the result on the main thread, then redraws every row, because the result
                // set can change arbitrarily.
                redeemFilter = (List<DataRedeem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
