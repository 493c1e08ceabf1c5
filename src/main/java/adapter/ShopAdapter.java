/*
 * Lists shops in a RecyclerView and opens ShopDetailProduct for the shop the user taps. Each
 * holder finds its views once in its constructor. onBindViewHolder stores the bound DataShop on
 * the holder, so the click listener set up in the constructor reads the shop that is currently
 * shown, even after the holder is recycled for another position.
 */
package adapter;

import Model.DataShop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.ShopDetailProduct;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> {
    private Context context;
    List<DataShop> shops;
    public ShopAdapter(Context context, List<DataShop> shops) {
        this.context = context;
        this.shops = shops;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,description;
        public ImageView imageView;
        /**
         * Reassigned on every bind; the click handler reads it when the click happens, not when
         * the listener is created.
         */
        public DataShop dataShop;
        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cell_name);
            description = itemView.findViewById(R.id.cell_desc);
            imageView=itemView.findViewById(R.id.imageBackground);
            // One listener per holder, created once; the id it sends comes from whichever shop was
            // bound to the holder last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("move to other ");
                    // The detail screen gets the shop id under the extra key "id_bundle".
                    Intent descPage =  new Intent(context, ShopDetailProduct.class);
                    descPage.putExtra("id_bundle", dataShop.getIdShop());
                    context.startActivity(descPage);

                }
            });
        }
    }
    @Override
    public ShopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_shop, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShopAdapter.MyViewHolder holder, int position) {
        DataShop shop = shops.get(position);

        holder.name.setText(shop.getName());
        holder.description.setText(shop.getDescription());
        // Stores the shop on the holder so the click listener opens the shop that is now in this
        // row.
        holder.dataShop=shop;
        Uri.parse(shop.getImage());
        System.out.println("url "+shop.getImage());
        // Loads the shop image into the background view with a half-size thumbnail first, and
        // caches it on disk.
        Glide.with(context)
                .load(shop.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor; this adapter does no
        // filtering.
        return shops.size();
    }
}
