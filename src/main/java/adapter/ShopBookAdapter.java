/*
 * Shows books for sale in a RecyclerView, filters them by name or description, opens a detail
 * screen when a row is tapped and starts a purchase from each row's button. The purchase route
 * depends on the user's current country read from Realm. For Indonesia, a dialog offers a redirect
 * payment, a card payment or cash with a sales code. Any other country goes straight to an ipay88
 * payment. Each route sends a JSON payload with the book id through
 * ShopDataController.doPaymentBook. vouchers holds the full list and voucherFilterlist the
 * displayed rows; the add, remove, clear and loading-footer helpers keep both lists in step.
 */
package adapter;

import Controller.ShopDataController;

import Model.DataBook;
import Model.datausersnew.DataUser;

import SelmeRia.AddressInterface;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import fragmentFolder.Shop;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.BookShopDetail;
import torvolix.raxiel.torvolix.activity.PaymentDokuActivity;
import torvolix.raxiel.torvolix.activity.PaymentWithMidtrans;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;
import utility.MessageDialogUtility;

public class ShopBookAdapter extends RecyclerView.Adapter<ShopBookAdapter.MyViewHolder> implements Filterable {
    private static final int LOADING = 1;
    private Context context;
    List<DataBook> vouchers;
    List<DataBook> voucherFilterlist;
    Activity activity;
    Shop shop;

    private boolean isLoadingAdded = false;
    Realm realm = Realm.getDefaultInstance();
    /**
     * The first stored DataUser, read from a Realm instance opened when the adapter is created;
     * onBindViewHolder uses its country to choose the price format.
     */
    final DataUser users = realm.where(DataUser.class).findFirst();
    public ShopBookAdapter(Context context, List<DataBook> vouchers,  Activity activity,Shop shop) {
        this.context = context;
        this.vouchers = vouchers;
        // Both fields share one list at first; after a non-empty filter replaces voucherFilterlist,
        // add and remove change vouchers as well.
        this.voucherFilterlist = vouchers;
        this.activity = activity;
        this.shop = shop;

    }

    public List<DataBook> getVouchers() {
        return vouchers;
    }

    /**
     * Replaces only the source list; the rows on screen still come from voucherFilterlist until a
     * filter runs or that list is set as well.
     */
    public void setVouchers(List<DataBook> vouchers) {
        this.vouchers = vouchers;
    }

    public List<DataBook> getVoucherFilterlist() {
        return voucherFilterlist;
    }

