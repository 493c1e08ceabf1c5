/*
 * Refreshes the home screen content and loads category pages from the server. doSyncHome downloads
 * the home data array and writes it to local storage through HomeHelper. It tells the caller about
 * success only from that helper's callback. doSyncByCategory fetches one page and returns the
 * array and last page number directly, without storing anything. Both use the stored bearer token
 * and show a spinner on the shared static activity. Both also need the two-argument constructor to
 * have set activity and context first.
 */
package Controller;

import HelperFor.HomeHelper;
import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.HandlerInterface;
import SelmeRia.MyVoucherLoadInterface;
import SelmeRia.SyncProfileInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utility.ConvertorUtility;

public class SyncHomeController {

    /**
     * Static and shared by all instances; the two-argument constructor overwrites it for every
     * SyncHomeController.
     */
    public static Activity activity;
    public static Context context;


    public SyncHomeController(){

    }

    public SyncHomeController(Context context , Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * The caller receives no data here, only a fixed text once the local insert reports success.
     */
    public void doSyncHome(final SyncProfileInterface syncProfileInterface){
        AlertDialog alertDialog = new SpotsDialog(activity , "");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        // With no stored token row (signed out), no request is made and the caller gets onError.
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            syncProfileInterface.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.getHomeData(access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Codes other than 200 reach the caller as onError.
                switch (response.code()) {
                    case 200:
                        try {
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            // Here data is a top-level array, unlike the paged calls, where data
                            // is an object holding last_page and another data array.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // HomeHelper is built from the static context, so the write goes
                                // through the context that the last two-argument construction
                                // stored.
                                new HomeHelper(context).insertDataHome(jsonArray, new HandlerInterface() {
                                    @Override
                                    public void onSuccess(String s) {
                                        syncProfileInterface.onSuccess("success");
                                    }

                                    @Override
                                    public void onError(String s) {
                                        // An insert failure reaches the caller through onError,
                                        // but the text passed is not the one the helper supplied.
                                        syncProfileInterface.onError("success");
                                    }
                                });
                        }catch (IOException IO){
                            IO.printStackTrace();
                            syncProfileInterface.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            syncProfileInterface.onError("error");
                        }
                        break;
                    case 401:
                        syncProfileInterface.onError("error");
                        break;
                    case 500:
                        //error server
                        syncProfileInterface.onError("error");
                        break;
                    default:
                        syncProfileInterface.onError("error");
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                syncProfileInterface.onError("error");
            }
        });
    }


    /**
     * category is not sent; the request uses only the city id, page and token.
     */
    public  void doSyncByCategory(String category, String cityId , String page,final MyVoucherLoadInterface myVoucherLoadInterface){
        AlertDialog alertDialog = new SpotsDialog(activity , "");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            myVoucherLoadInterface.onError("error");
            return;
        }
        // The order is city id, page, token; category is left out.
        Call<ResponseBody> call = apiService.getDataCategory(cityId , page , access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // For example, a reply whose data holds last_page 7 and a data array
                            // produces onSuccess(array, 7). If last_page is missing, JSONException
                            // sends the call to onError.
                            int lastPage = data.getInt("last_page");
                            JSONArray jsonArray = data.getJSONArray("data");
                            myVoucherLoadInterface.onSuccess(jsonArray , lastPage);
                        }catch (IOException IO){
                            // Read or parse failures are printed and reported as onError.
                            IO.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        }
                        break;
                    case 401:
                        myVoucherLoadInterface.onError("error");
                        break;
                    case 500:
                        //error server
                        myVoucherLoadInterface.onError("error");
                        break;
                    default:
                        myVoucherLoadInterface.onError("error");
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                myVoucherLoadInterface.onError("error");
            }
        });


    }

    /**
     * Converts data into a string map and prints its data entry. The map is neither returned nor
     * stored, and a JSONException from the conversion propagates to the caller.
     */
    public static void convertSyncProfile(String data) throws JSONException{
        HashMap<String, String> map = ConvertorUtility.convertData(data);
        System.out.println("map data home : "+map.get("data"));

    }

}
