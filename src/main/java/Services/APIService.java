/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, from which a Retrofit instance
 * generates an implementation whose methods each build a Call. Nothing is sent until the caller
 * runs that Call with execute() or enqueue(), and every relative path resolves against the
 * Retrofit base URL. Most methods return the raw ResponseBody for the caller to parse, and only
 * the profile and book-detail calls have the configured converter decode into model classes.
 * Authenticated calls take the Authorization header value from the caller and send it verbatim, so
 * the caller must include any scheme prefix.
 */
package Services;

import Model.datadetailshop.MainDataDetailShop;
import Model.datausersnew.DataUser;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {

    /**
     * The header value goes out exactly as passed. Retrofit omits the header when the value is
     * null, so a missing token sends an unauthenticated request instead of failing locally.
     */
    @GET("home")
    Call<ResponseBody> getHomeData(@Header("Authorization") String access_token);

    @GET("shop")
    Call<ResponseBody> getShopData(@Header("Authorization") String access_token);

    /**
     * Retrofit URL-encodes the id and substitutes it into the path, so id "12" gives GET shop/12.
     * A null id makes Retrofit throw while building the request.
     */
    @GET("shop/{id}")
    Call<ResponseBody> getLocationDetail(@Path("id") String id, @Header("Authorization") String access_token);

    @GET("mybundles")
    Call<ResponseBody> getMyBundles(@Header("Authorization") String access_token);

    /**
     * Sends no Authorization header. Each non-null argument becomes one URL-encoded form pair, and
     * a null argument is left out of the body.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> postLoginUser(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * Uses the same form encoding and header-free request as postLoginUser, with a single token
     * field in place of username and password.
     */
    @FormUrlEncoded
    @POST("facebook/login")
    Call<ResponseBody> postLoginUserFB(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("facebook_access_token") String facebook_access_token
    );

    @FormUrlEncoded
    @POST("refresh/token")
    Call<ResponseBody> postRefreshToken(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("refresh_token") String refresh_token
    );

    /**
     * Builds a request identical to postRefreshToken, with the same path and the same three
     * fields, so either method produces the same HTTP call.
     */
    @FormUrlEncoded
    @POST("refresh/token")
    Call<ResponseBody> doRefreshToken(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("refresh_token") String refresh_token
    );

    /**
     * Needs no token, and all four values travel in one form body.
     */
    @FormUrlEncoded
    @POST("Contact")
    Call<ResponseBody> postContact(
            @Field("name") String name,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("message") String message
    );

    @GET("bundle/{id}")
    Call<ResponseBody> getBundleDetail(@Path("id") String id, @Header("Authorization") String access_token);

    /**
     * Query parameters are appended in declaration order and null ones are skipped.
     * getDataCategory("5", "2", token) yields GET bundles/category?city_id=5&page=2, while a null
     * city_id leaves only page=2.
     */
    @GET("bundles/category")
    Call<ResponseBody> getDataCategory(
            @Query("city_id") String city_id,
            @Query("page") String page,
            @Header("Authorization") String access_token
    );

    /**
     * The configured converter serializes the JsonObject as the request body, and the fixed Accept
     * header goes alongside the caller's Authorization value. The later FCM, book, checkout, cart
     * and product transaction calls use this same JSON-body pattern.
     */
    @Headers("Accept:application/json")
    @POST("code/claim")
    Call<ResponseBody> doClaimCode(
            @Body JsonObject jsonObject,
            @Header("Authorization") String access_token
    );

    //TODO buy bundle
    @FormUrlEncoded
    @POST("bundle/transaction")
    Call<ResponseBody> buyBundle(
            @Field("bundle_id") String bundle_id,
            @Field("quantity") String quantity,
            @Field("doku") String doku,
            @Header("Authorization") String access_token
    );

    //TODO buy bundle with Midtrans
    @FormUrlEncoded
    @POST("bundle/transaction/midtrans")
    Call<ResponseBody> buyBundleMidtrans(
            @Field("bundle_id") String bundle_id,
            @Field("quantity") String quantity,
            @Field("doku") String doku,
            @Header("Authorization") String access_token
    );

    //TODO buy bundle for digital product
    @FormUrlEncoded
    @POST("product/transaction")
    Call<ResponseBody> buyBundleProduct(
            @Field("bundle_id") String bundle_id,
            @Field("quantity") String quantity,
            @Field("doku") String doku,
            @Header("Authorization") String access_token
    );

    /**
     * This is a multipart POST. The unnamed file part must already carry its own
     * Content-Disposition, for example built via MultipartBody.Part.createFormData, while the
     * image, email and name bodies are sent under the part names given here.
     */
    @Multipart
    @POST("account/setting")
    Call<ResponseBody> uploadImageOrPicture(
            @Part MultipartBody.Part file,
            @Part("image") RequestBody image,
            @Part("email") RequestBody email,
            @Part("name") RequestBody name,
            @Header("Authorization") String access_token
    );

    @GET("user")
    Call<DataUser> getProfileData(@Header("Authorization") String access_token);

    //TODO get address
    @GET("delivery/address")
    Call<ResponseBody> getAddress(@Header("Authorization") String access_token);

    /**
     * OTP calls, like the login and registration calls, go out without an Authorization header.
     */
    @FormUrlEncoded
    @POST("otp/request")
    Call<ResponseBody> doRequestOTP(@Field("phone_number") String phone_number);

    @FormUrlEncoded
    @POST("otp/verify")
    Call<ResponseBody> doVerifyOTP(
            @Field("phone_number") String phone_number,
            @Field("code") String code
    );

    /**
     * interest[] is sent once per list element, so a list of "a" and "b" gives
     * interest[]=a&interest[]=b with the brackets URL-encoded. An empty list adds no interest
     * pair, and a null list is skipped.
     */
    @FormUrlEncoded
    @POST("register")
    Call<ResponseBody> doRegisterUser(
            @Field("name") String name,
            @Field("password") String password,
            @Field("password_confirmation") String password_confirmation,
            @Field("gender") String gender,
            @Field("birth_date") String birth_date,
            @Field("interest[]") ArrayList<String> interest,
            @Field("referrer") String referrer,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("otp_code") String otp_code
    );

    @FormUrlEncoded
    @POST("forgot/password")
    Call<ResponseBody> doForgotPassword(@Field("email") String email);

    /**
     * password_confirmation is filled from the confirm_password argument, so the argument order
     * matters: old password, new password, confirmation, then the header value.
     */
    @FormUrlEncoded
    @POST("change/password")
    Call<ResponseBody> doEditPassword(
            @Field("old_password") String old_password,
            @Field("password") String password,
            @Field("password_confirmation") String confirm_password,
            @Header("Authorization") String access_token
    );

    //TODO Assign country
    @FormUrlEncoded
    @POST("assign-country")
    Call<ResponseBody> doUpdateAssignCountry(
            @Field("country") String country,
            @Header("Authorization") String access_token
    );

    //TODO current country
    @FormUrlEncoded
    @POST("current-country")
    Call<ResponseBody> doUpdateCurrentCountry(
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Header("Authorization") String access_token
    );

    //TODO ambil token notification
    @Headers("Accept:application/json")
    @POST("firebase/token")
    Call<ResponseBody> doStoreFCM(@Body JsonObject jsonObject, @Header("Authorization") String access_token);

    //TODO get unread notif
    @GET("user/unread/notification/counter")
    Call<ResponseBody> getUnreadNotification(@Header("Authorization") String access_token);

    /**
     * Shares the products path with getProductPromo. Because null queries are dropped,
     * getProductHome("1", null, null, token) sends only page=1.
     */
    @GET("products")
    Call<ResponseBody> getProductHome(
            @Query("page") String page,
            @Query("brand_id") String brand_id,
            @Query("category") String category,
            @Header("Authorization") String access_token
    );

    //TODO get brand category
    @GET("product/brands")
    Call<ResponseBody> getBrandCategory(@Header("Authorization") String access_token);

    //TODO get list myvoucher
    @GET("myvouchers")
    Call<ResponseBody> getMyVoucher(
            @Query("page") String page,
            @Header("Authorization") String access_token
    );

    //TODO get list notification by pagination
    @GET("user/notifications")
    Call<ResponseBody> getNotificationList(
            @Query("page") String page,
            @Header("Authorization") String access_token
    );

    //TODO get notification detail
    @GET("user/notification/detail/{id}")
    Call<ResponseBody> getNotificationDetail(
            @Path("id") String id,
            @Header("Authorization") String access_token
    );

    //TODO get voucher detail
    @GET("voucher/{id}")
    Call<ResponseBody> getVoucherDetail(
            @Path("id") String id,
            @Header("Authorization") String access_token
    );

    //TODO get redeem user
    @FormUrlEncoded
    @POST("redeem/voucher")
    Call<ResponseBody> doRedeem(
            @Field("voucher_id") String voucher_id,
            @Header("Authorization") String access_token
    );

    //TODO get redeem history
    @GET("redeem/history")
    Call<ResponseBody> getMyRedeemVoucher(@Header("Authorization") String access_token);

    //TODO unpack bundle
    @FormUrlEncoded
    @POST("unpack/bundle")
    Call<ResponseBody> doUnpackBundle(
            @Field("bundle_id") String bundle_id,
            @Header("Authorization") String access_token
    );

    //TODO get purchase history
    @GET("purchase/history")
    Call<ResponseBody> getMyPurchaseHistory(@Header("Authorization") String access_token);

    /**
     * Paginated like getMyVoucher and getNotificationList, with page sent as a string query value,
     * so the caller formats the number.
     */
    @GET("foundations")
    Call<ResponseBody> getMyFoundation(
            @Query("page") String page,
            @Header("Authorization") String access_token
    );

    //TODO get get detail foundation
    @GET("foundation/detail/{id}")
    Call<ResponseBody> getMyFoundationDetail(
            @Path("id") String id,
            @Header("Authorization") String access_token
    );

    //TODO get status purchase
    @GET("purchase/shipping/track/{id}")
    Call<ResponseBody> getStatusPurchase(
            @Path("id") String id,
            @Header("Authorization") String access_token
    );

    //TODO get purchase history
    @GET("purchase/histories")
    Call<ResponseBody> getMyPurchaseHistories(
            @Query("page") String page,
            @Header("Authorization") String access_token
    );

    //TODO update gift bundles
    @FormUrlEncoded
    @POST("gift/send")
    Call<ResponseBody> doGiftBundle(
            @Field("bundle_id") String bundle_id,
            @Field("email") String email,
            @Header("Authorization") String access_token
    );
    //TODO update gift Voucher
    @FormUrlEncoded
    @POST("voucher/gift")
    Call<ResponseBody> doGiftVoucer(
            @Field("voucher_id") String voucher_id,
            @Field("email") String email,
            @Header("Authorization") String access_token
    );

    //TODO transaction book
    @Headers("Accept:application/json")
    @POST("book/transaction")
    Call<ResponseBody> doBuyBook(
            @Body JsonObject jsonObject,
            @Header("Authorization") String access_token
    );
    //TODO get location sale
    @GET("cities")
    Call<ResponseBody> getCities(@Header("Authorization") String access_token);
    /**
     * The converter decodes the response into MainDataDetailShop instead of returning it raw, and
     * the id is URL-encoded into the path.
     */
    @GET("book/detail/{id}")
    Call<MainDataDetailShop> getDetailBook(
            @Path("id") String id,
            @Header("Authorization") String access_token
    );
    /**
     * All three filters are optional at the HTTP level because null query values are omitted, and
     * has_promo is sent as whatever string the caller passes.
     */
    @GET("books/shop")
    Call<ResponseBody> getBookShop(
            @Query("city_id") String city_id,
            @Query("page") String page,
            @Query("has_promo") String has_promo,
            @Header("Authorization") String access_token
    );
    /**
     * Uses the same products path as getProductHome but with has_promo and no brand or category,
     * so getProductPromo("1", "1", token) gives GET products?page=1&has_promo=1.
     */
    @GET("products")
    Call<ResponseBody> getProductPromo(
            @Query("page") String page,
            @Query("has_promo") String has_promo,
            @Header("Authorization") String access_token
    );
    //TODO cart total price
    @Headers("Accept:application/json")
    @POST("bundle/cart/total-price")
    Call<ResponseBody> doCheckOut(
            @Body JsonObject jsonObject,
            @Header("Authorization") String access_token
    );
    //TODO cart transaction
    @Headers("Accept:application/json")
    @POST("bundle/cart/transaction")
    Call<ResponseBody> doTransactionCart(
            @Body JsonObject jsonObject,
            @Header("Authorization") String access_token
    );
    //TODO product transaction
    @Headers("Accept:application/json")
    @POST("product/transaction")
    Call<ResponseBody> doTransactionProduct(
            @Body JsonObject jsonObject,
            @Header("Authorization") String access_token
    );
}
