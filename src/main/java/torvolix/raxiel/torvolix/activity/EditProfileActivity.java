/*
 * Lets the signed-in user change their name and photo, and separately their password. The name
 * field starts from the stored profile. Picking a photo copies the chosen image into the app's
 * cache and previews it, and saving the profile requires that copy. A successful profile save is
 * followed by a profile sync, after which the Settings header shows the synced name; the password
 * fields go to their controller as typed. Each outcome, success or error, ends in the same
 * information dialog.
 */
package torvolix.raxiel.torvolix.activity;

import Controller.EditPasswordController;
import Controller.EditProfileController;
import Controller.SyncProfileController;

import Model.Users;
import Model.datausersnew.DataUser;

import SelmeRia.HandlerInterface;
import SelmeRia.SyncProfileInterface;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fragmentFolder.Settings;

import torvolix.raxiel.torvolix.R;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import utility.MessageDialogUtility;

/**
 * Changes the name and photo (account/setting) and the password (change/password) of the signed-in
 * user.
 */
public class EditProfileActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private static final int PICK_IMAGE = 1;

    ImageButton btnBack;
    ImageView imgProfile;
    EditText fieldName;
    Button btnPickPhoto;
    Button btnSaveProfile;
    EditText fieldOldPassword;
    EditText fieldNewPassword;
    EditText fieldConfirmPassword;
    Button btnSavePassword;

    /**
     * Cache copy of the picked image; the controller uploads it from this path.
     */
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_profile);
        btnBack = findViewById(R.id.btn_back);
        imgProfile = findViewById(R.id.img_profile);
        fieldName = findViewById(R.id.field_name);
        btnPickPhoto = findViewById(R.id.btn_pick_photo);
        btnSaveProfile = findViewById(R.id.btn_save_profile);
        fieldOldPassword = findViewById(R.id.field_old_password);
        fieldNewPassword = findViewById(R.id.field_new_password);
        fieldConfirmPassword = findViewById(R.id.field_confirm_password);
        btnSavePassword = findViewById(R.id.btn_save_password);

        // The first stored DataUser row supplies the initial name.
        DataUser dataUser = Realm.getDefaultInstance().where(DataUser.class).findFirst();
        fieldName.setText(dataUser.getData().getName());

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            }
        });
        btnSaveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didTapSaveProfile();
            }
        });
        btnSavePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didTapSavePassword();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves imagePath unchanged, so an earlier
        // pick still counts.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Every pick writes to the same cache file name, so a new pick replaces the previous
            // copy.
            File file = new File(getCacheDir(), "profile_image.jpg");
            try {
                // A content Uri need not be a file path, so its bytes are copied through the
                // content resolver into a real file that the upload can read.
                InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KiB chunks until read reports the end of the stream. Example: a
                // 20000-byte image may take writes of 8192, 8192 and 3616 bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                // imagePath is set only once the copy finishes without an exception.
                imagePath = file.getAbsolutePath();
                imgProfile.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The controller sends the name of the stored Users row, so the row gets the new name first.
     */
    public void didTapSaveProfile() {
        // A photo is required: without a pick nothing is saved, not even the name.
        if (imagePath == null) {
            showMessage("Please pick a photo first");
            return;
        }
        String name = fieldName.getText().toString();
        // The local row is changed before the request, so it keeps the new name whether the upload
        // then succeeds or fails.
        Realm realm = Realm.getDefaultInstance();
        // The email sent with the upload comes from this same stored Users row.
        Users user = realm.where(Users.class).findFirst();
        realm.beginTransaction();
        user.setName(name);
        realm.commitTransaction();

        // The cached image path, the name and the stored email go to the controller, and its
        // result comes back through the HandlerInterface.
        new EditProfileController(this, this).doEditProfile(imagePath, name, user.getEmail(), new HandlerInterface() {
            @Override
            public void onSuccess(final String message) {
                // The stored profile is synced, and Settings (which reads the name only when its
                // view is built) gets the new name on its header.
                new SyncProfileController(EditProfileActivity.this, EditProfileActivity.this).doSyncProfile(new SyncProfileInterface() {
                    @Override
                    public void onSuccess(String s) {
                        ((TextView) Settings.rootView.findViewById(R.id.txtusername)).setText(
                                Realm.getDefaultInstance().where(DataUser.class).findFirst().getData().getName());
                        showMessage(message);
                    }

                    @Override
                    public void onError(String s) {
                        // If the sync fails, the sync's error is shown instead of the save's
                        // success message, even though the save itself succeeded.
                        showMessage(s);
                    }
                });
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }

    public void didTapSavePassword() {
        // The three password fields go to the controller as typed; this screen does not check that
        // the new password matches the confirmation.
        new EditPasswordController(this, this).doEditPassword(
                fieldOldPassword.getText().toString(),
                fieldNewPassword.getText().toString(),
                fieldConfirmPassword.getText().toString(),
                new HandlerInterface() {
                    @Override
                    public void onSuccess(String message) {
                        showMessage(message);
                    }

                    @Override
                    public void onError(String message) {
                        showMessage(message);
                    }
                });
    }

    void showMessage(String message) {
        new MessageDialogUtility(message, "Torvolix information", this, this, null, false)
                .showConfirmMessageDialog();
    }
}
