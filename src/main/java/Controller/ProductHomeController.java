/*
 * Runs the server calls behind the product screens: paged product lists, the brand list, and three
 * posts with a JSON body (a single-product transaction, a cart transaction and checkout). Every
 * method shows a SpotsDialog on the shared static activity and fetches the bearer token. If there
 * is no token it returns early with "error"; otherwise it enqueues a Retrofit call whose callback
 * parses the reply with org.json and dismisses the dialog. The two list methods report every
 * non-200 status as "error". The three posts read the server's "message" from the error body, so
 * the caller can show it. Callers get results only through the MyVoucherLoadInterface or
 * AddressInterface they pass in.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.AddressInterface;
import SelmeRia.MyVoucherLoadInterface;

import android.app.Activity;
import android.content.Context;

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

public class ProductHomeController {
    /**
     * These fields are static and shared by every instance. The most recent two-argument
     * construction decides which Activity hosts every waiting dialog.
     */
    public static Activity activity;
    public static Context context;

    /**
     * Relies on the static activity that an earlier two-argument construction set, because each
     * method builds its dialog from it.
     */
    public ProductHomeController()
    {

    }
    /**
     * Assigns the static fields through this, so the values apply to the whole class.
     */
    public ProductHomeController(Context c, Activity a)
    {
        this.context = c;
        this.activity = a;
    }



    /**
     * One page of products of one brand and category.
     */
    public void doGetProduct(String brandId,String page, String category,final MyVoucherLoadInterface myVoucherLoadInterface)
    {
        // Follows the same order as the other controllers: the dialog opens first, and every path
        // below closes it, including the return when no token is stored.
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"Sync data");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            myVoucherLoadInterface.onError("error");
            return;
        }

        // The call takes its arguments in the order page, brandId, category, which differs from
        // this method's own order (brandId, page, category). Passing them in the method's order
        // would send the wrong values.
        apiService.getProductHome(page,brandId,category,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            JSONObject jsonRootObject = new JSONObject(res);

                            //get data parameter
                            JSONObject data = jsonRootObject.getJSONObject("data");
                            // Both keys must be present inside data. For example, a reply with
                            // last_page 4 and twelve items calls onSuccess(items, 4).
                            int lastPageApi = data.getInt("last_page");
                            JSONArray jsonArray = data.getJSONArray("data");

                            myVoucherLoadInterface.onSuccess(jsonArray,lastPageApi);

                        } catch (IOException e) {
                            e.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        }
                        break;
                    case 401:
                        myVoucherLoadInterface.onError("error");
                        break;
                    case 500:
                        myVoucherLoadInterface.onError("error");
                        break;
                    default:
                        myVoucherLoadInterface.onError("error");
                        break;
                }
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                myVoucherLoadInterface.onError("error");
            }
        });
    }


    /**
     * Loads the brand list in a single request. The root "data" array goes to onSuccess with 0 as
     * the page count, because this reply has no paging envelope.
     */
    public void doGetBrand(String page,final MyVoucherLoadInterface myVoucherLoadInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            myVoucherLoadInterface.onError("error");
            return;
        }

        apiService.getBrandCategory(token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("nilai callbac");
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            System.out.println("data root" +res);
                            JSONObject jsonRootObject = new JSONObject(res);
                            System.out.println("json object "+jsonRootObject);

                            // Here data sits at the root and is an array, not the nested envelope
                            // that doGetProduct reads. An object in that place throws
                            // JSONException and becomes onError.
                            JSONArray jsonArray = jsonRootObject.getJSONArray("data");
                            System.out.println("json array "+jsonArray);

                            // The 0 carries no page count, because this reply has no last_page.
                            myVoucherLoadInterface.onSuccess(jsonArray,0);

                        } catch (IOException e) {
                            e.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        }
                        break;
                    case 401:
                        myVoucherLoadInterface.onError("error");
                        break;
                    case 500:
                        myVoucherLoadInterface.onError("error");
                        break;
                    default:
                        myVoucherLoadInterface.onError("error");
                        break;
                }
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                myVoucherLoadInterface.onError("error");
            }
        });
    }

    /**
     * Posts a single-product transaction. Any non-200 status is treated as an error that carries the
     * server message, or "error" when the error body has none.
     */
    public void doPostTransactionProduct(JsonObject databody, final AddressInterface addressInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        final String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            addressInterface.onError("error");
            return;
        }

        // databody is sent exactly as the caller built it. This method adds nothing to it except
        // the token.
        apiService.doTransactionProduct(databody,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            System.out.println("nila sukes update "+res);
                            JSONObject jsonRootObject = new JSONObject(res);
                            // The whole root object goes to onSuccess, and the caller reads
                            // whatever transaction fields it needs.
                            addressInterface.onSuccess(jsonRootObject);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        }
                        break;
                    // Every non-200 status lands here, so 400 and 422 replies are covered too.
                    default:
                        try {
                            // Expects the error body to be JSON with a "message" field; any other
                            // body is reported as "error".
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " +jObjError);
                            // getString throws if "message" is absent, and the catch below turns
                            // that into "error". For example, an error body of {"message":"Out of
                            // stock"} gives onError("Out of stock").
                            addressInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            // Catches Exception broadly, so a null error body, an unreadable body,
                            // non-JSON text or a missing key all report "error".
                            addressInterface.onError("error");
                        }
                        break;
                }
                // Closes the dialog after the callback.
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                addressInterface.onError("error");

            }
        });
    }


    /**
     * Uses the same flow and error handling as doPostTransactionProduct, but sends the body to
     * doTransactionCart.
     */
    public void doPostTransactionBookSeparetely(JsonObject databody, final AddressInterface addressInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        final String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            addressInterface.onError("error");
            return;
        }

        apiService.doTransactionCart(databody,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            System.out.println("nila sukes update "+res);
                            JSONObject jsonRootObject = new JSONObject(res);
                            addressInterface.onSuccess(jsonRootObject);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        }
                        break;
                    // Every non-200 status reads "message" from the error body. For example, a 422
                    // with {"message":"Cart empty"} gives onError("Cart empty"). Any body without
                    // that field gives "error".
                    default:
                        try {
                            // errorBody().string() also reads and closes the error body, so it can
                            // be read only once.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " +jObjError);
                            addressInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            addressInterface.onError("error");
                        }
                        break;
                }
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                addressInterface.onError("error");
            }
        });
    }

    /**
     * Sends the checkout body. Success and error handling match the transaction posts, including
     * the "error" reported when the error body cannot be parsed.
     */
    public void doCheckOut(JsonObject databody, final AddressInterface addressInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        final String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            addressInterface.onError("error");
            return;
        }

        // Sends the caller's body unchanged to doCheckOut. A 200 reply passes its whole root
        // object to onSuccess.
        apiService.doCheckOut(databody,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            System.out.println("nila sukses data "+res);
                            JSONObject jsonRootObject = new JSONObject(res);
                            addressInterface.onSuccess(jsonRootObject);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        }
                        break;
                    default:
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " +jObjError);
                            addressInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            addressInterface.onError("error");
                        }
                        break;
                }
                // Runs after every status, so the dialog closes whichever branch was taken.
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                addressInterface.onError("error");
            }
        });
    }



}
