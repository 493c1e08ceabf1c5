/*
 * Shows one voucher in a bottom sheet and lets the user either redeem it for themselves or send it
 * to an email as a gift. The four-argument constructor supplies the context, activity, owning
 * fragment and voucher. onCreate closes the sheet when the voucher is missing; setupDialog
 * inflates and binds the layout, fills it from the voucher and keeps the radio choice in
 * redeemMode. The redeem button reads redeemMode and opens either a confirmation dialog that calls
 * RedeemVoucherController or an email prompt that calls GiftBundleController. A success opens
 * confirmMessage, whose OK dismisses the sheet, and an error opens a message dialog.
 */
package utility;

import Controller.GiftBundleController;
import Controller.RedeemVoucherController;

import Model.DataVoucher;

import SelmeRia.HandlerInterface;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fragmentFolder.MyVoucher.MyVoucherFragment;

import torvolix.raxiel.torvolix.R;

import java.util.Objects;

public class VoucherBottomSheetDialog extends BottomSheetDialogFragment {
    @BindView(R.id.img_voucher_illustration)
    ImageView imgVoucherIllustration;
    @BindView(R.id.txt_voucher_location)
    TextView txtVoucherLocation;
    @BindView(R.id.barrier)
    Barrier barrier;
    @BindView(R.id.txt_voucher_availability)
    TextView txtVoucherAvailability;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.txt_voucher_name)
    TextView txtVoucherName;
    @BindView(R.id.txt_voucher_short_description)
    TextView txtVoucherShortDescription;
    @BindView(R.id.btn_radio_redeem_for_self)
    RadioButton btnRadioRedeemForSelf;
    @BindView(R.id.btn_radio_redeem_for_gift)
    RadioButton btnRadioRedeemForGift;
    @BindView(R.id.group_radio_gender)
    RadioGroup groupRadioGender;
    @BindView(R.id.btn_redeem_voucher_now)
    Button btnRedeemVoucherNow;

     /**
      * Starts as myself, so redeeming without touching the radios takes the self path. The radio
      * listener switches it between myself and gift.
      */
     String redeemMode = "myself";


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public Context context ;
    public Activity activity;
    /**
     * Its initData is called with null after a successful redemption, before the success message
     * is shown.
     */
    public MyVoucherFragment myVoucherFragment;

    /**
     * Read without null checks by setupDialog and the redeem handlers, so it must be set through
     * the four-argument constructor.
     */
    public DataVoucher dataVoucher;

    /**
     * None of these fields are saved in a bundle.
     */
    public VoucherBottomSheetDialog (Context context, Activity activity , MyVoucherFragment myVoucherFragment, DataVoucher dataVoucher){
        this.context = context;
        this.activity = activity;
        this.myVoucherFragment = myVoucherFragment;
        this.dataVoucher = dataVoucher;

    }

    /**
     * Used by the framework to recreate a shown sheet, e.g. after a rotation. The voucher is not
     * kept then, so onCreate closes the sheet.
     */
    public VoucherBottomSheetDialog() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);




    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        if (dataVoucher == null) {
            // With showsDialog off, the fragment builds no dialog, so setupDialog, which reads
            // dataVoucher, is never reached. dismissAllowingStateLoss removes the fragment even if
            // its state was already saved.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The sheet's views are bound here, on the inflated content, so the fields below are set
        // before they are filled.
        View contentView = View.inflate(getContext(), R.layout.btm_sht_redeem_voucher, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this,contentView);

        txtVoucherName.setText(  dataVoucher.getName());
        // The availability line is hidden, and the pack count is shown in the location field
        // instead; for example, an available value of 3 reads "3 packs".
        txtVoucherAvailability.setVisibility(View.GONE);
        txtVoucherShortDescription.setText( dataVoucher.getDescription());
        txtVoucherLocation.setText(dataVoucher.getAvailable() + " packs");

        // thumbnail(0.5f) first shows the image at half size while the full one loads.
        // dontAnimate, called after crossFade, replaces its fade. ALL keeps both the original and
        // the resized image in the disk cache.
        Glide
                .with(context)
                .load(  dataVoucher.getImage() )
                .thumbnail(0.5f)

                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgVoucherIllustration);

        // set up the full height of dialog
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

                // The container is only looked up once the dialog is shown. requireNonNull throws
                // if the Material sheet id is not found, instead of passing null to
                // BottomSheetBehavior.from.
                Objects.requireNonNull(bottomSheet).setBackgroundColor(getResources().getColor(R.color.clear));

                BottomSheetBehavior .from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });



        groupRadioGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other id leaves redeemMode as it was.
                if (checkedId == R.id.btn_radio_redeem_for_self){
                    redeemMode = "myself";
                } else if (checkedId == R.id.btn_radio_redeem_for_gift){
                    redeemMode = "gift";
                }

            }
        });


    }


    @OnClick(R.id.btn_close)
    public void didTapCancel(){
        dismiss();
    }

    @OnClick(R.id.btn_redeem_voucher_now)
    public void didTapRedeemVoucher(){
        // Only myself, in any case, leads to optionRedeem; every other value sends a gift.
        if (redeemMode.equalsIgnoreCase("myself")) {
            optionRedeem(dataVoucher.getIdVoucher());
        } else {
            sendGift(dataVoucher.getIdVoucher());
        }
    }


    /**
     * Asks for confirmation and, from the positive callback, sends childID to
     * RedeemVoucherController.doRedeem. The result string arrives in onSuccess or onError.
     */
    public void optionRedeem(final String childID){

        MaterialDialog.Builder mDialog = new MaterialDialog.Builder(context).title(R.string.app_name)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .positiveColorRes(R.color.colorPrimaryDark)
                .negativeColorRes(R.color.colorPrimaryDark)
                .content("Are you sure want to redeem this voucher?")
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok);
        mDialog.build().show();
        mDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                RedeemVoucherController redeemVoucherController = new RedeemVoucherController(context, activity);
                redeemVoucherController.doRedeem(childID,
                        new HandlerInterface() {
                            @Override
                            public void onSuccess(String type) {
                                myVoucherFragment.initData(null);
                                // The success string is appended to the message; for example,
                                // ABC12 gives "... Please use this code ABC12".
                                confirmMessage("Success to redeem the voucher . Please use this code " + type);
                            }

                            @Override
                            public void onError(String type) {
                                System.out.println("type error " + type);
                                // The error string is printed and then shown as the body of a
                                // message dialog.
                                MessageDialogUtility messageDialogUtility = new MessageDialogUtility(type,"Torvolix information",context,activity,null,false);
                                messageDialogUtility.showConfirmMessageDialog();
                            }
                        });

            }
        });
    }

    /**
     * Built on the activity, not on the stored context. Its positive callback dismisses this
     * sheet.
     */
    public void confirmMessage(String mes){
        MaterialDialog.Builder mDialog = new MaterialDialog.Builder(activity).title(R.string.app_name)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .content(mes)
                .positiveColorRes(R.color.colorPrimaryDark)
                .negativeColorRes(R.color.colorPrimaryDark)
                .positiveText("OK");
        mDialog.build().show();
        mDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
 dismiss();
            }});
    }


    /**
     * Prompts for an email as plain text. The typed text and the voucher id go to
     * GiftBundleController.doGift; a success shows a fixed message, while an error shows the
     * returned string.
     */
    public void sendGift (final String  id){
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveColorRes(R.color.colorPrimaryDark)
                .negativeColorRes(R.color.colorPrimaryDark)
                .input(R.string.input_email, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        GiftBundleController giftBundleController  = new GiftBundleController(context,activity);
                        giftBundleController.doGift(id, input.toString(), new HandlerInterface() {
                            @Override
                            public void onSuccess(String type) {
                                confirmMessage("Voucher has sent to the email");
                            }

                            @Override
                            public void onError(String type) {
                                System.out.println("type error " + type);
                                MessageDialogUtility messageDialogUtility = new MessageDialogUtility(type,"Torvolix information",context,activity,null,false);
                                messageDialogUtility.showConfirmMessageDialog();
                            }
                        });
                    }
                }).show();
    }
}
