/*
 * Declares the asynchronous operations for managing a company's users. Each method returns nothing
 * itself and delivers its result, or its failure, later through the GWT AsyncCallback it is given.
 */
package me.syvirex.pojo;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

public interface ApiCompanyAdmin {
    void addUser(String email, AsyncCallback<Boolean> callback);

    void removeUser(String email, AsyncCallback<Boolean> callback);

    void getUsers(AsyncCallback<List<MemberInfo>> callback);

    void getMaxUsers(AsyncCallback<Integer> callback);
    
    /**
     * The callback receives full MemberInfo records, while isMemberOfIds delivers only their
     * integer ids.
     */
    void isMemberOf(AsyncCallback<List<MemberInfo>> callback);
    
    void isMemberOfIds(AsyncCallback<List<Integer>> callback);

    /**
     * The Void callback carries no value; it only reports whether the call completed or failed.
     */
    void leaveMembershipOf(String email, AsyncCallback<Void> callback);

    void acceptInvite(String token, AsyncCallback<Boolean> callback);
}
