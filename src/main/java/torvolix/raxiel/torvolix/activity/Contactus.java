/*
 * Collects name, email, phone and message, posts them through a Retrofit client built without a
 * token, and shows a progress dialog until a reply or a failure arrives. The reply's "message"
 * field, read from the body on 200 or from the error body on 400, is shown in an information
 * dialog; a 500 reply or a network failure shows "error".
 */
package torvolix.raxiel.torvolix.activity;

import Services.APIService;
import Services.RetrofitClient;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import dmax.dialog.SpotsDialog;

import torvolix.raxiel.torvolix.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utility.MessageDialogUtility;

/**
 * Sends a contact message (POST Contact, no token) and shows the server's reply.
 */
public class Contactus extends AppCompatActivity {
    ImageButton btnBack;
    EditText fieldName;
    EditText fieldEmail;
    EditText fieldPhone;
    EditText fieldMessage;
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contact_us);
        btnBack = findViewById(R.id.btn_back);
        fieldName = findViewById(R.id.field_name);
        fieldEmail = findViewById(R.id.field_email);
        fieldPhone = findViewById(R.id.field_phone);
        fieldMessage = findViewById(R.id.field_message);
        btnSend = findViewById(R.id.btn_send);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didTapSend();
            }
        });
    }

    /**
     * The fields are sent exactly as typed and nothing is checked here, so any rejection comes
     * from the server's reply.
     */
    public void didTapSend() {
        // The spinner is shown before the request and dismissed in both callbacks, whatever the
        // status code.
        final AlertDialog dialog = new SpotsDialog(this, "Loading");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);
        Call<ResponseBody> call = api.postContact(
                fieldName.getText().toString(),
                fieldEmail.getText().toString(),
                fieldPhone.getText().toString(),
                fieldMessage.getText().toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200, 400 and 500 lead to a message; any other code just closes the spinner.
                switch (response.code()) {
                    case 200:
                        try {
                            // On a 200 the text is in body(); on other codes Retrofit puts it in
                            // errorBody(), which is why case 400 reads that instead. If the reply
                            // is not JSON or lacks "message", nothing is shown.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            showMessage(jsonObject.getString("message"));
                        } catch (Exception e) {
                        }
                        break;
                    case 400:
                        try {
                            JSONObject j = new JSONObject(response.errorBody().string());
                            showMessage(j.getString("message"));
                        } catch (Exception e) {
                        }
                        break;
                    case 500:
                        showMessage("error");
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers requests that got no HTTP reply at all, such as a lost
                // connection.
                dialog.dismiss();
                showMessage("error");
            }
        });
    }

    void showMessage(String message) {
        new MessageDialogUtility(message, "Torvolix information", this, this, null, false)
                .showConfirmMessageDialog();
    }
}
