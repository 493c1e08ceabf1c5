/*
 * Shows voucher rows in a RecyclerView that can be searched by name or description, and opens a
 * VoucherBottomSheetDialog for a row when it is tapped. vouchers holds the full list and
 * voucherFilterlist holds what the RecyclerView shows. They are the same object until a non-empty
 * query is published by getFilter, and an empty query makes them the same again. add, remove,
 * clear and the loading-footer methods keep both lists in step whether or not a filter is active.
 * optionRedeem asks for confirmation, calls RedeemVoucherController, then reloads the fragment
 * through initData and shows the returned code with confirmMessage.
 */
package adapter;

import Controller.RedeemVoucherController;

import Model.DataVoucher;

import SelmeRia.HandlerInterface;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fragmentFolder.MyVoucher.MyVoucherFragment;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

import utility.MessageDialogUtility;
import utility.VoucherBottomSheetDialog;

public class MyVoucherAdapter extends RecyclerView.Adapter<MyVoucherAdapter.MyViewHolder> implements Filterable {

    /**
     * Full voucher list; the caller's list object is kept and changed in place, not copied.
     */
    List<DataVoucher> vouchers;
    /**
     * List the RecyclerView draws; all positions in this adapter count within it.
     */
    List<DataVoucher> voucherFilterlist;
    private Context context;
    Activity activity;
    MyVoucherFragment voucherFragment;

