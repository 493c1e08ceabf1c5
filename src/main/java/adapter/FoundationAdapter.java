/*
 * Lists DataFoundation entries as rows with name, description and a Glide-loaded thumbnail. Each
 * holder keeps the entry it is bound to. A row tap opens FoundationDetailAct for that entry,
 * passing its slug under the extra key "slug".
 */
package adapter;

import Model.DataFoundation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.FoundationDetailAct;
import torvolix.raxiel.torvolix.activity.FoundationListAct;

import java.util.List;

public class FoundationAdapter extends RecyclerView.Adapter<FoundationAdapter.MyViewHolder> {
    Activity activity;
    FoundationListAct foundationListAct;
    List<DataFoundation> dataFoundations;
    private Context context;

    public FoundationAdapter(Context context, List<DataFoundation> dataFoundations, Activity activity, FoundationListAct foundationListAct) {
        this.context = context;
        this.dataFoundations = dataFoundations;
        this.activity = activity;
        this.foundationListAct = foundationListAct;
    }

    @Override
    public FoundationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but left unattached, as RecyclerView
        // requires.
        View view = LayoutInflater.from(context).inflate(R.layout.rw_foundation, parent, false);
        return new FoundationAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataFoundation dataFoundation = dataFoundations.get(position);

        // The holder's click listener is created once, so it reads this field to open the entry
        // currently shown in the recycled row.
        holder.dataFoundation = dataFoundation;


        holder.txtFoundationName.setText(dataFoundation.getName());
        holder.txtFoundationShortDescription.setText(dataFoundation.getDescriptionD());

        // Shows a half-size thumbnail first, then the full image, and caches both the source and
        // the result on disk.
        Glide.with(context).load(dataFoundation.getThumbnail_image())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgFoundationIllustration);

    }

    @Override
    public int getItemCount() {
        return dataFoundations.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_foundation_illustration)
        ImageView imgFoundationIllustration;

        @BindView(R.id.txt_foundation_name)
        TextView txtFoundationName;

        @BindView(R.id.txt_foundation_short_description)
        TextView txtFoundationShortDescription;

        public DataFoundation dataFoundation;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // The detail screen receives only the slug string. Any further data must be found from
            // it there.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the screen from the adapter's context, the one passed to the
                    // constructor, rather than the stored activity.
                    Intent foundationDetailAct = new Intent(context, FoundationDetailAct.class);
                    foundationDetailAct.putExtra("slug", dataFoundation.getSlug());
                    context.startActivity(foundationDetailAct);
                }
            });

        }
    }

}