    /**
     * Swaps the displayed list without notifying; a notify call is needed before the change shows.
     */
    public void setVoucherFilterlist(List<DataBook> voucherFilterlist) {
        this.voucherFilterlist = voucherFilterlist;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_book_illustration)
        ImageView imgBookIllustration;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.txt_book_price)
        TextView txtBookPrice;
        @BindView(R.id.btn_function)
        Button btnFunction;
        @BindView(R.id.txt_book_name)
        TextView txtBookName;
        @BindView(R.id.txt_book_short_description)
        TextView txtBookShortDescription;

        /**
         * Set on each bind; both click listeners read it when the click happens, so they act on
         * the book last bound to this holder.
         */
        public DataBook dataVoucher;
        public MyViewHolder(View view) {
            super(view);
            // After super(view), itemView is the same view that was passed in, so binding to it
            // fills the fields from this row.
            ButterKnife.bind(this,itemView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("move to other ");
                    // A tap on the row opens BookShopDetail with the book id under the key
                    // "idbook".
                    Intent descPage =  new Intent(activity, BookShopDetail.class);
                    descPage.putExtra("idbook", dataVoucher.getIdbook());
                    context.startActivity(descPage);

                }
            });
            btnFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user is re-read on every click, so a country change after the adapter
                    // was created still picks the right payment route. The Realm instance opened
                    // for it is closed once the country is read.
                    Realm realm = Realm.getDefaultInstance();
                    final DataUser user = realm.where(DataUser.class).findFirst();
                    String country = user.getData().getCurrentCountry();
                    realm.close();
                    System.out.println("gt my country in home "+country);
                    // The country check ignores case, so "indonesia" also gets the three-option
                    // dialog.
                    if(country.equalsIgnoreCase("Indonesia")) {
                        final CharSequence[] items = {"Non Credit Card", "Credit Card","Cash"};

                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Choose your Payment Method ");

                        alert.setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int item) {
                                // Indices follow the items array: 0 is "Non Credit Card", 1 is
                                // "Credit Card", and any other index (2, "Cash") asks for a sales
                                // code first.
                                if (item == 0) {
                                    doPaymentWithoutCredit(dataVoucher);
                                }else if(item == 1){
                                    doPaymentWithCreditCard(dataVoucher);
                                }
                                else{
                                    useMessageDialog(dataVoucher);

                                }
                            }
                        });
                        AlertDialog alertDialog = alert.create();
                        alertDialog.show();
                    }else{
                        doPaymentWithIPAY(dataVoucher);
                    }

                }
            });
        }
    }
    /**
     * Asks for a sales code as one line of text; the callback passes the typed text to
     * doPaymentCash for the given book.
     */
    public void useMessageDialog(DataBook dataBook){
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveColorRes(R.color.black)
                .negativeColorRes(R.color.black)
                .input(R.string.input_sales_code, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        doPaymentCash(dataBook,input.toString());
                    }
                }).show();
    }
    /**
     * The payload carries the book id as a string, payment_type "cash" and the sales code. On
     * success the server's message is shown in a confirmation dialog, and on error the error text
     * is shown the same way.
     */
    public void doPaymentCash(DataBook dataVoucher,String code_sales){
        ShopDataController shopDataController = new ShopDataController(context,activity);
        JsonObject paymentData = new JsonObject();
        paymentData.addProperty("book_id",String.valueOf(dataVoucher.getIdbook()));
        paymentData.addProperty("payment_type", "cash");
        paymentData.addProperty("sales_code", code_sales);
        shopDataController.doPaymentBook(paymentData, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject dataJsonObject) {
                System.out.println("nilai datas transaction object "+dataJsonObject);
                try {
                    // The data object is fetched only as a check: if it is absent, the
                    // JSONException skips the dialog and nothing is shown.
                    dataJsonObject.getJSONObject("data");
                    System.out.println("nilai json object "+dataJsonObject);
                    MessageDialogUtility messageDialogUtility = new MessageDialogUtility(dataJsonObject.getString("message"),"Torvolix information",context,activity,null,false);
                    messageDialogUtility.showConfirmMessageDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                MessageDialogUtility messageDialogUtility= new MessageDialogUtility(message,"Torvolix information",context,activity,null,false);
                messageDialogUtility.showConfirmMessageDialog();
            }
        });
    }
    /**
     * The payload carries only book_id, with no payment_type. On success, client_key, url and
     * token from the data object are passed to PaymentWithMidtrans; onError does nothing.
     */
    public void doPaymentWithoutCredit(DataBook dataVoucher){
        ShopDataController shopDataController = new ShopDataController(context,activity);
        JsonObject paymentData = new JsonObject();
        paymentData.addProperty("book_id",String.valueOf(dataVoucher.getIdbook()));
        shopDataController.doPaymentBook(paymentData, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject dataJsonObject) {
                System.out.println("nilai datas transaction object "+dataJsonObject);
                try {
                    JSONObject jsonObject = dataJsonObject.getJSONObject("data");
                    System.out.println("nilai json object "+dataJsonObject);
                    Intent intentMidtrans = new Intent(context, PaymentWithMidtrans.class);
                    intentMidtrans.putExtra("client_key",ConvertorUtility.checkJsonToString(jsonObject,"client_key"));
                    intentMidtrans.putExtra("url",ConvertorUtility.checkJsonToString(jsonObject,"url"));
                    intentMidtrans.putExtra("token",ConvertorUtility.checkJsonToString(jsonObject,"token"));
                    context.startActivity(intentMidtrans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
    /**
     * Like doPaymentWithoutCredit, but the payload marks payment_type "doku", and "data.code" is
     * passed as the payment URL.
     */
    public void doPaymentWithCreditCard(DataBook dataVoucher){
        ShopDataController shopDataController = new ShopDataController(context,activity);
        JsonObject paymentData = new JsonObject();
        paymentData.addProperty("book_id",String.valueOf(dataVoucher.getIdbook()));
        paymentData.addProperty("payment_type", "doku");
        shopDataController.doPaymentBook(paymentData, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject dataJsonObject) {
                System.out.println("nilai datas transaction object "+dataJsonObject);
                try {
                    JSONObject jsonObject = dataJsonObject.getJSONObject("data");
                    System.out.println("nilai json object "+dataJsonObject);
                    // The payment screen receives data.code under the key "url_payment"; onError
                    // below does nothing.
                    Intent dokuPayment = new Intent(context, PaymentDokuActivity.class);
                    dokuPayment.putExtra("url_payment",ConvertorUtility.checkJsonToString(jsonObject,"code"));
                    context.startActivity(dokuPayment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
    /**
     * Same flow as doPaymentWithCreditCard but with payment_type "ipay88". data.code from the
     * response also opens PaymentDokuActivity as url_payment, and onError does nothing.
     */
    public void doPaymentWithIPAY(DataBook dataVoucher){
        ShopDataController shopDataController = new ShopDataController(context,activity);
        JsonObject paymentData = new JsonObject();
        paymentData.addProperty("book_id",String.valueOf(dataVoucher.getIdbook()));
        paymentData.addProperty("payment_type", "ipay88");
        shopDataController.doPaymentBook(paymentData, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject dataJsonObject) {
                System.out.println("nilai datas transaction object "+dataJsonObject);
                try {
                    JSONObject jsonObject = dataJsonObject.getJSONObject("data");
                    System.out.println("nilai json object "+dataJsonObject);
                    Intent dokuPayment = new Intent(context, PaymentDokuActivity.class);
                    dokuPayment.putExtra("url_payment",ConvertorUtility.checkJsonToString(jsonObject,"code"));
                    context.startActivity(dokuPayment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
    @Override
    public ShopBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rw_book_v2, parent, false);

        return new ShopBookAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShopBookAdapter.MyViewHolder holder, int position) {
        // Positions index the displayed list, matching getItemCount.
        DataBook data_voucher = voucherFilterlist.get(position);
        holder.dataVoucher = data_voucher;

        holder.txtBookName.setText(data_voucher.getName());
        holder.txtBookShortDescription.setText(data_voucher.getDescriptionBook());
        // For Indonesia the price string is parsed as a double and formatted by formatrupiah, so
        // getPrice must hold a number or parseDouble throws NumberFormatException. Other countries
        // get the ready-made price_tag. Both forms are prefixed with the currency and a space.
        if(users.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")) {
            holder.txtBookPrice.setText(data_voucher.getCurrency() + " " + ConvertorUtility.formatrupiah(Double.parseDouble(data_voucher.getPrice())));
        }else{
            holder.txtBookPrice.setText(data_voucher.getCurrency() + " " + data_voucher.getPrice_tag());

        }
        Glide.with(context)
                .load(data_voucher.getThumbnail_image())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgBookIllustration);
    }

    @Override
    public int getItemCount() {
        return voucherFilterlist.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DataBook> results;

                // An empty query returns the full list object itself, so voucherFilterlist and
                // vouchers become the same list again.
                if(charString.isEmpty()){

                    results = vouchers;

                }else{

                    List<DataBook> filteredList = new ArrayList<>();

                    for(DataBook data_voucher : vouchers){

                        // Case-insensitive substring match on the name or the description; e.g.
                        // the query "java" keeps a book whose description mentions "Java" even if
                        // its name does not.
                        if(data_voucher.getName().toLowerCase().contains(charString.toLowerCase()) || data_voucher.getDescriptionBook().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(data_voucher);
                        }
                    }

                    results = filteredList;
                }

                // voucherFilterlist is assigned in publishResults, not on this worker thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;

                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                voucherFilterlist = (List<DataBook>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }
    /*
   Helpers
    _________________________________________________________________________________________________
     */

    public void add(DataBook data_voucher) {
        // Appends to the displayed list and animates only the new last row. Before any filter this
        // is also the source list; after one, the source list gets it too.
        if (voucherFilterlist != vouchers) {
            vouchers.add(data_voucher);
        }
        voucherFilterlist.add(data_voucher);
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    /**
     * Goes through add for each element, so each book gets its own insert notification.
     */
    public void addAll(List<DataBook> data_vouchers) {
        for (DataBook data_voucher : data_vouchers) {
            add(data_voucher);
        }
    }

    /**
     * Finds the row by equality in the displayed list and animates its removal. When a filter has
     * split the two lists, the book is also removed from the source list, even if it was not on
     * screen.
     */
    public void remove(DataBook data_voucher) {
        int position = voucherFilterlist.indexOf(data_voucher);
        if (position > -1) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
        }
        if (voucherFilterlist != vouchers) {
            vouchers.remove(data_voucher);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes the first item one at a time so each removal gets its own animation; items a
        // filter hides are cleared after.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        // Also clears the source list, which catches items a filter hid; when both fields are the
        // same list, it is already empty here.
        vouchers.clear();
    }

    /**
     * Counts only displayed rows, so a filter with no matches also reports empty.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a blank DataBook appended through add, so it becomes the last row and also
     * enters the source list.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataBook());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Treats the last displayed row as the footer; on an empty list the position is -1 and
        // getItem throws IndexOutOfBoundsException.
        int position = voucherFilterlist.size() - 1;
        DataBook data_voucher = getItem(position);

        if (data_voucher != null) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
            if (voucherFilterlist != vouchers) {
                vouchers.remove(data_voucher);
            }
        }
    }

    /**
     * The position indexes the displayed list, not the source list.
     */
    public DataBook getItem(int position) {
        return voucherFilterlist.get(position);
    }
}
