/*
 * Uploads a profile image as a multipart request and reports the server's message through a
 * HandlerInterface. Unlike the other controllers, it reads the access token straight from Realm,
 * and it takes the name and email parts from the first stored Users record. It closes the Realm
 * instance once it has read these values. The reply is handled like the password change: 200
 * passes "message" to onSuccess, 400 forwards the server message to onError, and 401 also shows a
 * notice. The dialog is dismissed afterwards.
 */
package Controller;

import Model.Users;
import Model.VAAccessToken;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.HandlerInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

import io.realm.Realm;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utility.MessageDialogUtility;

public class EditProfileController {
    /**
     * Static and shared by all instances. The 401 notice reads them when the reply arrives.
     */
    public static Context context;
    public static Activity activity;

    public EditProfileController (){

    }

    public EditProfileController(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    public void doEditProfile(String imagePath, String name, String email, HandlerInterface handlerInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "Loading");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        // A Realm instance from getDefaultInstance has to be closed on this thread. The
        // token-missing exit and the step after the strings are read both close it.
        Realm realm = Realm.getDefaultInstance();
        VAAccessToken token = realm.where(VAAccessToken.class).findFirst();
        if (token == null) {
            realm.close();
            dialog.dismiss();
            handlerInterface.onError("error");
            return;
        }
        // Example: a stored token "abc" is sent as "Bearer abc".
        String _accessToken = "Bearer " + token.getAccessToken();

        File file = new File(imagePath);
        // A File-backed RequestBody reads the file when the request is written, so the file has to
        // still exist when the enqueued call runs.
        RequestBody upload = RequestBody.create(MediaType.parse("*/*"), file);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", file.getName(), upload);

        // The file name is also sent as its own text/plain part, alongside the file part.
        RequestBody imageName = RequestBody.create(MediaType.parse("text/plain"), file.getName());

        // name and email sent to the server come from the stored user, not from the parameters
        Users user = realm.where(Users.class).findFirst();

        RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), user.getEmail());
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), user.getName());
        System.out.println("email :"+user.getEmail()+" nama"+user.getName());
        // Closed only after the email and name have been copied into request bodies, because Realm
        // objects can't be read after close.
        realm.close();


        // The parts are passed in the order file, image name, email, name, then token. This must
        // match the parameters of uploadImageOrPicture.
        Call<ResponseBody> call = api.uploadImageOrPicture(filePart, imageName, emailBody, nameBody, _accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            System.out.println("j sukses "+jsonObject);
                            // The caller receives the server's "message" text. Parse errors reach
                            // the caller as onError.
                            handlerInterface.onSuccess(jsonObject.getString("message"));

                        } catch (Exception e) {
                            handlerInterface.onError("error");
                        }

                        break;

                    case 500:
                        handlerInterface.onError("error");
                        break;
                    case 400:
                        try {
                            // On 400, the payload is in errorBody(). Its "message" goes to
                            // onError, or "error" if it cannot be read.
                            JSONObject j = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+j);

                            handlerInterface.onError(j.getString("message"));
                        }catch (Exception e){
                            handlerInterface.onError("error");
                        }
                        break;
                    case 401:
                        new MessageDialogUtility("The user credentials were incorrect","Torvolix Information", context, activity, null, false);
                        handlerInterface.onError("error");
                        break;
                    default:
                        handlerInterface.onError("error");
                        break;

                }

                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure without an HTTP reply reaches the caller as "error", after the dialog
                // is dismissed.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                handlerInterface.onError("error");
            }
        });


    }
}
