/*
 * Lists the user's bundles, each row showing name, description, pack count and image, with buttons
 * to gift or unpack that bundle. The buttons read the id of the row's bound DataBundle. Gift asks
 * for an email in an input dialog, and unpack asks for confirmation; each then calls its
 * controller with a HandlerInterface. On success the fragment's initData(null) reloads the list
 * and a message dialog appears; on error the error text is shown through MessageDialogUtility.
 */
package adapter;

import Controller.GiftBundleController;
import Controller.UnpackBundleController;

import Model.DataBundle;

import SelmeRia.HandlerInterface;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fragmentFolder.MyBundle.MyBundleFragment;

import torvolix.raxiel.torvolix.R;

import java.util.List;

import utility.MessageDialogUtility;

public class MyBundleAdapter extends RecyclerView.Adapter<MyBundleAdapter.MyViewHolder> {
    private Context context;
    List<DataBundle> bundles;
    Activity activity;
    MyBundleFragment bundleFragment;

    public MyBundleAdapter(Context context, List<DataBundle> bundles, Activity activity, MyBundleFragment bundleFragment) {
        this.context = context;
        this.bundles = bundles;
        this.activity = activity;
        this.bundleFragment = bundleFragment;
    }
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_bundle, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        DataBundle bundle = bundles.get(position);
        holder.dataBundle = bundle;
        holder.name.setText(holder.dataBundle.getName());
        holder.description.setText(holder.dataBundle.getDescription());
        // The availability value is turned into text with a suffix; for example 3 becomes "3
        // packs". A null availability throws here.
        holder.availibility.setText(holder.dataBundle.getAvailability().toString() + " " + "packs");

        Glide
                .with(context)
                .load(holder.dataBundle.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.bundlepicturel);
    }

    @Override
    public int getItemCount() {
            return bundles.size();
    }
    /**
     * The views are looked up once per holder. dataBundle is replaced on each bind so that both
     * buttons act on the row currently shown.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView description;
        ImageView bundlepicturel;
        public TextView availibility;
        public DataBundle dataBundle;
        AppCompatButton btnGift;
        AppCompatButton btnUnpack;

        public MyViewHolder(View view) {
            super(view);
            // The bundle name is shown in the view with id bundle_category, and the description in
            // the view with id bundle_name.
            name = view.findViewById(R.id.bundle_category);
            description = view.findViewById(R.id.bundle_name);
            bundlepicturel = view.findViewById(R.id.bundle_pic);
            availibility = view.findViewById(R.id.bundle_bought);

            btnGift = view.findViewById(R.id.btn_send_gift);
            btnGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendGift(dataBundle.getIdBundle());
                }
            });
            btnUnpack = view.findViewById(R.id.btn_unpack);
            btnUnpack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("nila id child  "+dataBundle.getIdBundle());
                    optionUnpackBundle(dataBundle.getIdBundle());
                }
            });
        }

    }

    public void optionUnpackBundle(final String childID) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .iconRes(R.drawable.login_bg)
                .limitIconToDefaultSize()
                .content("Are you sure want to unpack this bundle?")
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok);
        MaterialDialog dialog = builder.build();
        dialog.show();
        // The positive button sends the unpack request for childID; the negative button only
        // closes the dialog.
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                new UnpackBundleController(context,activity).doUnpackBundle(childID, new HandlerInterface(){
                    @Override
                    public void onSuccess(String value) {
                        // The fragment reloads its list first, so the unpacked bundle's new state
                        // is on screen behind the message.
                        bundleFragment.initData(null);
                        confirmMessage("Success to unpack the bundle");
                    }

                    @Override
                    public void onError(String error) {
                        System.out.println("type error "+error);
                        new MessageDialogUtility(error,"Torvolix information",context,activity,null,false).showConfirmMessageDialog();
                    }
                });
            }
        });
    }

    /**
     * Builds the dialog on the activity rather than the adapter's context and gives it a single OK
     * button.
     */
    public void confirmMessage(String message){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.app_name)
                .iconRes(R.drawable.login_bg)
                .limitIconToDefaultSize()
                .content(message)
                .positiveText("OK");
        MaterialDialog dialog = builder.build();
        dialog.show();

    }
    public void sendGift(final String id){
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.input_email, R.string.input_email, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                       // The typed text is passed on unchanged as the recipient, together with the
                       // bundle id; it is not checked here.
                       new GiftBundleController(context,activity).doGiftBundle(id, input.toString(), new HandlerInterface() {
                           @Override
                           public void onSuccess(String value) {
                               bundleFragment.initData(null);
                               confirmMessage("Bundle has sent to the email");
                           }

                           @Override
                           public void onError(String error) {
                               System.out.println("type error "+error);
                               new MessageDialogUtility(error,"Torvolix information",context,activity,null,false).showConfirmMessageDialog();
                           }
                       });
                    }
                }).show();
    }
}
