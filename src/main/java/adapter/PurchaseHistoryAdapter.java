/*
 * Lists purchase history entries in a RecyclerView with code, date, type, status and price, plus a
 * track button for approved product purchases. Tapping track sends the entry's code to
 * PurchaseHistoryController.doGetSyncPurchaseStatus; its success callback joins each returned time
 * and description into one message shown in a dialog. Rows come from voucherFilterlist, which
 * starts as the same list as vouchers, and the paging helpers change only voucherFilterlist. Field
 * initializers run before the constructor body, so users is read from the default Realm before
 * that instance is closed.
 */
package adapter;

import Controller.PurchaseHistoryController;

import Model.DataPurchaseHistory;
import Model.datausersnew.DataUser;

import SelmeRia.MyVoucherLoadInterface;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.PurchaseHistory;

import io.realm.Realm;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.MessageDialogUtility;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.MyViewHolder> {
    private static final int LOADING = 1;

    private Context context;
    List<DataPurchaseHistory> vouchers;
    List<DataPurchaseHistory> voucherFilterlist;
    Realm realm;
    /**
     * Set by addLoadingFooter; cleared by removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;
    Activity activity;
    /**
     * Runs during construction. It opens the default Realm instance, stores it in realm, and reads
     * the first DataUser, which is null if none is stored. The constructor closes the instance.
     */
    final DataUser users = (realm = Realm.getDefaultInstance()).where(DataUser.class).findFirst();
    PurchaseHistory purchaseHistory;

    public PurchaseHistoryAdapter(Context context, List<DataPurchaseHistory> vouchers, Activity activity, PurchaseHistory purchaseHistorys) {
        this.context = context;
        realm.close();
        this.vouchers = vouchers;
        this.voucherFilterlist = vouchers;
        this.activity = activity;
        this.purchaseHistory = purchaseHistorys;
    }

    public List<DataPurchaseHistory> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<DataPurchaseHistory> vouchers) {
        this.vouchers = vouchers;
    }

    public List<DataPurchaseHistory> getVoucherFilterlist() {
        return voucherFilterlist;
    }

    public void setVoucherFilterlist(List<DataPurchaseHistory> voucherFilterlists) {
        this.voucherFilterlist = voucherFilterlists;
    }

    /**
     * Creates a new controller on each call and passes it the entry code to look up.
     */
    public void getStatusPurchase(String txhID){
        PurchaseHistoryController purchaseHistoryController = new PurchaseHistoryController(context, activity);

        purchaseHistoryController.doGetSyncPurchaseStatus(txhID, new MyVoucherLoadInterface() {
            @Override
            public void onSuccess(JSONArray datas, int status) {
                System.out.println("datas dan status");
                String text = "";
                // Each element is cast to JSONObject and must carry "time" and "description". When
                // either is missing, getString throws before text is appended, so that entry is
                // skipped and printed. Example: two entries give "Time : t1\nStatus : d1\n\nTime :
                // t2\nStatus : d2\n\n".
                for (int a = 0; a < datas.length(); a++){
                    try {
                        JSONObject object = (JSONObject) datas.get(a);
                        text+="Time : "+object.getString("time")+"\nStatus : "+object.getString("description")+"\n\n";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when the array is empty, showing an empty message.
                messagedialog(text);
            }

            @Override
            public void onError(String errors) {

            }
        });
    }

    /**
     * Shows the message under a fixed title through MessageDialogUtility.
     */
    public void messagedialog(String message){
        new MessageDialogUtility(message, "Torvolix information",context,activity,null,false).showConfirmMessageDialog();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_product_code)
        TextView txtProductCode;
        @BindView(R.id.txt_product_status)
        TextView txtProductStatus;
        @BindView(R.id.txt_product_price)
        TextView txtProductPrice;
        @BindView(R.id.txt_product_type)
        TextView txtProductType;
        @BindView(R.id.txt_product_date)
        TextView txtProductDate;
        @BindView(R.id.btn_product_track)
        Button btnProductTrack;
        public DataPurchaseHistory dataPurchaseHistory;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("move to other ");
                }
            });

            btnProductTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the entry that onBindViewHolder last stored on this holder.
                    getStatusPurchase(dataPurchaseHistory.getCode());
                }
            });
        }
    }

    @Override
    public PurchaseHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rw_purchase_history, parent, false);
        return new PurchaseHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PurchaseHistoryAdapter.MyViewHolder holder, int position) {
        DataPurchaseHistory data = voucherFilterlist.get(position);
        holder.dataPurchaseHistory = data;

        holder.txtProductCode.setText(data.getCode());
        holder.txtProductDate.setText(data.getDate());
        holder.txtProductType.setText(data.getType());
        holder.txtProductStatus.setText(data.getStatus());

        try {
            // The track button shows only when status is "approve" and type is "product", both
            // ignoring case. A null status or type throws NullPointerException, which lands in the
            // catch below.
            if((data.getStatus().equalsIgnoreCase("approve"))&&(data.getType().equalsIgnoreCase("product"))){
                holder.btnProductTrack.setVisibility(View.VISIBLE);
            } else {
                holder.btnProductTrack.setVisibility(View.GONE);
            }

            // IDR rows parse and format getTotal as a double. Other currencies show getPrice_tag
            // as given, after the currency code.
            if(data.getCurrency().equalsIgnoreCase("IDR")){
                holder.txtProductPrice.setText(data.getCurrency() + " " + ConvertorUtility.formatrupiah(Double.parseDouble(data.getTotal())));
            }else{
                holder.txtProductPrice.setText(data.getCurrency() + " " + data.getPrice_tag());
            }

        }
        catch (Exception e) {
            // No price can be shown; clear the one a recycled holder may still show.
            holder.btnProductTrack.setVisibility(View.GONE);
            holder.txtProductPrice.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return voucherFilterlist.size();
    }

    /*
        Helper
     */
    public void add(DataPurchaseHistory r) {
        // Changes only voucherFilterlist. Since the constructor makes it the same list as
        // vouchers, vouchers grows too unless setVoucherFilterlist has replaced it.
        voucherFilterlist.add(r);
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    public void addAll(List<DataPurchaseHistory> moveResults) {
        for (DataPurchaseHistory result : moveResults) {
            add(result);
        }
    }

    public void remove(DataPurchaseHistory r) {
        int position = voucherFilterlist.indexOf(r);
        if (position > -1) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes row 0 repeatedly, so each removal sends its own notifyItemRemoved.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataPurchaseHistory());
    }

    /**
     * Treats the last row as the footer. With no rows, getItem(-1) throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = voucherFilterlist.size() - 1;
        DataPurchaseHistory result = getItem(position);

        if (result != null) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
        }
    }

    public DataPurchaseHistory getItem(int position) {
        return voucherFilterlist.get(position);
    }
}
