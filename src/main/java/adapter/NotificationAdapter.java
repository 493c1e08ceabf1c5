/*
 * Shows a list of notifications in a RecyclerView, styling unread items differently from read
 * ones, and opens NotificationDetail with the item's slug when a row is tapped. The adapter works
 * on a single list that it receives and changes in place. add, remove, clear and the
 * loading-footer methods send per-position change notifications, so the RecyclerView updates
 * without a full reload. Each holder keeps the notification last bound to it, and the click
 * handler reads that object.
 */
package adapter;

import Model.DataNotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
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
import com.google.android.material.card.MaterialCardView;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.NotificationDetail;
import torvolix.raxiel.torvolix.activity.NotificationList;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    /**
     * The caller's list object; changes made here are visible to the caller and the other way
     * round.
     */
    List<DataNotification> dataNotificationList;
    private Context context;
    Activity activity;
    NotificationList notificationList;

    public NotificationAdapter(Context context, List<DataNotification> dataNotificationList, Activity activity, NotificationList notificationList) {
        this.context = context;
        this.dataNotificationList = dataNotificationList;
        this.activity = activity;
        this.notificationList = notificationList;
    }

    /**
     * Inner class, so the click handler can use the adapter's context to start the detail screen.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public DataNotification dataNotification;
        @BindView(R.id.img_foundation_illustration)
        ImageView imgFoundationIllustration;
        @BindView(R.id.txt_foundation_name)
        TextView txtFoundationName;
        @BindView(R.id.txt_foundation_short_description)
        TextView txtFoundationShortDescription;
        @BindView(R.id.cardviewsda)
        MaterialCardView cardviewsda;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, NotificationDetail.class);
                    // The slug of the notification last bound to this holder is the only extra the
                    // detail screen receives.
                    i.putExtra("slug", dataNotification.getSlug());
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rw_foundation, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind sets the holder's notification first, so a later tap opens the item now shown,
        // not one shown earlier.
        DataNotification dataNotification = dataNotificationList.get(position);
        holder.dataNotification = dataNotification;

            // The read branch resets the unread styling to the row layout's own, so a recycled
            // holder that last showed an unread item does not keep it.
            if (dataNotification.isIs_read()){
                holder.txtFoundationName.setText(dataNotification.getTitle());
                holder.txtFoundationShortDescription.setText(dataNotification.getDescriptionD());
                holder.txtFoundationName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                holder.txtFoundationShortDescription.setTypeface(null, Typeface.NORMAL);
                holder.cardviewsda.setCardBackgroundColor(context.getColor(R.color.white));
            } else {
                holder.txtFoundationName.setText(dataNotification.getTitle());
                holder.txtFoundationShortDescription.setText(dataNotification.getDescriptionD());
                // Unread rows get a 24sp title, bold description and gray card, against 15sp,
                // normal text and white for read rows.
                holder.txtFoundationName.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                holder.txtFoundationShortDescription.setTypeface(null, Typeface.BOLD);
                holder.cardviewsda.setCardBackgroundColor(context.getColor(R.color.gray));

            }
        // Loads the thumbnail image with a half-size preview first and disk caching of both source
        // and resized image.
        Glide.with(context)
                .load(dataNotification.getThumbnail_image())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgFoundationIllustration);
    }

    @Override
    public int getItemCount() {
        return  dataNotificationList.size();
    }


    //for the pagination
    private boolean isLoadingAdded = false;

    private static final int LOADING = 1;


    /**
     * Appends at the end and notifies only that position.
     */
    public void add(DataNotification item) {
        dataNotificationList.add(item);
        notifyItemInserted(dataNotificationList.size() - 1);
    }

    public void addAll(List<DataNotification> list) {
        for (DataNotification item : list) {
            add(item);
        }
    }

    /**
     * Removes the first element equal to data; an item not in the list is ignored without a
     * notification.
     */
    public void remove(DataNotification data) {
        int position = dataNotificationList.indexOf(data);
        if (position > -1) {
            dataNotificationList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes from index 0 until the list is empty, sending one remove notification per row.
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

    /**
     * The footer is a blank DataNotification appended as the last row.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataNotification());
    }

    /**
     * Removes whatever row is last; on an empty list the position is -1 and getItem throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = dataNotificationList.size() - 1;
        DataNotification item = getItem(position);
        if (item != null) {
            dataNotificationList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public DataNotification getItem(int position) {
        return dataNotificationList.get(position);
    }
}
