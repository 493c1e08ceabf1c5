package Controller;

import HelperFor.UserHelper;
import Model.datadetailshop.MainDataDetailShop;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.AddressInterface;
import SelmeRia.DataDetailShopInterface;
import SelmeRia.MyVoucherLoadInterface;
import SelmeRia.ShopInterfaceHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;

import dmax.dialog.SpotsDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shop and book requests, each sent with the first locally stored access token as a bearer header.
 */
public class ShopDataController {

    /**
     * These static fields are shared across instances and are overwritten by each two-argument
     * constructor call.
     */
    public static Activity activity;
    public static Context context;


    public ShopDataController(){

    }

    public ShopDataController(Context context , Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * paramView is not read here; the result is the city and location arrays from the data object.
     */
    public void doSyncData(View paramView, final ShopInterfaceHandler shopInterfaceHandler){
        AlertDialog alertDialog = new SpotsDialog(activity , "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        // bearerToken returns null when no token is stored; then the dialog is dismissed, no
        // request is sent and the handler gets onError.
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            shopInterfaceHandler.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.getShopData(access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 200 with the expected body reaches onSuccess; every other reply reaches onError.
                switch (response.code()) {
                    case 200:
                        try {
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            // The response must be shaped as data.city and data.location arrays;
                            // if either is missing, a JSONException is thrown and reported as
                            // onError.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = jsonObject1.getJSONArray("city");
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("location");
                            // Both arrays are passed in the order city, then location.
                            shopInterfaceHandler.onSuccess(jsonArray , jsonArray1);
                        }catch (IOException IO){
                            IO.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }
                        break;
                    case 401:
                        shopInterfaceHandler.onError("error");
                        break;
                    case 500:
                        //error server
                        shopInterfaceHandler.onError("error");
                        break;
                    default:
                        shopInterfaceHandler.onError("error");
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                shopInterfaceHandler.onError("error");
            }
        });
    }

    /**
     * Fetches one page of promo products; the handler receives the page items and last_page so the
     * caller can stop paging.
     */
    public void doGetPromoProduct(String centralId , String page, final MyVoucherLoadInterface shopInterfaceHandler){
        AlertDialog alertDialog = new SpotsDialog(activity , "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            shopInterfaceHandler.onError("error");
            return;
        }
        // page is sent as a string, so the caller formats the page number.
        Call<ResponseBody> call = apiService.getProductPromo(centralId , page , access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // The pagination wrapper is expected under data, with the items in
                            // data.data and the total page count in data.last_page.
                            int lastPage = jsonObject1.getInt("last_page");
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            // A failure while reading or parsing is printed and reported to the
                            // handler as onError.
                            shopInterfaceHandler.onSuccess(jsonArray , lastPage);
                        }catch (IOException IO){
                            IO.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }
                        break;
                    case 401:
                        shopInterfaceHandler.onError("error");
                        break;
                    case 500:
                        //error server
                        shopInterfaceHandler.onError("error");
                        break;
                    default:
                        shopInterfaceHandler.onError("error");
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                shopInterfaceHandler.onError("error");
            }
        });
    }


    /**
     * The same paging contract as the promo request, with an extra filter value passed to the
     * server unchanged.
     */
    public void doGetBookShoop(String centralId , String filter , String page, final MyVoucherLoadInterface shopInterfaceHandler){
        AlertDialog alertDialog = new SpotsDialog(activity , "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            shopInterfaceHandler.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.getBookShop(centralId ,filter, page , access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // For example, a response with last_page 3 tells the caller that pages
                            // 1 to 3 exist.
                            int lastPage = jsonObject1.getInt("last_page");
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            shopInterfaceHandler.onSuccess(jsonArray ,lastPage);
                        }catch (IOException IO){
                            // Read or parse errors are printed and reported as onError.
                            IO.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }
                        break;
                    case 401:
                        shopInterfaceHandler.onError("error");
                        break;
                    case 500:
                        //error server
                        shopInterfaceHandler.onError("error");
                        break;
                    default:
                        shopInterfaceHandler.onError("error");
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                shopInterfaceHandler.onError("error");
            }
        });
    }



    /**
     * The page argument is accepted but not sent; only idBook and the token go to the server.
     */
    public void doGetDetailBook(String idBook , String page,final DataDetailShopInterface dataDetailShopInterface){
        AlertDialog alertDialog = new SpotsDialog(activity , "Sync book");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            dataDetailShopInterface.onError("error");
            return;
        }
        // This call is typed to MainDataDetailShop, so the body is converted by the Retrofit
        // converter instead of being parsed by hand.
        Call<MainDataDetailShop> call = apiService.getDetailBook(idBook  , access_token);

        call.enqueue(new Callback<MainDataDetailShop>() {
            @Override
            public void onResponse(Call<MainDataDetailShop> call, Response<MainDataDetailShop> response) {
                switch (response.code()) {
                    case 200:
                        // The converted body is passed on unchanged, so the handler has to cope
                        // with whatever the converter produced.
                        dataDetailShopInterface.onSuccess(response.body());
                        break;
                    case 401:
                        dataDetailShopInterface.onError("error");
                        break;
                    case 500:
                        //error server
                        dataDetailShopInterface.onError("error");
                        break;
                    default:
                        dataDetailShopInterface.onError("error");
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MainDataDetailShop> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                dataDetailShopInterface.onError("error");
            }
        });
    }


    /**
     * Submits a book purchase; unlike the other shop calls, every non-200 code goes to the default
     * branch.
     */
    public void doPaymentBook(JsonObject userdata , final AddressInterface shopInterfaceHandler){
        AlertDialog alertDialog = new SpotsDialog(activity , "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            shopInterfaceHandler.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.doBuyBook(userdata  , access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try{
                            String myResult = response.body().string();
                            System.out.println("nila sukes update "+myResult);
                            JSONObject jsonResult = new JSONObject(myResult);
                            shopInterfaceHandler.onSuccess(jsonResult);
                        } catch (IOException e) {
                            e.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }

                        break;
                    // All non-200 statuses are handled here, using the message field from the
                    // error body, or "error" when there is none.
                    default:
                        try {
                            JSONObject jArray = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+jArray);
                            shopInterfaceHandler.onError(jArray.getString("message"));
                        }catch (Exception e){
                            shopInterfaceHandler.onError("error");
                        }
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                shopInterfaceHandler.onError("error");
            }
        });
    }

}
