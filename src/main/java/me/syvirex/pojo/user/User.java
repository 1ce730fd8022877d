/*
 * Declares the account contract: login and session resumption with a Token, password changes and
 * resets, account creation, email updates, and access to the user's related managers, such as
 * profile settings, saved articles, notifications, company admin and entitlements. It also nests
 * the UserEntitlement contract and the Token value class. Token is mutable, and setValue
 * overwrites it in place. Every holder that shares one Token object therefore sees the new values.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;
import java.util.List;

import me.syvirex.pojo.Entitlement;
import me.syvirex.pojo.Notifications;
import me.syvirex.pojo.SavedArticles;

public interface User
{
    public final static int BITERATIONS = 10;

    void changePassword( String pchallenge, String pnewPassword, String sessionid, String nonce ) throws AppRuntimeError;
    UserInfo getUserInfo() throws AppRuntimeError;
    Token login(UserInfo info, String password) throws AppRuntimeError;
    int login_check( UserInfo info, String password ) throws AppRuntimeError;
    int login_check_no_exceptions( UserInfo info, String password );
    void logout();
    boolean newUser( UserInfo info ) throws AppRuntimeError;
    String resetLostPassword( String emailAddress ) throws AppRuntimeError;
    boolean resetLostPassword( String challenge, String newPassword, String sessionid, String nonce ) throws AppRuntimeError;
    boolean resumeSession( Token token, String nonce, String sessionid );
    void setPassword( String p1, String p2 );
    void updateEmailAddress(String newEmailAddress) throws AppRuntimeError;
    boolean becomeUser( int uid );
    int getUserIdByEmail(String data);
    String getEmailbyUserId(int userid);
    UserProfileManager getPreferencesManager();
    int getUid();
    UserConnector getDbc();
    UserProfileManager getSettingsManager();
    SavedArticles getSavedArticles();
    Notifications getNotifications();
    CompanyAdmin getCompanyAdmin();
    UserEntitlement getEntitlements();

    /**
     * Contract for checking and changing one user's entitlements; each method takes or returns the
     * shared Entitlement type, except the topic check, the order-id lookup, clearCache and table.
     */
    public interface UserEntitlement
    {
        boolean isEntitled(String topic);

        void addNewEntitlement(Entitlement ent);

        void updateEntitlementStatus(Entitlement ent);

        int getUserIdByOrderId(String data);

        List<Entitlement> getEntitlements(boolean includeInactive);

        void renewEntitlement(Entitlement ent);

        void expireEntitlement(Entitlement ent);

        void clearCache();

        String table( String tablePrefix );
    }

    /**
     * Mutable serializable value that carries an owner uid, a hash string and an expiry in long
     * form; the no-argument constructor leaves expires 0, hash null and uid 0.
     */
    public class Token implements Serializable
    {
        public long expires = 0;
        public String hash = null;
        public int uid = 0;

        /**
         * Starts with expires at 0; the hash is interned so that equal hash strings share one
         * instance, and a null hash stays null instead of throwing.
         */
        public Token( int uid, String hash )
        {
            this.uid = uid;
            this.hash = hash == null ? null : hash.intern();
            this.expires = 0;
        }
        /**
         * Copies all three fields, including expires; throws NullPointerException if t is null.
         */
        public Token( Token t )
        {
            this.uid = t.uid;
            this.hash = t.hash == null ? null : t.hash.intern();
            this.expires = t.expires;
        }
        public Token()
        {

        }

        /**
         * Overwrites this token in place from another one, so every reference to this object sees
         * the change; a null hash is handled as in the constructors.
         */
        public void setValue( Token token )
        {
            this.expires = token.expires;
            this.hash = token.hash == null ? null : token.hash.intern();
            this.uid = token.uid;
        }

        /**
         * Resets the token to the same state as the no-argument constructor: expires 0, uid 0 and
         * hash null.
         */
        public void clear()
        {
            this.expires = 0;
            this.uid = 0;
            this.hash = null;
        }
    }

    public String table();
    public String table( String tablePrefix );
}
