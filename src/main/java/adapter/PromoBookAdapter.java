/*
 * Shows promotional books in a RecyclerView with a search filter and a payment button on each row.
 * Each row holder keeps the DataBook it currently shows. Tapping the row opens BookShopDetail for
 * that book. The button reads the stored user's country to decide between a payment-method dialog
 * and the ipay88 request. Every payment method builds a JsonObject around the book id, sends it
 * through ShopDataController.doPaymentBook, and on success uses the response's data object to open
 * a screen or show a message. The adapter keeps vouchers as the full list and voucherFilterlist as
 * the shown list; rows, counts and the add and remove helpers work on the shown list and keep the
 * full one in step.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import fragmentFolder.PromoChild.FragmentPromoBook;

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

public class PromoBookAdapter extends RecyclerView.Adapter<PromoBookAdapter.MyViewHolder> implements Filterable {

    /**
     * Non-static so its listeners can reach the adapter's context, activity and payment methods.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_book_illustration)
        ImageView imgBookIllustration;
        @BindView(R.id.txt_book_price)
        TextView txtBookPrice;
        @BindView(R.id.btn_function)
        Button btnFunction;
        @BindView(R.id.txt_book_name)
        TextView txtBookName;
        @BindView(R.id.txt_book_short_description)
        TextView txtBookShortDescription;

        /**
         * Replaced on every onBindViewHolder call, so both click listeners act on the book the row
         * shows at the moment of the click, not the one it held when created.
         */
        public DataBook dataVoucher;

        public MyViewHolder(View view) {
            super(view);
            // Must run before btnFunction gets its listener below, because the annotated fields
            // stay null until bound.
            ButterKnife.bind(this, itemView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("move to other ");
                    // The detail screen receives the book id and the marker "promo" as extras.
                    Intent go = new Intent(activity, BookShopDetail.class);
                    go.putExtra("idbook", dataVoucher.getIdbook());
                    go.putExtra("isFrom","promo");
                    context.startActivity(go);
                }
            });
            btnFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the stored user's country again on each click instead of using the
                    // adapter's users field, and closes the Realm instance it opened for that.
                    Realm realm = Realm.getDefaultInstance();
                    DataUser user = realm.where(DataUser.class).findFirst();
                    String country = user.getData().getCurrentCountry();
                    realm.close();
                    System.out.println("gt my country in home "+country);
                    // Indonesian users choose a payment method, everyone else pays through IPAY
                    if(country.equalsIgnoreCase("Indonesia")){
                        final CharSequence[] option = {"Non Credit Card", "Credit Card","Cash"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Choose your Payment Method ");
                        builder.setItems(option, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Option index 0 is Non Credit Card, 1 is Credit Card, and any
                                // other index, here 2 for Cash, asks for a sales code first.
                                if (which == 0)
                                {
                                    doPaymentWithoutCredit(dataVoucher);
                                } else if (which == 1) {
                                    doPaymentWithCreditCard(dataVoucher);
                                }else{
                                    useMessageDialog(dataVoucher);
                                }
                            }
                        });
                        builder.create().show();
                    }else{
                        doPaymentWithIPAY(dataVoucher);
                    }

                }
            });
        }
    }

    /**
     * The full list; filtering reads from it and never changes it.
     */
    List<DataBook> vouchers;
    /**
     * The list the rows show; onBindViewHolder, getItemCount and getItem all index into it.
     */
    List<DataBook> voucherFilterlist;
    Context context;
    Activity activity;
    FragmentPromoBook fragmentPromoBook;

    Realm realm;

    /**
     * Field initializers run before the constructor body, so this Realm instance is opened and the
     * first stored user is read as soon as the adapter is created. onBindViewHolder reads this
     * user on every bind to pick the price format.
     */
    final DataUser users = (realm = Realm.getDefaultInstance()).where(DataUser.class).findFirst();


    public PromoBookAdapter(Context context, List<DataBook> vouchers, Activity activity, FragmentPromoBook fragmentPromoBook) {
        this.context = context;
        this.vouchers = vouchers;
        // Both fields start as the same list object; after a non-empty filter replaces it, add and
        // remove change vouchers as well as the filtered list.
        this.voucherFilterlist = vouchers;
        this.activity = activity;
        this.fragmentPromoBook = fragmentPromoBook;

    }


    public List<DataBook> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<DataBook> vouchers) {
        this.vouchers = vouchers;
    }

    public List<DataBook> getVoucherFilterlist() {
        return voucherFilterlist;
    }

    public void setVoucherFilterlist(List<DataBook> voucherFilterlist) {
        this.voucherFilterlist = voucherFilterlist;
    }
    /**
     * Opens a text-input dialog and passes the entered text, as the sales code, to doPaymentCash
     * when the user confirms.
     */
    public void useMessageDialog(DataBook dataBook) {
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveColorRes(R.color.black)
                .negativeColorRes(R.color.black)
                .input(R.string.input_sales_code, 0, new MaterialDialog.InputCallback() {
                    @Override public void onInput(MaterialDialog dialog, CharSequence input) {
                        doPaymentCash(dataBook,input.toString());

                    }
                }).show();
    }

    /**
     * Sends book_id as a string, payment_type "cash" and the sales code. Both success and error
     * end in a confirm dialog: on success it shows the response's message field, on error the
     * error text.
     */
    public void doPaymentCash(DataBook bookData,String sales_code){
        ShopDataController shopDataController = new ShopDataController(context, activity);
        final JsonObject paymentData = new JsonObject();
        paymentData.addProperty("book_id", String.valueOf(bookData.getIdbook()));
        paymentData.addProperty("payment_type","cash");
        paymentData.addProperty("sales_code",sales_code);
        shopDataController.doPaymentBook(paymentData, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject object) {
                System.out.println("nilai datas transaction object " + object);
                try {
                    // The returned object is not kept. If the response has no data object, the
                    // JSONException skips the message dialog and only prints a stack trace.
                    object.getJSONObject("data");
                    System.out.println("nilai json object " + object);
                    String message = object.getString("message");
                    new MessageDialogUtility(message,"Torvolix information",context,activity,null,false).showConfirmMessageDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                new MessageDialogUtility(message,"Torvolix information",context,activity,null,false).showConfirmMessageDialog();
            }
        });
    }

    /**
     * Sends only book_id, with no payment_type. On success it opens PaymentWithMidtrans with
     * client_key, url and token read from the data object. onError does nothing, so a failed
     * request shows no message.
     */
    public void doPaymentWithoutCredit(DataBook bookData){
        ShopDataController shopDataController = new ShopDataController(context, activity);
        final JsonObject paymentData = new JsonObject();
        paymentData.addProperty("book_id", String.valueOf(bookData.getIdbook()));

        shopDataController.doPaymentBook(paymentData, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject object) {
                System.out.println("nilai datas transaction object " + object);
                try {
                    final JSONObject jsonObject = object.getJSONObject("data");
                    System.out.println("nilai json object " + object);
                    Intent intent = new Intent(context,PaymentWithMidtrans.class);
                    intent.putExtra("client_key", ConvertorUtility.checkJsonToString(jsonObject,"client_key"));
                    intent.putExtra("url", ConvertorUtility.checkJsonToString(jsonObject,"url"));
                    intent.putExtra("token", ConvertorUtility.checkJsonToString(jsonObject,"token"));

                    context.startActivity(intent);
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
     * Like doPaymentWithoutCredit, but the body marks payment_type "doku" and the screen opened
     * from the response differs, with data.code passed as url_payment.
     */
    public void doPaymentWithCreditCard(DataBook bookData){
        ShopDataController shopDataController = new ShopDataController(context, activity);
        final JsonObject paymentData = new JsonObject();
        paymentData.addProperty("book_id", String.valueOf(bookData.getIdbook()));
        paymentData.addProperty("payment_type", "doku");

        shopDataController.doPaymentBook(paymentData, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject object) {
                System.out.println("nilai datas transaction object " + object);
                try {
                    final JSONObject jsonObject = object.getJSONObject("data");
                    System.out.println("nilai json object " + object);
                    Intent intent = new Intent(context,PaymentDokuActivity.class);
                    // The data object's code value is passed on as the payment URL extra.
                    intent.putExtra("url_payment", ConvertorUtility.checkJsonToString(jsonObject,"code"));

                    context.startActivity(intent);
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
     * Same as doPaymentWithCreditCard, but the payload marks payment_type "ipay88"; it opens the
     * same Doku screen.
     */
    public void doPaymentWithIPAY(DataBook bookData){
        ShopDataController shopDataController = new ShopDataController(context, activity);
        final JsonObject paymentData = new JsonObject();
        paymentData.addProperty("book_id", String.valueOf(bookData.getIdbook()));
        paymentData.addProperty("payment_type", "ipay88");

        shopDataController.doPaymentBook(paymentData, new AddressInterface() {
            @Override
            public void onSuccess(JSONObject object) {
                System.out.println("nilai datas transaction object " + object);
                try {
                    final JSONObject jsonObject = object.getJSONObject("data");
                    System.out.println("nilai json object " + object);
                    Intent intent = new Intent(context,PaymentDokuActivity.class);
                    intent.putExtra("url_payment", ConvertorUtility.checkJsonToString(jsonObject,"code"));

                    context.startActivity(intent);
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
     * Inflates rw_book_v2 with attachToRoot false, because RecyclerView attaches the row view
     * itself.
     */
    @Override
    public PromoBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rw_book_v2, parent, false);

        return new PromoBookAdapter.MyViewHolder(itemView);
    }

    private static final int LOADING = 1;

    private boolean isLoadingAdded = false;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes voucherFilterlist, the same list getItemCount measures, so bound
        // rows always match the filtered view.
        final DataBook dataVoucher = voucherFilterlist.get(position);
        holder.dataVoucher = dataVoucher;
        holder.txtBookName.setText(dataVoucher.getName());
        holder.txtBookShortDescription.setText(dataVoucher.getDescriptionBook());
        // For Indonesia, getPrice must hold a number, because it is parsed with Double.parseDouble
        // before formatrupiah. Other countries show getPrice_tag as it is. Either way the currency
        // and a space come first: currency "IDR" with price "50000" gives "IDR " followed by
        // formatrupiah(50000.0).
        if(users.getData().getCurrentCountry().equalsIgnoreCase("Indonesia")){
            holder.txtBookPrice.setText(dataVoucher.getCurrency()+" "+ConvertorUtility.formatrupiah(Double.parseDouble(dataVoucher.getPrice())));
        }else {
            holder.txtBookPrice.setText(dataVoucher.getCurrency()+" "+dataVoucher.getPrice_tag());
        }
        // thumbnail(0.5f) shows a copy at half the view's size while the full image loads.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(context).load(dataVoucher.getThumbnail_image())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgBookIllustration);


    }


    @Override
    public int getItemCount() {
        // Counts only the shown list, so while a filter is active the count is the number of
        // matches.
        return  voucherFilterlist.size();

    }

    @Override
    public Filter getFilter() {
        // An empty query resets the visible list to the full list, and any other text builds a new
        // list from vouchers; the adapter field is assigned in publishResults, on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DataBook> results;
                if (charString.isEmpty()) {
                    // Returns the very same full-list object, so after publishResults both fields
                    // point to one list again; add and remove test that identity to avoid changing
                    // it twice.
                    results = vouchers;
                } else {
                    List<DataBook> filteredList = new ArrayList<>();
                    for (DataBook row : vouchers) {

                        // case-insensitive match on name or description
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getDescriptionBook().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Stores the list performFiltering built, then redraws every row.
                voucherFilterlist = (List<DataBook>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Appends to the visible list, and to vouchers while a filter shows another list, and notifies
     * just that final position.
     */
    public void add(DataBook r) {
        // With no filter active both fields are the same list, so adding to vouchers as well would
        // insert the book twice.
        if (voucherFilterlist != vouchers) {
            vouchers.add(r);
        }
        voucherFilterlist.add(r);
        // The new item is last: after growing from 4 to 5 items, position 4 is notified.
        notifyItemInserted(voucherFilterlist.size() - 1);
    }

    public void addAll(List<DataBook> moveResults) {
        for (DataBook result : moveResults) {
            add(result);
        }
    }

    public void remove(DataBook r) {
        // indexOf compares with equals. A book hidden by the current filter gives -1, so no row is
        // removed or notified, but the book is still dropped from vouchers below.
        int position = voucherFilterlist.indexOf(r);
        if (position > -1) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
        }
        // The shown list is changed first so the notified position matches what RecyclerView
        // displays. The full list is touched only when it is a different object.
        if (voucherFilterlist != vouchers) {
            vouchers.remove(r);
        }
    }

    /**
     * Removes items one at a time from index 0, sending a removal notification for each; items a
     * filter hides are cleared too.
     */
    public void clear() {
        isLoadingAdded = false;
        // getItemCount is re-read on each pass because remove shrinks voucherFilterlist. Removing
        // index 0 each time shifts the next item into that slot. With no filter active, vouchers
        // empties in the same loop.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        vouchers.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Appends an empty DataBook as a placeholder row at the end. Going through add means the full
     * list gets it too while a filter is active.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataBook());
    }

    /**
     * Takes the last shown item, expected to be the placeholder from addLoadingFooter, and removes
     * it with a single removal notification.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = voucherFilterlist.size() - 1;
        DataBook result = getItem(position);

        if (result != null) {
            voucherFilterlist.remove(position);
            notifyItemRemoved(position);
            // List.remove(Object) drops the first element equal to the placeholder, which need not
            // be the last one in vouchers.
            if (voucherFilterlist != vouchers) {
                vouchers.remove(result);
            }
        }
    }

    /**
     * Indexes the shown list, so positions refer to filtered rows, and an index outside 0 to
     * getItemCount() - 1 throws IndexOutOfBoundsException.
     */
    public DataBook getItem(int position) {
        return voucherFilterlist.get(position);
    }
}