    public List<DataVoucher> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<DataVoucher> vouchers) {
        this.vouchers = vouchers;
    }

    public List<DataVoucher> getVoucherFilterlist() {
        return voucherFilterlist;
    }

    public void setVoucherFilterlist(List<DataVoucher> voucherFilterlist) {
        this.voucherFilterlist = voucherFilterlist;
    }

    public MyVoucherAdapter(Context context, List<DataVoucher> vouchers, Activity activity, MyVoucherFragment voucherFragment) {
        this.context = context;
        this.vouchers = vouchers;
        // Both fields start as the same list object; after a non-empty filter, add() and remove()
        // change vouchers as well as the filtered list.
        this.voucherFilterlist = vouchers;
        this.activity = activity;
        this.voucherFragment = voucherFragment;
    }

    /**
     * Inner, non-static holder, so its click handler reads the adapter's context, activity and
     * voucherFragment fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public DataVoucher dataVoucher;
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("move to other ");
                    // context is cast to FragmentActivity to reach its fragment manager, so any
                    // other Context type throws ClassCastException here; the sheet gets the
                    // voucher last bound to this holder.
                    new VoucherBottomSheetDialog(context, activity, voucherFragment, dataVoucher).show(((FragmentActivity) context).getSupportFragmentManager(), "Dialog Voucher bottom sheet");
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rw_voucher_v2, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads from the displayed list, so with a query active, position 0 is the first match,
        // not the first voucher.
        DataVoucher voucher = voucherFilterlist.get(position);
        holder.dataVoucher = voucher;
        // The expiration date and terms button are hidden for every row, including a holder that
        // is reused.
        holder.txtVoucherExpirationDate.setVisibility(View.GONE);
        holder.btnTerms.setVisibility(View.GONE);
        holder.txtVoucherName.setText(voucher.getName());
        holder.txtVoucherShortDescription.setText(voucher.getDescription());
        // The available count is shown with a suffix, e.g. 3 becomes "3 packs".
        holder.txtVoucherLocation.setText(voucher.getAvailable() + " packs");
        // Loads the voucher image into the row, showing a half-size thumbnail first;
        // DiskCacheStrategy.ALL keeps both the source and the resized image in the disk cache.
        Glide.with(context)
                .load(voucher.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgVoucherIllustration);
    }

    @Override
    public int getItemCount() {
        return voucherFilterlist.size();
    }

    /**
     * childID is passed unchanged to RedeemVoucherController.doRedeem once the user confirms.
     */
    public void optionRedeem(String childID) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.context)
                .title(R.string.app_name)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .positiveColorRes(R.color.colorPrimaryDark)
                .negativeColorRes(R.color.colorPrimaryDark)
                .content("Are you sure want to unpack this bundle?")
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok);

        // The dialog is built and shown before onPositive is set on the builder; it reads the
        // builder's callback when the button is tapped, so this callback still runs.
        builder.build().show();

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // On success the fragment reloads its data and the returned string is shown as the
                // voucher code; on error the error text is shown in a message dialog.
                new RedeemVoucherController(context, activity).doRedeem(childID, new HandlerInterface() {
                    @Override
                    public void onSuccess(String data) {
                        voucherFragment.initData(null);
                        confirmMessage("Success to redeem the voucher . Please use this code " + data);
                    }

                    @Override
                    public void onError(String error) {
                        System.out.println("type error " + error);
                        new MessageDialogUtility(error, "Torvolix information", context, activity, null, false).showConfirmMessageDialog();
                    }
                });
            }
        });
    }

    /**
     * Built on activity rather than context, so it needs a live Activity when the redeem result
     * arrives.
     */
    public void confirmMessage(String data) {
        new MaterialDialog.Builder(activity)
                .title(R.string.app_name)
                .iconRes(R.drawable.login_bg)
                .limitIconToDefaultSize()
                .content(data)
                .positiveText("OK")
                .build().show();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the full list object itself, so after publishing, both
                // fields point to the same list again.
                String charString = charSequence.toString();
                List<DataVoucher> results;
                if (charString.isEmpty()) {
                    results = vouchers;
                } else {
                    List<DataVoucher> filteredList = new ArrayList<>();
                    // Always searches the full list, so a narrower query is not limited to the
                    // previous results; e.g. "cof" matches a name of "Coffee Pack" because both
                    // sides are lower-cased.
                    for (DataVoucher row : vouchers) {
                        // match on name or description, case-insensitive
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getDescription().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    // The field is left alone on this background thread; publishResults assigns it
                    // on the main thread.
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, so swapping the displayed list and notifying happen
                // together.
                voucherFilterlist = (List<DataVoucher>) filterResults.values;

                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    //for the pagination
    private boolean isLoadingAdded = false;

    private static final int LOADING = 1;


    /**
     * Appends to the list currently displayed, and to the full list while a filter shows another
     * list, and notifies only the inserted position.
     */
    public void add(DataVoucher item) {
        // Compares references: while the lists are the same object, one add covers both, and
        // adding again would insert the item twice.
        if (voucherFilterlist != vouchers) {
            vouchers.add(item);
        }
        voucherFilterlist.add(item);
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    /**
     * Goes through add, so each item gets its own insert notification and reaches both lists.
     */
    public void addAll(List<DataVoucher> list) {
        for (DataVoucher item : list) {
            add(item);
        }
    }

    /**
     * indexOf and remove use equals, so only the first matching voucher goes away; if it is not
     * displayed, nothing is notified, but it is still removed from the full list under a filter.
     */
    public void remove(DataVoucher data) {
        int position = voucherFilterlist.indexOf(data);
        if (position > -1) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
        }
        if (voucherFilterlist != vouchers) {
            vouchers.remove(data);
        }
    }

    /**
     * Empties the displayed list from the front, one remove notification per row, then clears the
     * full list.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        // Rows a filter hides are cleared too.
        vouchers.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The footer is a blank DataVoucher row appended through add, so it goes into both lists.
     */
    public void addLoadingFooter() {

        isLoadingAdded = true;
        add(new DataVoucher());
    }

    /**
     * Always removes the last displayed row, whatever it holds; on an empty list the position is
     * -1 and getItem throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = voucherFilterlist.size() - 1;
        DataVoucher item = getItem(position);
        // getItem returns null only if a null element was stored at that position.
        if (item != null) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
            if (voucherFilterlist != vouchers) {
                // Removes the first equal element from the full list, which is not necessarily its
                // last one.
                vouchers.remove(item);
            }
        }
    }

    /**
     * Looks up the displayed list, not the full one.
     */
    public DataVoucher getItem(int position) {
        return voucherFilterlist.get(position);
    }
}
