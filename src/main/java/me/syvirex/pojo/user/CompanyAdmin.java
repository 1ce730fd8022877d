/*
 * Declares how a company's member users are managed: adding and removing users, listing members
 * and the member cap, and handling invites and memberships from the member's side.
 */
package me.syvirex.pojo.user;

import java.util.List;

import me.syvirex.pojo.MemberInfo;

public interface CompanyAdmin
{
    public boolean addUser( String data ) throws AppRuntimeError;
    public boolean removeUser( String email );
    public List<MemberInfo> getUsers();
    public int getMaxUsers();
    public List<MemberInfo> isMemberOf();
    public List<Integer> isMemberOfIds();
    public boolean acceptInvite( String data );
    public void leaveMembershipOf( String data );
    public String table();
    public String table( String tablePrefix );
}
