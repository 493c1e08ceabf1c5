/*
 * Fetches shop data for the screens: the city and location lists, paged promo products, paged
 * books per city, one book's detail, and the book purchase request. Every method shows a spinner
 * on the shared static activity and reads the stored bearer token. If there is no token, it stops
 * with onError. Otherwise it queues a Retrofit call whose callback parses the reply, calls the
 * given listener and closes the spinner. The paged calls expect a data object holding last_page
 * and a data array, and they hand both to the listener so the caller can ask for further pages.
 * Only doPaymentBook passes server error messages on; the others report the fixed text "error".
 */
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

public class ShopDataController {

    /**
     * Static, so each two-argument construction overwrites it for every ShopDataController
     * instance.
     */
    public static Activity activity;
    public static Context context;


    /**
     * Leaves the static fields as an earlier two-argument construction set them.
     */
    public ShopDataController(){

    }

    public ShopDataController(Context context , Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * view is not read here; the result is the city and location arrays from the data object.
     */
    public void doSyncData(View view, final ShopInterfaceHandler shopInterfaceHandler){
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
        // The token is passed to the API method as its own argument.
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
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray cityArray = data.getJSONArray("city");
                            JSONArray locationArray = data.getJSONArray("location");
                            // The arrays are handed over exactly as parsed, with no conversion
                            // into model objects. The handler owns that step.
                            shopInterfaceHandler.onSuccess(cityArray , locationArray);
                        }catch (IOException IO){
                            IO.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            shopInterfaceHandler.onError("error");
                        }
                        break;
                    // The handler gets the same "error" text for an expired token as for any other
                    // failure, so it cannot tell them apart by the text.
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
     * Loads one page of promo products. page and hasPromo are strings sent to the server
     * unchanged, and the returned last page number tells the caller when to stop paging.
     */
    public void doGetPromoProduct(String page , String hasPromo, final MyVoucherLoadInterface myVoucherLoadInterface){
        AlertDialog alertDialog = new SpotsDialog(activity , "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            myVoucherLoadInterface.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.getProductPromo(page , hasPromo , access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // last_page is read before the array, so a reply without it fails with
                            // JSONException even when the array is present. For example, data with
                            // last_page 4 and a data array gives onSuccess(array, 4).
                            int lastPage = data.getInt("last_page");
                            JSONArray jsonArray = data.getJSONArray("data");
                            // A failure while reading or parsing is printed and reported to the
                            // handler as onError.
                            myVoucherLoadInterface.onSuccess(jsonArray , lastPage);
                        }catch (IOException IO){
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
                // Closes the spinner after every status branch, so a caller loading the next page
                // starts with no dialog left open.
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
     * The same paging contract as the promo request, with the city id as an extra value passed to
     * the server unchanged.
     */
    public void doGetBookShoop(String cityId , String page , String hasPromo, final MyVoucherLoadInterface myVoucherLoadInterface){
        AlertDialog alertDialog = new SpotsDialog(activity , "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            myVoucherLoadInterface.onError("error");
            return;
        }
        // The order is city id, page, promo flag, then token. All three leading values are
        // strings, so the compiler would not catch a swap.
        Call<ResponseBody> call = apiService.getBookShop(cityId ,page, hasPromo , access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONObject data = jsonObject.getJSONObject("data");
                            int lastPage = data.getInt("last_page");
                            JSONArray jsonArray = data.getJSONArray("data");
                            // The last page number is passed along so the caller can compare it
                            // with the page it just requested.
                            myVoucherLoadInterface.onSuccess(jsonArray ,lastPage);
                        }catch (IOException IO){
                            // Read or parse errors are printed and reported as onError.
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
     * Loads one book's detail. page is accepted but not sent. Retrofit converts the 200 body
     * straight into MainDataDetailShop, so no JSON is parsed by hand here.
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
        Call<MainDataDetailShop> call = apiService.getDetailBook(idBook  , access_token);

        call.enqueue(new Callback<MainDataDetailShop>() {
            @Override
            public void onResponse(Call<MainDataDetailShop> call, Response<MainDataDetailShop> response) {
                switch (response.code()) {
                    case 200:
                        // The converted body is passed on as is. If the converter cannot read it,
                        // Retrofit calls onFailure instead of this branch.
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
     * Posts userdata with the token to buy a book and passes the parsed JSON reply to
     * addressInterface. It is the only method in this class that forwards the server's message
     * text to its listener.
     */
    public void doPaymentBook(JsonObject userdata , final AddressInterface addressInterface){
        AlertDialog alertDialog = new SpotsDialog(activity , "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            addressInterface.onError("error");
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
                            // A reply that is not a JSON object makes this throw JSONException,
                            // which leads to onError("error").
                            JSONObject jsonResult = new JSONObject(myResult);
                            addressInterface.onSuccess(jsonResult);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            addressInterface.onError("error");
                        }

                        break;
                    // All non-200 statuses are handled here, using the message field from the
                    // error body, or "error" when there is none.
                    default:
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+jObjError);
                            addressInterface.onError(jObjError.getString("message"));
                        }catch (Exception e){
                            addressInterface.onError("error");
                        }
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                // The spinner is closed before the listener is told, matching the order used in
                // the other onFailure handlers of this class.
                alertDialog.dismiss();
                addressInterface.onError("error");
            }
        });
    }

}
