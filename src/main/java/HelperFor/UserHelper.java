/*
 * Keeps the session's local data in Realm: the access token, the user record and the synced
 * profile rows. The static bearerToken lets controllers read the token without an instance. The
 * instance methods use a Realm opened in the constructor, which is not closed here, so they must
 * run on the thread that created the helper. inserLocalToken clears old token and profile rows
 * before writing the new token. checkLocalUser reports through resultUser, and clearDB removes
 * users and, only when users existed, tokens.
 */
package HelperFor;

import Model.Users;
import Model.VAAccessToken;
import Model.datausersnew.DataUser;

import SelmeRia.HandlerInterface;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserHelper {

    private Realm realm;

    public Context context;

    private static final String TAG = "UsersHelper";

    /**
     * Set by checkLocalUser to the strings "not null" or "null"; it stays empty until that method
     * runs.
     */
    public String resultUser = new String();


    /**
     * The stored access token in the bearer form the backend expects (e.g. "Bearer abc"), or null
     * when no token row is stored (signed out). The Realm instance it opens is closed again.
     */
    public static String bearerToken() {
        Realm realm = Realm.getDefaultInstance();
        VAAccessToken token = realm.where(VAAccessToken.class).findFirst();
        String bearer = token == null ? null : "Bearer " + token.getAccessToken();
        // The bearer string is built before close, because a managed object's fields cannot be
        // read once its Realm is closed.
        realm.close();
        return bearer;
    }

    public UserHelper(Context context) {

        this.context = context;
        realm = Realm.getDefaultInstance();
    }



    /**
     * Old tokens and profiles are deleted synchronously before the new token is written, so
     * bearerToken, which reads the first row, does not return a previous session's token.
     */
    public void inserLocalToken(final VAAccessToken vaAccessToken,final HandlerInterface handlerInterface){
        this.removeAcessToken();
        this.realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // vaAccessToken is read inside the background execute, so it must be an object
                // readable from another thread, such as an unmanaged instance rather than one
                // managed by this thread's Realm.
                VAAccessToken vaAccessTokenNew =realm.createObject(VAAccessToken.class);
                vaAccessTokenNew.setRefreshToken(vaAccessToken.getRefreshToken());
                vaAccessTokenNew.setAccessToken(vaAccessToken.getAccessToken());
                vaAccessTokenNew.setExpiresIn(vaAccessToken.getExpiresIn());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                System.out.println("sucess to save token local data");
                handlerInterface.onSuccess("success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                System.out.println("error to save: " + error.toString());
                handlerInterface.onError("faled");
            }
        });
    }

    /**
     * Adds a new Users row without deleting existing ones, so repeated calls leave several rows;
     * checkLocalUser only tests whether at least one exists.
     */
    public void insertLocalUserLocalData(final Users dataUser, final HandlerInterface handlerInterface){
        this.realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

              Users localDataUser=realm.createObject(Users.class);
              System.out.println("get name for the data "+dataUser.getName());
              localDataUser.setIdUser(dataUser.getIdUser());
              localDataUser.setName(dataUser.getName());
              localDataUser.setBirth_date(dataUser.getBirth_date());
              localDataUser.setImage_url(dataUser.getImage_url());
              localDataUser.setVerify_code(dataUser.getVerify_code());
              localDataUser.setReferrer(dataUser.getReferrer());
              localDataUser.setPhone(dataUser.getPhone());
              localDataUser.setUpdated_at(dataUser.getUpdated_at());
              localDataUser.setEmail(dataUser.getEmail());
              localDataUser.setCreated_at(dataUser.getCreated_at());
              localDataUser.setInterest(dataUser.getInterest());
              localDataUser.setVerified(dataUser.getVerified());
              localDataUser.setGender(dataUser.getGender());
              localDataUser.setFacebook_id(dataUser.getFacebook_id());

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                System.out.println("sucess save  the user data");
                handlerInterface.onSuccess("success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                handlerInterface.onError("failed");
                System.out.println("error : " + error.toString());
            }
        });


    }


    /**
     * Deletes every DataUser row as well as every VAAccessToken row in one synchronous
     * transaction, so the synced profile goes together with the token. Users rows are left in
     * place.
     */
    public void removeAcessToken(){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<DataUser> dataUser = realm.where(DataUser.class).findAll();
                RealmResults<VAAccessToken> accessToken = realm.where(VAAccessToken.class).findAll();
                dataUser.deleteAllFromRealm();
                accessToken.deleteAllFromRealm();
            }
        });
    }



    /**
     * The answer goes into resultUser instead of being returned. Because executeTransaction is
     * synchronous, the field is set by the time this call returns. For example, with zero Users
     * rows, resultUser becomes the string "null".
     */
    public void checkLocalUser(){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Users> result = realm.where(Users.class).findAll();

                System.out.println("nilai result"+result);
                if(result.size()!=0){
                    resultUser="not null";

                }else{
                    resultUser="null";
                }
            }
        });
    }

    public void clearDB() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Users> results = realm.where(Users.class).findAll();
                RealmResults<VAAccessToken> accessToken = realm.where(VAAccessToken.class).findAll();
                // Tokens are deleted only inside this branch. With no Users rows stored,
                // VAAccessToken rows survive and bearerToken keeps returning a token. DataUser
                // rows are not touched by this method.
                if (results.size()!=0 && results!=null){
                    results.deleteAllFromRealm();//for delete user data
                    //delete acessToken
                    if (accessToken.size()!=0 && accessToken!=null){
                        accessToken.deleteAllFromRealm();
                    }
                }

            }
        });
    }
}
