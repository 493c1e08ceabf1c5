/*
 * Shows bundle purchase history as a read-only list. Each row gets the time, the name, the text
 * "amount N" and an image loaded through Glide. The list passed in is read directly at bind time,
 * and no row handles clicks.
 */
package adapter;

import Model.DataBundlePurchaseHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import torvolix.raxiel.torvolix.R;

import java.util.List;

public class MyBundlePurchased extends RecyclerView.Adapter<MyBundlePurchased.MyViewHolder> {
    private Context context;
    List<DataBundlePurchaseHistory> bundles;


    public MyBundlePurchased(Context context, List<DataBundlePurchaseHistory> bundles) {
        this.context = context;
        this.bundles = bundles;
    }

    @Override
    public MyBundlePurchased.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_bundle_purchased, parent, false);

        return new MyBundlePurchased.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyBundlePurchased.MyViewHolder holder, int position) {
        DataBundlePurchaseHistory bundle = bundles.get(position);
        holder.time.setText(bundle.getTime());
        holder.bundleName.setText(bundle.getName());
        // The bought value follows a fixed prefix; for example 2 is shown as "amount 2".
        holder.bundle_bought.setText("amount " + bundle.getBought());

        // A half-size thumbnail is shown first, and DiskCacheStrategy.ALL keeps both the source
        // image and the resized image on disk.
        Glide
                .with(context)
                .load(bundle.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return bundles.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView bundleName;
        public TextView bundle_bought;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            // The time text goes into the view with id bundle_category, the same id
            // MyBundleAdapter uses for the bundle name.
            time = view.findViewById(R.id.bundle_category);
            bundleName = view.findViewById(R.id.bundle_name);
            bundle_bought = view.findViewById(R.id.bundle_bought);
            imageView = view.findViewById(R.id.bundle_pic);
        }

    }
}
