/*
 * Shows a list of vouchers in a RecyclerView, one row each with the voucher's name, its
 * description reduced to plain text, and an image loaded by Glide. Each view holder keeps the
 * voucher last bound to it, so a tap on the row opens VoucherDetailActivity with that voucher's
 * id.
 */
package adapter;

import Model.DataVoucher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fragmentFolder.MyVoucher.MyVoucherFragment;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.VoucherDetailActivity;

import java.util.List;

public class ShopDetailsAdapter extends RecyclerView.Adapter<ShopDetailsAdapter.MyViewHolder> {
    private Context context;
    List<DataVoucher> vouchers;
    Activity activity;
    MyVoucherFragment voucherFragment;
    public ShopDetailsAdapter(Context context, List<DataVoucher> vouchers,  Activity activity) {
        this.context = context;
        this.vouchers = vouchers;
        this.activity = activity;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,description;
        public ImageView imageView;
        public TextView product_Tec;
        public DataVoucher dataVoucher;
        /**
         * The click listener is attached once per holder, but it reads dataVoucher when the tap
         * happens, so it follows whichever voucher the recycled row shows now.
         */
        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.product_name);
            description = view.findViewById(R.id.product_desc);
            imageView = view.findViewById(R.id.product_image);
            // Tapping a row opens the detail screen for the bound voucher
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("move to other ");
                    Intent intent = new Intent(context, VoucherDetailActivity.class);
                    // The detail screen gets only the id, under the "id_voucher" key.
                    intent.putExtra("id_voucher", dataVoucher.getIdVoucher());
                    activity.startActivity(intent);
                }
            });
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // since RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_product_details_v2, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataVoucher voucher = vouchers.get(position);
        // Must be set on every bind, or a recycled row would open the voucher it showed before.
        holder.dataVoucher =voucher;
        holder.name.setText(voucher.getName());
        // toString drops the spans Html.fromHtml builds, so tags are stripped and no styling is
        // kept.
        holder.description.setText(Html.fromHtml(voucher.getDescription()).toString());
        System.out.println("image view url " + voucher.getImage());
        // thumbnail(0.5f) first shows the image at half size while the full one loads, and
        // DiskCacheStrategy.ALL caches both the source and the resized result.
        Glide.with(context).load(voucher.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return vouchers.size();
    }
}
