/*
 * Builds a settings screen fragment that shows the signed-in user's profile and links to the other
 * account screens. onCreateView inflates the layout, binds the view fields through ButterKnife and
 * starts a profile sync, whose success fills the name, email and photo from the first DataUser
 * record stored in the default Realm. Every onResume asks for the unread notification count and
 * shows or hides the badge. Each button opens an activity. Sign-out clears the stored token and
 * starts a fresh login task. The country dialog sends the chosen country, re-syncs the profile and
 * resets the host MainActivity to its first tab with an empty cart. A photo path runs from a
 * choice dialog through a camera or gallery intent into onActivityResult, which routes by request
 * code. Asynchronous callbacks check getView() because onDestroyView may already have cleared the
 * bound fields.
 */
package fragmentFolder;

import Controller.LocationSubController;
import Controller.NotificationListController;
import Controller.SyncProfileController;

import HelperFor.UserHelper;

import Model.datausersnew.DataUser;

import SelmeRia.AddressInterface;
import SelmeRia.HandlerInterface;
import SelmeRia.SyncProfileInterface;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import torvolix.raxiel.torvolix.R;
import torvolix.raxiel.torvolix.activity.Contactus;
import torvolix.raxiel.torvolix.activity.EditProfileActivity;
import torvolix.raxiel.torvolix.activity.FoundationListAct;
import torvolix.raxiel.torvolix.activity.HelpScreen;
import torvolix.raxiel.torvolix.activity.LoginActivity;
import torvolix.raxiel.torvolix.activity.MainActivity;
import torvolix.raxiel.torvolix.activity.NotificationList;
import torvolix.raxiel.torvolix.activity.PurchaseHistory;
import torvolix.raxiel.torvolix.activity.Termofuse;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import utility.Utility;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Settings#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Settings extends Fragment {
    /**
     * View fields bound by ButterKnife in onCreateView; they are set to null again when
     * onDestroyView unbinds, so callbacks that fire after that point return without using them.
     */
    @BindView(R.id.btn_contact_us)
    AppCompatButton btnContactUs;
    @BindView(R.id.btn_sign_out)
    Button btnSignOut;
    @BindView(R.id.btn_personal_details)
    AppCompatButton btnpersonaldetail;
    @BindView(R.id.btn_terms_of_use)
    AppCompatButton termofuserbutton;
    /**
     * Static, so it holds whichever layout onCreateView inflated most recently across all
     * instances of this fragment; it is replaced on every call and is not cleared here.
     */
    public static View rootView;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView; one unbind
     * call is allowed per bind, and a second call on the same binding throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.imageprofile)
    CircleImageView imageprofile;
    @BindView(R.id.btn_purchase_history)
    AppCompatButton btnPurchaseHistory;
    @BindView(R.id.btn_foundation_list)
    AppCompatButton btnFoundationList;
    @BindView(R.id.txtusername)
    TextView txtusername;
    @BindView(R.id.btn_help)
    AppCompatButton btnHelp;
    @BindView(R.id.txt_email_user)
    TextView txtEmailUser;
    @BindView(R.id.btn_notification)
    ImageButton btnNotification;
    @BindView(R.id.txt_notification_dot)
    TextView txtNotificationDot;
    @BindView(R.id.guide_header)
    Space guideHeader;
    @BindView(R.id.txt_page_header)
    TextView txtPageHeader;
    @BindView(R.id.btn_country)
    AppCompatButton btnCountry;

    /**
     * Records the last option picked in the photo dialog, either "Take Photo" or "Choose from
     * Library", even when the permission check fails and no intent starts.
     */
    private String userChoosenTask;
    /**
     * Request codes passed to startActivityForResult: 0 for the camera and 1 for the gallery.
     * onActivityResult compares against them to route a result, so the two values must stay
     * distinct.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private static final String[] PERMISSIONS_READ_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set from the camera result intent's data URI in onCaptureImageResult.
     */
    private Uri selectedImage;

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * keys, or the parameters come back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Receives onButtonPressed events; the call is skipped while this is null.
     */
    private OnFragmentInteractionListener mListener;

    public Settings() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Settings.
     */
    public static Settings newInstance(String param1, String param2) {
        // Passing values through the arguments Bundle, not through constructor fields, keeps them
        // when the system recreates the fragment with the required empty constructor.
        Settings fragment = new Settings();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment is built with the plain constructor instead of
        // newInstance; both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_nav_settings, container, false);
        // Binding must follow the inflate and come before the sync callback, which writes to the
        // bound text and image fields.
        unbinder = ButterKnife.bind(this, rootView);
        SyncProfileController syncProfileController = new SyncProfileController(getContext(), getActivity());
        // Profile sync is asynchronous; the text and image are filled only when it succeeds, and
        // any error sends the user to the login screen, unless the user has left this screen.
        syncProfileController.doSyncProfile(new SyncProfileInterface() {
            @Override
            public void onSuccess(String s) {
                if (getView() == null) return;
                // Relies on the sync having stored a DataUser in the default Realm; Realm's
                // findFirst returns null when no such record exists.
                DataUser dataUser = Realm.getDefaultInstance().where(DataUser.class).findFirst();
                System.out.println("gt my email " + dataUser.getData().getEmail());
                txtusername.setText(dataUser.getData().getName());
                txtEmailUser.setText(dataUser.getData().getEmail());
                // Glide loads the stored image reference asynchronously into the circular view,
                // tied to the host activity's lifecycle.
                Glide.with(getActivity()).load(dataUser.getData().getImage()).into(imageprofile);
            }

            @Override
            public void onError(String error) {
                if (getView() == null) return;
                Intent i = new Intent(getContext(), LoginActivity.class);
                startActivity(i);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates the badge after the user comes back, for example from
        // NotificationList.
        getNotification();
    }

    /**
     * Asks for the unread count, whose reply carries an integer under "data". The badge shows that
     * number when it is positive and is hidden otherwise, on error, or when the reply cannot be
     * read.
     */
    public void getNotification() {
        NotificationListController notificationListController = new NotificationListController(getContext(), getActivity());
        notificationListController.doGetUnreadNotification(new AddressInterface() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                System.out.println("data notification " + jsonObject);
                if (getView() == null) return;
                try {
                    // For example, {"data":3} shows "3" and {"data":0} hides the dot. A missing or
                    // non-numeric "data" throws JSONException, and the catch hides the dot.
                    int numberNotif = jsonObject.getInt("data");
                    if (numberNotif > 0) {
                        txtNotificationDot.setText(String.valueOf(numberNotif));
                        txtNotificationDot.setVisibility(View.VISIBLE);
                    } else {
                        txtNotificationDot.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    txtNotificationDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                if (getView() == null) return;
                // Hiding the dot on failure keeps an earlier count from staying on screen.
                txtNotificationDot.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.btn_sign_out)
    public void didTapLogout() {
        //hapus data di local data
        UserHelper userHelper = new UserHelper(getContext());
        // The access token and profile are removed; the login screen then replaces the whole task,
        // so Back cannot return to this signed-out screen.
        userHelper.removeAcessToken();

        Intent i = new Intent(getContext(), LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
  @OnClick(R.id.btn_country)
  public void didTapCountry(){
          // Declared final so the dialog's click listener can use it after this method returns.
          final LocationSubController locationSubController = new LocationSubController(getContext(),getActivity());
      // The label of the tapped item is sent as the country value; tapping the second entry sends
      // "Malaysia".
      final CharSequence[] items = {"Indonesia","Malaysia"};
      AlertDialog.Builder alertCountry = new AlertDialog.Builder(getActivity());
      alertCountry.setTitle("Choose your Country ");
      alertCountry.setItems(items, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, final int i) {
            // i is the index of the tapped row, in the same order as items, so items[i] is the
            // label the user saw.
            locationSubController.doUpdateManualCountry(items[i].toString(), new HandlerInterface() {
                @Override
                public void onSuccess(String msg) {
                    // Continues only when the update reply is exactly "success", ignoring case, and
                    // the user is still on this screen; otherwise the screen is left unchanged.
                    if(msg.equalsIgnoreCase("success") && getView() != null) {
                        SyncProfileController syncProfileController = new SyncProfileController(getContext(), getActivity());
                        syncProfileController.doSyncProfile(new SyncProfileInterface() {
                            @Override
                            public void onSuccess(String msg) {
                                System.out.println("dia sukses get data lagi");
                                // This check expects "sukses", a different word from the update
                                // check above, so the refresh runs only on that reply (and only
                                // while the user is still on this screen).
                                if (msg.equalsIgnoreCase("sukses") && getView() != null) {
                                    DataUser dataUser = Realm.getDefaultInstance().where(DataUser.class).findFirst();
                                    System.out.println("gt country again loh " + dataUser.getData().getCurrentCountry());
                                    txtusername.setText(dataUser.getData().getName());
                                    txtEmailUser.setText(dataUser.getData().getEmail());
                                    Glide.with(getActivity()).load(dataUser.getData().getImage()).into(imageprofile);
                                    // back to the home tab of the main activity
                                    final MainActivity mainActivity = ((MainActivity) getActivity());
                                    // The cast needs the host to be MainActivity, or a
                                    // ClassCastException is thrown. The steps check bottom-nav
                                    // item 0, move the pager to page 0, rebuild Home from the
                                    // static Home.rootView, call its onResume directly, and
                                    // replace the shared cart list with a new empty one.
                                    mainActivity.bottomNav.getMenu().getItem(0).setChecked(true);
                                    mainActivity.tabFragmentContainer.setCurrentItem(0);
                                    mainActivity.pagerAdapter.home.initDataHomeAgain(Home.rootView);
                                    mainActivity.pagerAdapter.home.onResume();
                                    MainActivity.carts = new ArrayList<>();
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (getView() == null) return;
                                Intent i = new Intent(getContext(), LoginActivity.class);
                                startActivity(i);
                            }
                        });
                    }
                }
                // A failed country update does nothing: no message is shown and the profile is not
                // synced again.
                @Override
                public void onError(String error) {
                }
            });
          }
      });
      // The dialog closes when an item is tapped. The update and the re-sync then run on their own
      // callbacks.
      alertCountry.create().show();
  }
    @OnClick(R.id.btn_contact_us)
    public void didTapContactUs() {
        Intent i = new Intent(getContext(), Contactus.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_help)
    public void didTapHelp() {
        Intent i = new Intent(getContext(), HelpScreen.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_personal_details)
    public void didTapPersonalEdit() {
        Intent i = new Intent(getContext(), EditProfileActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_foundation_list)
    public void didTapFoundation() {
        Intent i = new Intent(getContext(), FoundationListAct.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_purchase_history)
    public void didTapPurchaseHistory() {
        Intent i = new Intent(getContext(), PurchaseHistory.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_terms_of_use)
    public void didTapTermOfUse() {
        Intent i = new Intent(getContext(), Termofuse.class);
        startActivity(i);
    }

    /**
     * Passes a Uri to the registered listener, if there is one; nothing happens otherwise.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding at view teardown matches the bindings to the lifetime of the view. The
        // fragment may outlive its view, and the next onCreateView binds again.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_notification)
    public void didTapNotification() {
        System.out.println("nilai tab notification");
        Intent i = new Intent(getContext(), NotificationList.class);
        startActivity(i);
    }

    /**
     * Runs Utility.checkPermission on each pick. When it returns false, the choice is stored in
     * userChoosenTask but no camera or gallery intent starts. "Cancel" just dismisses the dialog.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(getActivity());
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void cameraIntent() {
        System.out.println("camerea intent");
        // Without an EXTRA_OUTPUT URI, the capture intent returns only a small thumbnail Bitmap in
        // the "data" extra, which onCaptureImageResult reads.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("activity result ");
        // Results other than RESULT_OK, such as a cancelled pick, are ignored without any message.
        if (resultCode == getActivity().RESULT_OK) {
            // A gallery result with null data shows a toast. A camera result is handed on as it
            // is, and any other request code shows a generic toast.
            if (requestCode == SELECT_FILE) {
                if (data != null) {
                    System.out.println("select file");
                    onSelectFromGalleryResult(data);
                } else {
                    Toast.makeText(getContext(), "Unable to pick image", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                System.out.println("load from camera");
                onCaptureImageResult(data);
            } else {

                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Decodes the picked content into a Bitmap, saves it to the media store through getImageUri,
     * then looks up the saved file's path, which is only printed. bm stays null when data is null
     * or when decoding throws IOException.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Uri imageUri = getImageUri(getContext(),  bm);
        System.out.println("reafg"+getPathUri(imageUri));
        String getimage = getPathUri(imageUri);
        System.out.println("nila path " +getimage);

    }

    /**
     * Encodes the bitmap as quality-100 JPEG into an in-memory stream. It then inserts the bitmap
     * into the media store under the title "Title" and parses the returned URI string.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Queries every column for the URI, moves to the first row and returns its MediaStore DATA
     * column, which holds the file path of the stored image.
     */
    public String getPathUri(Uri uri) {
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    private void onCaptureImageResult(Intent data) {
        // The capture intent delivers the photo as a thumbnail Bitmap under the "data" extra.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        // Names the file by the current time in milliseconds; a time of 1234 ms gives "1234.jpg"
        // in the external storage root.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;

        try {
            // Creates the file and writes the quality-90 JPEG bytes. Any I/O failure is printed,
            // and the method goes on to the steps below.
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        selectedImage = data.getData();
        // The thumbnail is also inserted into the media store, and the path this lookup returns is
        // not kept.
        getPathUri(getImageUri(getContext(), thumbnail));
    }

    /**
     * Callback for interaction events coming from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the Uri it was given.
         */
        void onFragmentInteraction(Uri uri);
    }
}
